/*
 * Tests the praise button of PostListFragment against the test backend's posts. praiseButton hosts
 * a new fragment each time, waits for the single post and returns its praise view. A tap adds or
 * removes the session user's praise, updates the count and selected state, and ignores taps while
 * a request is pending. When signed out, a tap only shows a network hint and makes no call.
 */
package com.eltevio.dgc.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostListFragmentTest extends AppTest {

    private TextView praiseButton() throws Exception {
        // A new activity and fragment each call, so a second call reloads the post's praise state
        // from the backend.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PostListFragment fragment = new PostListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's root view is the ListView itself.
        ListView list = (ListView) fragment.getView();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("hello", ((TextView) row.findViewById(R.id.post_subject_tv)).getText().toString());
        return (TextView) row.findViewById(R.id.post_praise_tv);
    }

    @Test
    public void praisingAddsOneAndPraisingAgainAfterAReloadTakesItBack() throws Exception {
        // uid 100 signed in, so praises are recorded as "p1:100".
        session("uid", "100", "loginState", "Yes", "sessionId", "s1");
        // Post p1 is by user 200, which is sent as the praised user.
        backend.posts.addPost("p1", "200", "hello");
        TextView first = praiseButton();
        assertEquals("0", first.getText().toString());

        // One tap raises the count from 0 to 1, selects the button and records the praise.
        first.performClick();
        idleUntil(() -> first.getText().toString().equals("1"));
        assertTrue(first.isSelected());
        assertTrue(backend.posts.praises.contains("p1:100"));
        assertEquals("200", backend.calls.get(backend.calls.size() - 1).get("be_praised_uid"));

        // The reloaded row shows the stored praise as selected with count 1.
        TextView praise = praiseButton();
        assertTrue(praise.isSelected());
        assertEquals("1", praise.getText().toString());
        // A second tap while the first is still pending only shows the please-wait toast. The
        // single request takes the praise back, leaving 0 and unselected.
        praise.performClick();
        praise.performClick();
        assertEquals("正在提交，请稍候", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> praise.getText().toString().equals("0"));
        assertFalse(praise.isSelected());
        assertFalse(backend.posts.praises.contains("p1:100"));

        // From here the praise route replies with an empty body.
        backend.route("lbbs/bbs_praise_add", call -> "");
        int calls = backend.calls.size();
        // an empty reply frees the button as a failure does, so the next tap sends again
        idleUntil(() -> {
            praise.performClick();
            // Taps repeat until two more calls are seen, which only happens if the button is freed
            // after each empty reply.
            return backend.calls.size() == calls + 2;
        });
    }

    @Test
    public void aSignedOutTapShowsTheNetworkHint() throws Exception {
        // loginState "No" counts as signed out for this button.
        session("uid", "100", "loginState", "No");
        backend.posts.addPost("p1", "200", "hello");
        TextView praise = praiseButton();
        int calls = backend.calls.size();
        praise.performClick();
        // The tap shows the network hint and sends nothing.
        assertEquals("无法连接到网络，请先连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());
    }
}
