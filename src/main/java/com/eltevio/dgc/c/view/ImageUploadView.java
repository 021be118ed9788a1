/*
 * Receives an image upload's progress text, its success data or its error message.
 */
package com.eltevio.dgc.c.view;

public interface ImageUploadView {
    void onProgress(String progress);

    void onSuccess(String data, String dataStr);

    void onError(String s);
}
