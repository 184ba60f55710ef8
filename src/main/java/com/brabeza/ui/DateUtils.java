package com.brabeza.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers.
 */
public class DateUtils {

    /**
     * Moves the calendar to the start of its day, or of its month.
     * @param   c       The calendar to change
     * @param   toMonth true for the first day of the month
     */
    public static void truncate(GregorianCalendar c, boolean toMonth) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (toMonth) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Returns the quarter 1..4 of a month.
     * @param   month0  The month, 0 being January
     * @return  The quarter
     */
    public static int getQuarter(int month0) {
        return month0 / 3 + 1;
    }

    /**
     * Formats a date as yyyy-MM-dd.
     * @param   d   The date
     * @return  The text
     */
    public static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }
}
