/*
 * Stand-in for the app's missing native library (SMSCodeJni): makes the key of the SMS code
 * requests in Java, the request JSON in Base64, which the backend stand-in reads.
 */
package com.eltevio.jni;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

public class SMSCodeJni {

    public String getRequestParams(Context context, String json) {
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
