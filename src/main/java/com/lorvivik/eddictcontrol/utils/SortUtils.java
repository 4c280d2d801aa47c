/*
 * Orders SmbInfo entries in the form of a Comparator result. Larger from values come first. When
 * both from values are 1, the names decide; after that, lower type comes first, and then the names
 * are compared again. A name comparison decides at the first differing character, compared
 * upper-cased, with the raw character breaking a tie that differs only in case.
 */
package com.lorvivik.eddictcontrol.utils;

import android.text.TextUtils;

public class SortUtils {
    public static int compare(SmbInfo s1, SmbInfo s2) {

        String name1 = s1.name;
        String name2 = s2.name;

        // A higher from value sorts earlier; for example, from 2 comes before from 1.
        if (s1.from > s2.from) {
            return -1;
        } else if (s1.from < s2.from) {
            return 1;
        } else {

            if (s1.from == 1 && (s1.from == s2.from) && !(TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2))) {
                // An empty name sorts before any non-empty name; two empty names are left to the
                // type comparison.
                if (TextUtils.isEmpty(name1)) {
                    return -1;
                }
                if (TextUtils.isEmpty(name2)) {
                    return 1;
                }
                // If one name is a prefix of the other, such as "ab" and "abc", this loop ends
                // without returning and the type comparison decides.
                int max = Math.min(name1.length(), name2.length());
                int k = 0;
                while (k < max) {
                    char c1 = name1.charAt(k);
                    char c2 = name2.charAt(k);
                    if (c1 == c2) {
                        k++;
                    } else {
                        // Only the first differing position counts and is compared upper-cased;
                        // letters equal apart from case are ordered by their raw character.
                        // Names differing only in length return 0.
                        char u1 = name1.toUpperCase().charAt(k);
                        char u2 = name2.toUpperCase().charAt(k);
                        // For example, "abc" against "Abd" differ first at index 0. Both
                        // upper-case to 'A', so the raw 'a' (97) above 'A' (65) gives 1.
                        return u1 != u2 ? (u1 > u2 ? 1 : -1) : (c1 > c2 ? 1 : -1);
                    }
                }
            }

            if (s1.type > s2.type) {
                return 1;
            } else if (s1.type < s2.type) {
                return -1;
            } else {
                if (s1.type == s2.type) {
                    // Two empty names compare as 0, and one empty name sorts before a non-empty
                    // one.
                    if (TextUtils.isEmpty(name1)) {
                        return TextUtils.isEmpty(name2) ? 0 : -1;
                    }
                    if (TextUtils.isEmpty(name2)) {
                        return 1;
                    }
                    int max = Math.min(name1.length(), name2.length());
                    int k = 0;
                    while (k < max) {
                        char c1 = name1.charAt(k);
                        char c2 = name2.charAt(k);
                        if (c1 == c2) {
                            k++;
                        } else {
                            char u1 = name1.toUpperCase().charAt(k);
                            char u2 = name2.toUpperCase().charAt(k);
                            return u1 != u2 ? (u1 > u2 ? 1 : -1) : (c1 > c2 ? 1 : -1);
                        }
                    }
                    // Reached when one name is a prefix of the other, so "ab" and "abc" of equal
                    // type compare as 0.
                    return 0;
                }
                return 0;
            }
        }
    }
}
