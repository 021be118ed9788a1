/*
 * A FileFilter for the directory walk whose accept both sorts files into the owner's groups and
 * answers whether to keep them. Directories return true without being added to any group. A file
 * is checked against the document, audio, video and archive suffix lists in that order. It goes
 * into the first group that matches, adding its length to that group's total, and a file that
 * matches none returns false.
 */
package com.eltevio.dgc.filescan;

import java.io.File;
import java.io.FileFilter;

//实现FileFilter的名为accept的方法，并在方法中根据文件后缀进行分类的功能
class ScanFilter implements FileFilter {

    final FileScanner owner;

    ScanFilter(FileScanner owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File pathname) {
        //遍历路径时不断调用accept方法，在这里对pathname进行分类
        if (pathname.isDirectory()) {
            return true;
        } else {
            // The first matching list wins, so "a.txt" goes only to documents and its length is
            // added once.
            for (int i = 0; i < FileScanner.DOC_EXTENSIONS.length; i++) {
                if (pathname.getName().endsWith(FileScanner.DOC_EXTENSIONS[i])) {
                    owner.documentGroup.files.add(pathname);
                    owner.documentGroup.totalSize += pathname.length();
                    return true;
                }
            }
            for (int i = 0; i < FileScanner.AUDIO_EXTENSIONS.length; i++) {
                if (pathname.getName().endsWith(FileScanner.AUDIO_EXTENSIONS[i])) {
                    owner.audioGroup.files.add(pathname);
                    owner.audioGroup.totalSize += pathname.length();
                    return true;
                }
            }
            for (int i = 0; i < FileScanner.VIDEO_EXTENSIONS.length; i++) {
                if (pathname.getName().endsWith(FileScanner.VIDEO_EXTENSIONS[i])) {
                    owner.videoGroup.files.add(pathname);
                    owner.videoGroup.totalSize += pathname.length();
                    return true;
                }
            }
            for (int i = 0; i < FileScanner.ARCHIVE_EXTENSIONS.length; i++) {
                if (pathname.getName().endsWith(FileScanner.ARCHIVE_EXTENSIONS[i])) {
                    owner.archiveGroup.files.add(pathname);
                    owner.archiveGroup.totalSize += pathname.length();
                    return true;
                }
            }
        }
        // Files matching no suffix, including all images, are rejected and counted in no group.
        return false;
    }
}
