/*
 * Stand-in for the waychel tools library's HTTP reply: the body as text.
 */
package com.waychel.tools.http;

public class ResponseInfo {
    public final int statusCode;
    public final Object result;

    public ResponseInfo(int statusCode, Object result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
