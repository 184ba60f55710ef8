package com.brabeza.ui;

import java.util.List;

import net.sf.mpxj.Relation;
import net.sf.mpxj.Task;

/**
 * The predecessors of the details panel's task: ID, Name and relation type (FS, SS, FF, SF);
 * column 3 (not shown) holds the related task's unique id.
 */
public class PredecessorTableModel extends ResourceTableModel {
    public PredecessorTableModel(PredecessorPanel listener) {
        super(listener);
    }

    protected void addRows(Task task) {
        for (Relation relation : getRelations(task)) {
            // in MPXJ 13 the other task of a predecessor or successor relation is its target
            Task other = relation.getTargetTask();
            addRow(other.getID(), other.getName(), String.valueOf(relation.getType()), other.getUniqueID());
        }
    }

    /**
     * @return  The relations of the task this table lists
     */
    protected List<Relation> getRelations(Task task) {
        return task.getPredecessors();
    }

    public String getColumnName(int column) {
        return column == 2 ? StringDecoder.decode("PredecessorTableModel.type") : super.getColumnName(column);
    }
}
