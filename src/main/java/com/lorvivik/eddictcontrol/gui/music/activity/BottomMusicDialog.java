/*
 * Builds a cancelable bottom sheet showing a title and a list of folder paths, with each path
 * turned into a File row of FolderCopyAdapter. copyDialog fills the sheet, and
 * showBottomBaseDialog creates and shows it.
 */
package com.lorvivik.eddictcontrol.gui.music.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.databinding.DialogMusicBottomBinding;
import com.lorvivik.eddictcontrol.gui.music.adapter.FolderCopyAdapter;

import java.io.File;
import java.util.List;

public class BottomMusicDialog {
    /**
     * 复制文件夹底部弹窗
     */
    public static void copyDialog(Context context, String title, List<String> list) {
        // Inflated without a parent because the dialog becomes its parent in setContentView.
        DialogMusicBottomBinding binding = DialogMusicBottomBinding.inflate(LayoutInflater.from(context), null, false);
        // The sheet is shown before its title and list are filled in; each path becomes a row.
        showBottomBaseDialog(context, binding.getRoot());
        binding.tvTitle.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        FolderCopyAdapter adapter = new FolderCopyAdapter();
        binding.recyclerView.setAdapter(adapter);
        // A null list throws here after the sheet is already visible; an empty list leaves the
        // sheet with only its title.
        for (String path : list) adapter.addData(new File(path));

    }


    // 创建弹窗基础
    private static BottomSheetDialog showBottomBaseDialog(Context context, View view) {
        // A back press or a touch outside dismisses the sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // 这里，不设置透明背景色，会默认白色框。为了方便后面设置圆角背景，这里设置透明背景。
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.color.transparent);
        dialog.show();
        return dialog;
    }

}
