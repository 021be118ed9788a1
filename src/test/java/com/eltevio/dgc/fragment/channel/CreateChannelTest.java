/*
 * Tests the channel-creation flow on CreateSectionActivity. Tapping a channel type first asks the
 * backend for the kind's limit; a limit of 0 gives a toast, otherwise a ChannelSummaryDialog of
 * swipeable cards opens at that type. Creating from a card replaces the container with
 * CreateChannelFragment, a wizard that pages through name, image and description steps, plus a
 * profit-ratio step for paid kinds. The last step sends the channel with the uploaded image id,
 * the type's k_status and the session user id. Helpers find the dialog and cards, read private dot
 * positions and drive the wizard, shaking fields that are too short.
 */
package com.eltevio.dgc.fragment.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.xiaonei.activity.CreateSectionActivity;
import com.eltevio.xiaonei.widget.DotView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import ibuger.yeseok.R;

import static com.eltevio.dgc.c.input.ImageUploaderTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateChannelTest extends AppTest {

    private static void settle() {
        // Runs the main looper for 100 ms of fake time so short pager and dialog animations can
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int dot(DotView view) throws Exception {
        // curPosition is private, so it is read by reflection; this breaks if the field is
        // renamed.
        Field field = DotView.class.getDeclaredField("curPosition");
        field.setAccessible(true);
        return field.getInt(view);
    }

    private static ChannelSummaryDialog tapType(CreateSectionActivity activity, int typeId) throws Exception {
        activity.findViewById(typeId).performClick();
        // The dialog only appears after the backend answers the limit check, hence the wait before
        // settling.
        idleUntil(() -> dialog(activity) != null);
        settle();
        return dialog(activity);
    }

    private static ChannelSummaryDialog dialog(CreateSectionActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first summary dialog still added, or null once it is dismissed or was
            // never shown.
            if (fragment instanceof ChannelSummaryDialog && fragment.isAdded()) {
                return (ChannelSummaryDialog) fragment;
            }
        }
        return null;
    }

    private static View card(ChannelSummaryDialog dialog, String name) {
        // Only cards the pager has created are its children, so a card far from the current page
        // may not be found and null comes back.
        for (int i = 0; i < dialog.viewPager.getChildCount(); i++) {
            View card = dialog.viewPager.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tv_section_name)).getText().toString().equals(name)) {
                return card;
            }
        }
        return null;
    }

    private static int color(View view) {
        // Reads the solid fill colour of the card's or button's GradientDrawable.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** Taps "create" on the shown card named name and gives the wizard it opens. */
    private static CreateChannelFragment create(CreateSectionActivity activity, ChannelSummaryDialog dialog, String name) {
        card(dialog, name).findViewById(R.id.tv_section_create).performClick();
        settle();
        // The wizard replaces whatever was in fl_container.
        return (CreateChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Fills name, image and description, checking that too-short values shake and stay. */
    private static void fill(CreateSectionActivity activity, CreateChannelFragment wizard, String desc) throws Exception {
        // Steps come in order: name, image, description, then profit for paid kinds.
        NameStepFragment name = (NameStepFragment) wizard.getFragments().get(0);
        // A one-character name shakes the input and the pager stays on page 0.
        name.nameInput.setText("a");
        name.nextButton.performClick();
        assertNotNull(name.nameInput.getAnimation());
        assertEquals(0, wizard.viewPager.getCurrentItem());
        // A 14-character name is cut to its first 12.
        name.nameInput.setText("一二三四五六七八九十十一十二");
        assertEquals("一二三四五六七八九十十一", name.getName());
        name.nameInput.setText("摄影");
        name.nextButton.performClick();
        assertEquals(1, wizard.viewPager.getCurrentItem());
        // The dot indicator follows the pager to page 1.
        assertEquals(1, dot(wizard.dotView));

        ImageStepFragment logo = (ImageStepFragment) wizard.getFragments().get(1);
        // Next without an image shakes the logo and the pager stays put.
        logo.getView().findViewById(R.id.tv_next).performClick();
        assertNotNull(logo.logoView.getAnimation());
        assertEquals(1, wizard.viewPager.getCurrentItem());
        logo.logoView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the image picker with a file Uri of a generated PNG; the step then uploads it,
        // and getImgId becomes set once the upload succeeds.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(image("logo.png")))));
        idleUntil(() -> logo.getImgId() != null);
        logo.getView().findViewById(R.id.tv_next).performClick();
        assertEquals(2, wizard.viewPager.getCurrentItem());

        DescStepFragment step = (DescStepFragment) wizard.getFragments().get(2);
        // A 3-character description is too short and shakes.
        step.descInput.setText("太短了");
        step.nextButton.performClick();
        assertNotNull(step.descInput.getAnimation());
        assertEquals(2, wizard.viewPager.getCurrentItem());
        step.descInput.setText(desc);
        // For three-step kinds this submits; for paid kinds it moves on to the profit step.
        step.nextButton.performClick();
    }

    @Test
    public void typeTapAsksTheServerAndOpensItsCards() throws Exception {
        // A limit of 0 for k_status 32, the kind the money button sends.
        backend.channels.kindLimits.put(32, 0);
        CreateSectionActivity activity = Robolectric.setupActivity(CreateSectionActivity.class);
        // The type buttons are drawn with fixed fill colours.
        assertEquals(0xfffebf0b, color(activity.findViewById(R.id.tv_channel_public)));
        assertEquals(0xff5ec9fa, color(activity.findViewById(R.id.tv_channel_group)));
        activity.findViewById(R.id.tv_channel_money).performClick();
        idleUntil(() -> "这类频道最多能创建0个".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(activity));
        // The first backend call is the limit check, with the tapped type's k_status.
        Map<String, String> asked = backend.calls.get(0).params;
        assertEquals("pindao/get_create_kind_limit", asked.get("action"));
        assertEquals("32", asked.get("k_status"));

        // The picture type opens the dialog on page 2, with the dot in step, and the dot follows a
        // move to page 3.
        ChannelSummaryDialog dialog = tapType(activity, R.id.tv_channel_picture);
        assertEquals(2, dialog.viewPager.getCurrentItem());
        assertEquals(2, dot(dialog.dotView));
        dialog.viewPager.setCurrentItem(3);
        assertEquals(3, dot(dialog.dotView));
        settle();
        assertEquals(0xffa174d4, color(card(dialog, "语音频道")));
        assertEquals(0xff78c951, color(card(dialog, "图片频道")));

        // Creating from a card dismisses the dialog; a voice channel's wizard has three steps.
        CreateChannelFragment wizard = create(activity, dialog, "语音频道");
        assertFalse(dialog.isAdded());
        assertEquals(3, wizard.getFragments().size());
    }

    @Test
    public void leavingBeforeTheKindCheckAnswersIsQuiet() throws Exception {
        ActivityController<CreateSectionActivity> controller = Robolectric.buildActivity(CreateSectionActivity.class).setup();
        controller.get().findViewById(R.id.tv_channel_public).performClick();
        // The loading dialog shown by the type tap is kept so it can be checked after the screen
        // is gone.
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        // The test passes only if the late reply causes no error and the loading dialog ends up
        // not showing.
        idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void wizardCreatesTheChannel() throws Exception {
        // userId 42 is sent as the channel's uid.
        session("userId", "42");
        ActivityController<CreateSectionActivity> controller = Robolectric.buildActivity(CreateSectionActivity.class).setup();
        create(controller.get(), tapType(controller.get(), R.id.tv_channel_public), "公众频道");
        controller.recreate(); // a turned screen: the wizard goes on with the steps brought back
        CreateSectionActivity activity = controller.get();
        CreateChannelFragment wizard = (CreateChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        fill(activity, wizard, "分享摄影作品和拍摄技巧的地方");
        // Success toasts and finishes. The image id "1001" comes from the upload, the public type
        // sends k_status "8", and no rates are sent.
        idleUntil(() -> activity.isFinishing());
        assertEquals("频道创建成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> channel = backend.channels.created.get(0);
        assertEquals("摄影", channel.get("name"));
        assertEquals("分享摄影作品和拍摄技巧的地方", channel.get("desc"));
        assertEquals("1001", channel.get("img_id"));
        assertEquals("8", channel.get("k_status"));
        assertEquals("42", channel.get("uid"));
        assertEquals("yeseok", channel.get("app_kind"));
        assertNull(channel.get("rates"));
    }

    @Test
    public void profitKindsSendTheChosenRatio() throws Exception {
        session("userId", "42");
        CreateSectionActivity activity = Robolectric.setupActivity(CreateSectionActivity.class);
        // Paid channels get a fourth step, and after the first three no channel is created yet.
        CreateChannelFragment wizard = create(activity, tapType(activity, R.id.tv_channel_money), "付费频道");
        assertEquals(4, wizard.getFragments().size());
        fill(activity, wizard, "付费才能看的摄影作品分享");
        assertEquals(3, wizard.viewPager.getCurrentItem());
        assertTrue(backend.channels.created.isEmpty());

        ProfitStepFragment profit = (ProfitStepFragment) wizard.getFragments().get(3);
        // The ratio starts at 20. Dragging from the middle to the full width gives 80, and back to
        // the middle gives 30.
        assertEquals(20, profit.getReachRatio());
        long now = SystemClock.uptimeMillis();
        float half = profit.seekBar.getWidth() / 2f;
        profit.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, half, 5, 0));
        profit.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, profit.seekBar.getWidth(), 5, 0));
        assertEquals(80, profit.getReachRatio());
        profit.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, half, 5, 0));
        assertEquals(30, profit.getReachRatio());
        profit.nextButton.performClick();
        idleUntil(() -> activity.isFinishing());
        // The chosen ratio is sent as a percent string with the paid kind's k_status "32".
        assertEquals("30%", backend.channels.created.get(0).get("rates"));
        assertEquals("32", backend.channels.created.get(0).get("k_status"));
    }
}
