package com.brabeza.ui;

/**
 * Alternate control flow flag of the page setup; stays false.
 */
public class ControlFlags {
    public static boolean bypass;
}
