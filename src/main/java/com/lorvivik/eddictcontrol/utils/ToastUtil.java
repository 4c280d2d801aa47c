package com.lorvivik.eddictcontrol.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** One toast for the whole app, so a repeated message replaces the shown one instead of queuing. */
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
