package com.lorvivik.eddictcontrol.gui.systemset.adapter;

import java.io.Serializable;

/** A storage entry of the release-space list. */
public class ItemStorageBean implements Serializable {
}
