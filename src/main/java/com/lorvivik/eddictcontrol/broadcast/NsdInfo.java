/*
 * Parcelable description of a cast device (address, ports, model, identifiers, user rename and
 * language). Static helpers keep a recent-device list as Gson JSON under the DNS_LIST key in the
 * default MMKV store. Each helper reads and parses the whole list, edits it and writes the whole
 * list back. Matching in remove, indexOf and contains follows equals, which uses uniqueSn when the
 * argument has one and ip otherwise. getInstance also provides one shared instance.
 */
package com.lorvivik.eddictcontrol.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvivik.eddictcontrol.utils.KLog;
import com.lorvivik.eddictcontrol.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public class NsdInfo implements Parcelable {
    public int castPort;
    public String ip, model, type, name, uniqueSn, rename, language;

    public int airplayPort;
    public int wirePort;

    public String systemType;
    private static NsdInfo nsdBean;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards; its
     * fields are public, so every caller sees changes made through it.
     */
    public static NsdInfo getInstance() {
        if (nsdBean == null) {
            synchronized (NsdInfo.class) {
                if (nsdBean == null) {
                    nsdBean = new NsdInfo();
                }
            }
        }
        return nsdBean;
    }

    /**
     * Strings start empty rather than null; castPort, airplayPort and wirePort stay 0.
     */
    public NsdInfo() {
        ip = "";
        model = "";
        type = "";
        name = "";
        uniqueSn = "";
        rename = "";
        language = "";
        systemType = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; systemType is not in the
     * parcel, so it arrives as null.
     */
    protected NsdInfo(Parcel in) {
        ip = in.readString();
        model = in.readString();
        type = in.readString();
        name = in.readString();
        uniqueSn = in.readString();
        castPort = in.readInt();
        airplayPort = in.readInt();
        wirePort = in.readInt();
        rename = in.readString();
        language = in.readString();
    }

    /**
     * Compares by the other object's uniqueSn when that is non-empty, otherwise by its ip. Two
     * entries with empty uniqueSn and the same ip are equal, while distinct objects with both
     * fields empty are never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NsdInfo nsdInfo = (NsdInfo) o;
        if (!StringUtils.isEmpty(nsdInfo.uniqueSn)){
            return Objects.equals(uniqueSn, nsdInfo.uniqueSn);
        }
        else if (!StringUtils.isEmpty(nsdInfo.ip)){
            return Objects.equals(ip, nsdInfo.ip);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on uniqueSn; a null uniqueSn gives 0.
        return uniqueSn != null ? uniqueSn.hashCode() : 0;
    }

    /**
     * MMKV key under which the recent-device list is stored as a JSON array.
     */
    public static String DNS_LIST = "DNS_LIST";
    // 最近使用的设备列表
    public static ArrayList<NsdInfo> dnsArray(){
        // Each call returns a freshly parsed list, so changes to it are only stored when passed
        // back through the helpers below. A missing key yields the default empty string, for which
        // Gson returns null, and that becomes an empty list.
        String json = MMKV.defaultMMKV().decodeString(DNS_LIST,"");

        Type userType = new TypeToken<ArrayList<NsdInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<NsdInfo> list = gson.fromJson(json,userType);
        if (list == null)
            list = new ArrayList<>();
        return list;
    }

    // 保存最近连接过的设备信息
    public static void saveDns(NsdInfo nsdInfo){
        // Moves the device to the front: the first stored entry equal to it is removed and the
        // given object is inserted at index 0, replacing all stored fields. Null or an empty ip is
        // ignored; for example, [A, B, C] with B saved becomes [B, A, C].
        KLog.i("保存某DNS设备信息: " + (nsdInfo == null));
        KLog.i("保存某DNS设备信息 ip: " +  (nsdInfo == null || StringUtils.isEmpty(nsdInfo.ip)));

        if (nsdInfo == null || StringUtils.isEmpty(nsdInfo.ip))
            return;
        String json = MMKV.defaultMMKV().decodeString(DNS_LIST,"");


        KLog.i("保存某DNS设备信息1: " + nsdInfo.ip);
        KLog.i("保存某DNS设备信息2: " + json);
        Type userType = new TypeToken<ArrayList<NsdInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<NsdInfo> list = gson.fromJson(json,userType);
        if (list == null)
            list = new ArrayList<>();
        list.remove(nsdInfo);
        list.add(0,nsdInfo);
        String tagArray = gson.toJson(list);
        MMKV.defaultMMKV().encode(DNS_LIST, tagArray);
    }
    // 保存最近连接过的设备信息
    public static void addDns(NsdInfo nsdInfo){
        // Same as saveDns except that the device is appended; for example, [A, B, C] with B added
        // becomes [A, C, B].
        KLog.i("保存某DNS设备信息: " + (nsdInfo == null));
        KLog.i("保存某DNS设备信息 ip: " +  (nsdInfo == null || StringUtils.isEmpty(nsdInfo.ip)));

        if (nsdInfo == null || StringUtils.isEmpty(nsdInfo.ip))
            return;
        String json = MMKV.defaultMMKV().decodeString(DNS_LIST,"");


        KLog.i("保存某DNS设备信息1: " + nsdInfo.ip);
        KLog.i("保存某DNS设备信息2: " + json);
        Type userType = new TypeToken<ArrayList<NsdInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<NsdInfo> list = gson.fromJson(json,userType);
        if (list == null)
            list = new ArrayList<>();
        list.remove(nsdInfo);
        list.add(nsdInfo);
        String tagArray = gson.toJson(list);
        MMKV.defaultMMKV().encode(DNS_LIST, tagArray);
    }

    // 删除某个设备的信息
    public static void deleteDns(NsdInfo nsdInfo){
        // Removes the first entry equal to nsdInfo and rewrites the list even when nothing
        // matched; there is no null or ip check here.
        String json = MMKV.defaultMMKV().decodeString(DNS_LIST,"");
        Type userType = new TypeToken<ArrayList<NsdInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<NsdInfo> list = gson.fromJson(json,userType);
        if (list == null)
            list = new ArrayList<>();
        list.remove(nsdInfo);
        String tagArray = gson.toJson(list);
        MMKV.defaultMMKV().encode(DNS_LIST, tagArray);
    }
    // 改链接标识保存
    public static void renameDns(NsdInfo nsdInfo){
        // Replaces the first equal entry in place, keeping its position; when nothing matches,
        // nothing is written.
        String json = MMKV.defaultMMKV().decodeString(DNS_LIST,"");
        Type userType = new TypeToken<ArrayList<NsdInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<NsdInfo> list = gson.fromJson(json,userType);
        if (list == null)
            list = new ArrayList<>();
        int index = list.indexOf(nsdInfo);
        if (index >= 0 && index < list.size()){
            list.set(index, nsdInfo);
            String tagArray = gson.toJson(list);
            MMKV.defaultMMKV().encode(DNS_LIST, tagArray);
        }
    }
    /**
     * Copies only ip, rename and language onto the stored entry and keeps its other fields, then
     * saveDns moves it to the front. Each dnsArray() call here parses the JSON again, so info is a
     * fresh copy that is only stored through saveDns, which skips it when changeInfo.ip is empty.
     */
    public static void saveChangeInfo(NsdInfo changeInfo){
        if (!dnsArray().contains(changeInfo))
            return;

        int index = dnsArray().indexOf(changeInfo);
        if (index >= dnsArray().size() || index < 0)
            return;
        NsdInfo info = dnsArray().get(index);
        info.ip = changeInfo.ip;
        info.rename = changeInfo.rename;
        info.language = changeInfo.language;
        saveDns(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor; systemType is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(model);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(uniqueSn);
        dest.writeInt(castPort) ;


        dest.writeInt(airplayPort);
        dest.writeInt(wirePort);
        dest.writeString(rename);
        dest.writeString(language);
    }
    public static final Creator<NsdInfo> CREATOR = new Creator<NsdInfo>() {
        @Override
        public NsdInfo createFromParcel(Parcel in) {
            return new NsdInfo(in);
        }

        @Override
        public NsdInfo[] newArray(int size) {
            return new NsdInfo[size];
        }
    };
}
