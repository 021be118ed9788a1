/*
 * Stand-in for the waychel tools library's failed HTTP request: the status code (0 when none
 * arrived) and the cause.
 */
package com.waychel.tools.exception;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
