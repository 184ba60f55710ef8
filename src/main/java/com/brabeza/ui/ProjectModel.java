package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;

import com.brabeza.ShadowTarget;

/**
 * The tasks the details panel steps through, with the position of the current one.
 */
public class ProjectModel {
    private final List<ShadowTarget> tasks;
    private int position = 0;

    /**
     * Constructor.
     * @param   tasks   The tasks (copied)
     */
    public ProjectModel(List<ShadowTarget> tasks) {
        this.tasks = new ArrayList<ShadowTarget>(tasks);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * @return  The task at the current position, null when there are none
     */
    public ShadowTarget getCurrentTask() {
        return tasks.isEmpty() ? null : tasks.get(position);
    }

    /**
     * Moves to the next task, staying on the last one.
     * @return  The new current task
     */
    public ShadowTarget getNextTask() {
        if (position < tasks.size() - 1) {
            position++;
        }
        return getCurrentTask();
    }

    /**
     * Moves to the previous task, staying on the first one.
     * @return  The new current task
     */
    public ShadowTarget getPreviousTask() {
        if (position > 0) {
            position--;
        }
        return getCurrentTask();
    }

    /**
     * @return  true when there is more than one task to step through
     */
    public boolean isNavigable() {
        return tasks.size() > 1;
    }

    /**
     * Makes the task the current one, appending it when it is not yet held.
     * @param   task    The task
     */
    public void addTask(ShadowTarget task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        position = tasks.indexOf(task);
    }
}
