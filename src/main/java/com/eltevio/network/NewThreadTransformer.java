/*
 * Runs each subscription on a new thread from RxJava's newThread scheduler and delivers results on
 * the Android main thread.
 */
package com.eltevio.network;

import rx.Observable;

final class NewThreadTransformer implements Observable.Transformer {
    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
