package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Previous: shows the preceding task in the details panel.
 */
class SecondAction extends AbstractAction {
    SecondAction(String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent e) {
        PredecessorPanel.triggerShowPreviousTask();
    }
}
