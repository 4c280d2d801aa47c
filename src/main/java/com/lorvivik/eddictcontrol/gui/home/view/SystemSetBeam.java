package com.lorvivik.eddictcontrol.gui.home.view;

import java.util.List;

/** One settings group from the device's JSON: a group title and its rows. */
public class SystemSetBeam {
    private String title;
    private List<NettySystemSetBean> list;

    public String getTitle() {
        return title;
    }

    public List<NettySystemSetBean> getList() {
        return list;
    }

    /** One row: the setting's key and its current value index. */
    public static class NettySystemSetBean {
        private String type;
        /**
         * The index of the setting's current value, as sent by the device; it stays 0 if the JSON
         * omits it.
         */
        private int position;

        public String getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }
    }
}
