/*
 * Turns a parsed cloud record into a stream of its channels, one emission per list entry, for
 * downloadCloudList.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.eltevio.dgc.entity.PindaoInfo;

import rx.Observable;
import rx.functions.Func1;

class CloudListExtractor implements Func1<CloudPinDaoInfo, Observable<PindaoInfo>> {
    final PindaoManager manager;

    CloudListExtractor(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<PindaoInfo> call(CloudPinDaoInfo cloudPinDaoInfo) {
        return extractList(cloudPinDaoInfo);
    }

    public Observable<PindaoInfo> extractList(CloudPinDaoInfo cloudPinDaoInfo) {
        // An empty list completes without emitting. toList downstream then yields an empty list,
        // which PindaoSaveFunc maps to false.
        return Observable.from(cloudPinDaoInfo.getList());
    }
}
