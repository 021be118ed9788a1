/*
 * Final mapping in saveFollowList: it hands the local record to uploadCloudInfo and returns that
 * result stream unchanged.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;

import rx.Observable;
import rx.functions.Func1;

class UploadChainStep implements Func1<CloudPinDaoInfo, Observable<Boolean>> {
    final PindaoManager manager;

    UploadChainStep(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(CloudPinDaoInfo cloudPinDaoInfo) {
        return uploadStep(cloudPinDaoInfo);
    }

    /**
     * Second step of saveFollowList; it runs only when loadLocalPinDao emitted a non-empty
     * record.
     */
    public Observable<Boolean> uploadStep(CloudPinDaoInfo cloudPinDaoInfo) {
        // A rejected upload completes empty, so UploadSubscriber receives no onNext and logs
        // nothing.
        return manager.uploadCloudInfo(cloudPinDaoInfo);
    }
}
