package com.eltevio.dgc.entity.api.jni;

/**
 * JSON of a withdraw code request, before it is made into the request key.
 */
public class WithdrawSmsCodeApi {
    /**
     * Setters only. Unlike SmsCode2Api this adds user_name, and all three are set before the JSON
     * is made.
     */
    private String app_kind;
    private String phone;
    private String user_name;

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
