/*
 * Checks that a picked image exists and has not already been uploaded, then decodes it, optionally
 * compresses it, and writes it to the image save folder as the file handed on to the upload chain.
 * It runs when the Observable built by ImageUploader.prepareUpload is subscribed. It reads the
 * owner's uploadStatus map, which the upload steps fill in for each source path. Every problem is
 * reported through onError wrapped in ApiException with code 777 or a message; success emits the
 * saved File through onNext.
 */
package com.eltevio.dgc.c.input;

import android.graphics.Bitmap;

import com.eltevio.dgc.util.FileUtil;
import com.eltevio.dgc.util.session.SessionManager;
import com.eltevio.network.ApiException;
import com.waychel.tools.util.DensityUtil;
import com.waychel.tools.util.Logger;
import com.waychel.tools.util.image.ImageUtil;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

class ImageCompressor implements Observable.OnSubscribe<File> {
    final ImageUploader owner;
    final String path;
    final boolean replace;
    final int compressSize;
    final String fileName;

    ImageCompressor(ImageUploader owner, String path, boolean replace, int compressSize, String fileName) {
        this.owner = owner;
        this.path = path;
        this.replace = replace;
        this.compressSize = compressSize;
        this.fileName = fileName;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
        compressAndSave(subscriber);
    }

    public void compressAndSave(Subscriber<? super File> subscriber) {
        Logger.debug("picPath===================" + path);

        File imgFile = new File(path);
        if (!imgFile.exists()) {
            subscriber.onError(new ApiException(new Throwable("文件路径获取失败"), 777));
            return;
        }
        // The refusal applies only when replace is true, the path already has an entry, and
        // compressSize is zero, so any non-zero compressSize skips this check and sends the image
        // again. An entry of "-1" means an upload is under way; any other entry (an image id)
        // means it already succeeded.
        if (replace && owner.uploadStatus.get(path) != null && compressSize == 0) {
            if (owner.uploadStatus.get(path).equals("-1")) {
                subscriber.onError(new ApiException(new Throwable("正在上传"), 777));
                return;
            }
            subscriber.onError(new ApiException(new Throwable("文件已上传成功"), 777));
            return;
        }
        // The saved file name is uid_fileName plus the extension of the source file's name. For
        // example, "a/b.png" gives uid_fileName.png, and a name with no dot gets ".jpg".
        String img_fs = SessionManager.getInstance().getUid() + "_" + fileName;
        String name = imgFile.getName();
        int dotIndex = name.lastIndexOf(".");
        String savepath;
        if (dotIndex >= 0) {
            savepath = name.substring(dotIndex);
            savepath = FileUtil.getImageSavePath() + "/" + img_fs + savepath;
        } else {
            savepath = FileUtil.getImageSavePath() + "/" + img_fs + ".jpg";
        }
        try {
            //读入图片
            Bitmap bmp = ImageUtil.decodeBitmap(path, DensityUtil.getScreenWidth(owner.context), DensityUtil.getScreenHeight(owner.context));
            // A compressSize of zero means no compression step, and the decoded bitmap is saved as
            // it is.
            if (compressSize != 0) {
                bmp = ImageUtil.compressBitmap(bmp, compressSize);
            }
            //生成上传文件
            File file = ImageUtil.saveBitmap(bmp, savepath, 100);
            Logger.debug("save pic file success =-file.getName():" + file.getName());
            subscriber.onNext(file);
        } catch (Throwable e) {
            Logger.error(e.getMessage(), e);
            e.printStackTrace();
            Logger.debug("压缩图片出错了==================================");
            subscriber.onError(new ApiException(e, "压缩图片出错了"));
        }
    }
}
