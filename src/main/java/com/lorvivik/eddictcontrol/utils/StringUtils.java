/*
 * Static text helpers with no shared state. They check for blank text, parse clock-style time
 * strings into milliseconds, and test prefixes on paths split by slashes or underscores. They also
 * take the number after the last underscore of an id, escape or strip characters, and format file
 * sizes and the current time. Several of them rely on isEmpty, which treats blank text and the
 * word "null" as empty.
 */
package com.lorvivik.eddictcontrol.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {
    /**
     * Returns true for null, for whitespace-only text and for "null" in any case, such as " NULL
     * ".
     */
    public static boolean isEmpty(String value) {
        if (value == null || "".equalsIgnoreCase(value.trim()) || "null".equalsIgnoreCase(value.trim())) {
            return true;
        }
        return false;
    }

    public static long caluTime(String time) {
        if (time == null || time.equals("")) {
            return 0L;
        }
        // Reads fixed positions, minutes from characters 0-1 and seconds from 3-4, so "03:25"
        // gives 205000 ms. A shorter string throws StringIndexOutOfBoundsException, and a
        // non-digit throws NumberFormatException.
        long minute = (long) Integer.parseInt(time.substring(0, 2));
        long second = (long) Integer.parseInt(time.substring(3, 5));
        return ((minute * 60) * 1000) + (second * 1000);
    }

    public static long pareTime(String time) {
        long result = 0;
        if (!isEmpty(time)) {
            String[] temp = time.split(":");
            // One, two or three colon-separated parts are read as seconds, m:s or h:m:s; "1:02:03"
            // gives 3723000 ms. Any other part count returns 0.
            switch (temp.length) {
                case 1:
                    result = Integer.parseInt(temp[0]) * 1000;
                    break;
                case 2:
                    result = (Integer.parseInt(temp[0]) * 1000 * 60) + (Integer.parseInt(temp[1]) * 1000);
                    break;
                case 3:
                    result = (Integer.parseInt(temp[0]) * 1000 * 60 * 60) + (Integer.parseInt(temp[1]) * 1000 * 60) + (Integer.parseInt(temp[2]) * 1000);
                    break;
            }
        }
        return result;
    }

    public static long cueTime(String time) {
        long result = 0;
        if (!isEmpty(time)) {
            String[] temp = time.split(":");
            // "01:30" gives 90000 ms. In the three-part form the third field is added unscaled, so
            // "01:30:15" gives 90015.
            switch (temp.length) {
                case 2:
                    result = (Integer.parseInt(temp[0]) * 60 + Integer.parseInt(temp[1])) * 1000;
                    break;
                case 3:
                    result = ((Integer.parseInt(temp[0]) * 60 + Integer.parseInt(temp[1])) * 1000) + Integer.parseInt(temp[2]);
                    break;
            }
        }
        return result;
    }

    public static String getTime() {
        // Formats the current local time as hours and minutes in the default time zone, for
        // example "09:05".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        try {
            return formatter.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isParentPath(String parentPath, String newPath) {
        if (parentPath == null || newPath == null) {
            return false;
        }
        // split drops trailing empty parts, so "/a/b/" has the same part count as "/a/b", but the
        // equals check then returns false. A path counts as its own parent.
        String[] paths = parentPath.split("/");
        String[] newPaths = newPath.split("/");
        if (paths.length == newPaths.length) {
            return parentPath.equals(newPath);
        }
        // The parent must have fewer parts, each matching at the same index: "/a/b" is a parent of
        // "/a/b/c" but not of "/a/bc/d".
        if (paths.length < newPaths.length) {
            for (int i = 0; i < paths.length; i++) {
                if (!paths[i].equals(newPaths[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Same prefix rule as isParentPath, split on underscores: "1_2" is a parent of "1_2_3".
     */
    public static boolean isParentDirId(String parentDirId, String newDirId) {
        if (parentDirId == null || newDirId == null) {
            return false;
        }
        String[] paths = parentDirId.split("_");
        String[] newPaths = newDirId.split("_");
        if (paths.length == newPaths.length) {
            return parentDirId.equals(newDirId);
        }
        if (paths.length < newPaths.length) {
            for (int i = 0; i < paths.length; i++) {
                if (!paths[i].equals(newPaths[i])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the source after a round trip through UTF-8 bytes. A null source throws
     * NullPointerException.
     */
    public static String isUTF8_test(String source) {
        try {
            byte[] utf_source = source.getBytes("UTF-8");
            String utf8 = new String(utf_source, "UTF-8");
            String utf16le = new String(source.getBytes(StandardCharsets.UTF_16BE), StandardCharsets.UTF_16LE);
            return utf8;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    public static long getSongIdFromDirObjectID(String objectID) {
        int indexLast;
        if (isEmpty(objectID)) {
            return -1L;
        }
        // Parses the text after the last underscore, so "dir_12_345" gives 345. A missing
        // underscore, an underscore at the end, or text that is not a number gives -1.
        if (objectID.contains("_") && (indexLast = objectID.lastIndexOf("_") + 1) < objectID.length()) {
            try {
                return Long.parseLong(objectID.substring(indexLast));
            } catch (Exception e) {
                return -1L;
            }
        }
        return -1L;
    }

    /**
     * Same extraction as getSongIdFromDirObjectID, parsed as an int; a number outside the int
     * range is caught and gives -1.
     */
    public static int get(String objectID) {
        int indexLast;
        if (isEmpty(objectID)) {
            return -1;
        }
        if (objectID.contains("_") && (indexLast = objectID.lastIndexOf("_") + 1) < objectID.length()) {
            try {
                return Integer.parseInt(objectID.substring(indexLast));
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public static String traverseReservedCharacters(String nameStr) {
        if (!isEmpty(nameStr)) {
            // & is replaced first so that the entities added later are not escaped again: "a<b"
            // becomes "a&lt;b", not "a&amp;lt;b". Empty, blank or "null" input is returned
            // unchanged.
            return nameStr.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
        }
        return nameStr;
    }

    public static String StringFilter(String str) throws PatternSyntaxException {
        if (str == null) {
            return str;
        }
        // Removes every character in this class, along with tab, CR and LF, and then trims the
        // result. The pattern is compiled again on each call.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f*|\t|\r|\n]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Returns the modification time in milliseconds as text, or "" when the path is empty or the
     * file does not exist.
     */
    public static String getLastModified(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return String.valueOf(file.lastModified());
            }
            return "";
        }
        return "";
    }

    /**
     * Divides by 1024 at each step and prints two decimals, so sizes under 1024 bytes still show
     * in KB: 512 gives "0.50 KB", 1536 gives "1.50 KB" and 1048576 gives "1.00 MB". String.format
     * uses the default locale, so the decimal separator can be a comma.
     */
    public static String convertFileSize(long size) {
        String strFileSize;
        float fileSize = (float) (size / 1024.0);
        if (fileSize < 1024.0f) {
            strFileSize = String.format("%.2f KB", Float.valueOf(fileSize));
        } else {
            float fileSize2 = fileSize / 1024.0f;
            if (fileSize2 < 1024.0f) {
                strFileSize = String.format("%.2f MB", Float.valueOf(fileSize2));
            } else {
                strFileSize = String.format("%.2f GB", Float.valueOf(fileSize2 / 1024.0f));
            }
        }
        return strFileSize;
    }
}
