package com.eltevio.dgc.util;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * Folders of the app under its external files.
 */
public class FileUtil {
    /**
     * Where images are saved before they are uploaded.
     */
    public static String getImageSavePath() {
        return folder("images");
    }

    /**
     * Where downloaded files are kept.
     */
    public static String getDownloadPath() {
        return folder("download");
    }

    private static String folder(String name) {
        File dir = MainApplication.getContext().getExternalFilesDir(name);
        // Made on each call so the returned folder exists. mkdirs on an existing folder only
        // returns false.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
