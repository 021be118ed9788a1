package com.eltevio.dgc.entity.api;

/**
 * JSON of an SMS code request sent as a key (sms/send_c_sms2).
 */
public class SmsCode2Api {
    /**
     * Setters only; the object exists to be written out as JSON.
     */
    private String app_kind;
    private String phone;

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
