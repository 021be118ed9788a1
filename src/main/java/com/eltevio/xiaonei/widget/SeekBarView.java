/*
 * Keeps two integer percentages, fixed and reach, whose sum never passes 100, with unreach as the
 * rest; the setters clamp and redraw. A touch down or move turns the finger's x into a total
 * percentage and subtracts the fixed share to set reach, so dragging moves only the boundary
 * between reach and unreach. onDraw paints the three segments left to right and writes each part's
 * text in three equal columns under the bar.
 */
package com.eltevio.xiaonei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar split into three parts that make 100%: the fixed part, the reach part that the user sets
 * by dragging the bar, and the rest (unreach). Each part's description and share are written
 * under the bar in its colour.
 */
public class SeekBarView extends View {
    private static final int FIXED_COLOR = Color.parseColor("#909090");
    private static final int REACH_COLOR = Color.parseColor("#3dbd23");
    private static final int UNREACH_COLOR = Color.parseColor("#f0a030");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private int fixedRatio;
    private int reachRatio;
    private String fixedDesc = "";
    private String reachDesc = "";
    private String unReachDesc = "";

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by the screen density, e.g. the 12 dp bar is 24 pixels at density
        // 2.
        barHeight = 12 * density;
        paint.setTextSize(13 * density);
    }

    public void setFixedDesc(String fixedDesc) {
        this.fixedDesc = fixedDesc;
        invalidate();
    }

    public void setReachDesc(String reachDesc) {
        this.reachDesc = reachDesc;
        invalidate();
    }

    public void setUnReachDesc(String unReachDesc) {
        this.unReachDesc = unReachDesc;
        invalidate();
    }

    /**
     * The fixed share, 0 to 100; the reach share is cut to what is left.
     */
    public void setFixedRatio(int fixedRatio) {
        this.fixedRatio = Math.max(0, Math.min(100, fixedRatio));
        // Re-applies the current reach so it is cut down when the new fixed share leaves less
        // room, e.g. reach 50 becomes 30 when fixed goes to 70.
        setReachRatio(reachRatio);
    }

    /**
     * The reach share, kept between 0 and what the fixed share leaves.
     */
    public void setReachRatio(int reachRatio) {
        this.reachRatio = Math.max(0, Math.min(100 - fixedRatio, reachRatio));
        invalidate();
    }

    public int getReachRatio() {
        return reachRatio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Keeps a scrolling parent from taking over the drag once it starts on the bar.
            getParent().requestDisallowInterceptTouchEvent(true);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // E.g. inner width 200, no padding, a touch at x 150 and fixed 20: 150 * 100 / 200
                // = 75, so reach becomes 55; a touch inside the fixed part gives reach 0.
                setReachRatio(Math.round((event.getX() - getPaddingLeft()) * 100 / width) - fixedRatio);
            }
            // Consuming the down event is what keeps the following move events coming to this
            // view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The height fits the bar plus two text lines, the description and the percentage, each
        // one font line tall.
        int height = (int) Math.ceil(barHeight + 2 * (metrics.bottom - metrics.top)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        // Segment ends are shares of the inner width, e.g. width 300, fixed 20 and reach 30 put
        // fixedEnd at left + 60 and reachEnd at left + 150.
        float fixedEnd = left + width * fixedRatio / 100;
        float reachEnd = fixedEnd + width * reachRatio / 100;
        paint.setColor(FIXED_COLOR);
        canvas.drawRect(left, top, fixedEnd, top + barHeight, paint);
        paint.setColor(REACH_COLOR);
        canvas.drawRect(fixedEnd, top, reachEnd, top + barHeight, paint);
        paint.setColor(UNREACH_COLOR);
        canvas.drawRect(reachEnd, top, left + width, top + barHeight, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float line = metrics.bottom - metrics.top;
        float column = width / 3;
        // metrics.top is negative, so subtracting it sets the baseline where the first text line's
        // top touches the bar's bottom.
        drawPart(canvas, FIXED_COLOR, fixedDesc, fixedRatio, left, top + barHeight - metrics.top, line);
        drawPart(canvas, REACH_COLOR, reachDesc, reachRatio, left + column, top + barHeight - metrics.top, line);
        drawPart(canvas, UNREACH_COLOR, unReachDesc, 100 - fixedRatio - reachRatio, left + 2 * column, top + barHeight - metrics.top, line);
    }

    private void drawPart(Canvas canvas, int color, String desc, int ratio, float x, float baseline, float line) {
        paint.setColor(color);
        canvas.drawText(desc, x, baseline, paint);
        canvas.drawText(ratio + "%", x, baseline + line, paint);
    }
}
