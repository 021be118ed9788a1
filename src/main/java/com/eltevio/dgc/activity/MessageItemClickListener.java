/*
 * Opens the sender's profile when a message row is tapped.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.ChatMsg;

/**
 * A tapped message opens the profile of the user who sent it.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a ChatMsg do nothing on a tap.
        if (item instanceof ChatMsg) {
            Intent intent = new Intent(activity, PersonalMainActivity.class);
            // The uid and nick extras are the ones the profile screen reads to build its user.
            intent.putExtra("uid", ((ChatMsg) item).getUid());
            intent.putExtra("nick", ((ChatMsg) item).getNick());
            activity.startActivity(intent);
        }
    }
}
