package com.brabeza;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ResourceAssignment;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;

/**
 * One task of the open project, read through int field constants.
 */
public class ShadowTarget {

    public static final int NAME = 1, START = 2, FINISH = 3, DURATION = 4, PERCENT_COMPLETE = 5, OUTLINE_LEVEL = 6,
            MILESTONE = 7, SUMMARY = 8, CRITICAL = 9, RESOURCE_NAMES = 10, STATUS = 180, PARENT = 181, UNIQUE_ID = 182, ID = 183;

    private final Task task;

    /**
     * Constructor.
     * @param   task    The MPXJ task
     */
    public ShadowTarget(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    /**
     * Returns the value of a field.
     * @param   field   One of the field constants
     * @return  The value (Date for dates, Duration, Integer, Boolean, List of names, TaskStatus)
     */
    public Object getValue(int field) {
        switch (field) {
            case NAME:
                return task.getName() == null ? "" : task.getName();
            case START:
                return toDate(task.getStart());
            case FINISH:
                return toDate(task.getFinish());
            case DURATION:
                return task.getDuration() == null ? Duration.getInstance(0, TimeUnit.DAYS) : task.getDuration();
            case PERCENT_COMPLETE:
                return percent();
            case OUTLINE_LEVEL:
                return task.getOutlineLevel();
            case MILESTONE:
                return task.getMilestone();
            case SUMMARY:
                return task.getSummary();
            case CRITICAL:
                return task.getCritical();
            case RESOURCE_NAMES:
                List<String> names = new ArrayList<String>();
                for (ResourceAssignment a : task.getResourceAssignments()) {
                    if (a.getResource() != null && a.getResource().getName() != null) {
                        names.add(a.getResource().getName());
                    }
                }
                return names;
            case STATUS:
                return status();
            case PARENT:
                Task parent = task.getParentTask();
                return parent == null || Integer.valueOf(0).equals(parent.getID()) ? null : parent.getUniqueID();
            case UNIQUE_ID:
                return task.getUniqueID();
            case ID:
                return task.getID();
            default:
                return null;
        }
    }

    /**
     * Returns the task's notes and links.
     * @return  The relation set, never null
     */
    public RelationSet getRelations() {
        return new RelationSet(task);
    }

    private Integer percent() {
        Number n = task.getPercentageComplete();
        return n == null ? 0 : n.intValue();
    }

    /*
     * Complete at 100 %; late when unfinished and its finish is past, or started in the past at 0 %.
     */
    private TaskStatus status() {
        int percent = percent();
        if (percent >= 100) {
            return TaskStatus.COMPLETE;
        }
        LocalDateTime now = LocalDateTime.now();
        if ((task.getFinish() != null && task.getFinish().isBefore(now))
                || (percent == 0 && task.getStart() != null && task.getStart().isBefore(now))) {
            return TaskStatus.LATE;
        }
        return TaskStatus.ON_SCHEDULE;
    }

    /**
     * Converts an MPXJ date to a Date.
     * @param   date    The date, or null
     * @return  The Date in the default time zone, or null
     */
    public static Date toDate(LocalDateTime date) {
        return date == null ? null : Date.from(date.atZone(ZoneId.systemDefault()).toInstant());
    }
}
