package com.eltevio.xiaonei.link;

import java.io.File;
import java.io.FileFilter;

/**
 * Walks a folder tree: the filter sees every entry, and the folders it accepts are walked in
 * turn.
 */
public class DirectoryScanner {
    public void scan(File dir, FileFilter filter) {
        // listFiles is null when dir is no folder or can't be read. The filter does the scan's
        // work as each entry is listed.
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, filter);
            }
        }
    }
}
