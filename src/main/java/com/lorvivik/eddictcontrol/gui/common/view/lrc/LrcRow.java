package com.lorvivik.eddictcontrol.gui.common.view.lrc;

/** One lyric line: its start time in milliseconds and its text. */
public class LrcRow implements Comparable<LrcRow> {
    public int time;
    public String content;

    public LrcRow(int time, String content) {
        this.time = time;
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow other) {
        // Orders by time alone; two rows with the same time compare equal whatever their text.
        return Integer.compare(time, other.time);
    }
}
