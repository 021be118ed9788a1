/*
 * Upload branch of PindaoUploadFlow: each non-empty local record is logged and sent with
 * uploadCloudInfo, reached through the flow's manager.
 */
package com.eltevio.dgc.pindao;

import com.eltevio.dgc.entity.CloudPinDaoInfo;
import com.waychel.tools.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class UploadCallback implements Func1<CloudPinDaoInfo, Observable<Boolean>> {
    final PindaoUploadFlow flow;

    UploadCallback(PindaoUploadFlow pindaoUploadFlow) {
        flow = pindaoUploadFlow;
    }

    @Override
    public Observable<Boolean> call(CloudPinDaoInfo info) {
        return uploadCallback(info);
    }

    /**
     * Forwards a record from loadLocalPinDao to the upload request.
     */
    public Observable<Boolean> uploadCallback(CloudPinDaoInfo info) {
        Logger.d("上传");
        // Yields the boolean from UploadResultHandler, or no emission when the server rejects the
        // upload.
        return flow.manager.uploadCloudInfo(info);
    }
}
