/*
 * Renders a settings list whose rows come in four kinds, chosen by SetItemBean.getItemType: 0 is a
 * spacer, 1 a section title, 2 a row with icon, name and right-hand text, and 3 a row with icon,
 * name, optional help icon and switch. The constructor maps each type number to its layout, and
 * convert fills the views for that type.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import android.widget.Switch;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.home.SetItemBean;

public class HomeSetAdapter extends BaseMultiItemQuickAdapter<SetItemBean, BaseViewHolder> {
    public HomeSetAdapter() {
        addItemType(0, R.layout.item_space);

        addItemType(1, R.layout.item_set_title);
        addItemType(2, R.layout.item_set_right);
        addItemType(3, R.layout.item_set_switch);
    }


    @Override
    protected void convert(BaseViewHolder holder, SetItemBean setBean) {

        // Type 0 has no case, so spacer rows keep their layout exactly as inflated.
        switch (setBean.getItemType()) {
            case 1:
                holder.setText(R.id.tv_title, setBean.title);

                break;
            case 3:
                // The help icon is gone unless isAddAsk is true.
                holder.setGone(R.id.iv_ask, !setBean.isAddAsk);
                holder.setText(R.id.tv_name, setBean.title);
                holder.setImageResource(R.id.iv_logo, setBean.imgRes);
                Switch tempSwitch = holder.getView(R.id.switch_status);
                // Only sets the switch from switchStatus; no change listener is attached here.
                tempSwitch.setChecked(setBean.switchStatus);
                break;
            case 2:
                holder.setText(R.id.tv_name, setBean.title);
                holder.setImageResource(R.id.iv_logo, setBean.imgRes);
                holder.setText(R.id.tv_content, setBean.content);
                break;
        }
    }
}
