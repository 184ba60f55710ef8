package com.brabeza.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import com.brabeza.ShadowTarget;

/**
 * Form for entering a record. A first page offers three entry styles; the chosen style is
 * then filled in and committed with the submit button, or left with the back button.
 */
public class EntryPanel extends FormPanel implements ActionListener {
    public static int defaultMode = 2;
    private static final String rescheduleCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgYn0b!No6m,")));
    private static final String reportProgressCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgYn3n;_[1n.Yn0r")));
    private static final String forecastFinishCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgMd1d*Jx7G Eb0i")));
    private static final String backCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgIj j")));
    private static final String submitCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgX~!l _")));
    private static final String helpCommand = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgCn/q")));
    private static final String minutesChoice = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgFb-t=Nx")));
    private static final String hoursChoice = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgCd6s:")));
    private static final String daysChoice = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgOj:r")));
    private static final String weeksChoice = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mg\\n&j:")));
    private static final String monthsChoice = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgFd-u!X")));
    private static final String addNoteText = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgJo'O&_n")));
    private static final String editNoteText = StringDecoder.decode(decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgNo*u\u0007D\u007f&")));
    private static Vector<String> choices = new Vector<String>();
    static
    {
        EntryPanel.choices.add(EntryPanel.minutesChoice);
        EntryPanel.choices.add(EntryPanel.hoursChoice);
        EntryPanel.choices.add(EntryPanel.daysChoice);
        EntryPanel.choices.add(EntryPanel.weeksChoice);
        EntryPanel.choices.add(EntryPanel.monthsChoice);

    }
    private static EntryPanel current = null;

    //-------------------------------------------------------------------
    // SUBPANELS AND ELEMENTS
    //-------------------------------------------------------------------
    private static FormPanel rowsPanel = null;
    private static FormPanel modeOnePanel = null;
    private static FormPanel modeTwoPanel = null;
    private static FormPanel modeThreePanel = null;
    private static FormPanel buttonPanel = null;
    private static ButtonGroup modeGroup = null;
    private static JButton submitButton = null;
    private static JButton backButton = null;
    private static JButton helpButton = null;
    private static JButton clearButton = null;
    private static ShadowTarget record = null;
    private static int mode = 1;
    private static Dimension rowSize = new Dimension(680, 22);
    private static FormPanel titleRow = null;
    private static FormPanel primaryRow = null;
    private static FormPanel secondaryRow = null;
    private static FormPanel tertiaryRow = null;
    private static FormPanel actionRow = null;
    private static FormPanel headerRow = null;
    private static DateField dateField = null;
    private static DateField secondDateField = null;
    private static NumberField amountField = null;
    private static NumberField valueField = null;
    private static JComboBox unitCombo = new JComboBox<Object>();
    private static JLabel formatHintLabel = null;
    private static JLabel secondFormatHintLabel = null;
    private static final Dimension labelSize = new Dimension((int) AppUtils.scaleBy(180f), 22);
    private static final Dimension buttonSize = new Dimension((int) AppUtils.scaleBy(60f), 22);
    private static final Dimension spacerSize = new Dimension(0, 3);
    /**
     * When set, the mode branches fall through into the following ones.
     */
    public static boolean controlFlag;


    /**
     * The decoded strings
     */
    private static final String[] texts = {
            decryptString(toXorChars("\u0019Gn\"r,\u000bn-u,Y+:n<Y+6r,Y+-`$N+*oi_c&!\u0019Yn%d;Ne d:\u000bi&g&Yncs,Hd1e Elcq;Dl1d:X+6q-J\u007f&rg")),
            decryptString(toXorChars("9Yd$s,Xxnt9Oj7dgC\u007f.m")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgHc,n:ND-d")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgXd\u0005`;")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mg[n1b,E\u007f\u0010h.E")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mg\\d1j El")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgJh7t(GX7`;_")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgJh7t(GO6s(_b,o")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mg[n1b,E\u007f\u0000n$[g&u,")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgNs3d*_n'G Eb0i")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgYn.` Eb-f\r^y\"u De")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgEn;u")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mg[y,k,H\u007f")),
            decryptString(toXorChars("\u0019Gn\"r,\u000bn-u,Y+\"!-^y\"u Dem")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgYn n;On'")),
            decryptString(toXorChars("\u0019Gn\"r,\u000bn-u,Y+7i,\u000b{&s*Ne7!*Df3m,_nm")),
            decryptString(toXorChars("\u0019Gn\"r,\u000bh+n&Xncn'N+,gi_c&!&[\u007f*n'X%")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgO~1`=Bd-")),
            decryptString(toXorChars("\u0019Gn\"r,\u000bn-u,Y+7i,\u000by&l(Be*o.\u000bo6s(_b,og")),
            decryptString(toXorChars("`")),
            decryptString(toXorChars("a")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgMb-h:CO\"u,")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgEn4R=Jy7")),
            decryptString(toXorChars("\u000cE\u007f1x\u0019Je&mgBe5`%Bo\u0007`=N"))
    };

    public EntryPanel(Dimension size, int axis, int inset) {
        super(size, axis, inset);

        rowsPanel = new FormPanel(new Dimension(1000, (int) size.getHeight()), axis, inset);
        modeOnePanel = new FormPanel(size, axis, inset);
        modeTwoPanel = new FormPanel(size, axis, inset);
        modeThreePanel = new FormPanel(size, axis, inset);
        EntryPanel.current = this;
        EntryPanel.dateField = new DateField(this, null);
        EntryPanel.secondDateField = new DateField(this, null);
        this.initComponents();
    }

    private void initComponents() {
        titleRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        primaryRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        secondaryRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        tertiaryRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        actionRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        headerRow = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        EntryPanel.submitButton = AppUtils.createButton(EntryPanel.submitCommand, this);
        buttonPanel = new FormPanel(EntryPanel.rowSize, BoxLayout.X_AXIS);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        final ClearAction clearAction = new ClearAction(this, EntryPanel.addNoteText);
        EntryPanel.clearButton = new JButton(clearAction);
        EntryPanel.helpButton = AppUtils.createButton(EntryPanel.helpCommand, this);
        EntryPanel.backButton = AppUtils.createButton(EntryPanel.backCommand, this);
        EntryPanel.mode = 0;
        refresh();
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(EntryPanel.helpButton);
    }
    /**
     * Builds the hint that shows the expected date pattern.
     * @return The hint text.
     */
    private static String getFormatHint() {
        final SimpleDateFormat sdf = DateFormats.getDateFormat();
        final String simplified = sdf.toPattern();
        return EntryPanel.texts[19] + simplified.toLowerCase() + EntryPanel.texts[20];
    }

    private static void refresh() {
        setMode(EntryPanel.mode);
    }
    /**
     * Rebuilds the form for the given mode.
     * @param m The mode, 0 being the selection page.
     */
    public static void setMode(int m) {
        final boolean v = EntryPanel.controlFlag;
        EntryPanel.mode = m;
        EntryPanel.current.setVisible(false);
        EntryPanel.current.removeAll();
        final SimpleDateFormat sdf = DateFormats.getDateFormat();
        final String simplified = sdf.toPattern();
        EntryPanel.formatHintLabel = new JLabel(EntryPanel.texts[19] + simplified.toLowerCase() + EntryPanel.texts[20]);
        EntryPanel.secondFormatHintLabel = new JLabel(EntryPanel.texts[19] + simplified.toLowerCase() + EntryPanel.texts[20]);
        headerRow.removeAll();
        titleRow.removeAll();
        primaryRow.removeAll();
        secondaryRow.removeAll();
        tertiaryRow.removeAll();
        actionRow.removeAll();
        clearMessage();
        switch (m) {
            case 0: {
                buildChoiceForm();
                if (!v) {
                    break;
                }
            }
            case 1: {
                buildRescheduleForm();
                if (!v) {
                    break;
                }
            }
            case 2: {
                buildProgressForm();
                if (!v) {
                    break;
                }
            }
            case 3: {
                buildForecastForm();
                break;
            }
        }
        layoutButtons();
        EntryPanel.current.add(buttonPanel);
        EntryPanel.current.setVisible(true);
    }
    /**
     * Parses a date in the application's date format.
     * @param str The text to parse.
     * @return The date, or null when the text is empty or invalid.
     */
    private Date parseDate(String str) {
        if (null == str || str.length() == 0) {
            Logger.error(StringDecoder.decode(EntryPanel.texts[23]));
            return null;
        }

        final SimpleDateFormat sdf = DateFormats.getDateFormat();
        sdf.setLenient(false);
        try {
            return sdf.parse(str);
        } catch (ParseException pe) {
            Logger.error(StringDecoder.decode(EntryPanel.texts[23]));
        }
        return null;
    }

    private static void clearMessage() {
        EntryPanel.clearButton.setText(EntryPanel.addNoteText);
        EntryNote.setText("");
    }
    /**
     * Opens the preferences when the required setting is missing.
     */
    public static void verifyAccess() {
        if (Settings.getInstance().isUnset() || Settings.getInstance().getValue().equals("")) {
            Logger.log(20, EntryPanel.texts[0]);
            PreferencesDialog.open(SPVFrame.mainWindow, 3);
        }
    }

    private static void buildChoiceForm() {
        rowsPanel.removeAll();

        //-----------------------------------------------------------
        // HEADER ROW FORM LAYOUT
        //-----------------------------------------------------------
        headerRow.addLabel(StringDecoder.decode(EntryPanel.texts[12]));
        headerRow.addCurrentItems();

        final Font defaultFont = headerRow.getFont();

        final Font bold = new Font(defaultFont.getName(), Font.BOLD, defaultFont.getSize());
        final String current = SPVFrame.getMainWindow().getName();

        final LabelField currentItem = new LabelField(current, labelSize, bold);
        headerRow.addItem(currentItem);

        //-----------------------------------------------------------
        // MAIN FORM LAYOUT
        //-----------------------------------------------------------
        final Font italic = new Font(defaultFont.getName(), Font.ITALIC, defaultFont.getSize());

        final LabelField message = new LabelField(StringDecoder.decode(EntryPanel.texts[2]), labelSize, italic);
        titleRow.addItem(message);

        final JRadioButton primaryButton = primaryRow.addRadioButton(EntryPanel.rescheduleCommand, false);
        final JRadioButton secondaryButton = secondaryRow.addRadioButton(EntryPanel.reportProgressCommand, false);
        final JRadioButton tertiaryButton = tertiaryRow.addRadioButton(EntryPanel.forecastFinishCommand, false);

        EntryPanel.modeGroup = new ButtonGroup();
        EntryPanel.modeGroup.add(primaryButton);
        EntryPanel.modeGroup.add(secondaryButton);
        EntryPanel.modeGroup.add(tertiaryButton);

        rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
        rowsPanel.add(headerRow);
        rowsPanel.add(titleRow);
        rowsPanel.add(primaryRow);
        rowsPanel.add(secondaryRow);
        rowsPanel.add(tertiaryRow);

        EntryPanel.submitButton.setText(StringDecoder.decode(EntryPanel.texts[11]));

        buttonPanel.add(EntryPanel.backButton);

        EntryPanel.current.add(rowsPanel);
    }

    private static void buildRescheduleForm() {
        final FormPanel panel = EntryPanel.modeOnePanel;
        EntryPanel.titleRow.addLabel(StringDecoder.decode(EntryPanel.texts[22]));
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.add(EntryPanel.dateField);
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.addLabel(getFormatHint());

        EntryPanel.primaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[2]));

        final JRadioButton radio = EntryPanel.secondaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[17]), false);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.amountField = EntryPanel.secondaryRow.addNumberField("", 0, 32767, 3);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.unitCombo = EntryPanel.secondaryRow.addComboBox(EntryPanel.choices, EntryPanel.hoursChoice);

        final JRadioButton radio2 = EntryPanel.tertiaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[21]), false);
        EntryPanel.valueField = new NumberField("", 6);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.tertiaryRow.add(EntryPanel.valueField);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.tertiaryRow.add(EntryPanel.secondFormatHintLabel);

        EntryPanel.modeGroup = new ButtonGroup();
        EntryPanel.modeGroup.add(radio);
        EntryPanel.modeGroup.add(radio2);

        EntryPanel.actionRow.add(clearButton);

        panel.add(EntryPanel.titleRow);
        panel.add(EntryPanel.primaryRow);
        panel.add(EntryPanel.secondaryRow);
        panel.add(EntryPanel.tertiaryRow);
        panel.add(Box.createRigidArea(EntryPanel.spacerSize));
        panel.add(EntryPanel.actionRow);
        EntryPanel.submitButton.setText(EntryPanel.submitCommand);

        buttonPanel.remove(EntryPanel.backButton);

        EntryPanel.current.add(panel);
    }

    private static void buildProgressForm() {
        EntryPanel.titleRow.addLabel(StringDecoder.decode(EntryPanel.texts[6]));
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.add(EntryPanel.dateField);
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.add(EntryPanel.formatHintLabel);

        EntryPanel.primaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[2]));

        final JRadioButton radio = EntryPanel.secondaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[8]), false);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.amountField = EntryPanel.secondaryRow.addNumberField("", 0, 100, 10);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.secondaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[4]));

        final JRadioButton radio2 = EntryPanel.tertiaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[7]), false);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.valueField = EntryPanel.tertiaryRow.addNumberField("", 0, 32767, 10);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.tertiaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[5]));
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.unitCombo = EntryPanel.tertiaryRow.addComboBox(EntryPanel.choices, EntryPanel.hoursChoice);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.tertiaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[3]));

        EntryPanel.modeGroup = new ButtonGroup();
        EntryPanel.modeGroup.add(radio);
        EntryPanel.modeGroup.add(radio2);

        EntryPanel.actionRow.add(clearButton);

        EntryPanel.modeTwoPanel.add(EntryPanel.titleRow);
        EntryPanel.modeTwoPanel.add(EntryPanel.primaryRow);
        EntryPanel.modeTwoPanel.add(EntryPanel.secondaryRow);
        EntryPanel.modeTwoPanel.add(EntryPanel.tertiaryRow);
        EntryPanel.modeTwoPanel.add(Box.createRigidArea(EntryPanel.spacerSize));
        EntryPanel.modeTwoPanel.add(EntryPanel.actionRow);
        EntryPanel.submitButton.setText(EntryPanel.submitCommand);

        buttonPanel.add(EntryPanel.backButton);

        EntryPanel.current.add(EntryPanel.modeTwoPanel);
    }

    private static void buildForecastForm() {
        EntryPanel.titleRow.addLabel(StringDecoder.decode(EntryPanel.texts[6]));
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.add(EntryPanel.dateField);
        EntryPanel.titleRow.add(AppUtils.horizontalGap());
        EntryPanel.titleRow.add(EntryPanel.formatHintLabel);

        EntryPanel.primaryRow.addLabel(StringDecoder.decode(EntryPanel.texts[2]));

        final JRadioButton radio = EntryPanel.secondaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[9]), false);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.secondaryRow.add(EntryPanel.secondDateField);
        EntryPanel.secondaryRow.add(AppUtils.horizontalGap());
        EntryPanel.secondaryRow.add(EntryPanel.secondFormatHintLabel);

        final JRadioButton radio2 = EntryPanel.tertiaryRow.addRadioButton(StringDecoder.decode(EntryPanel.texts[10]), false);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.valueField = EntryPanel.tertiaryRow.addNumberField("", 0, 32767, 10);
        EntryPanel.tertiaryRow.add(AppUtils.horizontalGap());
        EntryPanel.unitCombo = EntryPanel.tertiaryRow.addComboBox(EntryPanel.choices, EntryPanel.hoursChoice);

        EntryPanel.modeGroup = new ButtonGroup();
        EntryPanel.modeGroup.add(radio);
        EntryPanel.modeGroup.add(radio2);

        EntryPanel.actionRow.add(clearButton);

        EntryPanel.modeThreePanel.add(EntryPanel.titleRow);
        EntryPanel.modeThreePanel.add(EntryPanel.primaryRow);
        EntryPanel.modeThreePanel.add(EntryPanel.secondaryRow);
        EntryPanel.modeThreePanel.add(EntryPanel.tertiaryRow);
        EntryPanel.modeThreePanel.add(Box.createRigidArea(EntryPanel.spacerSize));
        EntryPanel.modeThreePanel.add(EntryPanel.actionRow);
        EntryPanel.submitButton.setText(EntryPanel.submitCommand);

        buttonPanel.add(EntryPanel.backButton);

        EntryPanel.current.add(EntryPanel.modeThreePanel);
    }
    /**
     * Clears the fields and returns to the selection page.
     */
    public static void reset() {
        EntryPanel.mode = 0;
        clearFields();
        refresh();
    }
    /**
     * Sets the target that new entries are recorded for.
     */
    public static void setRecord(ShadowTarget record) {
        EntryPanel.record = record;
    }

    private static void clearFields() {
        if (null != EntryPanel.dateField) {
            EntryPanel.dateField.setText("");
        }
        if (null != EntryPanel.secondDateField) {
            EntryPanel.secondDateField.setText("");
        }
        if (null != EntryPanel.amountField) {
            EntryPanel.amountField.setText("");
        }
        if (null != EntryPanel.valueField) {
            EntryPanel.valueField.setText("");
        }
        if (null != EntryPanel.unitCombo && EntryPanel.unitCombo.getItemCount() > 0) {
            EntryPanel.unitCombo.setSelectedIndex(0);
        }
    }
    /**
     * Validates the form and records the entry.
     * @return true if the entry was recorded.
     */
    private boolean submit() {
        final boolean v = EntryPanel.controlFlag;

        Date targetCurrentDate = null;
        double value = 0d;
        final EntryRecord entry = new EntryRecord();
        entry.setTarget(EntryPanel.record);
        com.brabeza.Unit unit = null;
        final Date createDate = this.parseDate(EntryPanel.dateField.getText());
        Date targetDate = createDate;
        int count = 0;
        final ButtonModel selection = EntryPanel.modeGroup.getSelection();
        if (null == selection) {
            Logger.warn(EntryPanel.texts[16]);
            return false;
        }
        final String command = selection.getActionCommand();
        if (null == command) {
            return false;
        }
        if (null == createDate) {
            EntryPanel.dateField.requestFocusInWindow();
            return false;
        }
        entry.setNote(EntryNote.getText());
        testSwitch:
        switch (EntryPanel.mode) {
            case 1: {
                entry.setDate(targetDate);

                if (command.equals(StringDecoder.decode(EntryPanel.texts[17]))) {
                    unit = com.brabeza.Unit.getInstance(EntryPanel.unitCombo.getSelectedIndex());
                    final String amountStr = EntryPanel.amountField.getText();

                    if (amountStr.length() == 0) {
                        Logger.warn(EntryPanel.texts[13]);
                        EntryPanel.amountField.requestFocusInWindow();
                        return false;
                    }
                    value = Integer.parseInt(amountStr);
                    entry.setDuration(new com.brabeza.Quantity(value, unit, SPVFrame.getMainWindow()));
                    if (!v) {
                        break testSwitch;
                    }
                }
                targetDate = this.parseDate(EntryPanel.valueField.getText());

                if (null == targetDate) {
                    EntryPanel.valueField.requestFocusInWindow();
                    return false;
                }
                entry.setEndDate(targetDate);

                if (!v) {
                    break testSwitch;
                }
            }
            case 2: {
                entry.setStartDate(targetDate);

                if (command.equals(StringDecoder.decode(EntryPanel.texts[8]))) {
                    final String amountStr = EntryPanel.amountField.getText();

                    if (amountStr.length() == 0) {
                        Logger.warn(EntryPanel.texts[15]);
                        EntryPanel.amountField.requestFocusInWindow();
                        return false;
                    }
                    count = Integer.parseInt(amountStr);
                    entry.setPercent(count);
                    if (!v) {
                        break testSwitch;
                    }
                }
                unit = com.brabeza.Unit.getInstance(EntryPanel.unitCombo.getSelectedIndex());
                final String valueStr = EntryPanel.valueField.getText();

                if (valueStr.length() == 0) {
                    Logger.warn(EntryPanel.texts[13]);
                    EntryPanel.valueField.requestFocusInWindow();
                    return false;
                }
                value = Double.parseDouble(valueStr);
                entry.setAmount(new com.brabeza.Quantity(value, unit, SPVFrame.getMainWindow()));
                if (!v) {
                    break testSwitch;
                }
            }
            case 3: {
                entry.setStartDate(targetDate);

                if (command.equals(StringDecoder.decode(EntryPanel.texts[9]))) {
                    targetCurrentDate = this.parseDate(EntryPanel.secondDateField.getText());

                    if (null == targetCurrentDate) {
                        EntryPanel.secondDateField.requestFocusInWindow();
                        return false;
                    }
                    entry.setCurrentDate(targetCurrentDate);
                    if (!v) {
                        break;
                    }
                }
                unit = com.brabeza.Unit.getInstance(EntryPanel.unitCombo.getSelectedIndex());
                final String valueStr = EntryPanel.valueField.getText();

                if (valueStr.length() == 0) {
                    Logger.warn(EntryPanel.texts[18]);
                    EntryPanel.valueField.requestFocusInWindow();
                    return false;
                }
                value = Double.parseDouble(valueStr);
                entry.setRemaining(new com.brabeza.Quantity(value, unit, SPVFrame.getMainWindow()));
            }
        }
        final ArrayList<String> errors = entry.validate(EntryPanel.record);

        if (errors.isEmpty()) {
            Logger.status(10, StringDecoder.decode(EntryPanel.texts[14]) + " " + entry.describe());
            clearMessage();
            return true;
        }
        Logger.status(10, errors.get(0));
        return false;
    }

    public void actionPerformed(ActionEvent event) {
        final boolean v = EntryPanel.controlFlag;
        SPVFrame.startBusy();
        final String command = event.getActionCommand();
        if (command.equals(EntryPanel.submitCommand)) {
            switch (EntryPanel.mode) {
                case 0: {
                    final ButtonModel selection = EntryPanel.modeGroup.getSelection();
                    if (null == selection) {
                        break;
                    }
                    final String modeStr = selection.getActionCommand();
                    selectMode:
                    {
                        if (modeStr.equals(EntryPanel.rescheduleCommand)) {
                            EntryPanel.mode = 1;
                            if (!v) {
                                break selectMode;
                            }
                        }
                        if (modeStr.equals(EntryPanel.reportProgressCommand)) {
                            EntryPanel.mode = 2;
                            if (!v) {
                                break selectMode;
                            }
                        }
                        // An unknown choice leaves the page unchanged.
                        if (!modeStr.equals(EntryPanel.forecastFinishCommand)) {
                            break;
                        }
                        EntryPanel.mode = 3;
                    }
                    refresh();
                    if (!v) {
                        break;
                    }
                }
                default: {
                    if (this.submit()) {
                        reset();
                        break;
                    }
                    break;
                }
            }
            if (!v) {
                SPVFrame.endBusy();

                return;
            }
        }
        if (command.equals(EntryPanel.backCommand)) {
            setMode(0);
            if (!v) {
                SPVFrame.endBusy();

                return;
            }
        }
        if (command.equals(EntryPanel.helpCommand)) {
            AppUtils.runSimple(AppUtils.localeConfigPath() + EntryPanel.texts[1]);
        }
        SPVFrame.endBusy();

    }

    private static void layoutButtons() {
        buttonPanel.removeAll();
        buttonPanel.add(Box.createHorizontalGlue());
        switch (EntryPanel.mode) {
            case 1:
            case 2:
            case 3: {
                buttonPanel.add(EntryPanel.backButton);
                buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                break;
            }
        }
        buttonPanel.add(EntryPanel.helpButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(EntryPanel.submitButton);
    }
    /**
     * Switches the clear button between its two texts.
     */
    static void setClearText(boolean isActiveText) {
        EntryPanel.clearButton.setText((isActiveText) ? EntryPanel.editNoteText : EntryPanel.addNoteText);
    }

    static Dimension getButtonSize() {
        return EntryPanel.buttonSize;
    }

    /**
     * Converts the string to characters; a single character gets its low bit flipped.
     */
    private static char[] toXorChars(String str) {
        char[] tmp = str.toCharArray();
        char[] chars = tmp;
        int len;
        char[] result;
        do {
            len = chars.length;
            result = tmp;
            if (len >= 2) {
                return result;
            }
            tmp = result;
            chars = result;
        } while (len == 0);
        result = tmp;
        chars[0] ^= 1;
        return result;
    }
    /**
     * Decodes a string
     */
    private static String decryptString(char[] str) {
        int length = str.length;
        int i = 0;
        int limit = length;
        char[] chars = str;
        boolean betweenBounds;
        if (length <= 1) {
            betweenBounds = false;
        } else {
            betweenBounds = true;
        }
        while (true) {
            if (betweenBounds) {
                if (limit <= i) {
                    return new String(chars).intern();
                }
                betweenBounds = false;
                continue;
            }
            char[] target = chars;
            int index = i;
            while (true) {
                char c = target[index];
                int c2;
                switch (i % 5) {
                    case 0:
                        c2 = 73;
                        break;
                    case 1:
                        c2 = 43;
                        break;
                    case 2:
                        c2 = 11;
                        break;
                    case 3:
                        c2 = 67;
                        break;
                    default:
                        c2 = 1;
                        break;
                }
                target[index] = (char) (c ^ c2);
                i++;
                if (limit != 0) {
                    betweenBounds = true;
                    break;
                }
                target = chars;
                index = limit;
            }
        }
    }

}
