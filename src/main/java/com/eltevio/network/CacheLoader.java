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
                File f = file;
                size = (int) (((long) size) + cache.fileSize(f));
                count++;
                cache.lastUsed.put(f, Long.valueOf(f.lastModified()));
            }
            cache.totalSize.set((long) size);
            cache.fileCount.set(count);
        }
    }
}
