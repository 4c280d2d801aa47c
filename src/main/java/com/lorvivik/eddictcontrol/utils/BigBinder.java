/*
 * Carries a list of ItemStorageBean objects inside an Android Binder; the constructor stores the
 * caller's list reference in the public field arrayList.
 */
package com.lorvivik.eddictcontrol.utils;

import android.os.Binder;

import com.lorvivik.eddictcontrol.gui.systemset.adapter.ItemStorageBean;

import java.util.ArrayList;

public class BigBinder extends Binder {
    public ArrayList<ItemStorageBean> arrayList;
        public BigBinder(ArrayList<ItemStorageBean>  arrayList) {
           this.arrayList = arrayList;
        }
}
