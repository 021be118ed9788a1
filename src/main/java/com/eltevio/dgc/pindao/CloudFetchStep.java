/*
 * Second stage of saveFollowList. When the need-upload flag is true it yields the stored local
 * channel record from loadLocalPinDao. When the flag is false it completes without emitting, so no
 * upload follows.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;

import rx.Observable;
import rx.functions.Func1;

class CloudFetchStep implements Func1<Boolean, Observable<CloudPinDaoInfo>> {
    final PindaoManager manager;

    CloudFetchStep(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<CloudPinDaoInfo> call(Boolean enable) {
        return fetchIfEnabled(enable);
    }

    public Observable<CloudPinDaoInfo> fetchIfEnabled(Boolean enable) {
        return enable ? manager.loadLocalPinDao() : Observable.<CloudPinDaoInfo>empty();
    }

}
