/*
 * Builds a frame whose one child, created in the constructor, is a centred label at 16 scaled
 * pixels coloured from R.color.theme.
 */
package com.lorvivik.eddictcontrol.gui.home.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivik.eddictcontrol.R;

/**
 * A view holding a tab label styled in the theme colour.
 */
public class TabView extends FrameLayout {

    Context mContext;
    TextView tabView;
    TextView indicatorView;

    /**
     * Only this constructor exists, so the view is made in code and cannot be inflated from XML.
     */
    public TabView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    private void initUI(){
        tabView = new TextView(mContext);
        tabView.setTextSize(16);
        tabView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tabView.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
        addView(tabView);
    }
}
