package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.brabeza.FilterEntry;
import com.brabeza.ShadowTarget;

/**
 * Keeps the FilterListener and RefreshListener objects and fires events to them.
 */
public class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<Object>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    /**
     * Registers a FilterListener and/or RefreshListener (once).
     * @param   listener    The listener
     */
    public void register(Object listener) {
        listeners.addIfAbsent(listener);
    }

    /*
     * Returns the registered listeners of the specified type.
     */
    private <T> List<T> listenersOf(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                found.add(type.cast(listener));
            }
        }
        return found;
    }

    public void fireRefreshStarted() {
        for (RefreshListener listener : listenersOf(RefreshListener.class)) {
            listener.onRefreshStarted();
        }
    }

    public void fireRefreshFinished() {
        for (RefreshListener listener : listenersOf(RefreshListener.class)) {
            listener.onRefreshFinished();
        }
    }

    public void fireEntriesUpdated(List<FilterEntry> entries) {
        for (RefreshListener listener : listenersOf(RefreshListener.class)) {
            listener.onEntriesUpdated(entries);
        }
    }

    public void fireFilterUpdated(ShadowTarget target, List<ShadowTarget> tasks) {
        for (FilterListener listener : listenersOf(FilterListener.class)) {
            listener.onFilterUpdated(target, tasks);
        }
    }
}
