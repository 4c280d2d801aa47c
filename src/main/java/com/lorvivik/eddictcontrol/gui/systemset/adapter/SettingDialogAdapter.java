package com.lorvivik.eddictcontrol.gui.systemset.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.utils.Util;

/**
 * Single-choice list: the checked row shows the check mark. With logos set, each row also shows
 * its icon before the text, taken from checkLogo for the checked row and from logo otherwise.
 */
public class SettingDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means no row is checked.
     */
    private int check = -1;
    private int[] logo;
    private int[] checkLogo;

    public SettingDialogAdapter() {
        super(R.layout.item_playing_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This can be NO_POSITION (-1) while the row is detached; the bounds check below then
        // gives no icon.
        int position = helper.getBindingAdapterPosition();
        boolean checked = position == check;
        helper.setText(R.id.tv_name, item)
                .setGone(R.id.iv_select, !checked)
                .setTextColor(R.id.tv_name, getContext().getColor(checked ? R.color.font4 : R.color.font1));
        int[] icons = checked ? checkLogo : logo;
        // Without an array, or past its end, 0 is used, which removes the drawable.
        int icon = icons != null && position >= 0 && position < icons.length ? icons[position] : 0;
        TextView name = helper.getView(R.id.tv_name);
        name.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        name.setCompoundDrawablePadding(Util.dip2px(getContext(), 10));
    }

    public void setCheck(int position) {
        check = position;
        // Both the old and the new checked rows change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setLogo(int[] logo) {
        // This takes effect at the next bind; nothing is redrawn here.
        this.logo = logo;
    }

    public void setCheckLogo(int[] checkLogo) {
        this.checkLogo = checkLogo;
    }
}
