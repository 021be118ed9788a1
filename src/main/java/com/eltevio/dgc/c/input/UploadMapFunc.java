package com.eltevio.dgc.c.input;

import com.eltevio.dgc.entity.api.CommUpImgApi;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

class UploadMapFunc implements Func1<File, Observable<CommUpImgApi>> {
    final ImageUploader owner;
    final String path;

    UploadMapFunc(ImageUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public Observable<CommUpImgApi> call(File file) {
        return startUpload(file);
    }

    public Observable<CommUpImgApi> startUpload(File file) {
        // The "-1" mark makes a repeated call with replace and no compression size get refused
        // with "正在上传". A failed request takes the mark away again.
        owner.uploadStatus.put(path, "-1");
        return owner.uploadFile(file).doOnError(new UploadErrorAction(owner, path));
    }

}
