/*
 * Tests two flows that send SMS codes through the test backend. In the first, the withdraw screen
 * checks the amount, has a code sent to the phone passed in its intent and hands a
 * WithdrawRequestApi to the pay-security screen. That screen lets the code be resent with a
 * 60-second countdown and submits the withdrawal once the code is correct, then opens the record
 * list. In the second, the two phone-binding screens refuse to send when signed out or when the
 * number is already registered, and otherwise start the countdown.
 */
package com.eltevio.dgc.activity.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.phone.BindPhoneActivity;
import com.eltevio.dgc.entity.api.WithdrawRequestApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.WalletArea;
import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawSmsTest extends AppTest {

    @Test
    public void withdrawCodeLeadsToPaySecurityWhichSubmitsTheWithdrawal() throws Exception {
        // With a defaultAmount of 50 in the session, the withdraw screen shows it in the
        // default-amount label.
        session("userName", "alice", "defaultAmount", 50);
        // The "phone" extra is the number whose sent code is looked up in backend.sms.codes.
        Intent intent = new Intent(MainApplication.getContext(), WithDrawActivity.class).putExtra("phone", "13800138000");
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        TextView defaultAmount = activity.findViewById(R.id.withdraw_default_tv);
        assertEquals(View.VISIBLE, defaultAmount.getVisibility());
        assertEquals("50", defaultAmount.getText().toString());
        EditText amount = activity.findViewById(R.id.withdraw_amount_et);
        TextView next = activity.findViewById(R.id.withdraw_next_tv);
        // "9" is below the minimum, so the message shows and no backend call is made at all.
        amount.setText("9");
        next.performClick();
        assertEquals("低于最低金额", ((TextView) activity.findViewById(R.id.withdraw_amount_msg_tv)).getText().toString());
        assertTrue(backend.calls.isEmpty());

        // A valid amount finishes the withdraw screen and starts the next one. The request rides
        // in the intent under the withdraw screen's class name, with "12.5" normalised to "12.50"
        // and the code the backend sent to the phone.
        amount.setText("12.5");
        next.performClick();
        idleUntil(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        WithdrawRequestApi request = (WithdrawRequestApi) started.getSerializableExtra(WithDrawActivity.class.getName());
        assertEquals("12.50", request.getDraw_money());
        assertEquals(backend.sms.codes.get("13800138000"), request.getSms_code());

        // The pay screen is built from the started intent unchanged, and its code field comes
        // filled with the request's code.
        PaySecurityActivity pay = Robolectric.buildActivity(PaySecurityActivity.class, started).setup().get();
        EditText code = pay.findViewById(R.id.pay_code_et);
        TextView resend = pay.findViewById(R.id.sms_send_tv);
        assertEquals(request.getSms_code(), code.getText().toString());
        // Resending replaces the field with the newly sent code and starts the countdown at 60,
        // during which the button is not clickable.
        resend.performClick();
        idleUntil(() -> resend.getText().toString().equals("获取验证码(60)"));
        assertEquals(backend.sms.codes.get("13800138000"), code.getText().toString());
        assertFalse(resend.isClickable());
        // Moving the main looper on 61 seconds runs out the countdown, giving back the plain label
        // and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isClickable());
        assertEquals("获取验证码", resend.getText().toString());

        // Prefixing "x" makes the code wrong, so confirming shows the wrong-code toast and the
        // screen stays open.
        code.setText("x" + code.getText());
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        idleUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // With the correct code the pay screen finishes, opens the record list and the backend
        // stores alice's withdrawal of "12.50".
        code.setText(backend.sms.codes.get("13800138000"));
        pay.findViewById(R.id.pay_confirm_tv).performClick();
        idleUntil(pay::isFinishing);
        assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        WalletArea.Withdrawal withdrawal = backend.wallet.withdrawals.get(0);
        assertEquals("alice", withdrawal.user_name);
        assertEquals("12.50", withdrawal.draw_money);

        // A defaultAmount of 0 hides the default-amount label on a newly built screen.
        session("defaultAmount", 0);
        activity = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.withdraw_default_tv).getVisibility());
    }

    @Test
    public void bindScreensGetTheCodeOrTheRefusal() throws Exception {
        // Signed out, the button is disabled while the request runs and becomes clickable again.
        // The backend's refusal comes back as a toast, and smsCode stays null.
        BindWithDrawPhoneActivity activity = Robolectric.setupActivity(BindWithDrawPhoneActivity.class);
        TextView button = activity.findViewById(R.id.sms_send_tv);
        ((EditText) activity.findViewById(R.id.sms_phone_et)).setText("13700137000");
        button.performClick();
        assertFalse(button.isClickable());
        idleUntil(button::isClickable);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(activity.smsCode);

        // Once signed in, the same button gets a code. smsCode holds the one stored for the
        // number, and the label counts down from "已发送(60)".
        session("userName", "alice");
        button.performClick();
        idleUntil(() -> activity.smsCode != null);
        assertEquals(backend.sms.codes.get("13700137000"), activity.smsCode);
        assertFalse(button.isClickable());
        assertEquals("已发送(60)", button.getText().toString());

        // A number already in registeredPhones is refused by the other binding screen with a
        // toast.
        backend.accounts.registeredPhones.add("13600136000");
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        TextView bindButton = bind.findViewById(R.id.sms_send_tv);
        ((EditText) bind.findViewById(R.id.sms_phone_et)).setText("13600136000");
        bindButton.performClick();
        idleUntil(bindButton::isClickable);
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.sms_phone_et)).setText("13500135000");
        bindButton.performClick();
        idleUntil(() -> bindButton.getText().toString().equals("已发送(60)"));
        assertEquals("me", backend.calls.get(backend.calls.size() - 1).get("from"));
    }
}
