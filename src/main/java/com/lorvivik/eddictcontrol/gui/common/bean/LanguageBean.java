/*
 * Plain holder for a language's display name and key, both non-null by default.
 */
package com.lorvivik.eddictcontrol.gui.common.bean;

/**
 * 类描述:语言列表类
*/
public class LanguageBean {
    public String name = "";
    public String key = "";
}
