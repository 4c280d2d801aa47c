/*
 * Single-layout list adapter that shows folders as File items with a check mark. The check is on
 * only for the item whose absolute path equals the path given to setSelect, so at most one row
 * shows it.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;

import java.io.File;

public class FolderCopyAdapter extends BaseQuickAdapter<File, BaseViewHolder> {


    private String path;

    public FolderCopyAdapter() {
        super(R.layout.item_folder_copy);
        path = "";
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {

        holder.setText(R.id.tv_name, item.getName());

        // TextUtils.equals also handles a null path, which simply matches no item.
        if (TextUtils.equals(path, item.getAbsolutePath())) {
            holder.setImageResource(R.id.iv_check, R.mipmap.ic_check_true);
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.ic_check_false);
        }
    }


    /**
     * Redraws every row, because both the newly checked row and the previously checked row have to
     * change.
     */
    public void setSelect(String path) {
        this.path = path;
        notifyDataSetChanged();
    }
}
