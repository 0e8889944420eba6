package com.miberen.jackofall.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String checks and URL encoding.
 */
public class StringUtils {

    /** True for null, "" or blank text. */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /** URL-encodes the text as UTF-8; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
