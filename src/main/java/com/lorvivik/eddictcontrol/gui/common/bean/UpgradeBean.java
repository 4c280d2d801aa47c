package com.lorvivik.eddictcontrol.gui.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** App update info read from the server's JSON. */
public class UpgradeBean {
    @SerializedName("EddictController")
    private List<EddictControllerBean> eddictController;

    public List<EddictControllerBean> getEddictController() {
        return eddictController;
    }

    public static class EddictControllerBean {
        private String versioncode;

        public String getVersioncode() {
            return versioncode;
        }
    }
}
