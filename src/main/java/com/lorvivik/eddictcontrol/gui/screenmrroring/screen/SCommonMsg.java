/*
 * Holds the header fields and optional body of one protocol message, along with the command type
 * codes and response codes used on the wire.
 */
package com.lorvivik.eddictcontrol.gui.screenmrroring.screen;

public class SCommonMsg {
    public final static int REQUEST_CONTROL = 21;
    public final static int RESPOND_CONTROL = 22;
    public final static int REQUEST_VIDEO = 22;
    public final static int RESPOND_VIDEO = 24;
    public final static int CONTROL_TOUCH_EVENT = 200;

    public final static int RESPONSE_ERROR = 1;
    public final static int RESPONSE_OK = 2;

    public int seq = 0;
    public int pri = 0;
    public int type = 0;
    public int len = 0;

    /**
     * Body bytes; this stays null when len is 0.
     */
    byte[] buf = null;
}
