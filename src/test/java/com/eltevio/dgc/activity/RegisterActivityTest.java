/*
 * Tests the SMS code button on the sign-up, change-phone and bind-phone screens. The button
 * validates the number, then asks for confirmation in a dialog that shows the masked number. It
 * stays unclickable from the first click until the dialog is cancelled, the request fails, or a 60
 * s countdown ends. Backend calls are counted to check which requests went out. Sign-up and
 * change-phone refuse numbers that are already registered, while the standalone SmsCodeSender in
 * the last test does the reverse.
 */
package com.eltevio.dgc.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.activity.phone.BindPhoneActivity;
import com.eltevio.dgc.c.binding.SmsButtonView;
import com.eltevio.dgc.c.input.SmsCodeSender;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    @Test
    public void unregisteredNumberGetsCodeAndCountsDown() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        TextView button = activity.findViewById(R.id.sms_send_tv);
        ((EditText) activity.findViewById(R.id.sms_phone_et)).setText("12800138000");
        button.performClick();
        // A number starting 128 is rejected locally: a toast shows, no dialog opens, and the
        // button stays clickable.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(button.isClickable());

        ((EditText) activity.findViewById(R.id.sms_phone_et)).setText("13800138000");
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first 3 and last 4 digits are shown: 13800138000 becomes 138****8000.
        assertEquals("我们将发送验证码到这个号码：138****8000", ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());
        assertFalse(button.isClickable());
        dialog.findViewById(R.id.dialog_cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling makes the button clickable again once the looper runs.
        assertTrue(button.isClickable());
        button.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> button.getText().toString().startsWith("已发送("));
        // Call 0 comes before the code request, and call 1 is the send_c_sms route.
        assertEquals("sms/send_c_sms", backend.calls.get(1).route);
        assertFalse(button.isClickable());

        // The countdown keeps the button off for at least 59 s, and by 61 s it is clickable again
        // with the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.isClickable());
        assertEquals("已发送(可重新获取)", button.getText().toString());
    }

    @Test
    public void registeredNumberShowsServerMessage() throws Exception {
        backend.accounts.registeredPhones.add("13900139000");
        ChangePhoneActivity activity = Robolectric.setupActivity(ChangePhoneActivity.class);
        TextView button = activity.findViewById(R.id.sms_send_tv);
        ((EditText) activity.findViewById(R.id.sms_phone_et)).setText("13900139000");
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        idleUntil(button::isClickable);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // For a registered number only one call is made and no code is stored; the server's
        // message is shown as a toast.
        assertEquals(1, backend.calls.size());
        assertTrue(backend.sms.codes.isEmpty());
    }

    @Test
    public void elsewhereTheKeyRequestGoesOutForRegisteredNumbers() throws Exception {
        backend.accounts.registeredPhones.add("13700137000");
        // The activity serves only as a Context here, since the sender is wired to its own phone
        // field and button.
        BindPhoneActivity activity = Robolectric.setupActivity(BindPhoneActivity.class);
        EditText phone = new EditText(activity);
        TextView button = new TextView(activity);
        button.setClickable(true);
        SmsCodeSender sender = new SmsCodeSender(activity, new SmsButtonView(phone, button));

        phone.setText("13600136000");
        sender.requestSmsCode();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        idleUntil(button::isClickable);
        // Here an unregistered number is refused after a single call, the reverse of the sign-up
        // rule.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.calls.size());

        phone.setText("13700137000");
        sender.requestSmsCode();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        idleUntil(() -> backend.sms.codes.containsKey("13700137000"));
        // For a registered number the third call, index 2, is send_c_sms2, and it carries no phone
        // parameter, yet a code is stored for the number.
        assertEquals("sms/send_c_sms2", backend.calls.get(2).route);
        assertNull(backend.calls.get(2).get("phone"));
    }
}
