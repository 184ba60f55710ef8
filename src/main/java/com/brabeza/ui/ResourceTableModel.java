package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ShadowTarget;

import net.sf.mpxj.Resource;
import net.sf.mpxj.ResourceAssignment;
import net.sf.mpxj.Task;

/**
 * The resources assigned to the details panel's task: ID, Name and Units %; column 3 (not shown)
 * holds the resource's unique id. The base of the panel's relation tables.
 */
public class ResourceTableModel extends AbstractTableModel {
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public ResourceTableModel(PredecessorPanel listener) {
        addTableModelListener(listener);
    }

    /**
     * Refills the rows for the task.
     * @param   task    The task, or null for none
     */
    public void setTask(ShadowTarget task) {
        rows.clear();
        if (null != task) {
            addRows(task.getTask());
        }
        fireTableDataChanged();
    }

    public void clear() {
        rows.clear();
        fireTableDataChanged();
    }

    /**
     * Adds one row per resource assignment of the task.
     */
    protected void addRows(Task task) {
        for (ResourceAssignment assignment : task.getResourceAssignments()) {
            Resource resource = assignment.getResource();
            if (null != resource) {
                addRow(resource.getID(), resource.getName(), assignment.getUnits(), resource.getUniqueID());
            }
        }
    }

    /**
     * Adds a row: ID, name, third column and unique id.
     */
    protected void addRow(Object... values) {
        rows.add(values);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 3;
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    public String getColumnName(int column) {
        return StringDecoder.decode(column == 0 ? "RecordTableModel.id" : column == 1 ? "PredecessorPanel.name" : "ResourceTableModel.units");
    }
}
