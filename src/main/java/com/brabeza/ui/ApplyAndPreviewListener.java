package com.brabeza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Page setup button: calls PageSetupDialog.invokeApplyAndPreview.
 */
public class ApplyAndPreviewListener implements ActionListener {
    private final PageSetupDialog dialog;

    public ApplyAndPreviewListener(PageSetupDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        PageSetupDialog.invokeApplyAndPreview(dialog);
    }
}
