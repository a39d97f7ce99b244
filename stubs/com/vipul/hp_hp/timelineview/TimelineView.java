// Stand-in for the TimelineView of the com.vipul.hp_hp.timelineview library, which can't be had
// here: a round marker in the middle with a line above and/or below it.
package com.vipul.hp_hp.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    /** initLine types: START draws only the lower half, END only the upper half, others both. */
    public static final int START = 1;
    public static final int END = 2;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float markerRadius, lineWidth;
    private int lineType;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        // The attributes go to View only: marker size and colours stay fixed, unlike the library's
        // XML-styled view.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerRadius = 8 * density;
        lineWidth = 2 * density;
        markerPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void initLine(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Math.ceil(markerRadius * 2);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (lineType != END) {
            canvas.drawLine(cx, cy + markerRadius, cx, getHeight(), linePaint);
        }
        if (lineType != START) {
            canvas.drawLine(cx, 0, cx, cy - markerRadius, linePaint);
        }
        canvas.drawCircle(cx, cy, markerRadius, markerPaint);
    }
}
