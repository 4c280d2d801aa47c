package com.lorvivik.eddictcontrol.gui.common.view.lrc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC text. A line may start with several [mm:ss.xx] tags, each giving one row with the
 * line's text; lines without a time tag ([ti:..], [ar:..], ...) are skipped.
 */
public class DefaultLrcParser {
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private static final DefaultLrcParser instance = new DefaultLrcParser();

    public static DefaultLrcParser getIstance() {
        return instance;
    }

    /** The rows sorted by time; empty when the text holds no timed line. */
    public List<LrcRow> getLrcRows(String lrcText) {
        List<LrcRow> rows = new ArrayList<>();
        if (lrcText == null) {
            return rows;
        }
        // A byte-order mark is removed so the first line's tag can still match at position 0.
        // Lines split on \n, \r\n or a lone \r.
        for (String line : lrcText.replace("\uFEFF", "").split("\\r?\\n|\\r")) {
            line = line.trim();
            Matcher m = TAG.matcher(line);
            List<Integer> times = new ArrayList<>();
            int end = 0;
            // Only tags packed together from the start of the line count; the first gap ends the
            // loop, so a tag inside the text stays text. Example: "[00:01.00][00:05.50]Hi" gives
            // rows at 1000 and 5500 ms.
            while (m.find() && m.start() == end) {
                int ms = 0;
                String fraction = m.group(3);
                if (fraction != null) {
                    // .x is tenths, .xx hundredths, .xxx milliseconds
                    String digits = (fraction + "00").substring(0, 3);
                    ms = Integer.parseInt(digits);
                }
                times.add(Integer.parseInt(m.group(1)) * 60000 + Integer.parseInt(m.group(2)) * 1000 + ms);
                end = m.end();
            }
            String content = line.substring(end).trim();
            for (int time : times) {
                rows.add(new LrcRow(time, content));
            }
        }
        // Collections.sort is stable, so rows with the same time keep their order from the text.
        Collections.sort(rows);
        return rows;
    }
}
