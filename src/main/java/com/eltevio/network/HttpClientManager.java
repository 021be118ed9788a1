package com.eltevio.network;

import b.aj;

import com.eltevio.dgc.MainApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {
    private static volatile HttpClientManager instance = null;
    File cacheDir = new File(MainApplication.getContext().getCacheDir(), "HttpResponseCache");
    private aj client;

    private HttpClientManager() {
        //设置缓存大小为10M
        b.d cache = new b.d(cacheDir, 1024 * 1024 * 10);
        client = new aj.a_2().a(45, TimeUnit.SECONDS).b(45, TimeUnit.SECONDS).c(45, TimeUnit.SECONDS).a(true)
                .a(new NetworkCacheInterceptor()).a(cache).a();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public aj getClient() {
        return client;
    }


}
