package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;

/**
 * Stores the level filter chosen in the level box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class LevelListener extends AbstractAction {
    private final FilterToolBar bar;

    public LevelListener(FilterToolBar bar) {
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
        int index = box.getSelectedIndex();
        LinkedList<FilterRange> ranges = null;
        if (1 == index) {
            // Lowest level: tasks that are not summary tasks
            ranges = new LinkedList<FilterRange>();
            ranges.add(new FilterRange(ShadowTarget.SUMMARY, FilterOperator.EQUALS, Boolean.FALSE, null, false));
        }
        else
        if (index > 1) {
            // Levels 1 to the chosen one
            ranges = new LinkedList<FilterRange>();
            ranges.add(new FilterRange(ShadowTarget.OUTLINE_LEVEL, FilterOperator.IS_WITHIN, 1, Integer.valueOf(selection), false));
        }
        FilterToolBar.storeFilterValueFor(bar, FilterField.LEVEL, ranges);
    }
}
