/*
 * Subscribes on the trampoline scheduler, so work runs queued on the subscribing thread, then
 * hands results to the Android main thread.
 */
package com.eltevio.network;

import rx.Observable;

final class TrampolineTransformer implements Observable.Transformer {
    @Override
    public Object call(Object observable) {
        return ((Observable) observable).subscribeOn(rx.schedulers.Schedulers.trampoline()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
