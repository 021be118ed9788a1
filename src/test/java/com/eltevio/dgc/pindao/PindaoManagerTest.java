/*
 * Checks how PindaoManager keeps the starred channel list in step with the user's cloud list on
 * the test backend. A local star sets the session's needUpload flag, after which refresh uploads
 * rather than downloads. With the flag off, refresh downloads, and its list must win.
 * syncSectionNews is checked for the rows it stores and the number of requests it makes.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.entity.SectionNewsInfo;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.db.sqlite.Selector;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static com.eltevio.dgc.fragment.HomeFragmentTest.channel;
import static com.eltevio.dgc.fragment.HomeFragmentTest.cloudList;
import static com.eltevio.dgc.fragment.HomeFragmentTest.serverIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PindaoManagerTest extends AppTest {
    private PindaoManager manager;

    @Before
    public void newManager() throws Exception {
        manager = PindaoManager.getInstance(MainApplication.getContext());
    }

    /**
     * Saves a star carrying only id, kind and is_stared; saveStar alone turns on needUpload, as
     * the first test asserts.
     */
    private void star(String id, String kind) {
        PindaoInfo info = new PindaoInfo();
        info.setId(id);
        info.setKind(kind);
        info.setIs_stared(true);
        manager.saveStar(info);
    }

    @Test
    public void refreshUploadsPendingLocalChangesInsteadOfDownloading() throws Exception {
        session("udid", "u1", "cloudToken", "t1");
        backend.pindao.recommended.put("yeseok", Arrays.asList(channel("1", "huashuo_pd", "频道一", 0, 0)));
        backend.pindao.userLists.put("u1", cloudList(channel("9", "huashuo_pd", "云端", 0, 0)));
        // Worked case: star("7", "图片") must reach the cloud as server id "7huashuo_pd" with title
        // "图片", so the local kind ends up as the title.
        star("7", "图片");
        assertTrue(SessionManager.getInstance().isNeedUpload());

        manager.refresh();
        idleUntil(() -> !SessionManager.getInstance().isNeedUpload());
        assertEquals(Arrays.asList("7huashuo_pd"), serverIds(backend.pindao.userLists.get("u1")));
        assertEquals("图片", backend.pindao.userLists.get("u1").getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString());
        // A request to pindao/user_pindaolist would mean the refresh downloaded as well as
        // uploading.
        assertFalse(backend.calls.stream().anyMatch(call -> call.route.equals("pindao/user_pindaolist")));
    }

    @Test
    public void theDownloadedListReplacesTheOneReadWhileARefreshRan() throws Exception {
        session("udid", "u1", "cloudToken", "t1");
        backend.pindao.userLists.put("u1", cloudList(channel("9", "huashuo_pd", "云端", 0, 0)));
        star("7", "huashuo_pd");
        // Cleared so this refresh downloads instead of uploading.
        session("needUpload", false);
        manager.getStaredPindaos();
        manager.refresh();
        manager.getStaredPindaos(); // as a list redrawn on the refresh's load event reads it
        // Channel 9 exists only in the cloud list, so it appears only once the downloaded list
        // replaces whatever the read during the refresh loaded.
        idleUntil(() -> manager.getStaredPindaos().stream().anyMatch(info -> info.getId().equals("9")));
    }

    @Test
    public void syncSectionNewsStoresTheListOnlyWhileSyncing() throws Exception {
        session("udid", "u1");
        backend.pindao.userLists.put("u1", cloudList(channel("1", "huashuo_pd", "频道一", 0, 0), channel("2", "huashuo_pd", "频道二", 0, 0)));
        star("1", "huashuo_pd");
        manager.getStaredPindaos();
        manager.syncSectionNews();

        // Across both calls, only one follow_kind_list request may reach the backend.
        session("newsSyncing", true);
        manager.syncSectionNews();
        // Two rows match the cloud list's two channels, though only channel 1 was starred locally.
        idleUntil(() -> DbManager.getInstance(MainApplication.getContext(), "u1").getQueryBuilder()
                .findAll(Selector.from(SectionNewsInfo.class)).size() == 2);
        assertEquals(1, backend.calls.stream().filter(call -> call.route.equals("lbbs/follow_kind_list")).count());
    }
}
