/*
 * Lists string options in a single layout and highlights one chosen row. Only the row whose
 * adapter position equals index shows the iv_select view and uses color font4; every other row
 * uses font1.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;

public class TimeClosureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is chosen, because no adapter position is negative.
     */
    private int index = -1;

    public TimeClosureAdapter() {
        super(R.layout.item_playing_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item)
                .setGone(R.id.iv_select, index != helper.getBindingAdapterPosition())
                .setTextColor(R.id.tv_name, getContext().getColor(index != helper.getBindingAdapterPosition() ? R.color.font1 : R.color.font4));
    }

    public void setSelect(int position) {
        // Choosing the row that is already chosen skips the full redraw.
        if (index == position) return;
        this.index = position;
        notifyDataSetChanged();
    }
}
