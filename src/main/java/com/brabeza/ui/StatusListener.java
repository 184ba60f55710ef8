package com.brabeza.ui;

import java.util.Date;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;
import com.brabeza.TaskStatus;

/**
 * Stores the status filter chosen in the status box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class StatusListener extends FilterBoxListener {
    private final String allLabel;

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all statuses
     */
    public StatusListener(FilterToolBar bar, String allLabel) {
        super(bar);
        this.allLabel = allLabel;
    }

    void apply(int index, String selection) {
        FilterToolBar.storeFilterValueFor(bar, FilterField.STATUS, allLabel.equals(selection) ? null : listOf(rangeFor(index)));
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
