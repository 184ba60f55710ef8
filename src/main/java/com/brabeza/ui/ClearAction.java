package com.brabeza.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The note button of the update form: asks for a note when there is none, else clears it.
 */
public class ClearAction extends AbstractAction {
    private final EntryPanel panel;

    public ClearAction(EntryPanel panel, String text) {
        super(text);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        if (EntryNote.getText().isEmpty()) {
            final String note = JOptionPane.showInputDialog(panel, StringDecoder.decode("ClearAction.prompt"));
            if (note != null && !note.trim().isEmpty()) {
                EntryNote.setText(note.trim());
                EntryPanel.setClearText(true);
            }
        } else {
            EntryNote.setText("");
            EntryPanel.setClearText(false);
        }
    }
}
