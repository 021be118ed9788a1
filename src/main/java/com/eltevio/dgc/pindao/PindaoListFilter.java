/*
 * Opens loadLocalPinDao by turning the list read from the database into one emission per channel.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.PindaoInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PindaoListFilter implements Func1<List<PindaoInfo>, Observable<PindaoInfo>> {
    final PindaoManager manager;

    PindaoListFilter(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<PindaoInfo> call(List<PindaoInfo> pindaoInfos) {
        return filterList(pindaoInfos);
    }

    public Observable<PindaoInfo> filterList(List<PindaoInfo> pindaoInfos) {
        // Null and empty lists both complete without emitting. toList then produces an empty list,
        // which NonEmptyCloudFilter drops.
        if (pindaoInfos == null || pindaoInfos.size() == 0) {
            return Observable.empty();
        } else {
            return Observable.from(pindaoInfos);
        }
    }
}
