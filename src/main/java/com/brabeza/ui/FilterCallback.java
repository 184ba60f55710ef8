package com.brabeza.ui;

/**
 * Notified by the filter toolbar when its filter changes.
 */
public interface FilterCallback {
    void filterChanged(boolean b, FilterToolBar bar);
}
