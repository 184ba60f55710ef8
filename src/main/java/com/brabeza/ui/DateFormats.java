package com.brabeza.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date format shown and read by the dialogs and forms.
 */
public class DateFormats {

    /**
     * Returns a new format of the default locale's short date pattern with a 4-digit year.
     * @return  The date format
     */
    public static SimpleDateFormat getDateFormat() {
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
        return new SimpleDateFormat(pattern.replaceAll("y+", "yyyy"));
    }

    /**
     * Formats a date with getDateFormat().
     * @param   d   The date, or null
     * @return  The text, "" for null
     */
    public static String format(Date d) {
        return null == d ? "" : getDateFormat().format(d);
    }
}
