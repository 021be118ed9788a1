/*
 * Tests ImageUploader against the test backend's image store. uploadImage reads a local file,
 * compresses it into the app's image save path under the session uid and the given name, and
 * uploads it. Progress and the result come back to an ImageUploadView on the main thread. Per-path
 * state in uploadStatus refuses a second upload while one is under way or after one succeeded. A
 * missing file, a server refusal or a stopped backend reports an error and leaves the path free to
 * try again.
 */
package com.eltevio.dgc.c.input;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.c.view.ImageUploadView;
import com.eltevio.dgc.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageUploaderTest extends AppTest {

    /** Records what the uploader reports, and whether it came on the main thread. */
    static class Recorder implements ImageUploadView {
        /**
         * Progress texts in order of arrival.
         */
        final List<String> progress = new ArrayList<>();
        /**
         * Successes and errors go in one list, prefixed "ok " or "error ", so their count and
         * order can be checked together.
         */
        final List<String> results = new ArrayList<>();
        /**
         * Becomes true once any callback ran off the main looper and stays true, since record only
         * ORs into it.
         */
        boolean offMain;

        private void record(List<String> list, String s) {
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            list.add(s);
        }

        public void onProgress(String p) { record(progress, p); }
        public void onSuccess(String data, String path) { record(results, "ok " + data); }
        public void onError(String s) { record(results, "error " + s); }
    }

    /** An image made by the run, larger than the screen. */
    public static String image(String name) throws Exception {
        File file = new File(MainApplication.getContext().getCacheDir(), name);
        // A 640x480 solid-colour bitmap saved as PNG; the quality argument has no effect for the
        // lossless PNG format.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Forgets images Glide kept from earlier tests, whose stand-in gave out the same ids. */
    public static void forgetLoadedImages() throws Exception {
        Glide.get(MainApplication.getContext()).clearMemory();
        // Glide's clearDiskCache must run off the main thread, so it runs on its own thread and
        // join waits for it to finish.
        Thread clear = new Thread(() -> Glide.get(MainApplication.getContext()).clearDiskCache());
        clear.start();
        clear.join();
    }

    @Test
    public void uploadsCompressedFileOnceAndReportsOnMainThread() throws Exception {
        // The uid "7" becomes the prefix of the saved file name checked below.
        session("uid", "7");
        String path = image("photo.png");
        Recorder view = new Recorder();
        ImageUploader uploader = new ImageUploader(MainApplication.getContext(), view);
        uploader.uploadImage(path, "logo");
        // Polls until the path's status is "-1", idling the main looper each round so posted
        // callbacks run. That is the state in which a second call is refused with "正在上传", which
        // the next call relies on.
        while (!"-1".equals(uploader.uploadStatus.get(path))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        uploader.uploadImage(path, "logo");
        idleUntil(() -> view.results.size() == 2);
        // The refusal and the success can come in either order, so both are checked with contains.
        assertTrue(view.results.contains("error 正在上传"));
        assertTrue(view.results.contains("ok 1001"));
        // Progress starts at "···" and ends at "100%".
        assertEquals("···", view.progress.get(0));
        assertEquals("100%", view.progress.get(view.progress.size() - 1));
        assertTrue(!view.offMain);

        // The saved compressed file is what was uploaded byte for byte, and its size shows it was
        // scaled down from 640x480 to at most 320 wide and under 480 high.
        File saved = new File(FileUtil.getImageSavePath(), "7_logo.png");
        assertArrayEquals(Files.readAllBytes(saved.toPath()), backend.images.images.get("1001"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outWidth <= 320 && bounds.outHeight < 480);

        // A path that already uploaded is refused without another upload, so the backend still
        // holds one image.
        uploader.uploadImage(path, "logo");
        idleUntil(() -> view.results.size() == 3);
        assertEquals("error 文件已上传成功", view.results.get(2));
        assertEquals(1, backend.images.images.size());
    }

    @Test
    public void missingFileAndRefusalReachOnError() throws Exception {
        Recorder view = new Recorder();
        ImageUploader uploader = new ImageUploader(MainApplication.getContext(), view);
        // A path with no file reports the path error without reaching the backend.
        uploader.uploadImage("/no/such/file.jpg", "x");
        idleUntil(() -> view.results.size() == 1);
        assertEquals("error 文件路径获取失败", view.results.get(0));

        // A 10-byte limit makes the backend refuse the upload as too large.
        backend.images.maxBytes = 10;
        String path = image("big.png");
        uploader.uploadImage(path, "x");
        idleUntil(() -> view.results.size() == 2);
        assertEquals("error 图片太大", view.results.get(1));
        // a refused upload may be tried again
        backend.images.maxBytes = 1 << 20;
        uploader.uploadImage(path, "x");
        idleUntil(() -> view.results.size() == 3);
        assertEquals("ok 1001", view.results.get(2));
    }

    @Test
    public void aFailedUploadMayBeTriedAgain() throws Exception {
        String path = image("retry.png");
        Recorder view = new Recorder();
        ImageUploader uploader = new ImageUploader(MainApplication.getContext(), view);
        // With the backend stopped the error text is not fixed, so only the "error " prefix is
        // checked.
        backend.stop();
        uploader.uploadImage(path, "x");
        idleUntil(() -> view.results.size() == 1);
        assertTrue(view.results.get(0), view.results.get(0).startsWith("error "));

        // After a failed upload the path is not marked as done, so the retry succeeds once the
        // backend is back.
        backend.start();
        uploader.uploadImage(path, "x");
        idleUntil(() -> view.results.size() == 2);
        assertEquals("ok 1001", view.results.get(1));
    }
}
