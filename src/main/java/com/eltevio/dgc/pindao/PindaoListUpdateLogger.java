/*
 * Subscriber action for saveList: it writes the boolean emitted by the batch save to the warning
 * log and changes no state.
 */
package com.eltevio.dgc.pindao;

import com.waychel.tools.log.Logger;

import rx.functions.Action1;

class PindaoListUpdateLogger implements Action1<Boolean> {
    final PindaoManager manager;

    PindaoListUpdateLogger(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public void call(Boolean isUpdate) {
        logListUpdate(isUpdate);
    }

    public void logListUpdate(Boolean isUpdate) {
        Logger.w("update pin dao list :----" + isUpdate);
    }
}
