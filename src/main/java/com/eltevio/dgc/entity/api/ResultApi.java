package com.eltevio.dgc.entity.api;

/**
 * Common reply of the server: whether the call succeeded and its message.
 */
public class ResultApi {
    private boolean ret;
    private String msg;

    /**
     * ret defaults to false, so a reply lacking it reads as a failure.
     */
    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
