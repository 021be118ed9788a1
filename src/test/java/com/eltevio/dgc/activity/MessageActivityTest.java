/*
 * Tests the message list, its cache and its header, plus the replies and praises screen. Messages
 * reach the backend through the real API client. Each test then waits on the main looper until the
 * adapter holds the expected count, and checks the begin parameter of the last backend call. The
 * list's adapter ends in a footer row: clicking it loads the next page of 10, and a drag down
 * reloads from 0. Network failures are made by stopping the backend or by sending HTTP through a
 * proxy socket that never answers.
 */
package com.eltevio.dgc.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.event.ChatMsgEvent;
import com.eltevio.dgc.entity.event.DynamicInfoEvent;
import com.eltevio.network.ServiceProvider;

import org.greenrobot.eventbus.EventBus;

import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    /**
     * Sends messages "msg 1" to "msg count" from user 200 to user 100. Blocking on each reply
     * keeps the backend's order fixed, so the newest message is "msg count".
     */
    private void send(int count) {
        for (int i = 1; i <= count; i++) {
            ServiceProvider.getApiService().sendMessage("200", "100", "msg " + i, "", 0, "", "", "", "").toBlocking().first();
        }
    }

    /**
     * Fakes a drag down at x 50 from y 10 to 300 over 200 ms, which the tests use to refresh the
     * list.
     */
    private static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void listsPagesRefreshesAndOpensTheSender() throws Exception {
        session("userId", "100");
        backend.messages.nicks.put("200", "bob");
        send(12);
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The first page holds 10 of the 12 messages, newest first, with the nick taken from
        // backend.messages.nicks.
        idleUntil(() -> activity.adapter.getCount() == 10);
        assertEquals("msg 12", ((ChatMsg) activity.adapter.getItem(0)).getMsg());
        assertEquals("bob", ((ChatMsg) activity.adapter.getItem(0)).getNick());

        // The last position of the list's own adapter is the footer, and clicking it loads the
        // next page starting at 10, which gives 12 rows.
        activity.listView.getAdapter().getView(activity.listView.getAdapter().getCount() - 1, null, activity.listView).performClick();
        idleUntil(() -> activity.adapter.getCount() == 12);
        assertEquals("10", backend.calls.get(backend.calls.size() - 1).get("begin"));

        // A refresh asks again from 0 and leaves only the first page of 10.
        pull(activity.listView);
        idleUntil(() -> activity.adapter.getCount() == 10);
        assertEquals("0", backend.calls.get(backend.calls.size() - 1).get("begin"));

        activity.listView.performItemClick(null, 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("200", opened.getStringExtra("uid"));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainFromTheSameRow() throws Exception {
        session("userId", "100");
        send(25);
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idleUntil(() -> activity.adapter.getCount() == 10);
        // The footer view is fetched once and reused after the failure, so the retry goes out from
        // the same row.
        View footer = activity.listView.getAdapter().getView(activity.listView.getAdapter().getCount() - 1, null, activity.listView);
        backend.stop();
        footer.performClick();
        idleUntil(() -> ((TextView) footer).getText().toString().equals(activity.getString(R.string.oc_x_list_view_error)));

        backend.start();
        footer.performClick();
        // The retry asks again from 10 rather than skipping a page. With 25 messages the pages end
        // at 10, 20 and 25.
        idleUntil(() -> activity.adapter.getCount() == 20);
        assertEquals("10", backend.calls.get(backend.calls.size() - 1).get("begin"));
        footer.performClick();
        idleUntil(() -> activity.adapter.getCount() == 25);
        for (int i = 0; i < 25; i++) {
            // All 25 rows are newest first: row i holds "msg " + (25 - i).
            assertEquals("msg " + (25 - i), ((ChatMsg) activity.adapter.getItem(i)).getMsg());
        }
    }

    @Test
    public void reopeningShowsTheCachedListAndAFailureShowsTheError() throws Exception {
        session("userId", "100");
        send(3);
        ActivityController<MessageActivity> first = Robolectric.buildActivity(MessageActivity.class).setup();
        idleUntil(() -> first.get().adapter.getCount() == 3);
        // The first activity is destroyed after its 3 rows load; the reopened one shows them again
        // while its own request hangs.
        first.pause().stop().destroy();
        backend.stop();
        // a server that takes the connection and never answers
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // HTTP goes to the silent socket through these JVM proxy properties; the test relies on
        // the client honouring them.
        System.setProperty("http.proxyPort", "" + silent.getLocalPort());

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idleUntil(() -> again.adapter.getCount() == 3);
        // Closing the socket makes the hanging request fail. The footer then shows the error text
        // while the 3 cached rows stay.
        silent.close();
        TextView footer = (TextView) again.listView.getAdapter().getView(again.listView.getAdapter().getCount() - 1, null, again.listView);
        idleUntil(() -> footer.getText().toString().equals(again.getString(R.string.oc_x_list_view_error)));
        assertEquals(3, again.adapter.getCount());

        // The proxy properties are cleared before the backend restarts, so that the refresh
        // reaches the backend.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        backend.start();
        int calls = backend.calls.size();
        pull(again.listView);
        idleUntil(() -> backend.calls.size() > calls);
    }

    @Test
    public void headerShowsCountsOpensRowsAndEventsClearTheNotification() throws Exception {
        session("userId", "100", "replyCount", 100, "praiseCount", 5);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView replyCount = (TextView) activity.findViewById(R.id.head_reply_count_tv);
        TextView praiseCount = (TextView) activity.findViewById(R.id.head_praise_count_tv);
        // A count of 100 is shown as "99+", while 5 is shown as is.
        assertEquals("99+", replyCount.getText().toString());
        assertEquals("5", praiseCount.getText().toString());

        session("praiseCount", 0);
        // The assertion runs right after post, so it relies on the event being handled on the
        // posting main thread. Handling it rereads praiseCount, and 0 hides the view.
        EventBus.getDefault().post(new DynamicInfoEvent());
        assertEquals(View.GONE, praiseCount.getVisibility());

        activity.findViewById(R.id.head_reply_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDynamicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("回复", opened.getStringExtra("from"));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // ChatMsgEvent cancels the notification with id 88887.
        manager.notify(88887, new Notification());
        EventBus.getDefault().post(new ChatMsgEvent());
        assertNull(shadowOf(manager).getNotification(88887));
    }

    /**
     * Posts a notification with the given id, then opens the screen with the optional from extra.
     * The notification is expected to be gone only when from is given.
     */
    private MessageDynamicActivity openDynamic(String from, int notification) {
        NotificationManager manager = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notification, new Notification());
        Intent intent = new Intent();
        if (from != null) {
            intent.putExtra("from", from);
        }
        MessageDynamicActivity activity = Robolectric.buildActivity(MessageDynamicActivity.class, intent).setup().get();
        assertNull(from == null ? null : shadowOf(manager).getNotification(notification));
        return activity;
    }

    @Test
    public void dynamicScreenShowsTheRepliesOrPraisesPage() throws Exception {
        session("userId", "100", "replyCount", 4, "praiseCount", 6);
        MessageDynamicActivity replies = openDynamic("回复", 8872);
        // Opening the replies page resets replyCount to 0. Its web view loads the user_reply_aware
        // page for uid 100.
        assertEquals(0, com.eltevio.dgc.util.session.SessionManager.getInstance().getReplyCount());
        assertEquals("回复", ((TextView) replies.findViewById(R.id.title_tv)).getText().toString());
        ShadowWebView web = shadowOf((android.webkit.WebView) replies.findViewById(R.id.fragment_container).findViewById(R.id.message_web));
        assertTrue(web.getLastLoadedUrl().contains("action=sns/user_reply_aware&uid=100"));

        MessageDynamicActivity praises = openDynamic("赞", 8873);
        assertEquals(0, com.eltevio.dgc.util.session.SessionManager.getInstance().getPraiseCount());
        assertNotNull(praises.findViewById(R.id.message_web));

        // Without a from extra no page is added, so no message_web view exists.
        MessageDynamicActivity none = openDynamic(null, 1);
        assertNull(none.findViewById(R.id.message_web));
    }
}
