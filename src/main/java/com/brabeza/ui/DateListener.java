package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Applies the date item chosen in the date box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class DateListener extends AbstractAction {
    private final FilterToolBar bar;

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all dates (handled by applyDatePreset)
     */
    public DateListener(FilterToolBar bar, String allLabel) {
        this.bar = bar;
    }

    public void actionPerformed(ActionEvent e) {
        if (FilterToolBar.isRefreshingOf(bar)) {
            return;
        }
        if (FilterToolBar.isEnabledFor(bar)) {
            Logger.log(10, (String) ((JComboBox<?>) e.getSource()).getSelectedItem());
        }
        // Stores the date filter value itself
        bar.applyDatePreset("", null);
    }
}
