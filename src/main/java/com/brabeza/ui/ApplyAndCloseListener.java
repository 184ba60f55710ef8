package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Page setup button: calls PageSetupDialog.invokeApplyAndClose.
 */
public class ApplyAndCloseListener implements ActionListener {
    private final PageSetupDialog dialog;

    public ApplyAndCloseListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        PageSetupDialog.invokeApplyAndClose(dialog);
    }
}
