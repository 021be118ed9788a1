package com.eltevio.network;

import b.ae;
import b.ag;
import b.ao;
import b.au;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.NetworkUtil;
import com.eltevio.dgc.util.session.SessionManager;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.Logger;

import java.io.IOException;

public class NetworkCacheInterceptor implements ag {

    @Override
    public au a(ag.a_2 chain) throws IOException {
        ao request = chain.a();
        // append the common session parameters to the request url
        ae paramBuilder = request.a().o().a("s_id", SessionManager.getInstance().getSessionId())
                .a("s_udid", SessionManager.getInstance().getUdid())
                .a("s_ibg_kind", SessionManager.getInstance().getIbgKind())
                .a("s_ibg_ver", SessionManager.getInstance().getIbgVer() + "")
                .a("s_net_status", SessionManager.getInstance().getNetStatus())
                .a("s_client", Constants.XQ_INNER_VER).c();

        ao req;
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.log("No Network request");
            // offline: answer from the cache only
            req = request.e().a(b.h.b_4).a(paramBuilder).b();
        } else {
            req = request.e().a(paramBuilder).b();
        }

        au response = chain.a(req);
        if (!response.d()) {
            CrashReport.setUserSceneTag(MainApplication.getContext(), 11407);
            CrashReport.putUserData(MainApplication.getContext(), "url", req.a().a().toString());
            BuglyLog.i("Error_Code", response.c() + "");
            c.e buffer = new c.e();
            req.d().writeTo(buffer);
            BuglyLog.e("Error_Request", buffer.q());
        }
        if (NetworkUtil.isNetworkAvailable()) {
            Logger.log(" Network request");
            return response.i()
                    .a("Cache-Control", "public, max-age=" + 60)
                    .b("Pragma").a();
        } else {
            Logger.log("No Network request");
            return response.i()
                    .a("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .b("Pragma").a();
        }
    }
}
