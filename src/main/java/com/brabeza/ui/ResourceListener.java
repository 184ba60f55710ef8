package com.brabeza.ui;

/**
 * Stores the resource (or resource group) filter chosen in the resource box of a filter toolbar.
 */
@SuppressWarnings("serial")
public class ResourceListener extends FilterBoxListener {

    public ResourceListener(FilterToolBar bar) {
        super(bar);
    }

    void apply(int index, String selection) {
        // The first item selects all resources
        FilterToolBar.storeFilterValueFor(bar, FilterField.RESOURCE,
                index > 0 ? FilterToolBar.parseSelectionFor(bar, selection) : null);
    }
}
