package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FrameAction extends AbstractAction {
    final Shell owner;
    final SPVFrame frame;

    FrameAction(Shell owner, String s, Icon icon, SPVFrame frame) {
        super(s, icon);
        this.owner = owner;
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.performAction();
    }
}
