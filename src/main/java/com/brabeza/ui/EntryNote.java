package com.brabeza.ui;

/**
 * The note of the progress update being entered.
 */
public class EntryNote {
    private static String text = "";

    public static String getText() {
        return text;
    }

    public static void setText(String note) {
        text = note;
    }
}
