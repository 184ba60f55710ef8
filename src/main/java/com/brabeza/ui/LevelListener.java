package com.brabeza.ui;

import com.brabeza.FilterOperator;
import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;

/**
 * Stores the level filter chosen in the level box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class LevelListener extends FilterBoxListener {

    public LevelListener(FilterToolBar bar) {
        super(bar);
    }

    void apply(int index, String selection) {
        FilterRange range = null;
        if (1 == index) {
            // Lowest level: tasks that are not summary tasks
            range = new FilterRange(ShadowTarget.SUMMARY, FilterOperator.EQUALS, Boolean.FALSE, null, false);
        }
        else
        if (index > 1) {
            // Levels 1 to the chosen one
            range = new FilterRange(ShadowTarget.OUTLINE_LEVEL, FilterOperator.IS_WITHIN, 1, Integer.valueOf(selection), false);
        }
        FilterToolBar.storeFilterValueFor(bar, FilterField.LEVEL, listOf(range));
    }
}
