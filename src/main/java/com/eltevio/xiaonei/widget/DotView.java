/*
 * Draws dotCount dots in a row centred in the view, the one at curPosition in reachedColor and the
 * rest in unreachedColor. Each setter stores its value and redraws; those that change a dot's
 * size, the gap or the count also request a new layout, since onMeasure derives the wanted size
 * from them.
 */
package com.eltevio.xiaonei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current one in the reached colour. Shape 1 draws circles,
 * shape 2 rectangles; unless fill is set, the other dots are drawn as outlines.
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int curPosition;
    private int shapeType = 1;
    private boolean fill;
    private float circleRadius = 8;
    private float rectWidth = 16;
    private float rectHeight = 8;
    private float gap = 8;
    private float strokeWidth = 1;
    private int reachedColor = Color.WHITE;
    private int unreachedColor = Color.GRAY;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        requestLayout();
        invalidate();
    }

    public void setCurPostion(int position) {
        curPosition = position;
        invalidate();
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        requestLayout();
        invalidate();
    }

    public void setFill(boolean fill) {
        this.fill = fill;
        invalidate();
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        requestLayout();
        invalidate();
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        requestLayout();
        invalidate();
    }

    public void setRectHeight(float rectHeight) {
        this.rectHeight = rectHeight;
        requestLayout();
        invalidate();
    }

    public void setGap(float gap) {
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        requestLayout();
        invalidate();
    }

    public void setReachedColor(int reachedColor) {
        this.reachedColor = reachedColor;
        invalidate();
    }

    public void setUnreachedColor(int unreachedColor) {
        this.unreachedColor = unreachedColor;
        invalidate();
    }

    /**
     * A dot's box is its shape's size plus one stroke width, half a stroke on each side, so
     * outlines are not clipped; e.g. radius 8 and stroke 1 give 17.
     */
    private float dotWidth() {
        return (shapeType == 2 ? rectWidth : 2 * circleRadius) + strokeWidth;
    }

    private float dotHeight() {
        return (shapeType == 2 ? rectHeight : 2 * circleRadius) + strokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is count dots plus the gaps between them plus padding; e.g. 3 circles with
        // the defaults give 3 * 17 + 2 * 8 = 67 pixels before padding, and 0 dots give 0 because
        // the gap count is kept at 0 or more. resolveSize then fits this to the parent's spec.
        int width = (int) Math.ceil(dotCount * dotWidth() + Math.max(0, dotCount - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row in the actual width, then moves in by half a stroke to where the first
        // shape starts; with a width of 100 and the 67-pixel row, left is 16.5 + 0.5 = 17.
        float left = (getWidth() - dotCount * dotWidth() - Math.max(0, dotCount - 1) * gap) / 2 + strokeWidth / 2;
        float top = (getHeight() - dotHeight()) / 2 + strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < dotCount; i++) {
            // A curPosition outside 0 to dotCount - 1 marks no dot as reached.
            boolean reached = i == curPosition;
            paint.setColor(reached ? reachedColor : unreachedColor);
            // The reached dot is filled whatever fill says.
            paint.setStyle(fill || reached ? Paint.Style.FILL : Paint.Style.STROKE);
            if (shapeType == 2) {
                canvas.drawRect(left, top, left + rectWidth, top + rectHeight, paint);
            } else {
                canvas.drawCircle(left + circleRadius, top + circleRadius, circleRadius, paint);
            }
            // Steps by the same box width used in onMeasure, so the drawn row matches the measured
            // one.
            left += dotWidth() + gap;
        }
    }
}
