/*
 * Spaces grid items evenly by giving each column a share of the gap, with or without an outer
 * margin around the grid.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    protected int mSpace;
    private boolean mIncludeEdge = true;

    public GridItemDecoration(int space) {
        this.mSpace = space;
    }

    public GridItemDecoration(int space, boolean includeEdge) {
        this.mSpace = space;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);

        int column = position % spanCount;
        if (mIncludeEdge) {
            // In edge mode with 3 spans and space 30, the columns get left/right 30/10, 20/20 and
            // 10/30, so every gap and both outer edges are 30.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
            if (position < spanCount) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;


        } else {
            // Without edges, the same 3 spans and space 30 give 0/20, 10/10 and 20/0: inner gaps
            // of 30 and nothing outside, with top space only from the second row on.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = mSpace;
            }
        }
    }

}
