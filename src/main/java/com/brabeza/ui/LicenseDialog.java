package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a license key when the check at start fails.
 */
public class LicenseDialog {

    /**
     * Shows the modal dialog with the reason for code (1 no key, 2 invalid, 3 expired, 4 trial, 7 not activated).
     * Returns true when a valid key was entered and saved; false on Exit or when the window is closed.
     */
    public static boolean show(int code) {
        String title = StringDecoder.decode("LicenseDialog.title");
        JDialog dialog = new JDialog((Frame) null, title, true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JTextField keyField = new JTextField(30);
        boolean[] accepted = {false};

        JButton activateButton = new JButton(StringDecoder.decode("LicenseDialog.activate"));
        activateButton.addActionListener(e -> {
            String key = keyField.getText().trim();
            if (LicenseFile.isWellFormed(key) && LicenseFile.isValid(key, 0) && !LicenseFile.isExpired(key)) {
                LicenseFile.saveToFile(key);
                accepted[0] = true;
                dialog.dispose();
            } else {
                JOptionPane.showMessageDialog(dialog, StringDecoder.decode("LicenseDialog.rejected"),
                        title, JOptionPane.WARNING_MESSAGE);
            }
        });
        JButton exitButton = new JButton(StringDecoder.decode("LicenseDialog.exit"));
        exitButton.addActionListener(e -> dialog.dispose());

        JPanel keyPanel = new JPanel(new BorderLayout(5, 0));
        keyPanel.add(new JLabel(StringDecoder.decode("LicenseDialog.key")), BorderLayout.WEST);
        keyPanel.add(keyField, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(activateButton);
        buttonPanel.add(exitButton);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(StringDecoder.decode("LicenseDialog.reason" + code)), BorderLayout.NORTH);
        panel.add(keyPanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        dialog.setContentPane(panel);
        dialog.getRootPane().setDefaultButton(activateButton);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return accepted[0];
    }
}
