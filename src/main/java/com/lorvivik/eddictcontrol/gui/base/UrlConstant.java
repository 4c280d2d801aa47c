/*
 * Builds fixed server addresses from one shared host prefix: an update query and Chinese and
 * English HTML pages.
 */
package com.lorvivik.eddictcontrol.gui.base;

public class UrlConstant {

    /**
     * Every constant below is a compile-time concatenation of this prefix, so callers inline the
     * values and must be recompiled after a change.
     */
    public static final String APK_URL_HEAD = "https://updates.example:9000";
    public static final String APK_URL = APK_URL_HEAD +"/IOtaServer/otaserver?para0=SLApp&para1=EddictController";
    public static final String USER_AGREEMENT_ZH = APK_URL_HEAD +"/pdf/Controller_Yhxy_cn.html";
    public static final String USER_AGREEMENT_EN= APK_URL_HEAD +"/pdf/Controller_Yhxy_en.html";
    public static final String PRIVACY_POLICY_ZH =  APK_URL_HEAD +"/pdf/Controller_Yszc_cn.html";
    public static final String PRIVACY_POLICY_EN= APK_URL_HEAD +"/pdf/Controller_Yszc_en.html";
}
