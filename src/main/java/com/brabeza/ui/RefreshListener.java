package com.brabeza.ui;

import java.util.List;

import com.brabeza.FilterEntry;

/**
 * Notified while a project is (re)loaded.
 */
public interface RefreshListener {
    void onRefreshStarted();

    void onRefreshFinished();

    void onEntriesUpdated(List<FilterEntry> entries);
}
