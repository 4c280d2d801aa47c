/*
 * Binds setting rows of two layouts chosen by the item's type: type 2 uses item_set_right and type
 * 3 uses item_set_switch, and both show the item's name.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.bean.ItemSetBean;

public class PlayingSetAdapter extends BaseMultiItemQuickAdapter<ItemSetBean, BaseViewHolder> {
    public PlayingSetAdapter() {
        addItemType(2, R.layout.item_set_right);
        addItemType(3, R.layout.item_set_switch);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSetBean item) {
        helper.setText(R.id.tv_name, item.name);
        // On switch rows, position serves as the on/off flag: 1 checks the switch and any other
        // value unchecks it.
        if (item.type == 3) ((android.widget.CompoundButton) helper.getView(R.id.switch_status)).setChecked(item.position == 1);
    }
}
