package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Next: shows the following task in the details panel.
 */
class FirstAction extends AbstractAction {
    FirstAction(String name) {
        super(name);
    }

    public void actionPerformed(ActionEvent e) {
        PredecessorPanel.triggerShowNextTask();
    }
}
