package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Stores the resource (or resource group) filter chosen in the resource box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class ResourceListener extends AbstractAction {
    private final FilterToolBar bar;

    public ResourceListener(FilterToolBar bar) {
        this.bar = bar;
    }

    public void actionPerformed(ActionEvent e) {
        if (FilterToolBar.isRefreshingOf(bar)) {
            return;
        }
        JComboBox<?> box = (JComboBox<?>) e.getSource();
        String selection = (String) box.getSelectedItem();
        if (FilterToolBar.isEnabledFor(bar)) {
            Logger.log(10, selection);
        }
        // The first item selects all resources
        FilterToolBar.storeFilterValueFor(bar, FilterField.RESOURCE,
                box.getSelectedIndex() > 0 ? FilterToolBar.parseSelectionFor(bar, selection) : null);
    }
}
