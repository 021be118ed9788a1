/*
 * Subscriber action for saveStar: it writes the boolean from the single-record database save to
 * the debug log and changes nothing.
 */
package com.eltevio.dgc.pindao;

import com.waychel.tools.log.Logger;

import rx.functions.Action1;

class DbUpdateLogger implements Action1<Boolean> {
    final PindaoManager manager;

    DbUpdateLogger(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public void call(Boolean isUpdate) {
        logDbUpdate(isUpdate);
    }

    public void logDbUpdate(Boolean isUpdate) {
        Logger.d("update db--:----" + isUpdate);
    }
}
