/*
 * A Parcelable holder for an entry from UPnP or SMB sources (device, folder or audio item). It
 * carries connection fields, display metadata, a cue track range and a selection flag. Static
 * helpers convert between it and the SyncLinkMsg.SmbInfo protobuf message, and each direction
 * copies a different subset of fields. Equality depends only on UDN. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package com.lorvivik.eddictcontrol.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivik.eddictcontrol.synclink.SyncLinkMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SmbInfo implements Parcelable {

    /**
     * Annotation members are implicitly public static final, so these act as int constants.
     * SMB_DEVICE is 445, while the others range from 0 to 4.
     */
    public @interface InfoType {
        int UPNP_DEVICE = 0;
        int UPNP_FOLDER = 1;
        int UPNP_AUDIO = 2;
        int SMB_DEVICE = 445;
        int SMB_FOLDER = 3;
        int SMB_AUDIO = 4;
    }


    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SmbInfo> CREATOR = new Parcelable.Creator<SmbInfo>() {
        @Override
        public SmbInfo createFromParcel(Parcel source) {
            return new SmbInfo(source);
        }

        @Override
        public SmbInfo[] newArray(int size) {
            return new SmbInfo[size];
        }
    };
    public String name;
    public String ip;
    public String username;
    public String password;
    public String UDN;
    public int isAuto;
    public String iconUrl;
    public int type;
    public int isSave;
    public long cueStartTime;
    public long cueEndTime;
    public String cueUri;
    public String cueTrackNum;

    /**
     * These fields start as "", while the fields above start as null or 0. A freshly constructed
     * instance can therefore hold nulls in name, ip, UDN and the like.
     */
    public String mID = "";
    public String cueTitle = "";
    public String pID = "";
    public String title = "";
    public String artist = "";
    public String metaData = "";
    public String initial = "";
    public int from = 0;
    /**
     * select is carried across a Parcel but is never copied to or from the protobuf message.
     */
    public boolean select;

    public SmbInfo() {
    }

    /**
     * Reads 22 values in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place without the other shifts every later value.
     */
    protected SmbInfo(Parcel in) {
        this.name = in.readString();
        this.ip = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.UDN = in.readString();
        this.isAuto = in.readInt();
        this.iconUrl = in.readString();
        this.type = in.readInt();
        this.isSave = in.readInt();
        this.cueStartTime = in.readLong();
        this.cueEndTime = in.readLong();
        this.cueUri = in.readString();
        this.cueTrackNum = in.readString();
        this.mID = in.readString();
        this.cueTitle = in.readString();
        this.pID = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.metaData = in.readString();
        this.initial = in.readString();
        this.from = in.readInt();
        // The boolean is stored as a byte, 1 for true and 0 for false, matching writeToParcel.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.ip);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.UDN);
        dest.writeInt(this.isAuto);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.isSave);
        dest.writeLong(this.cueStartTime);
        dest.writeLong(this.cueEndTime);
        dest.writeString(this.cueUri);
        dest.writeString(this.cueTrackNum);
        dest.writeString(this.mID);
        dest.writeString(this.cueTitle);
        dest.writeString(this.pID);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.metaData);
        dest.writeString(this.initial);
        dest.writeInt(this.from);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }


    /**
     * Only UDN is compared, through Objects.equals, so two entries with different names but the
     * same UDN are equal, and so are two entries whose UDN are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmbInfo smbInfo = (SmbInfo) o;
        return Objects.equals(UDN, smbInfo.UDN);
    }

    /**
     * Copies most fields, including pID, artist and the cue start, end and uri. cueTrackNum,
     * cueTitle, metaData and initial keep their "" or null defaults, and select stays false.
     */
    public static SmbInfo getSmbInfoFormSync(SyncLinkMsg.SmbInfo info){
        SmbInfo smbInfo = new SmbInfo();
        smbInfo.name = info.getName();
        smbInfo.ip = info.getIp();
        smbInfo.title = info.getTitle();
        smbInfo.artist = info.getArtist();
        smbInfo.iconUrl = info.getIconUrl();
        smbInfo.isSave = info.getSave();
        smbInfo.isAuto = info.getAuto();
        smbInfo.pID = info.getPId();
        smbInfo.mID = info.getMId();
        smbInfo.username = info.getUsername();
        smbInfo.password = info.getPassword();
        smbInfo.UDN = info.getUdn();
        smbInfo.type = info.getType();
        smbInfo.from = info.getFrom();
        smbInfo.cueStartTime = (info.getCueStartTime());
        smbInfo.cueEndTime = (info.getCueEndTime());
        smbInfo.cueUri = (info.getCueUri());
        return smbInfo;
    }

    /**
     * Every string goes through nullAble, because protobuf setters reject null. artist, pID, from,
     * cueTrackNum and cueTitle are not copied.
     */
    public static SyncLinkMsg.SmbInfo getSyncSmbInfoFormInfo(SmbInfo info){
        SyncLinkMsg.SmbInfo.Builder smbInfo = SyncLinkMsg.SmbInfo.newBuilder();
        smbInfo.setName(nullAble(info.name));
        smbInfo.setIp(nullAble(info.ip));
        smbInfo.setMId(nullAble(info.mID));
        smbInfo.setTitle(nullAble(info.title));
        smbInfo.setIconUrl(nullAble(info.iconUrl));
        smbInfo.setType(info.type);
        smbInfo.setUdn(nullAble(info.UDN));
        smbInfo.setAuto(info.isAuto);
        smbInfo.setSave(info.isSave);
        smbInfo.setUsername(nullAble(info.username));
        smbInfo.setPassword(nullAble(info.password));
        smbInfo.setCueStartTime(info.cueStartTime);
        smbInfo.setCueEndTime(info.cueEndTime);
        smbInfo.setCueUri(nullAble(info.cueUri));
        return smbInfo.build();
    }

    /**
     * childId replaces mID and is not passed through nullAble, so callers must supply a non-null
     * value. Credentials and cue fields are not set in this variant.
     */
    public static SyncLinkMsg.SmbInfo getSyncSmbInfoFormInfo(SmbInfo info, String childId){
        SyncLinkMsg.SmbInfo.Builder smbInfo = SyncLinkMsg.SmbInfo.newBuilder();
        smbInfo.setName(nullAble(info.name));
        smbInfo.setIp(nullAble(info.ip));
        smbInfo.setMId(childId);
        smbInfo.setTitle(nullAble(info.title));
        smbInfo.setIconUrl(nullAble(info.iconUrl));
        smbInfo.setType(info.type);
        smbInfo.setUdn(nullAble(info.UDN));
        smbInfo.setAuto(info.isAuto);
        smbInfo.setSave(info.isSave);
        return smbInfo.build();
    }

    /**
     * Same mapping as getSmbInfoFormSync, except that pID and the cue fields are not copied. An
     * empty input list yields an empty list.
     */
    public static List<SmbInfo> getSmbInfoListFormSync(List<SyncLinkMsg.SmbInfo> list){
      List<SmbInfo> otgList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            SyncLinkMsg.SmbInfo smbInfo1 = list.get(i);
            SmbInfo smbInfo = new SmbInfo();
            smbInfo.name = smbInfo1.getName();
            smbInfo.ip = smbInfo1.getIp();
            smbInfo.title = smbInfo1.getTitle();
            smbInfo.artist = smbInfo1.getArtist();
            smbInfo.iconUrl = smbInfo1.getIconUrl();
            smbInfo.isSave = smbInfo1.getSave();
            smbInfo.isAuto = smbInfo1.getAuto();
            smbInfo.mID = smbInfo1.getMId();
            smbInfo.username = smbInfo1.getUsername();
            smbInfo.password = smbInfo1.getPassword();
            smbInfo.UDN = smbInfo1.getUdn();
            smbInfo.type = smbInfo1.getType();
            smbInfo.from = smbInfo1.getFrom();
            otgList.add(smbInfo);
        }
      return otgList;
    }

    /**
     * Returns "" for null and any other string unchanged, so protobuf string setters never receive
     * null.
     */
    public static String nullAble(String orig){
        if(orig == null){
            orig = "";
        }
        return orig;
    }

}
