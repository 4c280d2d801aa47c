// Part of the Android-PickerView replacement (see view/TimePickerView): wires the caller's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
