package com.brabeza.ui;

import java.util.List;
import java.util.stream.Collectors;

import net.sf.mpxj.Relation;
import net.sf.mpxj.Task;

/**
 * The critical predecessors of the details panel's task.
 */
public class CriticalTableModel extends PredecessorTableModel {
    public CriticalTableModel(PredecessorPanel listener) {
        super(listener);
    }

    protected List<Relation> getRelations(Task task) {
        return task.getPredecessors().stream().filter(r -> r.getTargetTask().getCritical()).collect(Collectors.toList());
    }
}
