package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens a task's attachment with the platform's program for it.
 */
class RelationAction extends AbstractAction {
    private final String path;

    RelationAction(String name, String path, String tip) {
        super(name);
        this.path = path;
        putValue(SHORT_DESCRIPTION, tip);
    }

    public void actionPerformed(ActionEvent e) {
        AppUtils.runSimple(path);
    }
}
