package com.lorvivik.eddictcontrol.gui.scan.util;

/** A scan settings row: name is a string resource id; type 2 is a switch, whose state is select. */
public class ScanBean {
    public Integer name;
    /**
     * ScanActivity uses 1 for the path row, and any type but 2 opens the path page.
     */
    public int type;
    public boolean select;

    public ScanBean(Integer name, int type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }
}
