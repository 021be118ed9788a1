package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.event.PindaoListEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

class PindaoLoadNotifier implements Func1<Boolean, Observable<Boolean>> {
    final PindaoManager manager;

    PindaoLoadNotifier(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(Boolean success) {
        return notifyLoad(success);
    }

    /**
     * Posts the load event only on success; the flag is passed through unchanged either way.
     */
    public Observable<Boolean> notifyLoad(Boolean success) {
        if (success) {
            // the list read while the download ran is stale now: the next read takes the saved one
            manager.pindaoList = null;
            EventBus.getDefault().post(new PindaoListEvent("pin_dao_load"));
        }
        return Observable.just(success);
    }
}
