/*
 * One withdraw record as the JSON reply gives it. The field names follow the reply's keys so that
 * Gson can fill them, and every value, status included, is kept as text.
 */
package com.eltevio.dgc.entity;

/**
 * One withdrawal in the record list. status: "0" arrived, "1" in process, "2" refused.
 */
public class WithDrawRecordInfo {
    private String draw_id;
    private String draw_money;
    private String create_time;
    private String estimate_time;
    /**
     * Compared as a string, so "0" and 0 are not interchangeable here.
     */
    private String status;
    private String reason;

    public String getDraw_id() {
        return draw_id;
    }

    public String getDraw_money() {
        return draw_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEstimate_time() {
        return estimate_time;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
