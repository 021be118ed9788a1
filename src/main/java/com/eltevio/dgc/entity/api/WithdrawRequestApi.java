package com.eltevio.dgc.entity.api;

import java.io.Serializable;

/**
 * A withdrawal to submit: the amount, the phone the code went to and the code.
 */
public class WithdrawRequestApi implements Serializable {
    /**
     * Serializable so it can travel in an Intent or Bundle. Fields are fixed once built, and
     * draw_money is the amount string WithDrawActivity accepted.
     */
    private String phone;
    private String draw_money;
    private String sms_code;

    public WithdrawRequestApi(String phone, String draw_money, String sms_code) {
        this.phone = phone;
        this.draw_money = draw_money;
        this.sms_code = sms_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getDraw_money() {
        return draw_money;
    }

    public String getSms_code() {
        return sms_code;
    }
}
