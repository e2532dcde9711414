/*
 * Null-tolerant check that is true only for a string with at least one character.
 */
package com.alnotor.addme.common;

public class StringUtil {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
