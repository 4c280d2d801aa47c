// Small replacement for Android-PickerView's time picker (com.bigkoo.pickerview), because no registry
// serves that library. Shows the caller's layout above one android.widget.NumberPicker per enabled
// field (year, month, day, hour, minute, second) inside the given decor view.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * These ranges are fixed for all wheels. In the library, the day wheel follows the chosen
     * month's length and the years can be narrowed with a range. Here the day wheel always runs
     * 1–31, and returnData clamps the day instead, so day 31 with February 2023 gives 28 February.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final int[] SHIFT = {0, 1, 0, 0, 0, 0}; // Calendar months count from 0

    private final TimePickerBuilder options;
    private final Calendar start;
    private final LinearLayout root;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private OnDismissListener onDismissListener;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.date != null ? options.date : Calendar.getInstance();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        View custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        root.addView(custom);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize, context.getResources().getDisplayMetrics());
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            picker.setValue(start.get(FIELDS[i]) + SHIFT[i]);
            picker.setWrapSelectorWheel(options.cyclic);
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(textPx);
            wheels.addView(picker);
            pickers[i] = picker;
            if (options.labels != null && options.labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(options.labels[i]);
                label.setTextColor(options.textColorCenter);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx * 0.8f);
                label.setPadding(8, 0, 24, 0);
                wheels.addView(label);
            }
        }
        if (options.customListener != null) options.customListener.customLayout(custom);
    }

    /** Builds the date from the wheels (fields without a wheel keep the setDate value) and reports it. */
    public void returnData() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = pickers[i] != null ? pickers[i].getValue() - SHIFT[i] : start.get(FIELDS[i]);
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(v[0], v[1], 1, v[3], v[4], v[5]);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(v[2], picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        options.selectListener.onTimeSelect(picked.getTime(), root);
    }

    public void show() {
        if (root.getParent() == null) options.decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void dismiss() {
        if (root.getParent() == null) return;
        options.decorView.removeView(root);
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
}
