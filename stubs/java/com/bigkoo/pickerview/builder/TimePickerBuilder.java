// Part of the Android-PickerView replacement (see view/TimePickerView): collects the options.
// Wheel looks that android.widget.NumberPicker cannot take (visible rows, line spacing, text offsets,
// centred labels, divider and outer text colours, alpha gradient, dialog mode) are accepted and unused.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener selectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean cyclic;
    public int contentTextSize = 18;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels;
    public int textColorCenter = 0xFF2A2A2A;
    public int bgColor = 0xFFFFFFFF;
    public Calendar date;
    public ViewGroup decorView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { layoutRes = res; customListener = listener; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
    public TimePickerBuilder setContentTextSize(int sp) { contentTextSize = sp; return this; }
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    /**
     * The library's setLabel takes exactly six strings, year to seconds; this varargs form accepts
     * any number, and TimePickerView reads index i for each enabled wheel i.
     */
    public TimePickerBuilder setLabel(String... labels) { this.labels = labels; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { textColorCenter = color; return this; }
    public TimePickerBuilder setBgColor(int color) { bgColor = color; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setDecorView(ViewGroup decorView) { this.decorView = decorView; return this; }
    public TimePickerBuilder setItemVisibleCount(int count) { return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }
    public TimePickerBuilder setTextXOffset(int... offsets) { return this; }
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }
    public TimePickerBuilder setDividerColor(int color) { return this; }
    public TimePickerBuilder setTextColorOut(int color) { return this; }
    public TimePickerBuilder isAlphaGradient(boolean gradient) { return this; }
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
