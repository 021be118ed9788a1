package com.eltevio.jni;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Makes the key of the SMS code requests: the request JSON in Base64, as the server reads it.
 * Written in Java in place of the missing native library.
 */
public class SMSCodeJni {

    public String getRequestParams(Context context, String json) {
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
