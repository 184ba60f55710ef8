package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;

/**
 * Stores the type filter chosen in the type box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class TypeListener extends AbstractAction {
    // Fields tested by type items 1..3
    private static final int[] fields = {ShadowTarget.MILESTONE, ShadowTarget.SUMMARY, ShadowTarget.CRITICAL};
    private final FilterToolBar bar;
    private final String allLabel;

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all types
     */
    public TypeListener(FilterToolBar bar, String allLabel) {
        this.bar = bar;
        this.allLabel = allLabel;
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
        int index = box.getSelectedIndex();
        LinkedList<FilterRange> ranges = null;
        if (!allLabel.equals(selection) && index >= 1 && index <= fields.length) {
            ranges = new LinkedList<FilterRange>();
            ranges.add(new FilterRange(fields[index - 1], FilterOperator.EQUALS, Boolean.TRUE, null, false));
        }
        FilterToolBar.storeFilterValueFor(bar, FilterField.TYPE, ranges);
    }
}
