/*
 * A GridLayoutManager that catches IndexOutOfBoundsException during child layout. When key focus
 * moves, it computes the position one full row away and scrolls to it if that position lies past
 * the last visible item. It then still returns the default focus search result.
 */
package com.lorvivik.eddictcontrol.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NoBugGridLayoutManager extends GridLayoutManager {

    public NoBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoBugGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and its stack trace is printed; the layout
        // stays as far as super got. Any other exception propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left and right move by a whole row, like up and down. Example: spanCount 3, focused position
     * 4, last visible 5, FOCUS_DOWN gives target 7. Since 7 > 5, scrollToPosition(7) runs before
     * the default search.
     */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {

        // With no focused child, the default focus search is used.
        int itemCount = getItemCount();
        View focusedChild = getFocusedChild();
        if (focusedChild == null) {
            return super.onInterceptFocusSearch(focused, direction);
        }
        int currentPosition = getPosition(focusedChild);
        int lastVisibleItemPosition = findLastVisibleItemPosition();
        // 向上或向左时前移一行，向下或向右时后移一行
        if (direction == View.FOCUS_UP || direction == View.FOCUS_LEFT) {
            currentPosition -= getSpanCount();
        } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT) {
            currentPosition += getSpanCount();
        }

        // 如果焦点在有效的item里面
        if (currentPosition >= 0 ) {
            // 如果要去的位置在当前最后一个可见以后，则滑动到它
            if (currentPosition > lastVisibleItemPosition) {
                // Only forward targets are scrolled to here. A backward target is never scrolled
                // to by this method, even if it sits above the visible area.
                scrollToPosition(currentPosition);
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

}
