/*
 * Filter in downloadCloudList with a side effect. It marks every channel stared, including the
 * ones it then drops, and keeps only channels whose kind is not "comm_fuc".
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.PindaoInfo;

import rx.functions.Func1;

class StarMarker implements Func1<PindaoInfo, Boolean> {
    final PindaoManager manager;

    StarMarker(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Boolean call(PindaoInfo pindaoInfo) {
        return markStared(pindaoInfo);
    }

    public Boolean markStared(PindaoInfo pindaoInfo) {
        pindaoInfo.setIs_stared(true);
        return !pindaoInfo.getKind().equals("comm_fuc");
    }
}
