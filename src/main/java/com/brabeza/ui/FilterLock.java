package com.brabeza.ui;

/**
 * Set while a project loads: the filter toolbar then ignores new filters.
 */
public class FilterLock {
    private static volatile boolean locked = false;

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean locked) {
        FilterLock.locked = locked;
    }
}
