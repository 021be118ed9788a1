package com.eltevio.dgc.util.net;

import android.os.Handler;
import android.os.Looper;

import com.eltevio.network.HttpClientManager;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form fields to a URL with the app's HTTP client and reports the reply on the main thread.
 */
public class ApiRequest implements Callback {
    private final RequestCallback callback;
    /**
     * Bound to the main looper, so callbacks run there whatever thread OkHttp uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiRequest(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * keyValues are field names and values in turn. cacheFlag is accepted for the callers' sake:
     * posted forms are never answered from the cache.
     */
    public void send(String url, boolean cacheFlag, Object... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Taken in pairs only: a last key without a value is dropped, so ("a", 1, "b") sends a=1.
        // A null key or value is sent as "null".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // Asynchronous; OkHttp reports back to this object's onFailure or onResponse.
        HttpClientManager.getInstance().getClient().newCall(request).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Covers network and I/O failures, whose message may be null.
        fail(new HttpException(e.getMessage(), e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read before the status check so a refused reply's body becomes the failure message.
        // string() also closes the body.
        final String body = response.body().string();
        if (!response.isSuccessful()) {
            // Any status outside 200 to 299 counts as a failure.
            fail(new HttpException(body, null));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ResponseInfo(body));
            }
        });
    }

    private void fail(final HttpException exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(exception, exception.getMessage());
            }
        });
    }
}
