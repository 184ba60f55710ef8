package com.brabeza.ui;

import java.util.List;

import net.sf.mpxj.Relation;
import net.sf.mpxj.Task;

/**
 * The successors of the details panel's task.
 */
public class SuccessorTableModel extends PredecessorTableModel {
    public SuccessorTableModel(PredecessorPanel listener) {
        super(listener);
    }

    protected List<Relation> getRelations(Task task) {
        return task.getSuccessors();
    }
}
