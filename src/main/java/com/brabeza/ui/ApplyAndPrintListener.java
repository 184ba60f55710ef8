package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Page setup button: calls PageSetupDialog.invokeApplyAndPrint.
 */
public class ApplyAndPrintListener implements ActionListener {
    private final PageSetupDialog dialog;

    public ApplyAndPrintListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        PageSetupDialog.invokeApplyAndPrint(dialog);
    }
}
