package com.brabeza.ui;

import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up UI texts in the message bundle and holds a few shared values.
 */
public class StringDecoder {
    /**
     * The file separator.
     */
    public static final String separator = File.separator;
    /**
     * Alternate control flow flag; stays 0.
     */
    public static int flowFlag = 0;

    /**
     * Returns the text of key in the messages bundle of the default locale, or the key itself when missing.
     */
    public static String decode(String key) {
        try {
            return ResourceBundle.getBundle("com.brabeza.ui.messages", Locale.getDefault()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Same as decode(key).
     */
    public static String getText(String key) {
        return decode(key);
    }

    /**
     * Returns the index of value in values, or -1 when absent.
     */
    public static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
