/*
 * List entry for a multi-item adapter. getItemType returns whatever itemType the constructor
 * received, and callers pass item_text or item_image so text entries and image entries can be told
 * apart.
 */
package com.lorvivik.eddictcontrol.gui.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
* 类描述:文字/图片两种类型的列表条目
*/
public class CloudBean implements MultiItemEntity {
    public static int item_text = 1;
    public static int item_image = 2;
    public int itemType;
    public Integer image;
    public String title;
    public CloudBean(int itemType, Integer image, String title) {
        this.itemType = itemType;
        this.image = image;
        this.title = title;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

}
