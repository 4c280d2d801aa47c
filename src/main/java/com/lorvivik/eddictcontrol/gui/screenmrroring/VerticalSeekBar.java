/*
 * Makes a standard horizontal SeekBar vertical by swapping width and height in the measure and
 * size callbacks and rotating the canvas before drawing. Touch input does not change the bar's own
 * progress. Instead, onTouchEvent turns the finger's Y position into a value from 0 to max, with
 * the top of the view giving max, and reports start, move and release through an optional
 * delegate. A press is only accepted when it lands near the current thumb position.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(final int w, final int h,
                                 final int oldWidth, final int oldHeight) {
        // Passes the sizes swapped so the parent lays out its track as if the view were
        // horizontal, with the view's height as the track length.
        super.onSizeChanged(h, w, oldHeight, oldWidth);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec,
                                          final int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back so the view ends up tall and
        // narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height moves the horizontally drawn
        // track into the vertical view, so progress grows from bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Runs the size callback again with the current size so the parent places the thumb for
        // the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * Half-height of the band around the thumb that accepts a press, scaled by display density in
     * isWithinThumb.
     */
    private static float THUMB_SLOP = 25;

    /**
     * Maps both edges of the band, Y plus and minus slop, to progress as max - y*max/height and
     * checks that the current progress lies between them. Example: max 100, height 400 px, density
     * 2, touch at y 200 gives edges 100-62=38 and 100-37=63, so progress from 38 to 63 counts as
     * on the thumb.
     */
    private boolean isWithinThumb(MotionEvent ev) {
        int progress = getProgress();
        float density = getResources().getDisplayMetrics().density;
        return (progress >= getMax() - (int) ((ev.getY() + (THUMB_SLOP * density)) * getMax() / getHeight())) && (progress <= getMax() - (int) ((ev.getY() - (THUMB_SLOP * density)) * getMax() / getHeight()));
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AbsSeekBar#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        // When the bar is disabled, res stays false and the event is not consumed.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN means the view is not sent the rest of this
                    // gesture, so a press away from the thumb has no effect.
                    if (!isWithinThumb(event)) {
                        return false;
                    }

                    if (delegate != null) {
                        delegate.touchStartValue();
                    }

                    res = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (delegate != null) {
                        // Y at 0 gives max and Y at the height gives 0, and values below 0 are
                        // clamped to 0. Example: max 100, height 400, y 100 gives 100-25=75.
                        int moveValue = getMax() - (int) (getMax() * event.getY() / getHeight());
                        if (moveValue < 0) {
                            moveValue = 0;
                        }
                        delegate.touchMoveValue(moveValue);
                    }
                    res = true;
                    break;
                // ACTION_OUTSIDE takes the same path as release and reports the final value.
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    if (delegate != null) {
                        int upValue = getMax() - (int) (getMax() * event.getY() / getHeight());
                        if (upValue < 0) {
                            upValue = 0;
                        }
                        delegate.touchUpValue(upValue);
                    }
                    res = true;
                    break;
            }
        }
        return res;
    }

    /**
     * Stays null until setDelegate is called, and each use checks for null.
     */
    private seekBarDelegate delegate;

    public void setDelegate(seekBarDelegate seekBarDelegate) {
        this.delegate = seekBarDelegate;
    }

    /**
     * touchStartValue fires once on an accepted press, touchMoveValue on each move with the value,
     * and touchUpValue on release.
     */
    public interface seekBarDelegate {
        void touchStartValue();

        void touchMoveValue(int value);

        void touchUpValue(int value);
    }

}
