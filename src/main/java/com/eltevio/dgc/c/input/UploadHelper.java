/*
 * Holds a context, a GenericMarker view typed to UploadFileResult, and a HashMap from string keys
 * to Rx Subscription objects. All three are set once in the constructor, which is the class's only
 * member code.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;

import com.eltevio.dgc.entity.content.UploadFileResult;
import com.eltevio.dgc.c.view.GenericMarker;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class UploadHelper {
    private Context context;
    private GenericMarker<UploadFileResult> view;
    private Map<String, Subscription> uploadMap;

    public UploadHelper(Context context, GenericMarker<UploadFileResult> view) {
        this.context = context;
        this.view = view;
        this.uploadMap = new HashMap<>();
    }
}
