/*
 * Draws a ring gauge sized to the view's shorter side: setProgress stores a clamped percentage and
 * asks for a redraw, and onDraw paints the full track and then the progress arc over it.
 */
package com.lorvivik.eddictcontrol.gui.systemset.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivik.eddictcontrol.R;

/** Ring gauge: a grey track with an arc from the top, clockwise, for the used share. */
public class CircleBarView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleBarView2(Context context) {
        this(context, null);
    }

    public CircleBarView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** percent from 0 to 100. */
    public void setProgress(float percent) {
        // Out-of-range values are clamped, e.g. 150 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // The radius is pulled in by half the stroke so the ring's outer edge touches the shorter
        // side; e.g. 240 px gives a 20 px stroke and a radius of 110.
        float half = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        oval.set(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFF3A3A3A);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getContext().getColor(R.color.theme));
        // -90 degrees is the top and a positive sweep runs clockwise; 25 percent sweeps 360 * 25 /
        // 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
