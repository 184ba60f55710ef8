package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.FilterRange;

/**
 * What the listeners of the filter toolbar's boxes share: events are ignored while the toolbar
 * refills its boxes, and the selection is logged when filter changes are logged.
 */
@SuppressWarnings("serial")
abstract class FilterBoxListener extends AbstractAction {
    final FilterToolBar bar;

    FilterBoxListener(FilterToolBar bar) {
        this.bar = bar;
    }

    public void actionPerformed(ActionEvent e) {
        if (FilterToolBar.isRefreshingOf(bar)) {
            return;
        }
        JComboBox<?> box = (JComboBox<?>) e.getSource();
        String selection = (String) box.getSelectedItem();
        if (FilterToolBar.isFilterLoggingFor(bar)) {
            Logger.log(10, selection);
        }
        apply(box.getSelectedIndex(), selection);
    }

    /**
     * Applies the chosen item.
     * @param   index       Its index in the box (-1 for none)
     * @param   selection   Its text
     */
    abstract void apply(int index, String selection);

    /**
     * Returns a list of the one range, or null (no test) for no range.
     */
    static LinkedList<FilterRange> listOf(FilterRange range) {
        if (null == range) {
            return null;
        }
        LinkedList<FilterRange> ranges = new LinkedList<FilterRange>();
        ranges.add(range);
        return ranges;
    }
}
