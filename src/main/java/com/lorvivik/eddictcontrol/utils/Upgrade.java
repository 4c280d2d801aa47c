package com.lorvivik.eddictcontrol.utils;

import java.io.Serializable;

/** Firmware update offer, passed to the upgrade screen as the "VersionInfo" extra. */
public class Upgrade implements Serializable {
    public long filesize;
    public int versioncode;
    public String versionname;
    public String notes_ch;
    public String notes_en;
    public String desc_ch;
    public String desc_en;
    public long downloadSize;
    public int status;
    public String url;
}
