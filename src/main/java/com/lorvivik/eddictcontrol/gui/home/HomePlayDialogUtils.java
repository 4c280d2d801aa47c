/*
 * Shows the playing-queue layout as a bottom sheet whose title holds a fixed count. The sheet can
 * be dismissed by the back key or a touch outside it.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogPlayingQueueBinding;

public class HomePlayDialogUtils {
    public static void showPlayingQueueDialog(Context context) {
        DialogPlayingQueueBinding binding = DialogPlayingQueueBinding.inflate(LayoutInflater.from(context), null, false);
        String strColor = "340";
        String text = "播放列表(" + strColor + ")";
        binding.tvTitle.setText(text);
        showBottomBaseDialog(context, binding.getRoot());
    }

    /**
     * The sheet's built-in container, found by the Material design_bottom_sheet id, gets a
     * transparent background so only the content view's own background shows.
     */
    private static BottomSheetDialog showBottomBaseDialog(Context context, View contentView) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.setContentView(contentView);
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.color.transparent);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }
}
