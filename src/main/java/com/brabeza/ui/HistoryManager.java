package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation history, newest entry last.
 */
public class HistoryManager {
    private static final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();

    /**
     * @return  The entry added last, null when there is none
     */
    public static HistoryEntry getCurrent() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    public static void add(HistoryEntry entry) {
        entries.add(entry);
    }
}
