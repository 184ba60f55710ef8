package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;
import com.brabeza.TaskStatus;

/**
 * Stores the status filter chosen in the status box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class StatusListener extends AbstractAction {
    private final FilterToolBar bar;
    private final String allLabel;

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all statuses
     */
    public StatusListener(FilterToolBar bar, String allLabel) {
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
        FilterRange range = allLabel.equals(selection) ? null : rangeFor(box.getSelectedIndex());
        LinkedList<FilterRange> ranges = null;
        if (null != range) {
            ranges = new LinkedList<FilterRange>();
            ranges.add(range);
        }
        FilterToolBar.storeFilterValueFor(bar, FilterField.STATUS, ranges);
    }

    /*
     * Returns the test of status item 1..7, null for any other index.
     */
    private static FilterRange rangeFor(int index) {
        switch (index) {
        case 1:
            return new FilterRange(ShadowTarget.PERCENT_COMPLETE, FilterOperator.EQUALS, 0, null, false);
        case 2:
            return new FilterRange(ShadowTarget.PERCENT_COMPLETE, FilterOperator.IS_WITHIN, 1, 99, false);
        case 3:
            return new FilterRange(ShadowTarget.PERCENT_COMPLETE, FilterOperator.EQUALS, 100, null, false);
        case 4:
            return new FilterRange(ShadowTarget.PERCENT_COMPLETE, FilterOperator.IS_WITHIN, 0, 99, false);
        case 5:
            return new FilterRange(ShadowTarget.STATUS, FilterOperator.EQUALS, TaskStatus.ON_SCHEDULE, null, false);
        case 6:
            return new FilterRange(ShadowTarget.STATUS, FilterOperator.EQUALS, TaskStatus.LATE, null, false);
        case 7:
            return new FilterRange(ShadowTarget.START, FilterOperator.IS_WITHIN, new Date(), null, false);
        default:
            return null;
        }
    }
}
