package com.brabeza.ui;

import java.util.EventObject;

/**
 * Holds the application context: an event whose source is the open document.
 */
public class Application {
    private static final Application instance = new Application();
    private EventObject context = null;

    public static Application getInstance() {
        return instance;
    }

    public EventObject getContext() {
        return context;
    }

    public void setContext(EventObject context) {
        this.context = context;
    }
}
