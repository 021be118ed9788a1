package com.eltevio.dgc.util.net;

import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

/**
 * Result of an ApiRequest, on the main thread.
 */
public abstract class RequestCallback {
    public abstract void onSuccess(ResponseInfo responseInfo);

    /**
     * msg equals exception.getMessage(): the reply body for a refused status, otherwise the I/O
     * error's message.
     */
    public abstract void onFailure(HttpException exception, String msg);
}
