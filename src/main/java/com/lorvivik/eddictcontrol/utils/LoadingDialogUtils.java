package com.lorvivik.eddictcontrol.utils;

import android.app.Dialog;
import android.content.Context;

/** Loading dialogs that are shown at once; callers close them with cancel(). */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = ProgressUtil.createProgress(context, msg);
        dialog.show();
        return dialog;
    }

    /** Cannot be cancelled by the user, so the screen stays blocked until the reply arrives. */
    public static Dialog createLoadingDialogNAS(Context context, String msg) {
        Dialog dialog = ProgressUtil.createProgress(context, msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
