/*
 * Stand-in for the waychel tools library's second logger: hands every call on to
 * com.waychel.tools.log.Logger.
 */
package com.waychel.tools.util;

public class Logger {
    public static void log(String msg) {
        com.waychel.tools.log.Logger.log(msg);
    }

    public static void debug(String msg) {
        com.waychel.tools.log.Logger.debug(msg);
    }

    public static void info(String msg) {
        com.waychel.tools.log.Logger.info(msg);
    }

    public static void error(String msg, Throwable e) {
        com.waychel.tools.log.Logger.error(msg, e);
    }
}
