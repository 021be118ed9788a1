package com.eltevio.dgc.pindao;

import rx.Observable;
import rx.functions.Func1;

class SyncGate implements Func1<Boolean, Observable<Boolean>> {
    final PindaoManager manager;

    SyncGate(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(Boolean firstLogin) {
        return gateSync(firstLogin);
    }

    /**
     * True, meaning no cloud token, ends the refresh after the channel list is saved.
     */
    public Observable<Boolean> gateSync(Boolean firstLogin) {
        if (firstLogin) {
            return Observable.empty();
        } else {
            return manager.getLocalFlag();
        }
    }
}
