package com.brabeza.ui;

import java.util.EventObject;

/**
 * A filter change: the source and the new filter state.
 */
@SuppressWarnings("serial")
public class FilterEvent extends EventObject {
    private final FilterState state;

    public FilterEvent(Object source, FilterState state) {
        super(source);
        this.state = state;
    }

    public FilterState getState() {
        return state;
    }
}
