/*
 * A named Swing action that, when fired, passes its stored owner to ActionHost.runAction and
 * ignores the event.
 */
package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BoundAction extends AbstractAction {
    final ActionHost owner;

    BoundAction(ActionHost owner, String s) {
        super(s);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ActionHost.runAction(owner);
    }
}
