/*
 * Uploads one local image as a multipart form file and reports progress, success and errors to an
 * ImageUploadView. uploadImage chains the steps: ImageCompressor prepares the file, UploadMapFunc
 * marks the path as in progress and calls uploadFile, UploadStartAction shows placeholder progress
 * text on subscribe, and UploadSubscriber records the outcome. uploadStatus, keyed by source path,
 * is the state these helpers share to refuse duplicate uploads.
 */
package com.eltevio.dgc.c.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.c.view.ImageUploadView;
import com.eltevio.network.ProgressRequestBody;
import com.eltevio.network.RxSchedulers;
import com.eltevio.network.ServiceProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUploader implements ProgressRequestBody.ProgressListener {
    /**
     * Maps a source path to its state: "-1" while sending, the server's image id once done. A path
     * with no entry may be uploaded.
     */
    Map<String, String> uploadStatus;
    ImageUploadView listener;
    Context context;

    public ImageUploader(Context context, ImageUploadView listener) {
        this.context = context;
        this.listener = listener;
        uploadStatus = new ArrayMap<>();
    }

    /**
     * Defaults are replace true and compressSize 0, so a path that is already uploaded or in
     * flight is refused.
     */
    public void uploadImage(String imagePath, String fileName) {
        uploadImage(imagePath, fileName, true);
    }

    public void uploadImage(String imagePath, String fileName, boolean replace) {
        uploadImage(imagePath, fileName, replace, 0);
    }

    public Observable<CommUpImgApi> uploadFile(@NonNull File file) {
        // The request body is wrapped in ProgressRequestBody with this object as listener, so
        // onProgress is called as bytes are written. The call is subscribed on the io scheduler.
        RequestBody fileRequest = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //使用包装类，同时监听上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileRequest, this);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        return ServiceProvider.getApiService().uploadCommImg(filePart).subscribeOn(Schedulers.io());
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength) {
        DecimalFormat df = new DecimalFormat("0%"); //创建百分比格式化
        // Example: 512 of 2048 bytes gives 0.25, which formats as "25%". Because the division is
        // done in double arithmetic, a contentLength of 0 gives infinity or NaN rather than
        // throwing an exception.
        Double percent = 1.0 * bytesWritten / contentLength;
        String str = df.format(percent);
        // The formatted text is passed to DelayedCallAction on a main-thread worker rather than
        // sent from the calling thread.
        AndroidSchedulers.mainThread().createWorker().schedule(new DelayedCallAction(this, str));
    }

    public void uploadImage(String imagePath, String fileName, boolean replace, int compressSize) {
        // observeOn(mainThread) comes before flatMap, so UploadMapFunc writes uploadStatus on the
        // main thread. doOnSubscribe shows the placeholder before compression starts.
        prepareUpload(imagePath, fileName, replace, compressSize)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new UploadMapFunc(this, imagePath))
                .compose(RxSchedulers.getSchedulerTransformer())
                .doOnSubscribe(new UploadStartAction(this))
                .subscribe(new UploadSubscriber(this, imagePath));
    }

    public Observable<File> prepareUpload(String imagePath, String fileName, boolean replace, int compressSize) {
        return Observable.create(new ImageCompressor(this, imagePath, replace, compressSize, fileName));
    }
}
