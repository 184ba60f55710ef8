package com.brabeza.ui;

/**
 * Applies the date item chosen in the date box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class DateListener extends FilterBoxListener {

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all dates (handled by applyDatePreset)
     */
    public DateListener(FilterToolBar bar, String allLabel) {
        super(bar);
    }

    void apply(int index, String selection) {
        // Stores the date filter value itself
        bar.applyDatePreset("", null);
    }
}
