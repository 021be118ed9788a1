/*
 * Last step of loadLocalPinDao. It passes the wrapped record on only when its list has entries, so
 * the uploads in refresh and saveFollowList never start with an empty channel list.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;

import rx.Observable;
import rx.functions.Func1;

class NonEmptyCloudFilter implements Func1<CloudPinDaoInfo, Observable<CloudPinDaoInfo>> {
    final PindaoManager manager;

    NonEmptyCloudFilter(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<CloudPinDaoInfo> call(CloudPinDaoInfo cloudPinDaoInfo) {
        return filterNonEmpty(cloudPinDaoInfo);
    }

    public Observable<CloudPinDaoInfo> filterNonEmpty(CloudPinDaoInfo cloudPinDaoInfo) {
        // An empty record completes without emitting, which leaves the caller's flatMap with no
        // inner stream.
        if (cloudPinDaoInfo.getList().size() == 0) {
            return Observable.empty();
        } else {
            return Observable.just(cloudPinDaoInfo);
        }
    }
}
