package com.brabeza.ui;

import javax.swing.JComponent;

/**
 * A page that can be placed in a tabbed pane.
 */
public interface TabPage {
    int getTabIndex();

    JComponent getComponent();
}
