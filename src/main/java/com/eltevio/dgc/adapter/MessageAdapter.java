/*
 * Lists chat messages, one row each with the sender's nick, the text and the time. Callers either
 * replace the rows with setList or append with addList, and both notify the list view. Rows are
 * inflated once and reused, and every field is rewritten on each bind.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.ChatMsg;

import ibuger.yeseok.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per message: who sent it, its text and its time.
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter; addAll copies the caller's elements in, so later changes to the
     * caller's list do not show until it is passed again.
     */
    private List<ChatMsg> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so passing null empties the rows and still notifies the view.
     */
    public void setList(List<ChatMsg> list) {
        messages.clear();
        addList(list);
    }

    public void addList(List<ChatMsg> list) {
        if (list != null) {
            messages.addAll(list);
        }
        // Notifies even when nothing was added, for example after setList(null) has cleared the
        // rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout; all three texts are set below on every bind,
        // so no text from the previous message remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xn_message_item, parent, false);
        }
        ChatMsg msg = messages.get(position);
        ((TextView) convertView.findViewById(R.id.message_nick_tv)).setText(msg.getNick());
        ((TextView) convertView.findViewById(R.id.message_text_tv)).setText(msg.getMsg());
        ((TextView) convertView.findViewById(R.id.message_time_tv)).setText(msg.getTime());
        return convertView;
    }
}
