/*
 * A modal dialog asks for a start and an end date in the pattern from DateFormats.getDateFormat,
 * and callers read the outcome through static getters. showDialog creates one shared instance the
 * first time, resets result to 2 and blocks while the dialog is visible. OK sets result to 1 only
 * when both fields parse strictly and the start is not after the end; otherwise both fields are
 * cleared and a warning is logged. The fields and the format are static and are reassigned by each
 * construction, so the getters read whatever the last built instance holds.
 */
package com.brabeza.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateRangeDialog extends JDialog implements ActionListener {
    private static DateRangeDialog instance = null;
    private static JTextField startField;
    private static JTextField endField;
    private static SimpleDateFormat dateFormat;
    private static final String cancelLabel = StringDecoder.decode("DateRangeDialog.cancel");
    private static final String okLabel = StringDecoder.decode("DateRangeDialog.ok");
    private static final String invalidDateMessage = StringDecoder.decode("DateRangeDialog.invalidDate");
    private static final String invalidRangeMessage = StringDecoder.decode("DateRangeDialog.invalidRange");
    /**
     * Result codes: 2 for cancel or any close without a valid OK, and 1 after a valid OK.
     */
    private static int result = 2;

    /**
     * Entries 8, 4 and 3 are keys passed to StringDecoder for the title and the two labels,
     * entries 0 and 2 wrap the pattern text, entries 1 and 5 are BorderLayout region names, and
     * entries 6 and 7 are logged when the getters fail.
     */
    private static final String[] strings = {
            " (",
            "Center",
            "):",
            "DateRangeDialog.to",
            "DateRangeDialog.from",
            "South",
            "Could not parse the end date",
            "Could not parse the start date",
            "DateRangeDialog.title"
    };

    public DateRangeDialog(Frame owner) {
        super(owner, StringDecoder.decode(strings[8]), true);
        initLayout();
    }

    /**
     * Only the first call builds the dialog, so its owner frame stays the one from that call.
     * Later calls only re-center it and reset the result.
     */
    public static void showDialog(Component owner) {
        Frame frame = JOptionPane.getFrameForComponent(owner);
        if (null == instance) {
            instance = new DateRangeDialog(frame);
        }
        result = 2;
        instance.setLocationRelativeTo(frame);
        instance.setModal(true);
        instance.setVisible(true);
    }

    public void initLayout() {
        // Read before the layout is built and written back, plus one, at the end only when
        // SPVFrame.flowFlag is nonzero, so a counter of 3 becomes 4.
        int count = FlowState.counter;

        // buttons
        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new BoxLayout(lowerPanel, BoxLayout.LINE_AXIS));
        lowerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 20));
        lowerPanel.add(Box.createHorizontalGlue());
        JButton okButton = createButton(okLabel);
        JButton cancelButton = createButton(cancelLabel);
        lowerPanel.add(okButton);
        lowerPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        lowerPanel.add(cancelButton);

        // date input fields
        dateFormat = DateFormats.getDateFormat();
        // The pattern is upper-cased only for display, so a pattern such as yyyy-MM-dd appears as
        // YYYY-MM-DD in the labels.
        String formatPattern = dateFormat.toPattern().toUpperCase();
        JLabel startLabel = new JLabel(StringDecoder.decode(strings[4]) + strings[0] + formatPattern + strings[2]);
        JLabel endLabel = new JLabel(StringDecoder.decode(strings[3]) + strings[0] + formatPattern + strings[2]);
        // Both labels share one font, two points larger than the default label font.
        Font labelFont = new Font(startLabel.getFont().getName(), Font.PLAIN, startLabel.getFont().getSize() + 2);
        startLabel.setFont(labelFont);
        endLabel.setFont(labelFont);
        FormPanel datePanel = new FormPanel(new Dimension(235, 60), BoxLayout.Y_AXIS, 5);
        FormPanel startDatePanel = new FormPanel(new Dimension(210, 20), BoxLayout.X_AXIS);
        FormPanel endDatePanel = new FormPanel(new Dimension(210, 20), BoxLayout.X_AXIS);
        startField = new JTextField(10);
        // BoxLayout honors the maximum size, so this 60-pixel cap, not the 10 columns, sets the
        // field's width.
        startField.setMaximumSize(new Dimension(60, 18));
        endField = new JTextField(10);
        endField.setMaximumSize(new Dimension(60, 18));
        startDatePanel.add(startLabel);
        startDatePanel.addItem(Box.createHorizontalGlue());
        startDatePanel.add(startField);
        endDatePanel.add(endLabel);
        endDatePanel.addItem(Box.createHorizontalGlue());
        endDatePanel.add(endField);

        datePanel.addItem(startDatePanel);
        datePanel.addItem(Box.createRigidArea(new Dimension(0, 10)));
        datePanel.addItem(endDatePanel);

        Container pane = getContentPane();
        pane.add(datePanel, strings[1]);
        pane.add(lowerPanel, strings[5]);

        setSize(240, 120);
        setResizable(false);
        // Enter in either field triggers OK.
        getRootPane().setDefaultButton(okButton);
        // shared flow state update
        if (SPVFrame.flowFlag != 0) {
            count++;
            FlowState.counter = count;
        }
    }

    private JButton createButton(String label) {
        JButton button = new JButton(label);
        // The label doubles as the action command, which is how actionPerformed tells the two
        // buttons apart.
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;

    }

    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // Cancel hides the dialog with result 2. When FlowState.counter is nonzero, control falls
        // through to the OK test, which passes only if the command equals the OK label.
        if (actionCommand.equals(cancelLabel)) {
            result = 2;
            setVisible(false);
            if (FlowState.counter == 0) {
                return;
            }
        }
        // Short-circuit order: if the start date fails, the end date and the range are not
        // checked, because the failing check has already cleared both fields and the dialog stays
        // open.
        if (actionCommand.equals(okLabel) && isValidDate(startField.getText()) &&
                isValidDate(endField.getText()) &&
                isRangeValid(startField.getText(), endField.getText())) {
            result = 1;
            setVisible(false);
        }
    }

    private boolean isValidDate(String str) {
        boolean valid = true;
        // Strict parsing rejects out-of-range values, such as month 13, instead of rolling them
        // over into the next year.
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(str);
        } catch (ParseException e) {
            Logger.warn(invalidDateMessage);
            endField.setText("");
            startField.setText("");
            valid = false;
        }
        return valid;
    }

    /**
     * Any parse failure is swallowed and the method returns true. It relies on isValidDate having
     * accepted both strings first, as actionPerformed ensures.
     */
    public boolean isRangeValid(String beginDate, String endDate) {
        boolean valid = true;

        try {
            Date beginTime = dateFormat.parse(beginDate);
            Date endTime = dateFormat.parse(endDate);
            // Equal dates give a compareTo of 0, so a one-day range is accepted.
            if (beginTime.compareTo(endTime) > 0)
            {
                Logger.warn(invalidRangeMessage);
                endField.setText("");
                startField.setText("");
                valid = false;
            }
        } catch (Exception e) {
            // catching of parse errors is already done in isValidDate method
        }
        return valid;
    }

    /**
     * Returns null when the start field does not parse, after printing the stack trace and logging
     * the message.
     */
    public static Date getStartDate() {
        Date startTime = null;

        try {
            startTime = dateFormat.parse(startField.getText());
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.error(strings[7]);
        }

        return startTime;
    }

    /**
     * Returns null when the end field does not parse, after printing the stack trace and logging
     * the message.
     */
    public static Date getEndDate() {
        Date endTime = null;

        try {
            endTime = dateFormat.parse(endField.getText());
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.error(strings[6]);
        }

        return endTime;
    }

    public static int getResult() {
        return result;
    }
}
