/*
 * ACTION_DOWN clears any previous pattern. Each DOWN or MOVE point inside a dot's hit circle
 * appends that dot once, and ACTION_UP hands the list to the callback. A result of 1 or 2 holds
 * that state on screen for 600 ms before clearPattern runs; any other result clears at once.
 * onDraw reads the pattern, the state and the last touch point. While drawing it hides the lines
 * when patternVisible is false.
 */
package com.lanmelix.applock.password.Mainutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern pad. Dots are numbered 1 to 9 row by row; a finished pattern goes to the callback,
 * whose answer (0 neutral, 1 correct, 2 error) picks how the pattern is shown before it clears.
 */
public class PatternLockView extends View {

    public interface CallBack {
        int onPatternEntered(Pattern pattern);
    }

    public static class Pattern {
        public List<Integer> ids = new ArrayList<>();
    }

    /**
     * The values match the callback's results, so a result can be stored into state directly.
     */
    private static final int STATE_DRAWING = 0, STATE_SUCCESS = 1, STATE_ERROR = 2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable normalDrawable, selectedDrawable, errorDrawable, successDrawable;
    private float dotSize;
    private CallBack callBack;
    private Vibrator vibrator;
    private boolean vibrate, patternVisible = true;
    private Pattern pattern = new Pattern();
    private int state = STATE_DRAWING;
    private float touchX, touchY;
    /**
     * One shared Runnable, so removeCallbacks cancels exactly the instance that postDelayed
     * queued.
     */
    private final Runnable clearRunnable = this::clearPattern;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Fallback colours until setThemeDrawables replaces them.
        linePaint.setColor(0xa2ffffff);
        dotPaint.setColor(0xffffffff);
    }

    public void setVibration(Context context, boolean vibrate) {
        // Without this call the vibrator stays null, and touches never vibrate.
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.vibrate = vibrate;
    }

    public void setPatternVisible(boolean visible) {
        this.patternVisible = visible;
        invalidate();
    }

    public void setThemeDrawables(Drawable normal, Drawable selected, Drawable error, Drawable success, float dotSize, int lineColor) {
        this.normalDrawable = normal;
        this.selectedDrawable = selected;
        this.errorDrawable = error;
        this.successDrawable = success;
        this.dotSize = dotSize;
        linePaint.setColor(lineColor);
        dotPaint.setColor(lineColor);
        invalidate();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private float centerX(int id) {
        // For dot 6, ((6 - 1) % 3 + 0.5) gives 2.5 cell widths and ((6 - 1) / 3 + 0.5) gives 1.5
        // cell heights, so in a 300x300 view its centre is (250, 150).
        return ((id - 1) % 3 + 0.5f) * cellWidth();
    }

    private float centerY(int id) {
        return ((id - 1) / 3 + 0.5f) * cellHeight();
    }

    /** The dot under the point, or 0 when the point is between dots. */
    private int dotAt(float x, float y) {
        // Rejects points outside the view, which would otherwise give ids outside 1..9.
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return 0;
        }
        // In a 300x300 view the radius is 40. A touch at (250, 160) falls in row 1, column 2, so
        // id 6; it is 10 from the centre and counts. A touch at (200, 150) also maps to id 6 but
        // is 50 away and returns 0.
        int id = (int) (y / cellHeight()) * 3 + (int) (x / cellWidth()) + 1;
        float radius = 0.4f * Math.min(cellWidth(), cellHeight());
        return Math.hypot(x - centerX(id), y - centerY(id)) <= radius ? id : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear from the last result, so a touch during the 600 ms
                // display starts fresh instead of being wiped mid-gesture.
                removeCallbacks(clearRunnable);
                clearPattern();
                // The touch-down point is taken like a move.
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int id = dotAt(touchX, touchY);
                // The contains check adds each dot once; passing over a dot already used adds
                // nothing.
                if (id != 0 && !pattern.ids.contains(id)) {
                    pattern.ids.add(id);
                    if (vibrate && vibrator != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(20L);
                        }
                    }
                }
                // Redraws on every move, so the trailing line follows the finger even between
                // dots.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that hit no dot does not call the callback.
                if (pattern.ids.isEmpty()) {
                    return true;
                }
                // With no callback the result is 0, and the pattern clears at once.
                int result = callBack == null ? 0 : callBack.onPatternEntered(pattern);
                if (result == STATE_SUCCESS || result == STATE_ERROR) {
                    state = result;
                    invalidate();
                    postDelayed(clearRunnable, 600L);
                } else {
                    clearPattern();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clearPattern() {
        pattern = new Pattern();
        state = STATE_DRAWING;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is square by default: the height follows the width unless it is given exactly,
        // and AT_MOST caps it. Width 900 with AT_MOST 600 gives 600; UNSPECIFIED gives 900.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Success and error states always show the path, so a result stays visible even when lines
        // are hidden.
        boolean showPath = patternVisible || state != STATE_DRAWING;
        // Uses dotSize, or half a cell width when none is set, capped by the smaller cell side; a
        // 300x300 view with dotSize 0 gives 50.
        float size = Math.min(dotSize > 0 ? dotSize : cellWidth() / 2, Math.min(cellWidth(), cellHeight()));
        if (showPath && !pattern.ids.isEmpty()) {
            linePaint.setStrokeWidth(size / 8);
            // Starting at the first dot makes the first segment zero-length, so the loop needs no
            // special case.
            float lastX = centerX(pattern.ids.get(0)), lastY = centerY(pattern.ids.get(0));
            for (int id : pattern.ids) {
                canvas.drawLine(lastX, lastY, centerX(id), centerY(id), linePaint);
                lastX = centerX(id);
                lastY = centerY(id);
            }
            if (state == STATE_DRAWING) {
                // The segment to the finger is drawn only while drawing, not while a result is
                // shown.
                canvas.drawLine(lastX, lastY, touchX, touchY, linePaint);
            }
        }
        for (int id = 1; id <= 9; id++) {
            Drawable drawable = normalDrawable;
            if (showPath && pattern.ids.contains(id)) {
                drawable = state == STATE_ERROR ? errorDrawable : state == STATE_SUCCESS ? successDrawable : selectedDrawable;
            }
            int left = (int) (centerX(id) - size / 2), top = (int) (centerY(id) - size / 2);
            if (drawable != null) {
                drawable.setBounds(left, top, left + (int) size, top + (int) size);
                drawable.draw(canvas);
            } else {
                // With no drawables set, each dot falls back to a plain circle a quarter of the
                // dot size in radius.
                canvas.drawCircle(centerX(id), centerY(id), size / 4, dotPaint);
            }
        }
    }
}
