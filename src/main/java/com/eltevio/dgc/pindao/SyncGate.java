package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.event.PindaoListEvent;

import org.greenrobot.eventbus.EventBus;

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
     * True, meaning no cloud token, ends the refresh after the channel list is saved, posting the
     * load event so the lists show the saved channels.
     */
    public Observable<Boolean> gateSync(Boolean firstLogin) {
        if (firstLogin) {
            EventBus.getDefault().post(new PindaoListEvent("pin_dao_load"));
            return Observable.empty();
        } else {
            return manager.getNeedUploadFlag();
        }
    }
}
