/*
 * Upload reply whose img_id is the server's id for the uploaded image.
 */
package com.eltevio.dgc.entity.api;

public class CommUpImgApi extends ResultApi {
    private String img_id;

    public String getImg_id() {
        return img_id;
    }
}
