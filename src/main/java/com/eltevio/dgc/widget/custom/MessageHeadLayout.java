/*
 * Inflates the reply and praise rows into a vertical layout, gives each row's count text to its
 * presenter through a BadgeCountView, and fills both counts once on construction;
 * updateDynamicDots fills them again later. A click on either row opens MessageDynamicActivity,
 * naming the row by its label text.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.MessageDynamicActivity;
import com.eltevio.dgc.c.binding.BadgeCountView;
import com.eltevio.dgc.c.input.PraiseCountPresenter;
import com.eltevio.dgc.c.input.ReplyCountPresenter;

import ibuger.yeseok.R;

/**
 * The reply and praise rows above the message list, each with its count; a row opens its
 * messages.
 */
public class MessageHeadLayout extends LinearLayout implements View.OnClickListener {
    private ReplyCountPresenter replyPresenter;
    private PraiseCountPresenter praisePresenter;

    public MessageHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.xn_message_head, this);
        replyPresenter = new ReplyCountPresenter(new BadgeCountView((TextView) findViewById(R.id.head_reply_count_tv)));
        praisePresenter = new PraiseCountPresenter(new BadgeCountView((TextView) findViewById(R.id.head_praise_count_tv)));
        findViewById(R.id.head_reply_layout).setOnClickListener(this);
        findViewById(R.id.head_praise_layout).setOnClickListener(this);
        updateDynamicDots();
    }

    /**
     * Shows the session's reply and praise counts again.
     */
    public void updateDynamicDots() {
        replyPresenter.applyDefault();
        praisePresenter.applyDefault();
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the reply row counts as the praise row, since only these two
        // rows have this listener.
        int from = v.getId() == R.id.head_reply_layout ? R.string.xn_reply : R.string.xn_praise;
        Intent intent = new Intent(getContext(), MessageDynamicActivity.class);
        // The extra is the resource's text in the current language, whatever xn_reply or xn_praise
        // holds, not the resource id.
        intent.putExtra("from", getContext().getString(from));
        getContext().startActivity(intent);
    }
}
