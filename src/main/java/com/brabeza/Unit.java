package com.brabeza;

import net.sf.mpxj.TimeUnit;

/**
 * A duration unit, in the order of the update form's unit box.
 */
public enum Unit {
    MINUTES, HOURS, DAYS, WEEKS, MONTHS;

    /**
     * Returns the unit at a box index.
     * @param   index   0 minutes .. 4 months
     * @return  The unit
     */
    public static Unit getInstance(int index) {
        return values()[index];
    }

    /**
     * Returns the matching MPXJ time unit.
     * @return  The time unit
     */
    public TimeUnit getTimeUnit() {
        return TimeUnit.valueOf(name());
    }
}
