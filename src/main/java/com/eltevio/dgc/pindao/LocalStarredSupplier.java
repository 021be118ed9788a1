package com.eltevio.dgc.pindao;

import com.eltevio.dgc.util.session.SessionManager;

import rx.Observable;
import rx.functions.Func0;

class LocalStarredSupplier implements Func0<Observable<Boolean>> {
    final PindaoManager manager;

    LocalStarredSupplier(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call() {
        return supplyStarred();
    }

    /**
     * The session's cached flag decides between uploading local data and downloading cloud data.
     */
    public Observable<Boolean> supplyStarred() {
        return Observable.just(SessionManager.getInstance().isNeedUpload());
    }
}
