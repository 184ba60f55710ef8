package com.brabeza.ui;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Shows one view at a time, chosen by its type.
 */
public class ViewManager extends JPanel {

    private final Map<Integer, View> views = new HashMap<Integer, View>();
    private View current = null;

    public ViewManager() {
        super(new CardLayout());
    }

    /** Adds a view shown through comp; the first one added is shown first. */
    void addView(View view, Component comp) {
        views.put(view.getViewType(), view);
        add(comp, String.valueOf(view.getViewType()));
        if (current == null) {
            current = view;
        }
    }

    /** Shows the view of the given type. */
    void show(int type) {
        if (views.containsKey(type)) {
            current = views.get(type);
            ((CardLayout) getLayout()).show(this, String.valueOf(type));
        }
    }

    View getCurrentView() {
        return current;
    }
}
