package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Page setup button: calls PageSetupDialog.invokeCancel.
 */
public class CancelListener implements ActionListener {
    private final PageSetupDialog dialog;

    public CancelListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        PageSetupDialog.invokeCancel(dialog);
    }
}
