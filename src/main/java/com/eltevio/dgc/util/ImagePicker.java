package com.eltevio.dgc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image and gives the file to upload.
 */
public class ImagePicker {
    public static Intent intent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /**
     * The picked file; content handed over by a provider is copied under the image save path
     * first, as a .jpg. "" when it can't be read, which the upload reports as a missing file.
     */
    public static String getPath(Context context, Intent data) {
        Uri uri = data.getData();
        // A file URI already names a readable path, so nothing is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Named with the current time in milliseconds and .jpg, whatever the picked type is.
        File file = new File(FileUtil.getImageSavePath(), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
