package com.eltevio.dgc.c.binding;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltevio.AppTest;
import com.eltevio.dgc.c.input.ImageUploader;
import com.eltevio.dgc.entity.event.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.eltevio.dgc.c.input.ImageUploaderTest.forgetLoadedImages;
import static com.eltevio.dgc.c.input.ImageUploaderTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AvatarUploadViewTest extends AppTest {

    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(LoginStatusEvent event) {
            got.add(event);
        }
    }

    @Test
    public void uploadedImageBecomesTheAvatar() throws Exception {
        session("userId", "42");
        forgetLoadedImages();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Events events = new Events();
        EventBus.getDefault().register(events);
        ImageView avatar = new ImageView(activity);
        activity.setContentView(avatar, new ViewGroup.LayoutParams(100, 100));
        new ImageUploader(activity, new AvatarUploadView(activity, avatar)).uploadImage(image("me.png"), "avatar");
        idleUntil(() -> backend.images.avatars.containsKey("42"));
        assertEquals("1001", backend.images.avatars.get("42"));
        idleUntil(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", activity.getSharedPreferences("session", Context.MODE_PRIVATE).getString("avatarId", null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        idleUntil(() -> backend.calls.stream().anyMatch(c -> c.route.equals("comm/comm_cut_img") && "1001".equals(c.get("img_id"))));
        assertTrue(events.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(1, events.got.size());
        EventBus.getDefault().unregister(events);
    }
}
