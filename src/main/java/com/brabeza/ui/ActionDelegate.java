/*
 * Forwards every action event to the static ActionTarget.handleAction with the stored owner; the
 * event itself is ignored.
 */
package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {
    final ActionTarget owner;

    ActionDelegate(ActionTarget owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ActionTarget.handleAction(owner);
    }
}
