/* Stand-in for the RoundedProgressBar library (not served): a plain bar filled to the percentage.
 * */
package com.mackhartley.roundedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double percentage;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores animate and redraws at once; the library animates the change when animate is true.
     */
    public void setProgressPercentage(double percentage, boolean animate) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(0xff455a64);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xff4caf50);
        canvas.drawRoundRect(0, 0, (float) (getWidth() * percentage / 100), getHeight(), radius, radius, paint);
    }
}
