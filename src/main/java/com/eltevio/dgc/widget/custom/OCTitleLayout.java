/*
 * Inflates the title layout into itself and keeps its title text view, so a screen sets its
 * heading through setTitleText instead of reaching into the layout.
 */
package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ibuger.yeseok.R;

/**
 * The title bar of a screen.
 */
public class OCTitleLayout extends LinearLayout {
    private TextView titleView;

    public OCTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.oc_title_layout, this);
        titleView = (TextView) findViewById(R.id.title_tv);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
