/*
 * Model for one row of the settings list, with public fields that the fragment and dialogs read
 * and write directly. getItemType returns type, which picks the row layout: the fragment uses 0
 * for spacers, 1 for headers, 2 for value rows and 3 for switch rows. Parcelable support writes
 * and reads every field in one fixed order.
 */
package com.lorvivik.eddictcontrol.gui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SetItemBean implements MultiItemEntity, Parcelable {
    public int type;
    public int imgRes;
    public String title;
    public String content;
    public String systemType;  // netty原始数据的描述
    /**
     * Raw value from the device: an index into a label list, a number, or -1 for a switch that is
     * on.
     */
    public int position;    // 状态值
    public int sysType = 0;
    public boolean switchStatus = false;
    public boolean isAddAsk = false;
    public List<String> data;
    public boolean switchStatus2 = false;
    public int progress = 0;
    public int progress2 = 0;
    public SetItemBean(int type) {
        this.type = type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * inserting it at the same place in both methods.
     */
    protected SetItemBean(Parcel in) {
        type = in.readInt();
        imgRes = in.readInt();
        title = in.readString();
        content = in.readString();
        systemType = in.readString();
        position = in.readInt();
        sysType = in.readInt();
        // Booleans are stored as single bytes, and any nonzero byte reads back as true.
        switchStatus = in.readByte() != 0;
        isAddAsk = in.readByte() != 0;
        data = in.createStringArrayList();
        switchStatus2 = in.readByte() != 0;
        progress = in.readInt();
        progress2 = in.readInt();
    }

    public static final Creator<SetItemBean> CREATOR = new Creator<SetItemBean>() {
        @Override
        public SetItemBean createFromParcel(Parcel in) {
            return new SetItemBean(in);
        }

        @Override
        public SetItemBean[] newArray(int size) {
            return new SetItemBean[size];
        }
    };

    @Override
    public int getItemType() {
        return type;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(imgRes);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(systemType);
        dest.writeInt(position);
        dest.writeInt(sysType);
        dest.writeByte((byte) (switchStatus ? 1 : 0));
        dest.writeByte((byte) (isAddAsk ? 1 : 0));
        // A null list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(data);
        dest.writeByte((byte) (switchStatus2 ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(progress2);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
