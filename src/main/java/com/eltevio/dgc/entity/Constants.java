package com.eltevio.dgc.entity;

/**
 * Holds values shared by requests and is never instantiated here.
 */
public class Constants {
    /**
     * Inner client version sent with every request as s_client.
     */
    public static final String XQ_INNER_VER = "1";
}
