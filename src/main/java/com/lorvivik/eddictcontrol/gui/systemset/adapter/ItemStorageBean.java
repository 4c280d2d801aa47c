package com.lorvivik.eddictcontrol.gui.systemset.adapter;

import java.io.Serializable;

/** A storage entry of the release-space list: what it is, where it lies, its size in GB and whether it is picked. */
public class ItemStorageBean implements Serializable {
    public String name;
    public String path;
    /**
     * Shown through StorageSpaceActivity.gb.
     */
    public float size;
    /**
     * Flipped by taps; only picked entries are sent.
     */
    public boolean select;
}
