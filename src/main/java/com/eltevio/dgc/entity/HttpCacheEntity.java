package com.eltevio.dgc.entity;

/**
 * Keys of the replies kept in the app's cache.
 */
public class HttpCacheEntity {
    /**
     * The key of a request's reply for one user.
     */
    public static String setHttpKey(String url, String uid) {
        // Example: url "a/b" and uid "7" give "a/b_7"; a null uid gives "a/b_null".
        return url + "_" + uid;
    }
}
