package com.brabeza.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import com.brabeza.ShadowTarget;
import com.brabeza.TaskStatus;
import com.brabeza.spv.data.shadowData.Annotation;
import com.brabeza.spv.data.shadowData.SPVProjectData;
import com.brabeza.spv.data.shadowData.ShadowDataFileManager;

/**
 * The rows of the task table: annotation icon, ID, Name, Duration, Start, Finish, % Complete and
 * Status of each task; columns hidden in the settings are left out.
 */
public class RecordTableModel extends AbstractTableModel {
    private static final String[] keys = {"", "RecordTableModel.id", "PredecessorPanel.name", "PredecessorPanel.duration",
            "PredecessorPanel.start", "PredecessorPanel.finish", "PredecessorPanel.percentComplete", "PredecessorPanel.status"};
    private List<ShadowTarget> tasks = new ArrayList<ShadowTarget>();
    private List<Integer> columns = visibleColumns();

    /**
     * Shows the tasks, with the columns not hidden now.
     */
    public void setTasks(List<ShadowTarget> tasks) {
        this.tasks = tasks;
        fireTableStructureChanged();
    }

    /**
     * Takes up the columns not hidden now (Preferences calls this after a change).
     */
    @Override
    public void fireTableStructureChanged() {
        columns = visibleColumns();
        super.fireTableStructureChanged();
    }

    public List<ShadowTarget> getTasks() {
        return tasks;
    }

    public ShadowTarget getTask(int row) {
        return tasks.get(row);
    }

    /**
     * @return  The row of the task with this unique id, -1 when there is none
     */
    public int indexOf(Integer uniqueId) {
        for (int row = 0; row < tasks.size(); row++) {
            if (Objects.equals(uniqueId, tasks.get(row).getValue(ShadowTarget.UNIQUE_ID))) {
                return row;
            }
        }
        return -1;
    }

    public boolean containsId(Integer uniqueId) {
        return indexOf(uniqueId) > -1;
    }

    /**
     * @return  The deepest outline level of the tasks, 0 when there are none
     */
    public int getMaxValue() {
        int max = 0;
        for (ShadowTarget task : tasks) {
            max = Math.max(max, (Integer) task.getValue(ShadowTarget.OUTLINE_LEVEL));
        }
        return max;
    }

    public int getRowCount() {
        return tasks.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        int field = columns.get(column);
        return field == 0 ? "" : StringDecoder.decode(keys[field]);
    }

    public Class<?> getColumnClass(int column) {
        return columns.get(column) == 0 ? Icon.class : Object.class;
    }

    public Object getValueAt(int row, int column) {
        ShadowTarget task = tasks.get(row);
        switch (columns.get(column)) {
            case 0:
                return getAnnotationIcon(task);
            case 1:
                return task.getValue(ShadowTarget.ID);
            case 2:
                return task.getValue(ShadowTarget.NAME);
            case 3:
                return task.getValue(ShadowTarget.DURATION).toString();
            case 4:
                return DateFormats.format((Date) task.getValue(ShadowTarget.START));
            case 5:
                return DateFormats.format((Date) task.getValue(ShadowTarget.FINISH));
            case 6:
                return task.getValue(ShadowTarget.PERCENT_COMPLETE);
            default:
                TaskStatus status = (TaskStatus) task.getValue(ShadowTarget.STATUS);
                return StringDecoder.decode(status == TaskStatus.COMPLETE ? "PredecessorPanel.statusComplete"
                        : status == TaskStatus.LATE ? "PredecessorPanel.statusLate" : "PredecessorPanel.statusOnSchedule");
        }
    }

    private static Icon getAnnotationIcon(ShadowTarget task) {
        SPVProjectData data = ShadowDataFileManager.getInstance().getProjectData();
        if (null != data) {
            Integer uniqueId = (Integer) task.getValue(ShadowTarget.UNIQUE_ID);
            for (Annotation annotation : data.getAnnotations()) {
                if (uniqueId.equals(annotation.getTaskId())) {
                    return AnnotationDialog.getIcon(annotation.getName());
                }
            }
        }
        return null;
    }

    private static List<Integer> visibleColumns() {
        List<Integer> visible = new ArrayList<Integer>();
        for (int i = 0; i < keys.length; i++) {
            if (AppUtils.isNotExcluded(i)) {
                visible.add(i);
            }
        }
        return visible;
    }
}
