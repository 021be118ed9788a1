package com.eltevio.dgc.pindao;

import com.eltevio.dgc.util.session.SessionManager;

import rx.Observable;
import rx.functions.Func0;

class NeedUploadSupplier implements Func0<Observable<Boolean>> {
    final PindaoManager manager;

    NeedUploadSupplier(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call() {
        // Each call reads the flag anew, so every subscription sees its current value.
        return supplyNeedUpload();
    }

    /**
     * The session's need-upload flag decides between uploading local data and downloading cloud data.
     */
    public Observable<Boolean> supplyNeedUpload() {
        // Emits that one value, then completes.
        return Observable.just(SessionManager.getInstance().isNeedUpload());
    }
}
