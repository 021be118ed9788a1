package com.eltevio.network;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.NetworkUtil;
import com.eltevio.dgc.util.session.SessionManager;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.Logger;

import java.io.IOException;

public class NetworkCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // append the common session parameters to the request url
        HttpUrl paramBuilder = request.url().newBuilder().addQueryParameter("s_id", SessionManager.getInstance().getSessionId())
                .addQueryParameter("s_udid", SessionManager.getInstance().getUdid())
                .addQueryParameter("s_ibg_kind", SessionManager.getInstance().getIbgKind())
                .addQueryParameter("s_ibg_ver", SessionManager.getInstance().getIbgVer() + "")
                .addQueryParameter("s_net_status", SessionManager.getInstance().getNetStatus())
                .addQueryParameter("s_client", Constants.XQ_INNER_VER).build();

        Request req;
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.log("No Network request");
            // offline: answer from the cache only
            req = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).url(paramBuilder).build();
        } else {
            req = request.newBuilder().url(paramBuilder).build();
        }

        Response response = chain.proceed(req);
        // isSuccessful is false outside 200–299. Nothing is retried here: the response still goes
        // back, and Retrofit's RxJava adapter then emits an HttpException.
        if (!response.isSuccessful()) {
            CrashReport.setUserSceneTag(MainApplication.getContext(), 11407);
            CrashReport.putUserData(MainApplication.getContext(), "url", req.url().url().toString());
            BuglyLog.i("Error_Code", response.code() + "");
            // a GET has no body to log
            if (req.body() != null) {
                okio.Buffer buffer = new okio.Buffer();
                // Copies the body bytes into an in-memory buffer, which is read back as UTF-8
                // text.
                req.body().writeTo(buffer);
                BuglyLog.e("Error_Request", buffer.readUtf8());
            }
        }
        // Network state is checked again after the call, so a connection lost during the call
        // switches the header to the offline form.
        if (NetworkUtil.isNetworkAvailable()) {
            Logger.log(" Network request");
            // max-age=60 lets a stored response count as fresh for 60 seconds.
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 60)
                    .removeHeader("Pragma").build();
        } else {
            Logger.log("No Network request");
            // max-stale of 60*60*24*28 = 2,419,200 seconds, or 28 days, allows an old stored
            // response to be used while offline.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma").build();
        }
    }
}
