/*
 * Wraps a cause with either a numeric code or a text detail, depending on the constructor used.
 * The detail can be read and replaced later.
 */
package com.eltevio.network;

public class ApiException extends Exception {

    private int code;
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }


    public ApiException(Throwable throwable, String detail) {
        super(throwable);
        this.detail = detail;
    }

}
