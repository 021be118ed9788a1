package com.eltevio.dgc.activity.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.eltevio.dgc.util.ActivityStack;
import com.eltevio.network.ACache;
import com.google.gson.Gson;

import rx.Observable;

/**
 * Base of the app's screens: sets the content, then the views, then the data.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the stack from creation until onDestroy removes it.
        ActivityStack.getInstance().push(this);
        // Fixed order: views need the content set, and initData may use the views.
        initContentView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    protected abstract void initContentView();

    protected abstract void initViews();

    protected abstract void initData();

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(String msg) {
        showToast(this, msg);
    }

    /**
     * The reply stored under key as JSON, when isCache is true and one is stored; otherwise it
     * completes empty.
     */
    public <T> Observable<T> getCacheObservable(boolean isCache, String key, Class<T> type) {
        // With isCache false the cache is not read at all.
        byte[] cached = isCache ? ACache.getInstance(this).getAsBytes(key) : null;
        if (cached == null) {
            // Completes without an item, so subscribers see only the reply fetched later.
            return Observable.empty();
        }
        // Decoded with the platform charset, matching the getBytes() that stored it.
        return Observable.just(new Gson().fromJson(new String(cached), type));
    }
}
