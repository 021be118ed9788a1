/*
 * Drives the accessory screen under Robolectric. start seeds a session for user u1, four database
 * rows of sent files and two files in the download folder, then builds the activity. Each test
 * idles the main looper until the lists reach their expected sizes before it reads the rows'
 * texts. The first test also lays out files on external storage and a media provider, and checks
 * each category's count and total size. The second ticks rows, deletes them, and checks the disk,
 * the database and the list.
 */
package com.eltevio.dgc.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltevio.AppTest;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.eltevio.dgc.util.DbManager;
import com.eltevio.dgc.util.FileUtil;
import com.waychel.tools.db.sqlite.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ibuger.yeseok.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs every test with a screen height of 1000 dp, given as a Robolectric resource qualifier.
 */
@Config(qualifiers = "h1000dp")
public class AccessoryActivityTest extends AppTest {

    /**
     * Creates the folder and any parents, then writes size zero bytes, so the file's length equals
     * size; an existing file of that name is overwritten.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static com.waychel.tools.db.DbManager db() {
        // Opens the database under the name u1, which matches the udid that start writes into the
        // session.
        return DbManager.getInstance(MainApplication.getContext(), "u1").getQueryBuilder();
    }

    /**
     * A database row of a sent file, as the upload would leave it.
     */
    private static void row(String name, int type, long time, String fileId) throws Exception {
        // Every sent file is 100 bytes, which is why its list row ends in "100 B".
        File file = file(new File(MainApplication.getContext().getFilesDir(), "sent"), name, 100);
        AccessoryFileInfo info = new AccessoryFileInfo();
        info.setFileName(name);
        info.setPath(file.getPath());
        info.setFileSize(file.length());
        info.setFileType(type);
        info.setSave_time(time);
        // fileId is set by reflection. start passes null for unsent.doc, and that row never shows
        // in the recent list, nor does download.doc of type 0.
        Field id = AccessoryFileInfo.class.getDeclaredField("fileId");
        id.setAccessible(true);
        id.set(info, fileId);
        db().saveOrUpdate(info);
    }

    private static List<String> texts(ViewGroup group, boolean sorted) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        // The download list is compared sorted because the test does not fix its order.
        if (sorted) {
            Collections.sort(texts);
        }
        return texts;
    }

    private static ActivityController<AccessoryActivity> start() throws Exception {
        session("udid", "u1");
        // Only the two type 1 rows with ids are listed, newest save time first: new.doc (200)
        // comes before old.doc (100).
        row("old.doc", 1, 100, "f1");
        row("new.doc", 1, 200, "f2");
        row("unsent.doc", 1, 300, null);
        row("download.doc", 0, 400, "f4");
        file(new File(FileUtil.getDownloadPath()), "x.bin", 10);
        // These sizes give the download rows "10 B" and "2.00 kB" (2000 / 1000).
        file(new File(FileUtil.getDownloadPath()), "y.zip", 2000);
        return Robolectric.buildActivity(AccessoryActivity.class).setup();
    }

    @Test
    public void showsCategoriesRecentAndDownloadedFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Documents add up to 1000 + 24 = 1024 bytes, shown as "1.02 kB", so sizes are in steps of
        // 1000. b.txt counts even though it sits two folders deep, while C.PDF and notes.md are
        // not counted among the two documents.
        file(new File(root, "docs"), "a.pdf", 1000);
        file(new File(root, "docs/deep"), "b.txt", 24);
        file(root, "C.PDF", 5);
        file(root, "notes.md", 5);
        file(new File(root, "music"), "c.mp3", 3000);
        file(root, "d.mp4", 10);
        file(root, "e.zip", 10);
        File photo = file(new File(root, "DCIM"), "p.jpg", 500);
        // Media queries resolve to this provider under the authority "media". addRow fills the
        // activity's projection in order, id then path, so that projection must have exactly two
        // columns or MatrixCursor throws.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{1, photo.getPath()});
                // This path has no file behind it, and the picture category counts only p.jpg: "1个
                // 500 B".
                cursor.addRow(new Object[]{2, new File(root, "gone.jpg").getPath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        AccessoryActivity activity = start().get();
        ViewGroup categories = (ViewGroup) activity.findViewById(R.id.accessory_categories);
        ViewGroup files = (ViewGroup) activity.findViewById(R.id.accessory_files);
        idleUntil(() -> categories.getChildCount() == 5 && files.getChildCount() == 2);

        assertEquals(Arrays.asList("文档 2个 1.02 kB", "图片 1个 500 B", "音频 1个 3.00 kB", "视频 1个 10 B", "压缩包 1个 10 B"), texts(categories, false));
        assertEquals(Arrays.asList("new.doc 100 B", "old.doc 100 B"), texts(files, false));
        activity.findViewById(R.id.accessory_download).performClick();
        // The condition is already true, so this only runs the main looper once, which is enough
        // for the download rows to show.
        idleUntil(() -> true);
        assertEquals(Arrays.asList("x.bin 10 B", "y.zip 2.00 kB"), texts(files, true));
    }

    @Test
    public void deletesCheckedFilesFromDiskDatabaseAndList() throws Exception {
        AccessoryActivity activity = start().get();
        ViewGroup files = (ViewGroup) activity.findViewById(R.id.accessory_files);
        CheckBox all = (CheckBox) activity.findViewById(R.id.accessory_all);
        idleUntil(() -> files.getChildCount() == 2);

        // Ticking one of the two rows leaves the select-all box off, ticking the second turns it
        // on, and a third click unticks row 1 again. Only row 0, new.doc, stays checked for the
        // delete.
        files.getChildAt(0).performClick();
        assertFalse(all.isChecked());
        files.getChildAt(1).performClick();
        assertTrue(all.isChecked());
        files.getChildAt(1).performClick();
        activity.findViewById(R.id.accessory_delete).performClick();
        idleUntil(() -> files.getChildCount() == 1);
        assertEquals(Arrays.asList("old.doc 100 B"), texts(files, false));
        File sent = new File(MainApplication.getContext().getFilesDir(), "sent");
        assertFalse(new File(sent, "new.doc").exists());
        assertTrue(new File(sent, "old.doc").exists());
        List<String> stored = new ArrayList<>();
        for (Object info : db().findAll(Selector.from(AccessoryFileInfo.class))) {
            stored.add(((AccessoryFileInfo) info).getFileName());
        }
        // The remaining rows come back in the order they were saved; only the deleted new.doc row
        // is gone.
        assertEquals(Arrays.asList("old.doc", "unsent.doc", "download.doc"), stored);

        activity.findViewById(R.id.accessory_download).performClick();
        idleUntil(() -> files.getChildCount() == 2);
        // The select-all box ticks both download files, and deleting them empties the download
        // folder on disk.
        all.performClick();
        activity.findViewById(R.id.accessory_delete).performClick();
        idleUntil(() -> files.getChildCount() == 0);
        assertEquals(0, new File(FileUtil.getDownloadPath()).list().length);
    }
}
