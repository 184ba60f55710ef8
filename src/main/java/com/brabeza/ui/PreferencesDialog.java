package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The Preferences dialog: pages 0 Language, 1 Columns (hidden task-table columns),
 * 2 Filters (log filter changes) and 3 User (the user's name).
 */
public class PreferencesDialog {
    /** The language names AppUtils reads from user/language.txt. */
    private static final String[] languages = {"English", "German", "French", "Spanish"};

    private static String text(String key) {
        return StringDecoder.decode("PreferencesDialog." + key);
    }

    /**
     * Shows the dialog modally; OK saves the settings and applies them.
     * @param owner The owner window.
     * @param page The page to show first.
     */
    public static void open(Frame owner, int page) {
        final Settings settings = Settings.getInstance();
        final JDialog dialog = new JDialog(owner, text("title"), true);
        final JComboBox<String> language = new JComboBox<String>();
        for (String name : languages) {
            language.addItem(text(name.toLowerCase()));
        }
        language.setSelectedIndex(Math.max(0, Arrays.asList(languages).indexOf(AppUtils.readLanguageFile())));
        final ArrayList<Integer> hidden = settings.getHiddenColumns();
        final JComponent[] columnItems = new JComponent[9];
        columnItems[0] = new JLabel(text("hiddenColumns"));
        for (int i = 0; i < 8; i++) {
            columnItems[i + 1] = new JCheckBox(text("column" + i), hidden.contains(i));
        }
        final JCheckBox logFilters = new JCheckBox(text("logFilters"), settings.isLogFilterChanges());
        final JTextField userName = new JTextField(settings.getValue(), 20);

        final JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(text("language"), page(language, new JLabel(text("restart"))));
        tabs.addTab(text("columns"), page(columnItems));
        tabs.addTab(text("filters"), page(logFilters));
        tabs.addTab(text("user"), page(new JLabel(text("userName")), userName));
        tabs.setSelectedIndex(page);

        final JButton ok = new JButton(text("ok"));
        ok.addActionListener(e -> {
            final Path file = Paths.get(AppUtils.userDataDir() + "language.txt");
            try {
                Files.createDirectories(file.getParent());
                Files.write(file, languages[language.getSelectedIndex()].getBytes());
            } catch (IOException ex) {
                Logger.error(ex.toString());
            }
            final ArrayList<Integer> columns = new ArrayList<Integer>();
            for (int i = 0; i < 8; i++) {
                if (((JCheckBox) columnItems[i + 1]).isSelected()) {
                    columns.add(i);
                }
            }
            settings.setHiddenColumns(columns);
            settings.setLogFilterChanges(logFilters.isSelected());
            settings.setValue(userName.getText().trim());
            new AppUtils().applySettings(SPVFrame.getMainWindow());
            if (SPVFrame.getTaskTable() != null) {
                SPVFrame.getTaskTable().getRecordModel().fireTableStructureChanged();
            }
            dialog.dispose();
        });
        final JButton cancel = new JButton(text("cancel"));
        cancel.addActionListener(e -> dialog.dispose());
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        dialog.add(tabs, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * A page of the dialog: the items one under the other.
     */
    private static JPanel page(JComponent... items) {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (JComponent item : items) {
            item.setAlignmentX(0f);
            item.setMaximumSize(item.getPreferredSize());
            panel.add(item);
        }
        return panel;
    }
}
