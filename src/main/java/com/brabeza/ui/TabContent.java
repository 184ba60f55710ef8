package com.brabeza.ui;

import com.brabeza.ShadowTarget;

/**
 * A tab that shows the tasks of a ProjectModel.
 */
public interface TabContent {
    void setSource(ProjectModel model);

    void onTaskSelected(ShadowTarget task);
}
