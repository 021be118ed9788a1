/*
 * Handles the save-channel-list response for one uploaded record. On success it clears the
 * session's need-upload flag and saves that record's channels locally, emitting the save result.
 * On failure it completes without emitting.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.session.SessionManager;

import rx.Observable;
import rx.functions.Func1;

class UploadResultHandler implements Func1<UploadChannelResultApi, Observable<Boolean>> {
    final PindaoManager manager;
    /**
     * The record that was sent, kept so its list can be stored after the server accepts it.
     */
    final CloudPinDaoInfo info;

    UploadResultHandler(PindaoManager pindaoManager, CloudPinDaoInfo cloudPinDaoInfo) {
        manager = pindaoManager;
        info = cloudPinDaoInfo;
    }

    @Override
    public Observable<Boolean> call(UploadChannelResultApi result) {
        return handleUploadResult(result);
    }

    public Observable<Boolean> handleUploadResult(UploadChannelResultApi result) {
        if (result.isRet()) {
            // Cleared before the local save starts, so the flag is off even if the local save then
            // fails.
            SessionManager.getInstance().setNeedUpload(false);
            return DbManager.getInstance(manager.context, SessionManager.getInstance().getUdid()).saveAll(info.getList());
        } else {
            return Observable.empty();
        }
    }
}
