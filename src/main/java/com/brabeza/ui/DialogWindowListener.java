package com.brabeza.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the page setup window cancels it.
 */
public class DialogWindowListener extends WindowAdapter {
    private final PageSetupDialog dialog;

    public DialogWindowListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        PageSetupDialog.invokeCancel(dialog);
    }
}
