/*
 * Tests the main screen's pages, title, header buttons and unread badge. Each test writes the
 * session first and then builds the activity. Some tests move between pages with
 * viewPager.setCurrentItem, while the last one drives the lifecycle through an ActivityController
 * so that resume rereads the counts.
 */
package com.eltevio.dgc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.widget.PostDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private MainActivity start() {
        // Checks that the package's launch intent resolves to MainActivity, then starts the
        // activity with that same intent.
        Intent launch = MainApplication.getContext().getPackageManager().getLaunchIntentForPackage(MainApplication.getContext().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.main_title_tv)).getText().toString();
    }

    private static int shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startsOnTheHomePageAndSwitchingPagesSetsTitleAndButtons() throws Exception {
        // The badge shows the sum of unreadCount and noticeCount: 2 + 1 = "3". The test reads it
        // only after the channel request has reached the backend.
        session("userId", "100", "udid", "u1", "unreadCount", 2, "noticeCount", 1);
        MainActivity activity = start();
        assertEquals("话说", title(activity));
        idleUntil(() -> backend.calls.stream().anyMatch(c -> c.route.equals("pindao/get_tj_huashuo_pd")));
        assertEquals("3", ((TextView) activity.findViewById(R.id.main_message_badge_tv)).getText().toString());

        activity.viewPager.setCurrentItem(1);
        assertEquals("帖子", title(activity));
        assertEquals(View.GONE, shown(activity, R.id.main_message_btn));
        assertEquals(View.VISIBLE, shown(activity, R.id.main_draft_btn));
        activity.findViewById(R.id.main_post_btn).performClick();
        // The progress bar shows as soon as post is clicked on page 1, and the test waits for it
        // to hide again.
        assertEquals(View.VISIBLE, shown(activity, R.id.main_loading_pb));
        idleUntil(() -> shown(activity, R.id.main_loading_pb) == View.GONE);

        // The draft button changes the title without changing the page index, and it swaps which
        // header button shows.
        activity.findViewById(R.id.main_draft_btn).performClick();
        assertEquals("草稿", title(activity));
        assertEquals(View.GONE, shown(activity, R.id.main_draft_btn));
        assertEquals(View.VISIBLE, shown(activity, R.id.main_message_btn));

        activity.viewPager.setCurrentItem(3);
        assertEquals("文章", title(activity));
        assertEquals(View.GONE, shown(activity, R.id.main_post_btn));

        activity.findViewById(R.id.main_message_btn).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postButtonOpensTheEditorWhenSignedInAndTheDialogOtherwise() throws Exception {
        session("userId", "100");
        MainActivity activity = start();
        activity.findViewById(R.id.main_post_btn).performClick();
        assertEquals(PostedNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An empty userId counts as signed out. After it is set, the draft button stays hidden on
        // page 1, and post opens a PostDialog whose web view loads a URL ending in
        // "action=app/post_page".
        session("userId", "");
        activity.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, shown(activity, R.id.main_draft_btn));
        activity.viewPager.setCurrentItem(0);
        activity.findViewById(R.id.main_post_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PostDialog && dialog.isShowing());
        assertTrue(shadowOf((android.webkit.WebView) dialog.findViewById(R.id.post_dialog_web)).getLastLoadedUrl().endsWith("action=app/post_page"));
        // The session here has no unread counts, so the badge is hidden.
        assertEquals(View.GONE, shown(activity, R.id.main_message_badge_tv));
    }

    @Test
    public void openingTheMessagesClearsTheBadgeUntilNewOnesCome() throws Exception {
        session("userId", "100", "unreadCount", 6);
        // This test builds the activity without the launch intent and keeps the controller so it
        // can pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = (TextView) controller.get().findViewById(R.id.main_message_badge_tv);
        assertEquals("6", badge.getText().toString());
        controller.get().findViewById(R.id.main_message_btn).performClick();
        // The badge stays hidden after the resume that follows opening the messages, while
        // unreadCount is still 6.
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        session("unreadCount", 2);
        // A fresh unreadCount of 2 brings the badge back on the next resume, so resume reads the
        // session again.
        controller.pause().resume();
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
