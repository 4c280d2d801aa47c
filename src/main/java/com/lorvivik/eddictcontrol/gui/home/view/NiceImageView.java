/*
 * Adds nothing to AppCompatImageView; the three constructors only pass through, so inflating it
 * from XML behaves as a plain image view under this class name.
 */
package com.lorvivik.eddictcontrol.gui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Cover image view of the play screens. */
public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
