/*
 * First step after the user-channel-list request. It rejects failed or empty responses, stores the
 * server version in the session, and decodes the JSON payload into a CloudPinDaoInfo for the
 * download chain.
 */
package com.eltevio.dgc.pindao;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class CloudPinDaoParser implements Func1<CloudPinDaoApi, Observable<CloudPinDaoInfo>> {
    final PindaoManager manager;

    CloudPinDaoParser(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<CloudPinDaoInfo> call(CloudPinDaoApi cloudPinDaoApi) {
        return parseCloudInfo(cloudPinDaoApi);
    }

    public Observable<CloudPinDaoInfo> parseCloudInfo(CloudPinDaoApi cloudPinDaoApi) {
        Logger.d("云同步频道:" + cloudPinDaoApi.getMsg() + SessionManager.getInstance().getSessionKey());
        // A failed flag or a null or empty payload completes the chain without emitting, so
        // nothing is saved and the version stays unchanged.
        if (!cloudPinDaoApi.isRet() || cloudPinDaoApi.getPindaoInfo() == null || cloudPinDaoApi.getPindaoInfo().isEmpty()) {
            return Observable.empty();
        }
        Logger.d("云同步频道网络 ver:" + cloudPinDaoApi.getVer());
        // The version is saved before decoding, so it is updated even when Gson then fails on the
        // payload.
        SessionManager.getInstance().saveVer(cloudPinDaoApi.getVer());
        return Observable.just(new Gson().fromJson(cloudPinDaoApi.getPindaoInfo(), CloudPinDaoInfo.class));
    }
}
