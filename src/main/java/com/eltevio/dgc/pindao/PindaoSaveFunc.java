/*
 * Saves the downloaded, stared and normalized cloud channels for the current udid and emits the
 * save result, which PindaoLoadNotifier reads.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.PindaoInfo;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.log.Logger;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PindaoSaveFunc implements Func1<List<PindaoInfo>, Observable<Boolean>> {
    final PindaoManager manager;

    PindaoSaveFunc(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(List<PindaoInfo> pindaoList) {
        return saveList(pindaoList);
    }

    public Observable<Boolean> saveList(List<PindaoInfo> pindaoList) {
        // An empty list, for example when the parser rejected the response or every channel was
        // "comm_fuc", emits false without saving, so no load event follows.
        if (pindaoList.isEmpty()) {
            Logger.d("empty");
            return Observable.just(false);
        } else {
            Logger.d("save");
           return DbManager.getInstance(manager.context, SessionManager.getInstance().getUdid()).saveAllOf(PindaoInfo.class, pindaoList);
        }
    }
}
