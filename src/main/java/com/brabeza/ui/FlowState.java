package com.brabeza.ui;

/**
 * Alternate control flow counter of the date range dialog; stays 0.
 */
public class FlowState {
    public static int counter;
}
