/*
 * Runs once, on the thread that DiskCache starts. It lists the cache directory, records each file
 * with its modification time as its last use, then sets the total size and file count. If the
 * listing returns null, the counters keep their values.
 */
package com.eltevio.network;

import java.io.File;

class CacheLoader implements Runnable {
    final ACache.DiskCache cache;

    CacheLoader(ACache.DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        if (files != null) {
            int count = 0;
            int size = 0;
            for (File file : files) {
                size = (int) (size + cache.fileSize(file));
                count++;
                cache.lastUsed.put(file, file.lastModified());
            }
            cache.totalSize.set(size);
            cache.fileCount.set(count);
        }
    }
}
