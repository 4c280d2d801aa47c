/*
 * Draws RINGS filled circles centred in the view, whose radius and opacity both come from one
 * repeating 0-to-1 animation value, each ring shifted by an equal part of the cycle so they appear
 * one after another. startRipple creates the looping animator only if none exists, and stopRipple
 * cancels and clears it. onDraw draws nothing while the animator is null, so stopping also removes
 * the rings. Detaching from the window stops the animation.
 */
package com.lorvivik.eddictcontrol.gui.device.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorvivik.eddictcontrol.R;

/** Circles that grow from the centre and fade out, shown while searching for devices. */
public class RippleView extends View {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startRipple() {
        // A second call while running is ignored, so only one animator ever drives fraction.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // One more redraw so the last rings are cleared.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int color = getContext().getColor(R.color.theme);
        for (int i = 0; i < RINGS; i++) {
            // Ring i runs i/RINGS of a cycle ahead, wrapped to 0..1: with fraction 0.8 the rings
            // sit at 0.8, 0.13 and 0.47 of full size.
            float f = (fraction + (float) i / RINGS) % 1f;
            paint.setColor(color);
            // Alpha falls from 160 at the centre to 0 at full radius, so each ring fades as it
            // grows; setColor comes first because it also resets the alpha.
            paint.setAlpha((int) (160 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
