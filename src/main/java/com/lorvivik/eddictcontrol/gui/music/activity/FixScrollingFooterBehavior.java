/*
 * Extends AppBarLayout's scrolling-view behaviour so that, each time the app bar moves, the
 * scrolling child also gets bottom padding equal to the app bar's scroll range plus its current
 * top.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Holds the first dependency seen; later calls reuse it.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    /**
     * Used when the behaviour is named in a layout XML attribute.
     */
    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean retVal = super.onDependentViewChanged(parent, child, dependency);
        // For example, with a scroll range of 300 px, the expanded bar (top 0) gives padding 300,
        // and the fully collapsed bar (top -300) gives 0.
        int bottomPadding = calculateBottomPadding(appBarLayout);
        boolean paddingChanged = bottomPadding != child.getPaddingBottom();
        // Padding is set only when it differs, so requestLayout is not called on every unchanged
        // callback.
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }
        // Reports a change if the base class moved the child or the padding changed.
        return retVal || paddingChanged;
    }

    // Keeps the scrolling view's bottom clear of the part of the app bar still on screen
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

}
