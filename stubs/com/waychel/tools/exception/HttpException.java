/*
 * Stand-in for the waychel tools library's failed HTTP request: the message and the cause.
 */
package com.waychel.tools.exception;

public class HttpException extends Exception {
    public HttpException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
