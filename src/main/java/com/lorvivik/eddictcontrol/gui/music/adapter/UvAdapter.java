/*
 * Shows a list of named options, each paired by position with an icon from imgRes. The row at
 * select swaps to the matching icon from imgResCheck and shows its tv_used label.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;

public class UvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Both arrays are indexed by layout position, so the data must hold no more than four items,
     * the length of each array.
     */
    private int[] imgRes = new int[]{R.mipmap.ic_set_uv_01, R.mipmap.ic_set_uv_02,
            R.mipmap.ic_set_uv_03, R.mipmap.ic_set_uv_04};
    private int[] imgResCheck = new int[]{R.mipmap.ic_set_uv_01_select, R.mipmap.ic_set_uv_02_select,
            R.mipmap.ic_set_uv_03_select, R.mipmap.ic_set_uv_04_select};
    /**
     * -1 marks no row. setSelect always redraws the whole list, even when the index does not
     * change.
     */
    private int select = -1;

    public UvAdapter() {
        super(R.layout.item_set_uv);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item)
                .setGone(R.id.tv_used, select != helper.getLayoutPosition())
                .setImageResource(R.id.iv_uv, select != helper.getLayoutPosition() ? imgRes[helper.getLayoutPosition()] : imgResCheck[helper.getLayoutPosition()]);
    }

    public void setSelect(int index) {
        this.select = index;
        this.notifyDataSetChanged();
    }
}
