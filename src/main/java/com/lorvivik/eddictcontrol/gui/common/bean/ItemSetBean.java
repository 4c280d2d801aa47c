/*
 * Settings list entry whose item type defaults to 2 and can be changed through the public type
 * field.
 */
package com.lorvivik.eddictcontrol.gui.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
* 类描述:setting的item
*/
public class ItemSetBean implements MultiItemEntity {
    public int type=2;
    @Override
    public int getItemType() {
       return type;
    }

    public String name;
    public int position;

}
