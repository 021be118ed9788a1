/*
 * Stand-in for the waychel tools library's pull-to-refresh list: a ListView whose footer shows a
 * status text and loads more when tapped, and which refreshes when pulled down from its top.
 */
package com.waychel.tools.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements View.OnClickListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 100;
    private final TextView footer;
    private XListViewListener listener;
    private boolean pullRefresh, pullLoad, refreshing;
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 30, 0, 30);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setOnClickListener(this);
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footer.setText(enable ? "点击加载更多" : "");
    }

    /**
     * The text the footer shows when no data could be had.
     */
    public void setDataError(String text) {
        footer.setText(text);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public void onClick(View v) {
        if (pullLoad && listener != null) {
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefresh && !refreshing && listener != null
                && getFirstVisiblePosition() == 0 && ev.getY() - downY > PULL_DISTANCE) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }
}
