/*
 * One step of a withdrawal's timeline, filled from JSON by field name. Unlike the record's status,
 * status here is an int, so a missing value reads as 0, which counts as pending.
 */
package com.eltevio.dgc.entity;

/**
 * One step of a withdrawal's timeline. status: 0 pending, 1 done, 2 refused.
 */
public class WithdrawDetailsEntity {
    private String title;
    private String time;
    private int status;
    private String reason;
    private String order_sn;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
