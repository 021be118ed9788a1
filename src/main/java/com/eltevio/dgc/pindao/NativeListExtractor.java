/*
 * First step of refresh after the recommended-channels request: it splits the response list into
 * single channel emissions.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.NativePindaoInfo;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;

import rx.Observable;
import rx.functions.Func1;

class NativeListExtractor implements Func1<NativePinDaoListApi, Observable<NativePindaoInfo>> {
    final PindaoManager manager;

    NativeListExtractor(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<NativePindaoInfo> call(NativePinDaoListApi nativePinDaoListApi) {
        return extractNativeList(nativePinDaoListApi);
    }

    public Observable<NativePindaoInfo> extractNativeList(NativePinDaoListApi nativePinDaoListApi) {
        // An empty list completes without emitting. toList still yields an empty list, so
        // NativeSaveStep runs with zero entries.
        if (nativePinDaoListApi.getList().size() == 0) {
            return Observable.empty();
        } else {
            return Observable.from(nativePinDaoListApi.getList());
        }
    }
}
