package com.brabeza.ui;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;

/**
 * Stores the type filter chosen in the type box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class TypeListener extends FilterBoxListener {
    // Fields tested by type items 1..3
    private static final int[] fields = {ShadowTarget.MILESTONE, ShadowTarget.SUMMARY, ShadowTarget.CRITICAL};

    private final String allLabel;

    /**
     * Constructor.
     * @param   bar         The filter toolbar
     * @param   allLabel    The item that selects all types
     */
    public TypeListener(FilterToolBar bar, String allLabel) {
        super(bar);
        this.allLabel = allLabel;
    }

    void apply(int index, String selection) {
        FilterRange range = null;
        if (!allLabel.equals(selection) && index >= 1 && index <= fields.length) {
            range = new FilterRange(fields[index - 1], FilterOperator.EQUALS, Boolean.TRUE, null, false);
        }
        FilterToolBar.storeFilterValueFor(bar, FilterField.TYPE, listOf(range));
    }
}
