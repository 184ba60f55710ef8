package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog asking for one date, like DateRangeDialog with one field.
 */
@SuppressWarnings("serial")
public class SingleDateDialog extends JDialog implements ActionListener {
    private static SingleDateDialog instance = null;
    private static int result = 2;
    private static Date date = null;
    private final SimpleDateFormat dateFormat = DateFormats.getDateFormat();
    private final JTextField dateField = new JTextField(10);
    private final JButton okButton = new JButton(StringDecoder.decode("DateRangeDialog.ok"));

    private SingleDateDialog(Frame owner) {
        super(owner, StringDecoder.decode("SingleDateDialog.title"), true);
        dateFormat.setLenient(false);
        JPanel fieldPanel = new JPanel();
        fieldPanel.add(new JLabel(StringDecoder.decode("SingleDateDialog.date") + " (" + dateFormat.toPattern().toUpperCase() + "):"));
        fieldPanel.add(dateField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : new JButton[] {okButton, new JButton(StringDecoder.decode("DateRangeDialog.cancel"))}) {
            button.addActionListener(this);
            buttonPanel.add(button);
        }
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
        setResizable(false);
    }

    /**
     * Shows the dialog and waits until it is closed.
     * @param   owner   The component the dialog is centred on
     * @param   kind    The kind of date asked for
     */
    public static void showDialog(Component owner, DateKind kind) {
        Frame frame = JOptionPane.getFrameForComponent(owner);
        if (null == instance) {
            instance = new SingleDateDialog(frame);
        }
        result = 2;
        date = null;
        instance.setLocationRelativeTo(frame);
        instance.setVisible(true);
    }

    /**
     * OK accepts a valid date and closes; Cancel closes.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            try {
                date = dateFormat.parse(dateField.getText());
            } catch (ParseException ex) {
                Logger.warn(StringDecoder.decode("DateRangeDialog.invalidDate"));
                return;
            }
            result = 1;
        }
        setVisible(false);
    }

    /**
     * Returns how the dialog was closed.
     * @return  1 OK, 2 Cancel
     */
    public static int getResult() {
        return result;
    }

    /**
     * Returns the date accepted with OK, or null.
     * @return  The date
     */
    public static Date getDate() {
        return date;
    }
}
