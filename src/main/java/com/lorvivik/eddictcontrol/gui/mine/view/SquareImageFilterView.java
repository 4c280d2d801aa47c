/*
 * ImageFilterView that always measures as a square whose side equals the width from the incoming
 * measure spec, so its height follows its width.
 */
package com.lorvivik.eddictcontrol.gui.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public class SquareImageFilterView extends ImageFilterView {

    public SquareImageFilterView(Context context) {
        super(context);
    }

    public SquareImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used and the height spec is ignored; a 300-pixel
        // width spec yields 300 by 300.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int side=width;
        setMeasuredDimension(side,side);
    }
}
