/*
 * Receives the results of browsing attachment files: an error text, the file groups, files to show
 * with an index, and files to append or to replace the current list.
 */
package com.eltevio.dgc.c.view;

import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.eltevio.dgc.filescan.FileScanner.FileGroup;

import java.util.List;

public interface AccessoryListView {
    void showError(String str);
    void showCategories(List<FileGroup> fileGroups);
    void showFiles(List<AccessoryFileInfo> files,int idx);
    void appendFiles(List<AccessoryFileInfo> files);
    void replaceFiles(List<AccessoryFileInfo> files);
}
