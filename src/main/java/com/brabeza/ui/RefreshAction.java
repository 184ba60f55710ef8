/*
 * Swing action that, when fired from a menu or button, refreshes the application through the
 * static SPVFrame.refresh call.
 */
package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {

  final Shell frame;

  RefreshAction(Shell frame, String text) {
    super(text);
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e) {
    SPVFrame.refresh();
  }
}
