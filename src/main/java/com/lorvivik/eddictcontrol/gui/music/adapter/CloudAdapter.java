/*
 * Multi-type list adapter that maps each CloudBean's item type to one of two layouts, registered
 * in the constructor. It fills in the title for both types, and also the image for the image type.
 */
package com.lorvivik.eddictcontrol.gui.music.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvivik.eddictcontrol.R;
import com.lorvivik.eddictcontrol.gui.common.bean.CloudBean;

public class CloudAdapter extends BaseMultiItemQuickAdapter<CloudBean, BaseViewHolder> {

    public CloudAdapter() {
        super();
        addItemType(CloudBean.item_text, R.layout.item_cloud_text);
        addItemType(CloudBean.item_image, R.layout.item_cloud_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudBean item) {
        // convert writes nothing for item types other than these two.
        if (item.getItemType() == CloudBean.item_text) {
            holder.setText(R.id.tv_name, item.title);
        } else  if (item.getItemType() == CloudBean.item_image){
            holder.setText(R.id.tv_name, item.title);
            // item.image is used as a drawable resource id, not as a URL or path.
            holder.setImageResource(R.id.iv_logo, item.image);
        }
    }
}
