/*
 * Runs in refresh after the recommended channels are saved. It ignores the save result and emits
 * true when the session has no cloud token and false otherwise; SyncGate consumes the value.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.util.session.SessionManager;

import rx.Observable;
import rx.functions.Func1;

class DbTokenCheck implements Func1<Boolean, Observable<Boolean>> {
    final PindaoManager manager;

    DbTokenCheck(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(Boolean success) {
        return checkToken(success);
    }

    public Observable<Boolean> checkToken(Boolean success) {
        return Observable.just(SessionManager.getInstance().getCloudToken() == null);
    }
}
