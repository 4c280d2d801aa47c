/*
 * Holds string keys, shared across the app, for country, language and tab-number display settings.
 */
package com.lorvivik.eddictcontrol.gui.base;

public class Constants {
    public static final String SP_COUNTRY = "sp_country";
    public static final String SP_TAB_NUM_SHOW = "tab_num_show";
    public static final String SP_LANGUAGE = "sp_language";
}
