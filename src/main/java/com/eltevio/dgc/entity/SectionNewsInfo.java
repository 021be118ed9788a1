package com.eltevio.dgc.entity;

/**
 * One followed channel of the server's news list.
 */
public class SectionNewsInfo {
    /**
     * These fields have no accessors, so only reflective readers such as Gson reach them.
     */
    private String id;
    private String title;
}
