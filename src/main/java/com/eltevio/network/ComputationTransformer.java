/*
 * Moves an Observable's subscription work onto RxJava's computation scheduler and delivers its
 * results on the Android main thread.
 */
package com.eltevio.network;

import rx.Observable;

final class ComputationTransformer implements Observable.Transformer {
    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
