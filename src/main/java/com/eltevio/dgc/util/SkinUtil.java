/*
 * Resolves a drawable by resource name in the app's package; an unknown name gives id 0, and
 * getDrawable then throws Resources.NotFoundException.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.eltevio.dgc.MainApplication;

/**
 * Drawables of the app's skin, looked up by name.
 */
public class SkinUtil {
    public static Drawable getDrawable(String name) {
        Context context = MainApplication.getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id);
    }
}
