/*
 * A LinearLayoutManager whose layout pass catches any Exception and logs its text through KLog, so
 * a failure in onLayoutChildren does not propagate out of it.
 */
package com.lorvivik.eddictcontrol.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局子项时捕获异常的LinearLayoutManager
 */
public class NobugLinearLayoutManager extends LinearLayoutManager {

    public NobugLinearLayoutManager(Context context) {
        super(context);
    }

    public NobugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NobugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 捕获布局异常并记录日志
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Unlike the grid variant, every Exception subtype is caught, and only toString is
            // logged with no stack trace.
            KLog.e(e.toString());
        }

    }

}
