/*
 * Handles the server reply to a gag request sent by GagManager.addGag. The reply string is parsed
 * into a ResultApi, and success sets the view enabled and records "1" in the profile's
 * disable-talk field, so the next showGagDialog offers cancellation. A negative result shows the
 * server message, and a parse failure shows the JSON error string.
 */
package com.eltevio.dgc.c.input;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.net.RequestCallback;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import ibuger.yeseok.R;

class GagAddCallback extends RequestCallback {
    final GagManager gagManager;

    GagAddCallback(GagManager gagManager) {
        this.gagManager = gagManager;
    }

    @Override
    public void onSuccess(ResponseInfo objectResponseInfo) {
        // Reset before parsing so that every outcome, a parse exception included, frees GagManager
        // for the next request.
        gagManager.requesting = false;
        Gson gson = new Gson();
        try {
            ResultApi resultApi = gson.fromJson((String) objectResponseInfo.result, ResultApi.class);
            if (resultApi.isRet()) {
                gagManager.view.setEnabled(true);
                gagManager.personalApi.setDisabletalk("1");
            }else {
                BaseFragmentActivity.showToast(gagManager.context, "" + resultApi.getMsg());
            }
        } catch (Exception e) {
            BaseFragmentActivity.showToast(gagManager.context, gagManager.context.getString(R.string.oc_json_error));
        }
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        gagManager.requesting = false;
        BaseFragmentActivity.showToast(gagManager.context, "" + s);
    }
}
