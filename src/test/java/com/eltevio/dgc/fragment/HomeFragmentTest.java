/*
 * Tests the home channel list shown by HomeFragment, fed by PindaoManager and the test backend. A
 * refresh lists the recommended channels for the app, marks those in the user's cloud list as
 * followed, stores the followed ones in order and saves the cloud version. Tapping a follow button
 * flips the button text, updates the database rows and uploads the whole followed list, which the
 * test counts through log lines. The channel, cloudList and serverIds helpers build and read the
 * JSON the backend keeps.
 */
package com.eltevio.dgc.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.pindao.PindaoManager;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.waychel.tools.db.sqlite.Selector;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomeFragmentTest extends AppTest {
    private ActivityController<FragmentActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Keys match the JSON fields the backend returns for a channel.
     */
    public static Map<String, Object> channel(String id, String kind, String title, int top, long time) {
        Map<String, Object> channel = new HashMap<>();
        channel.put("id", id);
        channel.put("kind", kind);
        channel.put("title", title);
        channel.put("top_pindao", top);
        channel.put("create_time", time);
        return channel;
    }

    public static JsonObject cloudList(Map<String, Object>... channels) {
        // Round-trips through Gson so the maps become a JsonObject of the form {"list": [...]}.
        return JsonParser.parseString(new Gson().toJson(Collections.singletonMap("list", channels))).getAsJsonObject();
    }

    public static List<String> serverIds(JsonObject saved) {
        List<String> ids = new ArrayList<>();
        for (JsonElement channel : saved.getAsJsonArray("list")) {
            // Each entry becomes id followed by kind, for example "1huashuo_pd". Sorting makes the
            // comparison ignore server order.
            ids.add(channel.getAsJsonObject().get("id").getAsString() + channel.getAsJsonObject().get("kind").getAsString());
        }
        Collections.sort(ids);
        return ids;
    }

    private ListView showHome() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so the list view can be looked up right away.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return (ListView) controller.get().findViewById(R.id.home_pindao_list);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only children the list has laid out are read, so this sees visible rows only.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.pindao_title)).getText() + " " + ((TextView) row.findViewById(R.id.pindao_follow_text)).getText());
        }
        return rows;
    }

    /**
     * Taps a row's follow button and waits for the upload that saveFollowList starts to end.
     */
    private static void follow(ListView list, int row, int uploads) throws Exception {
        list.getChildAt(row).findViewById(R.id.pindao_follow).performClick();
        // "uploads" is the running total of success logs expected, so each call passes one more
        // than the last.
        idleUntil(() -> ShadowLog.getLogsForTag("waychel").stream().filter(log -> log.msg.equals("频道上传成功")).count() == uploads);
    }

    @Test
    public void refreshListsRecommendedChannelsAndDownloadsTheFollowedOnes() throws Exception {
        // A cloudToken is set here, unlike the first-launch test, and the user's cloud list and
        // version 7 are served for "u1".
        session("udid", "u1", "cloudToken", "t1");
        backend.pindao.recommended.put("yeseok", Arrays.asList(channel("1", "huashuo_pd", "频道一", 0, 0), channel("2", "新闻", "频道二", 0, 0)));
        backend.pindao.userLists.put("u1", cloudList(channel("1", "huashuo_pd", "频道一", 0, 100), channel("3", "comm_fuc", "功能", 0, 300),
                channel("4", "huashuo_pd", "频道四", 1, 50), channel("5", "图片", "频道五", 0, 200)));
        backend.pindao.versions.put("u1", 7);
        ListView list = showHome();
        PindaoManager.getInstance(controller.get()).refresh();
        idleUntil(() -> list.getChildCount() == 2);

        // Channel 1 is followed because it is in the cloud list. The second row shows its kind
        // "新闻" rather than its title.
        assertEquals(Arrays.asList("频道一 已关注", "新闻 关注"), rows(list));
        List<String> stared = new ArrayList<>();
        for (PindaoInfo info : PindaoManager.getInstance(controller.get()).getStaredPindaos()) {
            stared.add(info.getId() + info.getKind() + info.getTitle());
        }
        // Top channel 4 comes first, then by newer create_time: 5 (200) before 1 (100). Channel 3
        // of kind "comm_fuc" is left out, even though its time is 300. Channel 5 is stored with
        // kind "huashuo_pd" and its old kind "图片" as its title.
        assertEquals(Arrays.asList("4huashuo_pd频道四", "5huashuo_pd图片", "1huashuo_pd频道一"), stared);
        // The cloud version is saved as "ver" in the "session" preferences.
        assertEquals(7, MainApplication.getContext().getSharedPreferences("session", 0).getInt("ver", 0));
    }

    @Test
    public void firstLaunchListsTheChannelsAndFollowingChangesButtonDatabaseAndServerCopy() throws Exception {
        // No cloudToken: the first-launch path, where only the recommended list is fetched.
        session("udid", "u1");
        backend.pindao.recommended.put("yeseok", Arrays.asList(channel("1", "huashuo_pd", "频道一", 0, 0), channel("2", "huashuo_pd", "频道二", 0, 0)));
        ListView list = showHome();
        PindaoManager.getInstance(MainApplication.getContext()).refresh();
        idleUntil(() -> list.getChildCount() == 2);

        // Each tap uploads the full followed list, so the server copy matches the buttons after
        // every change. The third tap unfollows channel 1.
        follow(list, 0, 1);
        assertEquals(Arrays.asList("频道一 已关注", "频道二 关注"), rows(list));
        assertEquals(Arrays.asList("1huashuo_pd"), serverIds(backend.pindao.userLists.get("u1")));
        follow(list, 1, 2);
        assertEquals(Arrays.asList("1huashuo_pd", "2huashuo_pd"), serverIds(backend.pindao.userLists.get("u1")));
        follow(list, 0, 3);
        assertEquals(Arrays.asList("2huashuo_pd"), serverIds(backend.pindao.userLists.get("u1")));
        assertEquals(Arrays.asList("频道一 关注", "频道二 已关注"), rows(list));
        // Only channel 2 remains marked as followed in the user's database.
        List<PindaoInfo> stored = DbManager.getInstance(MainApplication.getContext(), "u1").getQueryBuilder()
                .findAll(Selector.from(PindaoInfo.class).where("is_stared", "=", true));
        assertEquals("2", stored.get(0).getId());
        assertEquals(1, stored.size());
        // After uploads succeed, no upload is left pending, and the cloud-list route is never
        // called on this path.
        assertFalse(SessionManager.getInstance().isNeedUpload());
        assertFalse(backend.calls.stream().anyMatch(call -> call.route.equals("pindao/user_pindaolist")));
    }
}
