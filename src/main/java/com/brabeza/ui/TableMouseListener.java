package com.brabeza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Passes a click on a row of one of the details panel's tables to the panel.
 */
class TableMouseListener extends MouseAdapter {
    private final TableType type;

    TableMouseListener(TableType type) {
        this.type = type;
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 1 || ((JTable) e.getSource()).rowAtPoint(e.getPoint()) < 0) {
            return;
        }
        switch (type) {
            case TABLE_RESOURCES:
                PredecessorPanel.triggerResourceSelection(e);
                break;
            case TABLE_PREDECESSORS:
                PredecessorPanel.triggerPredecessorSelection(e);
                break;
            case TABLE_CRITICAL_PREDECESSORS:
                PredecessorPanel.triggerCriticalSelection(e);
                break;
            default:
                PredecessorPanel.triggerSuccessorSelection(e);
        }
    }
}
