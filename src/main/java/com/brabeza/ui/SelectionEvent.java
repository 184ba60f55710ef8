package com.brabeza.ui;

import java.util.EventObject;

/**
 * A task chosen in a view: the model it belongs to and its position there.
 */
public class SelectionEvent extends EventObject {
    public final ProjectModel model;
    public final int position;

    public SelectionEvent(ProjectModel model, int position) {
        super(model);
        this.model = model;
        this.position = position;
    }
}
