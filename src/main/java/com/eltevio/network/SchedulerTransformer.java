/*
 * Subscribes on RxJava's io scheduler, meant for blocking calls such as network requests, and
 * delivers results on the Android main thread.
 */
package com.eltevio.network;

import rx.Observable;

final class SchedulerTransformer implements Observable.Transformer {
    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
