/*
 * Holds one lazily built OkHttp client for the app. It has a 10 MB response cache in the app cache
 * directory, 45-second connect, read and write timeouts, connection retry and
 * NetworkCacheInterceptor; RetrofitServiceFactory takes it through getInstance().getClient().
 */
package com.eltevio.network;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.eltevio.dgc.MainApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {
    private static volatile HttpClientManager instance = null;
    /**
     * This field is resolved when the instance is built, so MainApplication's context must exist
     * before the first getInstance call.
     */
    File cacheDir = new File(MainApplication.getContext().getCacheDir(), "HttpResponseCache");
    private OkHttpClient client;

    private HttpClientManager() {
        //设置缓存大小为10M
        Cache cache = new Cache(cacheDir, 1024 * 1024 * 10);
        client = new OkHttpClient.Builder().connectTimeout(45, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS).writeTimeout(45, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .addInterceptor(new NetworkCacheInterceptor()).cache(cache).build();
    }

    public static HttpClientManager getInstance() {
        // The volatile field lets this unlocked check see a fully built instance; the second check
        // inside the lock stops two threads from each building a client.
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }


}
