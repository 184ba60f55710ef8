package com.brabeza.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.brabeza.FilterRange;
import com.brabeza.ShadowTarget;

/**
 * Applies the filter values of a filter toolbar to a list of tasks.
 */
public class FilterBuilder {
    private final FilterToolBar bar;

    public FilterBuilder(FilterToolBar bar) {
        this.bar = bar;
    }

    /**
     * Returns the tasks that pass every filter value of the toolbar: a value
     * passes when it holds no ranges or one of its ranges matches.
     * @param   tasks   The tasks to filter
     * @return  The tasks that pass, in the same order
     */
    public List<ShadowTarget> apply(List<ShadowTarget> tasks) {
        List<LinkedList<FilterRange>> tests = new ArrayList<LinkedList<FilterRange>>();
        for (String value : bar.getFilterValues()) {
            LinkedList<FilterRange> ranges = FilterRange.fromString(value);
            if (!ranges.isEmpty()) {
                tests.add(ranges);
            }
        }
        List<ShadowTarget> result = new ArrayList<ShadowTarget>();
        for (ShadowTarget task : tasks) {
            if (passes(task, tests)) {
                result.add(task);
            }
        }
        return result;
    }

    /*
     * Tells whether one range of each test matches the task.
     */
    private static boolean passes(ShadowTarget task, List<LinkedList<FilterRange>> tests) {
        for (LinkedList<FilterRange> ranges : tests) {
            boolean matched = false;
            for (FilterRange range : ranges) {
                if (range.matches(task)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }
}
