/*
 * Holds state shared by the favourite adapters: the edit-mode flag, the selected rows, and a
 * scrolling flag that subclasses read when binding. Its own view methods create and bind nothing,
 * so rows appear only through subclasses that override them.
 */
package com.lorvivik.eddictcontrol.gui.mine.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.eddictcontrol.utils.SongDetail;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //章節編輯狀態
    public boolean isCompileStatusBtn;
    //数据
    public List<SongDetail> dataArray = new ArrayList<>();
    //選中的章節
    public List<SongDetail> selectArray = new ArrayList<>();
    //分类id
    public int categoryType;
    public boolean scrolling;

    /**
     * Returns the live list rather than a copy, so changes the caller makes show up here.
     */
    public List<SongDetail> getSelectArray() {
        return selectArray;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Marks every held row selected or not, so that selectArray then holds exactly the selected
     * rows, and rebinds the list.
     */
    public void selectAll(boolean select) {
        // Clearing first means deselecting leaves the list empty, and selecting again never adds a
        // row twice.
        selectArray.clear();
        for (SongDetail songDetail : dataArray) {
            songDetail.isSelect = select;
            if (select) {
                selectArray.add(songDetail);
            }
        }
        notifyDataSetChanged();
    }


    public void setEditMode(boolean flag) {
        // Rebinding every row lets subclasses show or hide their check marks.
        isCompileStatusBtn = flag;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


}
