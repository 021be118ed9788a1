/*
 * Stand-in for the waychel tools library's second HTTP reply type: the body as text.
 */
package com.waychel.tools.http;

public class ResponseData {
    public final Object data;

    public ResponseData(Object data) {
        this.data = data;
    }
}
