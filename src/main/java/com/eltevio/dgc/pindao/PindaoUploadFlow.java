/*
 * Last branch of refresh. With the need-upload flag true it uploads the stored local record
 * through UploadCallback; otherwise it downloads the cloud list.
 */
package com.eltevio.dgc.pindao;

import com.waychel.tools.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class PindaoUploadFlow implements Func1<Boolean, Observable<Boolean>> {
    final PindaoManager manager;

    PindaoUploadFlow(PindaoManager pindaoManager) {
        manager = pindaoManager;
    }

    @Override
    public Observable<Boolean> call(Boolean needUpload) {
        return uploadIfNeeded(needUpload);
    }

    public Observable<Boolean> uploadIfNeeded(Boolean needUpload) {
        if (needUpload) {
            // When no channels are stored, loadLocalPinDao emits nothing, so no upload happens and
            // the flag stays set.
            return manager.loadLocalPinDao()
                    .flatMap(new UploadCallback(this));
        } else {
            Logger.d("下载");
            return manager.downloadCloudList();
        }
    }
}
