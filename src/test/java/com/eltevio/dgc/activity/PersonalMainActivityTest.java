/*
 * Tests muting from a profile screen and setting one's own avatar. open builds
 * PersonalMainActivity for a uid with a disabletalk extra and returns the mute button. The
 * session's loginStatus, muteState and favCount, together with the backend's gags.muted map of
 * expiry times, decide the label, the visibility and whether any request goes out. The avatar test
 * feeds a picked image through a content URI and then advances simulated time to check when the
 * cut-image request is sent.
 */
package com.eltevio.dgc.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.eltevio.AppTest;
import com.eltevio.dgc.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ibuger.yeseok.R;

import static com.eltevio.dgc.c.input.ImageUploaderTest.forgetLoadedImages;
import static com.eltevio.dgc.c.input.ImageUploaderTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalMainActivityTest extends AppTest {

    private Button open(String disabletalk) {
        return open("200", disabletalk);
    }

    private Button open(String uid, String disabletalk) {
        Intent intent = new Intent().putExtra("uid", uid).putExtra("nick", "bob").putExtra("disabletalk", disabletalk);
        // The button is looked up once the activity has been set up, so its label already reflects
        // the session and the disabletalk extra.
        return (Button) Robolectric.buildActivity(PersonalMainActivity.class, intent).setup().get().findViewById(R.id.personal_gag_btn);
    }

    /**
     * Idles so the duration list appears, then picks its first entry.
     */
    private static void chooseFirstDuration() {
        ShadowLooper.idleMainLooper();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
    }

    @Test
    public void mutesAndUnmutesAUser() throws Exception {
        session("uid", "100", "loginStatus", 1, "muteState", 0);
        Button button = open("0");
        assertEquals("禁言", button.getText().toString());
        // The favourites dot stays hidden when the session has no favCount.
        assertEquals(View.GONE, button.getRootView().findViewById(R.id.personal_fav_dot_tv).getVisibility());

        button.performClick();
        chooseFirstDuration();
        idleUntil(() -> button.getText().toString().equals("取消禁言"));
        // The backend stores an expiry time in the future. The first call carries the uid of the
        // user who mutes, 100, not the target's.
        assertTrue(backend.gags.muted.get("200") > System.currentTimeMillis());
        assertEquals("100", backend.calls.get(0).get("uid"));

        // Unmuting goes through a confirm dialog instead of the duration list, and it removes the
        // entry from gags.muted.
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_tv).performClick();
        idleUntil(() -> button.getText().toString().equals("禁言"));
        assertNull(backend.gags.muted.get("200"));
    }

    @Test
    public void refusalSignedOutLabelsAndTheFavouritesDot() throws Exception {
        session("uid", "100", "loginStatus", 1, "muteState", 0);
        // The target is already muted for 60 s, so the request is refused with a toast and the
        // label stays unchanged.
        backend.gags.muted.put("200", System.currentTimeMillis() + 60000);
        Button button = open("0");
        button.performClick();
        chooseFirstDuration();
        idleUntil(() -> "该用户已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("禁言", button.getText().toString());

        // With loginStatus -1 a click opens no dialog and sends no request.
        session("loginStatus", -1);
        int calls = backend.calls.size();
        Dialog before = ShadowDialog.getLatestDialog();
        open("0").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(calls, backend.calls.size());

        // The button is hidden on one's own profile, uid 100.
        assertEquals(View.GONE, open("100", "0").getVisibility());
        session("muteState", -1, "favCount", 2);
        // With muteState -1, disabletalk "1" shows "禁言中" while disabletalk "0" hides the button. A
        // favCount of 2 shows the favourites dot.
        Button muted = open("1");
        assertEquals("禁言中", muted.getText().toString());
        assertEquals(View.VISIBLE, muted.getRootView().findViewById(R.id.personal_fav_dot_tv).getVisibility());
        assertEquals(View.GONE, open("0").getVisibility());
    }

    @Test
    public void aGalleryPickBecomesTheOwnAvatarAndIsShownOnceTheLoginStatusIsPosted() throws Exception {
        session("userId", "42", "uid", "42");
        forgetLoadedImages();
        PersonalMainActivity other = Robolectric.buildActivity(PersonalMainActivity.class,
                new Intent().putExtra("uid", "200").putExtra("nick", "bob")).setup().get();
        other.findViewById(R.id.personal_avatar_iv).performClick();
        // Tapping the avatar on someone else's profile starts no picker.
        assertNull(shadowOf(other).getNextStartedActivityForResult());

        PersonalMainActivity activity = Robolectric.buildActivity(PersonalMainActivity.class,
                new Intent().putExtra("uid", "42").putExtra("nick", "me")).setup().get();
        activity.findViewById(R.id.personal_avatar_iv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Serves the test image as the content of the picked URI, before the result is delivered.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(image("me.png")));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idleUntil(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picked image is saved as uid + "_avatar.jpg", and the server's image id 1001 is
        // stored both on the backend and in the session.
        assertTrue(new File(FileUtil.getImageSavePath(), "42_avatar.jpg").exists());
        assertEquals("1001", backend.images.avatars.get("42"));
        assertEquals("1001", com.eltevio.dgc.util.session.SessionManager.getInstance().getAvatarId());

        // The cut-image request is a delayed main-looper task. None has gone out after 900 ms of
        // simulated time, and one for image 1001 goes out once a further 700 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(backend.calls.stream().noneMatch(c -> c.route.equals("comm/comm_cut_img")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        idleUntil(() -> backend.calls.stream().anyMatch(c -> c.route.equals("comm/comm_cut_img") && "1001".equals(c.get("img_id"))));
    }
}
