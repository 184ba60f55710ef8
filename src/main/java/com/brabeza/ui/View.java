package com.brabeza.ui;

import java.util.Vector;

/**
 * One of the views the ViewManager shows.
 */
public interface View {

    /** Returns the view's type (0 tasks, 2 resources, 10 network). */
    int getViewType();

    /** Selects the rows whose unique ids are in ids. */
    void selectRows(Vector ids);
}
