package com.lorvivik.eddictcontrol.gui.home.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvivik.eddictcontrol.R;

/**
 * A plain View holding a tab label styled in the theme colour.
 */
public class TabView extends View {

    Context mContext;
    TextView tabView;
    TextView indicatorView;

    public TabView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    /**
     * The TextView is created and styled but is never added to a layout, so it is not drawn by
     * this view.
     */
    private void initUI(){
        tabView = new TextView(mContext);
        tabView.setTextSize(16);
        tabView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tabView.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
    }
}
