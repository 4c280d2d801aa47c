/*
 * Spaces grid items like GridItemDecoration in edge mode, but without edges gives every item an
 * equal half gap on each side.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.utils.KLog;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration {

    protected int mSpace;
    private boolean mIncludeEdge = true;

    public GridItemDecoration2(int space) {
        this.mSpace = space;
    }

    public GridItemDecoration2(int space, boolean includeEdge) {
        this.mSpace = space;
        this.mIncludeEdge = includeEdge;
        // Only the two-argument constructor logs the chosen mode.
        KLog.i("includeEdge: "+mIncludeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);

        int column = position % spanCount;
        if (mIncludeEdge) {
            // With 3 spans and space 30 this gives left/right 30/10, 20/20 and 10/30, so all gaps
            // and outer edges equal 30.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
            if (position < spanCount) {
                outRect.top = mSpace;
            }
            outRect.bottom = mSpace;


        } else {
            // Half a space on each side makes inner gaps a full space (15+15 for 30) and leaves
            // half a space at the outer edges. No bottom space is added.
            outRect.left = mSpace / 2;
            outRect.right = mSpace / 2;
            if (position >= spanCount) {
                outRect.top = mSpace;
            }
        }
    }


}
