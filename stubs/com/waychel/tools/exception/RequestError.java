/*
 * Stand-in for the waychel tools library's second request failure type: wraps the cause.
 */
package com.waychel.tools.exception;

public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
