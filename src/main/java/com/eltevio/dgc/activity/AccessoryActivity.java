/*
 * Shows the file categories found on the storage and two checkable file lists, the recent files
 * and the downloaded ones, with a select-all box and a delete button for the list on show. The
 * base screen runs initContentView, initViews and then initData, so the presenter and database
 * handle exist only after the listeners are set; the listeners reach them only when clicked. The
 * presenter gets this screen as its AccessoryListView, and those view methods fill the categories
 * or swap lists into the two list slots. Each of them ends in showTab, which refreshes the rows
 * and the select-all box for the current tab.
 */
package com.eltevio.dgc.activity;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.c.input.AccessoryFilePresenter;
import com.eltevio.dgc.c.view.AccessoryListView;
import com.eltevio.dgc.entity.content.AccessoryFileInfo;
import com.eltevio.dgc.filescan.FileScanner;
import com.eltevio.dgc.util.session.SessionManager;
import com.waychel.tools.db.DbManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ibuger.yeseok.R;

/**
 * Attachment files: the categories found on the storage, and two lists to pick from, the recent
 * (uploaded) files and the downloaded ones; the checked files of a list can be deleted.
 */
public class AccessoryActivity extends BaseFragmentActivity implements AccessoryListView {
    private static final int TAB_RECENT = 0;
    private static final int TAB_DOWNLOAD = 1;

    private AccessoryFilePresenter presenter;
    private DbManager db;
    /**
     * Fixed-size list of two slots, indexed by TAB_RECENT and TAB_DOWNLOAD; slots can be replaced
     * with set but no slot can be added or removed.
     */
    private final List<List<AccessoryFileInfo>> lists = Arrays.<List<AccessoryFileInfo>>asList(
            new ArrayList<AccessoryFileInfo>(), new ArrayList<AccessoryFileInfo>());
    /**
     * Index into lists that the adapter, the select-all box and the delete button all read;
     * switching tabs only changes this and redraws.
     */
    private int tab = TAB_RECENT;

    private LinearLayout categoryLayout;
    private CheckBox allBox;
    private TextView errorView;
    private FileAdapter adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.oc_activity_accessory);
    }

    @Override
    protected void initViews() {
        categoryLayout = (LinearLayout) findViewById(R.id.accessory_categories);
        allBox = (CheckBox) findViewById(R.id.accessory_all);
        errorView = (TextView) findViewById(R.id.accessory_error);
        adapter = new FileAdapter();
        ((ListView) findViewById(R.id.accessory_files)).setAdapter(adapter);
        findViewById(R.id.accessory_recent).setOnClickListener(new TabClickListener(TAB_RECENT));
        findViewById(R.id.accessory_download).setOnClickListener(new TabClickListener(TAB_DOWNLOAD));
        allBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the check flag on every file of the current tab only; the rows are redrawn
                // because each row reads its checked state from its file.
                presenter.setAllChecked(lists.get(tab), allBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.accessory_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the presenter a copy of the current tab's list, so later replacing or
                // appending in lists does not change what it walks, along with the database handle
                // and the tab index.
                presenter.deleteCheckedAccessories(new ArrayList<>(lists.get(tab)), db, tab);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new AccessoryFilePresenter(this);
        // The database is opened for the session's udid, and its query builder is what the delete
        // and the database load use.
        db = com.eltevio.dgc.util.DbManager.getInstance(this, SessionManager.getInstance().getUdid()).getQueryBuilder();
        presenter.loadAccessories(this);
        presenter.loadFromDb(db);
        presenter.loadFiles();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter clears its data while the screen still
        // exists.
        presenter.clearAccessories();
        super.onDestroy();
    }

    @Override
    public void showError(String str) {
        errorView.setText(getString(R.string.accessory_error, str));
    }

    @Override
    public void showCategories(List<FileScanner.FileGroup> fileGroups) {
        // Names are taken by group position, so the array must hold at least as many entries as
        // there are groups, or names[i] throws.
        String[] names = getResources().getStringArray(R.array.accessory_categories);
        // Clears earlier rows so a repeated call replaces the categories instead of adding to
        // them.
        categoryLayout.removeAllViews();
        for (int i = 0; i < fileGroups.size(); i++) {
            TextView row = new TextView(this);
            row.setText(getString(R.string.accessory_category, names[i], fileGroups.get(i).files.size(),
                    Formatter.formatFileSize(this, fileGroups.get(i).totalSize)));
            categoryLayout.addView(row);
        }
    }

    @Override
    public void showFiles(List<AccessoryFileInfo> files, int idx) {
        // idx is a slot index, 0 for recent and 1 for downloaded; the whole list is replaced.
        lists.set(idx, files);
        showTab();
    }

    @Override
    public void appendFiles(List<AccessoryFileInfo> files) {
        lists.get(TAB_DOWNLOAD).addAll(files);
        showTab();
    }

    @Override
    public void replaceFiles(List<AccessoryFileInfo> files) {
        lists.set(TAB_RECENT, files);
        showTab();
    }

    /**
     * Redraws the rows of the current tab and sets the select-all box to whether every file of
     * that tab is checked.
     */
    private void showTab() {
        adapter.notifyDataSetChanged();
        allBox.setChecked(presenter.isAllChecked(lists.get(tab)));
    }

    private class TabClickListener implements View.OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            tab = index;
            showTab();
        }
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lists.get(tab).size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(tab).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox box = (CheckBox) (convertView != null ? convertView
                    : LayoutInflater.from(AccessoryActivity.this).inflate(R.layout.oc_item_accessory, parent, false));
            final AccessoryFileInfo info = lists.get(tab).get(position);
            // A recycled row still carries the listener of the file it showed before; removing it
            // first keeps setChecked below from writing this file's state into that older file.
            box.setOnCheckedChangeListener(null);
            box.setText(getString(R.string.accessory_file, info.getFileName(),
                    Formatter.formatFileSize(AccessoryActivity.this, info.getFileSize())));
            box.setChecked(info.isCheck());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    info.setCheck(isChecked);
                    // One file changed, so the select-all box is worked out again from the whole
                    // current list.
                    allBox.setChecked(presenter.isAllChecked(lists.get(tab)));
                }
            });
            return box;
        }
    }
}
