/*
 * Draws pinLength circles spaced evenly across the view. Each setter stores its value and calls
 * invalidate, so the next onDraw uses it.
 */
package com.lanmelix.applock.password.pinlocklib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of one dot per PIN digit; the first dots are filled as digits are typed. The colours are
 * read at draw time, so they may be set after the view is made.
 */
public class IndicatorDots extends View {
    public ColorStateList filledBackgroundColor, emptyBackgroundColor;
    public int indicatorType;
    private int pinLength = 4;
    private int filledCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorType(int type) {
        this.indicatorType = type;
        invalidate();
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        invalidate();
    }

    public void updateDot(int filledCount) {
        this.filledCount = filledCount;
        invalidate();
    }

    /**
     * Takes only the list's default colour and ignores view states; null falls back to the given
     * ARGB value.
     */
    private int colorOf(ColorStateList colors, int fallback) {
        return colors != null ? colors.getDefaultColor() : fallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 16dp-high strip that fits every dot plus a same-size gap between dots. At
        // density 2 and pinLength 4, dot is 32 px and the width is 32 * 7 = 224 px.
        int dot = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * (2 * pinLength - 1), widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) pinLength;
        // Each dot gets a slot of width/pinLength, and its radius is a third of the smaller of
        // slot and height. For example, 224/4 = 56 and min(56, 32)/3 ≈ 10.7 px, with centres at
        // 28, 84, 140 and 196.
        float radius = Math.min(step, getHeight()) / 3;
        for (int i = 0; i < pinLength; i++) {
            paint.setColor(i < filledCount ? colorOf(filledBackgroundColor, 0xffffffff)
                    : colorOf(emptyBackgroundColor, 0xffaaaaaa));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
