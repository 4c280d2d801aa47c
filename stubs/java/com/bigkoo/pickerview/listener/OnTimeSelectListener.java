// Part of the Android-PickerView replacement (see view/TimePickerView): receives the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
