/*
 * Tests the withdrawal record list and the detail timeline that opens from a row, using
 * withdrawals put straight into the test backend's wallet. Each record is built by the withdrawal
 * helper. The list is then read through adapter-built rows, checking the amount format, the status
 * flag, the arrival label and the refusal reason. Tapping a row starts the detail screen, and step
 * builds that screen from the started intent and returns one timeline row, so its dots, texts and
 * connector line can be checked for each status.
 */
package com.eltevio.dgc.activity.wallet;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.WalletArea;
import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WithDrawRecordActivityTest extends AppTest {

    /**
     * Ids come from the list size, so the first record added gets "1", the next "2", and so on.
     * Only status "0" gets order_sn "SN1"; any other status gets an empty one. Every record shares
     * the same create and estimate times.
     */
    private void withdrawal(String user, String money, String status, String reason) {
        WalletArea.Withdrawal withdrawal = new WalletArea.Withdrawal();
        withdrawal.draw_id = String.valueOf(backend.wallet.withdrawals.size() + 1);
        withdrawal.user_name = user;
        withdrawal.draw_money = money;
        withdrawal.create_time = "2024-05-01 10:00";
        withdrawal.estimate_time = "2024-05-03 10:00";
        withdrawal.status = status;
        withdrawal.reason = reason;
        withdrawal.order_sn = status.equals("0") ? "SN1" : "";
        backend.wallet.withdrawals.add(withdrawal);
    }

    private static View row(Activity activity, int count, int position) throws Exception {
        // The list is taken as the first child of the content frame, so this only works while the
        // screen's root view is the ListView.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Loading is asynchronous; waiting for the exact count makes sure bob's record has been
        // filtered out before any row is built.
        idleUntil(() -> list.getAdapter().getCount() == count);
        ListAdapter adapter = list.getAdapter();
        // A fresh row is inflated with no convertView, so it is checked as bound, whether or not
        // the list has laid it out.
        return adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static int background(View row, int id) {
        // Returns the resource id the background drawable was inflated from, so drawables can be
        // compared by id rather than by content.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the details of the record at the position and returns the timeline row asked for.
     */
    private static View step(Activity records, int position, int count, int step) throws Exception {
        // The records screen is always expected to hold three rows here, matching the data the
        // test sets up.
        row(records, 3, position).performClick();
        // The detail screen is started with exactly the intent the records screen sent, so it
        // shows the tapped record.
        Intent intent = shadowOf(records).getNextStartedActivity();
        return row(Robolectric.buildActivity(WithDrawRecordDetailsActivity.class, intent).setup().get(), count, step);
    }

    @Test
    public void recordsShowStatusAndOpenTheirTimeline() throws Exception {
        // Only alice's three records are listed; bob's is left out because the session user is
        // alice.
        session("userName", "alice");
        withdrawal("alice", "100", "0", null);
        withdrawal("alice", "12.5", "1", null);
        withdrawal("bob", "20", "1", null);
        withdrawal("alice", "30", "2", "账户信息有误");
        Activity records = Robolectric.setupActivity(WithDrawRecordActivity.class);

        // Row 0 is the last record added (30, status "2"), so rows come newest first; "30" is
        // shown as "30.00".
        View refused = row(records, 3, 0);
        assertEquals("30.00", text(refused, R.id.withdraw_record_num_tv));
        assertEquals(R.drawable.wallet_withdraw_record_fail, background(refused, R.id.withdraw_record_flag_iv));
        // A refused record hides the arrival label and shows the refusal reason in the time field
        // instead.
        assertEquals(View.GONE, visibility(refused, R.id.withdraw_record_arrival_time_text));
        assertEquals("账户信息有误", text(refused, R.id.withdraw_record_arrival_time_tv));
        // Status "1" shows the in-process flag, the "预计到账" label and two decimals: "12.5" becomes
        // "12.50".
        View process = row(records, 3, 1);
        assertEquals("12.50", text(process, R.id.withdraw_record_num_tv));
        assertEquals(R.drawable.wallet_withdraw_record_process, background(process, R.id.withdraw_record_flag_iv));
        assertEquals("预计到账", text(process, R.id.withdraw_record_arrival_time_text));
        // Status "0" hides the flag entirely and labels the time as "到账时间", filled from
        // estimate_time.
        View arrived = row(records, 3, 2);
        assertEquals(View.GONE, visibility(arrived, R.id.withdraw_record_flag_iv));
        assertEquals("到账时间", text(arrived, R.id.withdraw_record_arrival_time_text));
        assertEquals("2024-05-03 10:00", text(arrived, R.id.withdraw_record_arrival_time_tv));

        // The refused record's timeline has two rows; row 1 carries the refusal title, the reason
        // and the red dots.
        View reason = step(records, 0, 2, 1);
        assertEquals("审核未通过", text(reason, R.id.timeline_text_tv));
        assertEquals("账户信息有误", text(reason, R.id.timeline_text_desc_tv));
        assertEquals(R.drawable.withdraw_record_details_red_oval_bg_drawable, background(reason, R.id.timeline_big_oval_v));
        assertEquals(R.drawable.withdraw_record_details_red_oval_drawable, background(reason, R.id.timeline_small_oval_v));

        // The in-process record's timeline has three rows; row 1 is the current step and shows the
        // big oval background.
        View current = step(records, 1, 3, 1);
        assertEquals(R.drawable.withdraw_record_details_oval_bg_drawable, background(current, R.id.timeline_big_oval_v));
        ListView timeline = (ListView) ((ViewGroup) ((Activity) current.getContext()).findViewById(android.R.id.content)).getChildAt(0);
        // Counting the running animators before and after rebinding shows that binding the row
        // again leaves no extra animation running.
        int running = ValueAnimator.getCurrentAnimationsCount();
        timeline.getAdapter().getView(1, current, timeline); // a row bound again stops its dot's earlier animation
        assertEquals(running, ValueAnimator.getCurrentAnimationsCount());
        // Step opens a fresh detail screen, so row 2 is checked as newly bound. As the last,
        // not-yet-reached step it has a gray dot, no big oval and no connector line below.
        View pending = step(records, 1, 3, 2);
        assertEquals(View.GONE, visibility(pending, R.id.timeline_big_oval_v));
        assertEquals(R.drawable.withdraw_record_details_gray_oval_drawable, background(pending, R.id.timeline_small_oval_v));
        assertEquals(View.GONE, visibility(pending, R.id.timeline_bottom_v));

        // The arrived record's last step shows the order_sn, which withdrawal() set only for
        // status "0". Its big oval is visible and its small dot uses the normal drawable.
        View done = step(records, 2, 3, 2);
        assertEquals("SN1", text(done, R.id.timeline_text_desc_tv));
        assertEquals(View.VISIBLE, visibility(done, R.id.timeline_big_oval_v));
        assertEquals(R.drawable.withdraw_record_details_oval_drawable, background(done, R.id.timeline_small_oval_v));
    }
}
