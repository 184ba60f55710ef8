package com.brabeza.ui;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.WindowConstants;

/**
 * The main window: the menu bar around the SPVFrame panel.
 */
public class Shell extends JFrame {

    public Shell(SPVFrame frame) {
        super(StringDecoder.decode("SPVFrame.title"));
        setIconImage(AppUtils.getIconImage());
        setContentPane(frame);
        final ExitAction exit = new ExitAction(this, text("exit"), null);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit.actionPerformed(null);
            }
        });

        JMenuBar bar = new JMenuBar();
        JMenu file = menu(bar, "file");
        file.add(new FrameAction(this, text("open"), null, frame));
        item(file, "saveAs", e -> AppUtils.promptSaveFile());
        file.addSeparator();
        item(file, "pageSetup", e -> new PageSetupDialog().showDialog(this));
        item(file, "printPreview", e -> refreshPreview());
        item(file, "print", e -> print());
        file.addSeparator();
        file.add(exit);

        JMenu view = menu(bar, "view");
        String[] views = {"tasks", "resources", "network"};
        int[] types = {0, 2, 10};
        for (int i = 0; i < views.length; i++) {
            final int type = types[i];
            item(view, views[i], e -> SPVFrame.showView(type, null));
        }
        view.addSeparator();
        JMenu details = new JMenu(text("details"));
        String[] modes = {"resourcePredecessor", "resourceCritical", "predecessorSuccessor"};
        ButtonGroup group = new ButtonGroup();
        for (final ViewMode mode : ViewMode.values()) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(text(modes[mode.ordinal()]), mode.ordinal() == 0);
            item.addActionListener(e -> PredecessorPanel.setViewMode(mode));
            group.add(item);
            details.add(item);
        }
        view.add(details);
        view.addSeparator();
        view.add(new RefreshAction(this, text("refresh")));
        view.add(new StopAction(frame, text("stop"), null));

        menu(bar, "task").add(new ActionTarget(text("annotate")));
        item(menu(bar, "tools"), "preferences", e -> PreferencesDialog.open(this, 0));
        setJMenuBar(bar);

        setSize((int) AppUtils.scaleBy(1000f), (int) AppUtils.scaleBy(720f));
        setLocationRelativeTo(null);
    }

    /** Prints the task table with the page-setup format after the print dialog. */
    public static void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new ContentComponent(), SPVFrame.pageFormat());
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /** Shows the print preview, creating it when needed. */
    public void refreshPreview() {
        if (SPVFrame.previewPanel == null) {
            SPVFrame.previewPanel = new ActionHost(this);
        }
        SPVFrame.previewPanel.showPage(0);
        SPVFrame.previewPanel.refresh();
        SPVFrame.previewPanel.reload();
        SPVFrame.previewPanel.setVisible(true);
    }

    private static String text(String key) {
        return StringDecoder.decode("Shell." + key);
    }

    private static JMenu menu(JMenuBar bar, String key) {
        return bar.add(new JMenu(text(key)));
    }

    private static void item(JMenu menu, String key, ActionListener listener) {
        menu.add(text(key)).addActionListener(listener);
    }
}
