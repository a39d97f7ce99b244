/*
 * Keeps one int progress and one tracking flag, the state shared by touch handling and drawing. A
 * press on the ring enters onTouchEvent, moveTo turns its angle into a value, and updateProgress
 * clamps it, stores it, asks for a redraw and tells the listener. onDraw then derives the arc
 * sweep and pointer position from progress alone. setProgress takes the same path with fromUser
 * false, and onStartTrackingTouch and onStopTrackingTouch bracket each accepted drag.
 */
package com.example.user.alatiffy.web_services;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: a circular track, the progress arc drawn clockwise from the top, and a pointer
 * with a halo at the end of the arc. Progress runs from 0 to 100; dragging along the track moves it.
 */
public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(CircularSeekBar seekBar);

        void onStartTrackingTouch(CircularSeekBar seekBar);
    }

    /**
     * Progress for a full turn; both the sweep and the angle conversions divide by it.
     */
    private static final int MAX = 100;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Sizes in pixels, scaled from dp; at density 2 they are 10, 14 and 24 px.
     */
    private final float strokeWidth, pointerRadius, haloRadius;
    private int progress;
    /**
     * Halo alphas that onDraw uses: 135 when idle and 100 while dragging.
     */
    private int pointerAlpha = 135, pointerAlphaOnTouch = 100;
    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it chooses the halo
     * alpha and decides whether MOVE events are handled.
     */
    private boolean tracking;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 5 * density;
        pointerRadius = 7 * density;
        haloRadius = 12 * density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.argb(235, 74, 138, 255));
        fillPaint.setColor(Color.TRANSPARENT);
        pointerPaint.setColor(Color.argb(235, 74, 138, 255));
        haloPaint.setColor(Color.argb(135, 74, 138, 255));
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener l) { listener = l; }

    public int getProgress() { return progress; }

    /** Values are kept within 0..100; the listener hears only of an actual change. */
    public void setProgress(int value) { updateProgress(value, false); }

    public void setCircleColor(int color) { circlePaint.setColor(color); invalidate(); }

    public void setCircleProgressColor(int color) { progressPaint.setColor(color); invalidate(); }

    public void setCircleFillColor(int color) { fillPaint.setColor(color); invalidate(); }

    public void setPointerColor(int color) { pointerPaint.setColor(color); invalidate(); }

    public void setPointerHaloColor(int color) { haloPaint.setColor(color); invalidate(); }

    /** Halo alpha while not touched: 0..255, or a colour whose alpha is used. */
    public void setPointerAlpha(int alpha) { pointerAlpha = toAlpha(alpha); invalidate(); }

    /** Halo alpha while the pointer is dragged: 0..255, or a colour whose alpha is used. */
    public void setPointerAlphaOnTouch(int alpha) { pointerAlphaOnTouch = toAlpha(alpha); invalidate(); }

    /**
     * For example, 200 stays 200; 0x80FF0000, a negative int, gives its top byte 128; 300 gives 0,
     * because its top byte is empty.
     */
    private static int toAlpha(int value) {
        return value >= 0 && value <= 255 ? value : Color.alpha(value);
    }

    private void updateProgress(int value, boolean fromUser) {
        // For example, 150 becomes 100 and -5 becomes 0.
        int clamped = Math.max(0, Math.min(MAX, value));
        // An equal value does nothing: with progress 0, setProgress(-3) clamps to 0 and neither
        // redraws nor calls the listener.
        if (clamped != progress) {
            progress = clamped;
            invalidate();
            // Called last, so a listener that sets the progress again wins.
            if (listener != null) {
                listener.onProgressChanged(this, clamped, fromUser);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square of the smaller side; for example, 400 by 300 gives 300 by 300.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float radius() {
        // Inset by haloRadius so the halo drawn at the pointer stays inside the view; a 300 px
        // view with a 24 px halo gives 126.
        return Math.min(getWidth(), getHeight()) / 2f - haloRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        // Progress 25 sweeps 90 degrees.
        float sweep = 360f * progress / MAX;
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, fillPaint);
        canvas.drawCircle(cx, cy, r, circlePaint);
        // A start angle of -90 is 12 o'clock, and canvas angles grow clockwise because y points
        // down.
        canvas.drawArc(arcBounds, -90, sweep, false, progressPaint);
        // The pointer sits where the arc ends: at progress 0 the angle is -90 degrees, which gives
        // (cx, cy - r), the top.
        double angle = Math.toRadians(sweep - 90);
        float px = cx + (float) (r * Math.cos(angle)), py = cy + (float) (r * Math.sin(angle));
        // Paint.setAlpha replaces the colour's own alpha, so the halo colour keeps only its RGB.
        haloPaint.setAlpha(tracking ? pointerAlphaOnTouch : pointerAlpha);
        canvas.drawCircle(px, py, haloRadius, haloPaint);
        canvas.drawCircle(px, py, pointerRadius, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the ring (where the pointer runs) starts a drag.
                if (Math.abs(Math.hypot(dx, dy) - radius()) > haloRadius * 1.5f) {
                    // A press off the ring is refused, so the rest of that gesture goes to other
                    // views; with r 126 and halo 24, the accepted band is 90 to 162 px from the
                    // centre.
                    return false;
                }
                tracking = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveTo(dx, dy);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    moveTo(dx, dy);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                // UP and CANCEL are always consumed, whether or not a drag was running.
                return true;
            default:
                return tracking;
        }
    }

    /** Angle clockwise from the top gives the progress, e.g. the right-hand side is 25. */
    private void moveTo(float dx, float dy) {
        // atan2 gives degrees from the right-hand side, clockwise since y points down; adding 450
        // (90 plus a full turn) moves zero to the top and keeps the value positive before % 360.
        // The top gives (-90 + 450) % 360 = 0, and the left gives 630 % 360 = 270.
        double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        // Rounding makes 358.2 degrees give 99.5, which rounds to 100, so the value is 100 just
        // left of the top and 0 just right of it.
        updateProgress((int) Math.round(degrees / 360 * MAX), true);
    }
}
