// Part of the Android-PickerView replacement (see view/TimePickerView): told when the picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
