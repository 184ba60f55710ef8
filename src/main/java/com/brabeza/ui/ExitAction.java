package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ExitAction extends AbstractAction {
    final Shell owner;

    ExitAction(Shell owner, String s, Icon icon) {
        super(s, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SPVFrame.shutdown();
        System.exit(0);
    }
}
