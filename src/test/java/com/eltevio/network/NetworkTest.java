/*
 * Exercises the app's network layer against the test backend. An API call must answer on the main
 * looper and send session fields as s_ parameters. The shared OkHttp client must serve a cached
 * body when offline. ACache must drop expired entries and evict the oldest-used file once past its
 * count limit, and an unknown action must return 404.
 */
package com.eltevio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.api.ResultApi;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTest {

    @Test
    public void requestCarriesSessionAndAnswersOnMainThread() throws Exception {
        // Each session value reappears below as a request parameter; for example, ibgVer 7 is sent
        // as the string "7" in s_ibg_ver.
        session("sessionId", "s1", "udid", "u1", "ibgKind", "yeseok", "ibgVer", 7, "netStatus", "wifi");
        backend.accounts.registeredPhones.add("13800138000");
        final List<Object> got = new ArrayList<>();
        ServiceProvider.getApiService().checkRegistered("13800138000", "yeseok")
                .compose(RxSchedulers.<ResultApi>getSchedulerTransformer())
                .subscribe(new ApiSubscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi resultApi) {
                        // Recorded first: whether onNext ran on the main looper, which the
                        // scheduler transformer must arrange.
                        got.add(Looper.myLooper() == Looper.getMainLooper());
                        got.add(resultApi);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        got.add(e);
                    }
                });
        idleUntil(() -> !got.isEmpty());
        assertEquals(true, got.get(0));
        assertTrue(((ResultApi) got.get(1)).isRet());
        BackendServer.Call call = backend.calls.get(0);
        assertEquals("POST", call.method);
        assertEquals("13800138000", call.get("phone"));
        assertEquals("s1", call.get("s_id"));
        assertEquals("u1", call.get("s_udid"));
        assertEquals("yeseok", call.get("s_ibg_kind"));
        assertEquals("7", call.get("s_ibg_ver"));
        assertEquals("wifi", call.get("s_net_status"));
        // s_client is not set through the session, so the client adds it itself.
        assertEquals("1", call.get("s_client"));
    }

    @Test
    public void offlineRequestIsServedFromCache() throws Exception {
        Request request = new Request.Builder().url("http://v1.service.example/yeseok?action=c/is_registed&phone=1").build();
        Response online = HttpClientManager.getInstance().getClient().newCall(request).execute();
        String body = online.body().string();
        // The backend sets only Content-Type, so this Cache-Control header comes from the client
        // side.
        assertEquals("public, max-age=60", online.header("Cache-Control"));
        // Stopping the backend and reporting no active network leaves the cache as the only source
        // of an answer.
        backend.stop();
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        Response offline = HttpClientManager.getInstance().getClient().newCall(request).execute();
        // A null networkResponse means the cache answered alone.
        assertNull(offline.networkResponse());
        assertEquals(body, offline.body().string());
        backend.start();
    }

    @Test
    public void cacheEntriesExpireAndTheOldestIsEvicted() throws Exception {
        File dir = new File(MainApplication.getContext().getCacheDir(), "acache-test");
        // Limits of 1000000 bytes and 2 files, which the eviction checks below rely on.
        ACache cache = ACache.openCache(dir, 1000000, 2);
        cache.putObjectWithExpiry("kept", "value", 60);
        cache.putObjectWithExpiry("short", "value", 0);
        Thread.sleep(5);
        assertEquals("value", cache.getObject("kept"));
        assertNull(cache.getObject("short"));
        // Files are named by the key's hashCode, and reading an expired entry must delete its
        // file.
        assertFalse(new File(dir, "short".hashCode() + "").exists());

        File counted = new File(dir, "counted");
        counted.mkdirs();
        new File(counted, "old").createNewFile();
        // An old last-modified time makes this existing file the first candidate for eviction.
        new File(counted, "old").setLastModified(1000);
        cache = ACache.openCache(counted, 1000000, 2);
        Field disk = ACache.class.getDeclaredField("diskCache");
        disk.setAccessible(true);
        ACache.DiskCache diskCache = (ACache.DiskCache) disk.get(cache);
        idleUntil(() -> diskCache.fileCount.get() == 1); // the cache's loader thread has counted the file already there
        // Trace with a count limit of 2: old and a fill the cache, b evicts old, and c evicts a.
        // The sleeps keep each put's time distinct.
        cache.put("a", new byte[]{1});
        Thread.sleep(5);
        cache.put("b", new byte[]{2});
        Thread.sleep(5);
        cache.put("c", new byte[]{3});
        assertNull(cache.getAsBytes("a"));
        // The evicted file must leave the lastUsed map too.
        assertFalse(diskCache.lastUsed.containsKey(new File(counted, "a".hashCode() + "")));
        assertArrayEquals(new byte[]{3}, cache.getAsBytes("c"));

        cache.put("c", new byte[]{4, 4}); // takes the place of the old value, b stays
        assertArrayEquals(new byte[]{2}, cache.getAsBytes("b"));
        // 3 bytes: b's one byte plus c's two.
        assertEquals(3, diskCache.totalSize.get());
        cache.remove("c");
        assertEquals(1, diskCache.totalSize.get());
        assertEquals(1, diskCache.fileCount.get());
        ACache small = cache;
        // Runs on a daemon thread with a bounded join, so a put that never returns fails the test
        // instead of hanging it.
        Thread big = new Thread(() -> small.put("big", new byte[1000001]));
        big.setDaemon(true);
        big.start();
        big.join(5000);
        assertFalse("a value larger than the cache never got stored", big.isAlive());
        // Trying to fit the oversized value evicted b.
        assertNull(cache.getAsBytes("b"));
    }

    @Test
    public void aFailedGetIsAnsweredWithItsStatus() throws Exception {
        Request request = new Request.Builder().url("http://v1.service.example/yeseok?action=no/such").build();
        // An unknown action gets a 404 from the backend, and that status must reach the caller
        // unchanged.
        assertEquals(404, HttpClientManager.getInstance().getClient().newCall(request).execute().code());
    }
}
