package com.eltevio.dgc.util.http;

/**
 * The form request of com.eltevio.dgc.util.net, reporting to an ApiCallback.
 */
public class ApiRequest extends com.eltevio.dgc.util.net.ApiRequest {
    /**
     * Because only an ApiCallback is accepted, callers get replies as ResponseData and
     * RequestError.
     */
    public ApiRequest(ApiCallback callback) {
        super(callback);
    }
}
