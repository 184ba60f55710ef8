/*
 * Swing action that stops the task runner held by SPVFrame, then switches the frame to view 0 with
 * a null argument.
 */
package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class StopAction extends AbstractAction {

  final SPVFrame frame;

  StopAction(SPVFrame frame, String text, Icon icon) {
    super(text, icon);
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    SPVFrame.getTaskRunner().stop();
    SPVFrame.showView(0, null);
  }
}
