/*
 * Stores byte arrays and serialized objects as files in one cache directory, one file per key,
 * with an optional expiry header that CacheCodec adds and checks. openCache hands out a single
 * instance per directory and process, and each instance owns one DiskCache. put replaces the file,
 * then DiskCache.recordFile counts it and evicts the least recently used files until the count and
 * size limits hold. getAsBytes marks the file as used, drops it if expired and strips the header.
 * DiskCache's counters and use times are first filled by CacheLoader on a background thread.
 */
package com.eltevio.network;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ACache {

    /**
     * Keyed by the absolute directory path plus "_" and the process id. It is read and written
     * only inside the synchronized openCache.
     */
    private static Map<String, ACache> instances = new HashMap<String, ACache>();

    public static ACache getInstance(Context ctx) {
        // Resolves to a directory named ACache under the app's cache directory, with the same
        // limits as getNamedInstance.
        return getNamedInstance(ctx, "ACache");
    }

    public static ACache getNamedInstance(Context ctx, String cacheName) {
        File cacheDir = new File(ctx.getCacheDir(), cacheName);
        // 50 * 1000 * 1000 is 50,000,000 bytes, and Integer.MAX_VALUE leaves the file count
        // effectively unbounded.
        return openCache(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * The limits take effect only when a directory is first opened in this process. Later calls
     * for the same directory return the existing instance and ignore maxSize and maxCount.
     */
    public static synchronized ACache openCache(File cacheDir, long maxSize, int maxCount) {
        // For directory /x/cache/ACache in process 1234 the key is "/x/cache/ACache_1234". The
        // absolute File and getAbsolutePath give the same text, so lookup and insert agree.
        ACache m = instances.get(cacheDir.getAbsoluteFile() + myPid());
        if (m == null) {
            m = new ACache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + myPid(), m);
        }
        return m;
    }

    private static String myPid() {
        return "_" + android.os.Process.myPid();
    }

    private DiskCache diskCache;

    private ACache(File cacheDir, long maxSize, int maxCount) {
        // This throws only when the directory is absent and cannot be created; an existing
        // directory is reused along with its files.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        diskCache = new DiskCache(cacheDir, maxSize, maxCount);
    }

    public void put(String key, byte[] value) {
        File file = diskCache.getFile(key);
        // the value stored before under this key is let go first, so its size is not counted twice
        diskCache.deleteFile(key);
        FileOutputStream out = null;
        boolean written = false;
        try {
            // The stream creates the file or truncates it. Any exception here skips recordFile, so
            // the counters never include the file.
            out = new FileOutputStream(file);
            out.write(value);
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    // A failed flush or close counts as a failed write even when write itself
                    // returned.
                    written = false;
                    e.printStackTrace();
                }
            }
            // a value that could not be written whole is not kept
            if (written) {
                diskCache.recordFile(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * With expirySeconds 60, the stored bytes begin with the current time as 13 digits of
     * milliseconds, then "-60 ", then the value. getAsBytes later compares that time plus 60,000
     * ms with the clock.
     */
    public void putWithExpiry(String key, byte[] value, int expirySeconds) {
        put(key, CacheCodec.addHeader(expirySeconds, value));
    }

    public byte[] getAsBytes(String key) {
        byte[] datas = null;
        RandomAccessFile RAFile = null;
        boolean expired = false;
        try {
            // touchFile refreshes the file's use time before the read, so an expired entry is also
            // touched just before it is removed.
            File file = diskCache.touchFile(key);
            if (!file.exists()) {
                return null;
            }
            RAFile = new RandomAccessFile(file, "r");
            // The whole file, header included, is read into memory with a single read call.
            byte[] byteArray = new byte[(int) RAFile.length()];
            RAFile.read(byteArray);

            // Values stored by a plain put carry no header, so isExpired returns false and they
            // never expire.
            if (CacheCodec.isExpired(byteArray)) {
                expired = true;
                return null;
            }
            datas = CacheCodec.removeHeader(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // expired entries are deleted once the file has been closed
            if (expired) {
                remove(key);
            }
        }
        return datas;
    }

    public void putObject(String key, Serializable value) {
        // -1 is the no-expiry marker, which putObjectWithExpiry turns into a plain put.
        putObjectWithExpiry(key, value, -1);
    }

    public void putObjectWithExpiry(String key, Serializable value, int expirySeconds) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // If serialization throws, put is never reached, so whatever the key held before stays
            // in place.
            oos.writeObject(value);
            byte[] valueObj = baos.toByteArray();
            if (expirySeconds != -1) {
                putWithExpiry(key, valueObj, expirySeconds);
            } else {
                put(key, valueObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null for a missing, expired or unreadable entry, and also for bytes that fail to
     * deserialize, for example when a stored class cannot be found. Callers cast the result.
     */
    public Object getObject(String key) {
        byte[] datas = getAsBytes(key);
        Object result = null;
        if (datas != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(datas);
                ois = new ObjectInputStream(bais);
                result = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public boolean remove(String key) {
        // Counters and use times change only when the file was actually deleted; a key with no
        // file gives false.
        return diskCache.deleteFile(key);
    }

    // Header layout: 13-digit creation time, '-', expiry in seconds, ' ', then the value
    private static class CacheCodec {
        /**
         * With header time 1000000000000 and expiry 60, the entry counts as expired once the clock
         * passes 1000000060000. Stripping the zeros undoes the padding added by createHeader.
         */
        private static boolean isExpired(byte[] bytes) {
            String[] arr = getHeaderParts(bytes);
            if (arr != null && arr.length == 2) {
                String timeStr = arr[0];
                while (timeStr.startsWith("0")) {
                    timeStr = timeStr.substring(1, timeStr.length());
                }
                long time = Long.valueOf(timeStr);
                long expiry = Long.valueOf(arr[1]);

                return System.currentTimeMillis() > time + expiry * 1000;
            }
            return false;
        }

        private static byte[] addHeader(final int expirySeconds, final byte[] value) {
            byte[] headerData = createHeader(expirySeconds).getBytes();
            byte[] newValue = new byte[headerData.length + value.length];
            System.arraycopy(headerData, 0, newValue, 0, headerData.length);
            System.arraycopy(value, 0, newValue, headerData.length, value.length);
            return newValue;
        }

        private static byte[] removeHeader(final byte[] bytes) {
            if (!hasHeader(bytes)) {
                return bytes;
            }
            // The first space ends the header, because the digits and '-' before it contain none;
            // everything after that space is returned.
            return copyOfRange(bytes, indexOf(bytes, ' ') + 1, bytes.length);
        }

        private static boolean hasHeader(final byte[] bytes) {
            // Requires more than 15 bytes, a '-' at index 13 after the 13 time digits, and the
            // first space past index 14, so at least one expiry character exists.
            // "1000000000000-60 x" passes, with its space at 16.
            return bytes != null && bytes.length > 15 && bytes[13] == '-' && indexOf(bytes, ' ') > 14;
        }

        private static String[] getHeaderParts(final byte[] bytes) {
            if (!hasHeader(bytes)) {
                return null;
            }
            // For "1000000000000-60 x" this yields {"1000000000000", "60"}.
            return new String[]{new String(copyOfRange(bytes, 0, 13)),
                    new String(copyOfRange(bytes, 14, indexOf(bytes, ' ')))};
        }

        private static int indexOf(final byte[] bytes, final char c) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        private static byte[] copyOfRange(final byte[] bytes, final int from, final int to) {
            final int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            final byte[] copy = new byte[newLength];
            // Math.min keeps the copy inside the source array; any remaining positions of copy
            // stay zero.
            System.arraycopy(bytes, from, copy, 0, Math.min(bytes.length - from, newLength));
            return copy;
        }

        private static String createHeader(final int expirySeconds) {
            String timestamp = "" + System.currentTimeMillis();
            // Pads shorter millisecond values with leading zeros, so the '-' always lands at index
            // 13, where hasHeader looks for it.
            while (timestamp.length() < 13) {
                timestamp = "0" + timestamp;
            }
            return timestamp + "-" + expirySeconds + " ";
        }
    }

    /**
     * Tracks the files of one cache directory: their total size, their count and when each was
     * last used. CacheLoader also writes these fields on its own thread, hence the atomic counters
     * and the synchronized map.
     */
    public class DiskCache {
        /**
         * Maps each file to its last use time in milliseconds; evictOldest deletes the entry with
         * the smallest time.
         */
        final Map<File, Long> lastUsed = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;

        private final long maxSize;
        private final int maxCount;
        final AtomicLong totalSize;
        final AtomicInteger fileCount;

        private DiskCache(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            startLoading();
        }

        private void startLoading() {
            new Thread(new CacheLoader(this)).start();
        }

        private void recordFile(File file) {
            int curFileCount = fileCount.get();
            // With maxCount 3 and three files recorded, 3 + 1 > 3 forces one eviction before the
            // new file is counted.
            while (curFileCount + 1 > maxCount) {
                long freedSize = evictOldest();
                totalSize.addAndGet(-freedSize);
                curFileCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            // The size limit is checked after the file is written, so its real length on disk is
            // used.
            long valueSize = fileSize(file);
            long curCacheSize = totalSize.get();
            // a value larger than the whole cache is kept once nothing is left to evict
            while (curCacheSize + valueSize > maxSize && !lastUsed.isEmpty()) {
                long freedSize = evictOldest();
                curCacheSize = totalSize.addAndGet(-freedSize);
            }
            totalSize.addAndGet(valueSize);

            Long now = System.currentTimeMillis();
            // Setting the modification time lets CacheLoader rebuild the same use order from the
            // files after a restart.
            file.setLastModified(now);
            lastUsed.put(file, now);
        }

        private File getFile(String key) {
            // The file name is the key's hashCode in decimal, so key "a" maps to file "97", and
            // negative hashes give names starting with '-'.
            return new File(cacheDir, key.hashCode() + "");
        }

        private File touchFile(String key) {
            File file = getFile(key);
            // a key that was never stored is not taken into the eviction order
            if (file.exists()) {
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                lastUsed.put(file, now);
            }
            return file;
        }

        private boolean deleteFile(final String key) {
            File file = getFile(key);
            // The length is taken before deleting, because a deleted file reports length 0.
            long size = fileSize(file);
            // A missing file also fails to delete, which leaves the counters untouched.
            if (!file.delete()) {
                return false;
            }
            lastUsed.remove(file);
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
            return true;
        }

        private long evictOldest() {
            if (lastUsed.isEmpty()) return 0;

            File lastModFile = null;
            Long leastLatestDate = null;
            Set<Map.Entry<File, Long>> entries = lastUsed.entrySet();
            // Iterating a synchronizedMap view must hold the map's own lock, or a put from another
            // thread could break the loop.
            synchronized (lastUsed) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (lastModFile == null) {
                        lastModFile = entry.getKey();
                        leastLatestDate = entry.getValue();
                    } else {
                        Long lastModDate = entry.getValue();
                        if (lastModDate < leastLatestDate) {
                            leastLatestDate = lastModDate;
                            lastModFile = entry.getKey();
                        }
                    }
                }
            }
            long fileSize = fileSize(lastModFile);
            // The entry stays in lastUsed if deletion fails; the returned size is what the file
            // measured before the attempt.
            if (lastModFile.delete()) {
                lastUsed.remove(lastModFile);
            }
            return fileSize;
        }

        long fileSize(File file) {
            // File.length gives 0 for a file that does not exist.
            return file.length();
        }
    }
}
