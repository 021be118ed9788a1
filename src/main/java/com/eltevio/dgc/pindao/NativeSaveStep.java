/*
 * Hands the normalized recommended channels to DbManager.replaceAll in the current udid's
 * database. The emitted boolean goes to DbTokenCheck, which does not use its value.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.NativePindaoInfo;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class NativeSaveStep implements Func1<List<NativePindaoInfo>, Observable<Boolean>> {
    final PindaoManager manager;

    NativeSaveStep(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(List<NativePindaoInfo> nativeList) {
        return saveNativeList(nativeList);
    }

    public Observable<Boolean> saveNativeList(List<NativePindaoInfo> nativeList) {
        return DbManager.getInstance(manager.context, SessionManager.getInstance().getUdid()).replaceAll(NativePindaoInfo.class, nativeList);
    }
}
