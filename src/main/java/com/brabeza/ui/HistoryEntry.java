package com.brabeza.ui;

import java.util.EventObject;

/**
 * One step of the navigation history.
 */
public class HistoryEntry {
    private final int kind;
    private final String context;
    private final String detail;
    private final EventObject event;

    public HistoryEntry(int kind, String context, String detail, EventObject event) {
        this.kind = kind;
        this.context = context;
        this.detail = detail;
        this.event = event;
    }

    public int getKind() {
        return kind;
    }

    public String getContext() {
        return context;
    }

    public String getDetail() {
        return detail;
    }

    public EventObject getEvent() {
        return event;
    }
}
