/*
 * Adapts RequestCallback to two abstract overloads that subclasses implement: a successful reply's
 * result text is wrapped in ResponseData, an HttpException in RequestError, and the message is
 * passed on unchanged.
 */
package com.eltevio.dgc.util.http;

import com.eltevio.dgc.util.net.RequestCallback;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.exception.RequestError;
import com.waychel.tools.http.ResponseData;
import com.waychel.tools.http.ResponseInfo;

/**
 * Result of an ApiRequest in the ResponseData / RequestError form.
 */
public abstract class ApiCallback extends RequestCallback {
    public abstract void onSuccess(ResponseData data);

    public abstract void onFailure(RequestError error, String msg);

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        onSuccess(new ResponseData(responseInfo.result));
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        onFailure(new RequestError(exception), msg);
    }
}
