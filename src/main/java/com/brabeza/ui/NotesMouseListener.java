package com.brabeza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the attachments menu of the notes area on the platform's popup trigger.
 */
class NotesMouseListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            PredecessorPanel.triggerPopupMenu(e);
        }
    }
}
