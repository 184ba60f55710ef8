package com.brabeza;

/**
 * Progress state of a task.
 */
public enum TaskStatus {
    COMPLETE, LATE, ON_SCHEDULE
}
