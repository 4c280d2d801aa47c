package com.lorvivik.eddictcontrol.utils;

public class Macro {
    /** Page size of the library list requests. */
    public static int size = 50;

    // Intent extra keys
    public static String SELECT_INDEX = "select_index";
    public static String SYSTEM_ITEM_NAME = "system_item_name";
}
