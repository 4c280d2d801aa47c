/*
 * Single-layout list adapter that shows discovered network devices as SmbInfo items, with name,
 * IP, a logo picked by device type and an indicator shown only for items whose from value is 1.
 * For type 0 or 445 with a non-empty iconUrl, Glide loads the icon, with the type's fixed icon as
 * placeholder and on failure. Otherwise that fixed icon is set directly.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.utils.SmbInfo;

public class NasSmbInfoAdapter extends BaseQuickAdapter<SmbInfo, BaseViewHolder> {

    public NasSmbInfoAdapter() {
        super(R.layout.item_nas);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmbInfo item) {
        // The indicator is hidden first, and the final setGone below decides its state for every
        // item.
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_ip, item.ip)
                .setGone(R.id.iv_created, true);

        // Only types 0 and 445 set the logo; other types leave iv_logo untouched on this bind.
        switch (item.type) {
            case 0://upnp
                if (!TextUtils.isEmpty(item.iconUrl)) {
                    ImageView imageView = holder.getView(R.id.iv_logo);
                    Glide.with(getContext()).load(item.iconUrl).placeholder(R.mipmap.ic_nas_upnp).error(R.mipmap.ic_nas_upnp).into(imageView);
                } else {
                    holder.setImageResource(R.id.iv_logo, R.mipmap.ic_nas_upnp);
                }
                break;
            case 445://samba

                if (!TextUtils.isEmpty(item.iconUrl)) {
                    ImageView imageView = holder.getView(R.id.iv_logo);
                    Glide.with(getContext()).load(item.iconUrl).placeholder(R.mipmap.ic_nas_samba).error(R.mipmap.ic_nas_samba).into(imageView);
                } else {
                    holder.setImageResource(R.id.iv_logo, R.mipmap.ic_nas_samba);
                }

                // This value is set again after the switch, so it has no lasting effect on its
                // own.
                holder.setGone(R.id.iv_created, item.from != 1);
                break;
        }

        // Applied to every type, so for example an item with from 1 shows the indicator even when
        // its type is 0.
        holder.setGone(R.id.iv_created, item.from != 1);

    }
}
