/*
 * Shows the images picked for a new post, each as a row with its file loaded by Glide and its
 * upload status text. Rows are added with a caller-chosen id and a file path. Later, updateStatus
 * and setImageId find the row by that id to record upload progress and the server's image id.
 * getItem returns the typed Item, so callers can read the ids back from the rows.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ibuger.yeseok.R;

/**
 * The images of a new post, each with its upload status and, once uploaded, its image id.
 */
public class PostAdapter extends BaseAdapter {
    /**
     * id and path are fixed when the row is added; status and imageId change as the upload
     * proceeds.
     */
    public static class Item {
        public final String id;
        public final String path;
        /**
         * Starts empty, so a new row shows no status text until updateStatus sets one.
         */
        public String status = "";
        public String imageId;

        Item(String id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private Context context;
    private List<Item> items = new ArrayList<>();

    public PostAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void add(String id, String path) {
        items.add(new Item(id, path));
        notifyDataSetChanged();
    }

    public void updateStatus(String id, String status) {
        // find throws IllegalArgumentException for an unknown id, so the status update only
        // applies to an id passed to add before.
        find(id).status = status;
        notifyDataSetChanged();
    }

    public void setImageId(String id, String imageId) {
        // No notify here, since the row does not display imageId.
        find(id).imageId = imageId;
    }

    private Item find(String id) {
        for (Item item : items) {
            // Linear search where the first match wins, so with repeated ids only the earliest row
            // is updated.
            if (item.id.equals(id)) {
                return item;
            }
        }
        throw new IllegalArgumentException(id);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_post_image, parent, false);
        }
        Item item = items.get(position);
        // Loads the local file by path and crops it to fill the image view; the status text is set
        // on the same bind.
        Glide.with(context).load(new File(item.path)).centerCrop().into((ImageView) view.findViewById(R.id.iv_post_image));
        ((TextView) view.findViewById(R.id.tv_post_status)).setText(item.status);
        return view;
    }
}
