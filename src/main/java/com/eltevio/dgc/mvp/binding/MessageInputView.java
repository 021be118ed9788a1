package com.eltevio.dgc.mvp.binding;

import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.c.binding.ColoredEditTextView;

import ibuger.yeseok.R;

/**
 * Amount field with a text beside it for the controller's message: HTML when it has tags, red
 * when the input is refused.
 */
abstract class MessageInputView extends ColoredEditTextView {
    private TextView messageView;

    MessageInputView(EditText view, TextView messageView) {
        super(view);
        this.messageView = messageView;
    }

    @Override
    public void showMessage(String msg, boolean checked) {
        // msg must not be null. Any "<" makes it parsed as HTML, even in plain text.
        messageView.setText(msg.contains("<") ? Html.fromHtml(msg) : msg);
        // checked selects the normal colour; false shows the message in red.
        messageView.setTextColor(messageView.getResources().getColor(checked ? R.color.arrival_text_color : R.color.red));
    }

    @Override
    public void clear() {
        // Only the message is emptied; the entered amount stays.
        messageView.setText("");
    }
}
