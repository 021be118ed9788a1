/*
 * Stand-in for the waychel tools library's HTTP reply: the body as text.
 */
package com.waychel.tools.http;

public class ResponseInfo {
    public final Object result;

    public ResponseInfo(Object result) {
        this.result = result;
    }
}
