/*
 * Draws timed lyric rows in a vertical list, scrolled so that the row at offset sits on the view's
 * centre line. Playback code feeds times through seekTo, which picks the last row whose start time
 * has passed and moves offset there, animated or at once; setLrcRows replaces the list and rewinds
 * to the top. Touch drags change offset directly and make seekTo return early; on release, offset
 * snaps to the nearest row and that row's start time goes to the OnSeekToListener. onDraw reads
 * only rows, currentRow, offset and dragging, so every change to them ends with invalidate.
 */
package com.lorvivik.eddictcontrol.gui.common.view.lrc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Synced lyrics centred on the current row, which is highlighted. Dragging scrolls the rows; on
 * release the row at the centre line is reported through OnSeekToListener.
 */
public class LrcView extends View {

    public interface OnSeekToListener {
        void onSeekTo(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    /**
     * Distance in px a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    private List<LrcRow> rows = new ArrayList<>();
    /**
     * Index of the highlighted row when not dragging; seekTo and the snap on release keep it in
     * step with offset.
     */
    private int currentRow;
    /** Scroll position in px: row i is at the centre when offset == i * lineHeight. */
    private float offset;
    private boolean dragging;
    private float lastY;
    /**
     * The running scroll animation, if any; it is cancelled before any other change to offset so
     * the two never write it at once.
     */
    private ValueAnimator animator;
    private OnSeekToListener onSeekToListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        lineHeight = Util.dip2px(context, 40);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSeekToListener(OnSeekToListener listener) {
        onSeekToListener = listener;
    }

    public void setLrcRows(List<LrcRow> lrcRows) {
        stopAnimation();
        // The list is kept as passed, not copied, and must be in ascending time order for seekTo's
        // scan.
        rows = lrcRows == null ? new ArrayList<>() : lrcRows;
        currentRow = 0;
        offset = 0;
        invalidate();
    }

    public void reset() {
        setLrcRows(null);
    }

    /**
     * Moves to the row playing at progressMs. The move is animated when animate is set and
     * playback is not paused; while the user drags, nothing moves.
     */
    public void seekTo(int progressMs, boolean animate, boolean pause) {
        if (rows.isEmpty() || dragging) {
            return;
        }
        // Finds the last row whose time is at or before progressMs, stopping at the first later
        // row. Example: times 0, 5000 and 9000 with progress 7000 give row 1; a progress before
        // the first time still gives row 0.
        int row = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).time <= progressMs) {
                row = i;
            } else {
                break;
            }
        }
        // Skips the work when already centred on that row, so repeated progress ticks don't
        // restart the animation.
        if (row == currentRow && offset == row * lineHeight) {
            return;
        }
        currentRow = row;
        stopAnimation();
        float target = row * lineHeight;
        // While paused the jump is immediate; otherwise a 300 ms animation runs from the current
        // offset, even one taken mid-animation, to the target.
        if (animate && !pause) {
            animator = ValueAnimator.ofFloat(offset, target);
            animator.setDuration(300);
            animator.addUpdateListener(a -> {
                offset = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            offset = target;
            invalidate();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is what makes MOVE and UP arrive here; lastY is the
                // reference for both the slop test and the drag deltas.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts past the touch slop; until then a pager around may still take it.
                if (!dragging && Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    stopAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // offset grows as the finger moves up and is clamped between row 0 and the
                    // last row; with 5 rows it ranges from 0 to 4 line heights.
                    offset = Math.max(0, Math.min((rows.size() - 1) * lineHeight, offset + lastY - event.getY()));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearest row: an offset of 1.6 line heights rounds to row 2.
                    currentRow = Math.round(offset / lineHeight);
                    offset = currentRow * lineHeight;
                    invalidate();
                    // A cancelled gesture still snaps but does not seek; only a real lift reports
                    // the row's start time.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && onSeekToListener != null) {
                        onSeekToListener.onSeekTo(rows.get(currentRow).time);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // While dragging, the highlight follows the row under the centre line rather than the
        // playing row.
        int centerRow = dragging ? Math.round(offset / lineHeight) : currentRow;
        // Ascent is negative, so half of descent plus ascent is the offset from the baseline to
        // the text's middle; subtracting it centres each line on y.
        float baseline = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < rows.size(); i++) {
            float y = centerY + i * lineHeight - offset;
            // Rows more than one line height outside the view are not drawn.
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == centerRow ? getContext().getColor(R.color.theme) : 0xFF9E9E9E);
            canvas.drawText(rows.get(i).content, getWidth() / 2f, y - baseline, paint);
        }
        // The centre line marks the row a release would seek to.
        if (dragging) {
            paint.setColor(0x66FFFFFF);
            canvas.drawLine(0, centerY, getWidth(), centerY, paint);
        }
    }
}
