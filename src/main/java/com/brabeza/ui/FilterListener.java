package com.brabeza.ui;

import java.util.List;

import com.brabeza.ShadowTarget;

/**
 * Notified when the set of tasks to filter changes.
 */
public interface FilterListener {
    void onFilterUpdated(ShadowTarget target, List<ShadowTarget> tasks);
}
