/*
 * Stand-in for the waychel tools library's database exception (the library is not published):
 * wraps what went wrong in a database call.
 */
package com.waychel.tools.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
