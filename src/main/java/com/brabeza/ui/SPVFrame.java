package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import com.brabeza.MainWindow;
import com.brabeza.ShadowTarget;
import com.brabeza.spv.data.shadowData.ShadowDataFileManager;

/**
 * The main panel: filter toolbar, views, details panel and status bar, and the
 * program's shared state.
 */
public class SPVFrame extends JPanel implements FilterCallback {

    public static SPVFrame instance = null;
    public static Shell mainWindow = null;
    public static ActionHost previewPanel = null;
    public static ViewManager viewManager = null;
    public static int flowFlag = 0;
    public static int debugCounter = 0;

    /** The filtered tasks as navigated by the details panel. */
    static ProjectModel projectModel = null;

    private static MainWindow doc = null;
    private static TaskTable taskTable = null;
    private static ResourceSheet resourceSheet = null;
    private static SelectionModel selectionModel = null;
    private static PredecessorPanel details = null;
    private static JLabel statusBar = null;
    private static final TaskRunner runner = new TaskRunner();

    FilterToolBar toolBar;

    public SPVFrame() {
        super(new BorderLayout());
        AppUtils.applyFonts(this);
        instance = this;
        taskTable = new TaskTable();
        toolBar = new FilterToolBar(StringDecoder.decode("SPVFrame.filter"), this, taskTable.getRecordModel());
        toolBar.setEnabled(false);
        resourceSheet = new ResourceSheet();
        selectionModel = new SelectionModel();
        viewManager = new ViewManager();
        // small enough that the split pane gives the details panel its full height
        viewManager.setPreferredSize(new Dimension((int) AppUtils.scaleBy(800f), (int) AppUtils.scaleBy(300f)));
        viewManager.addView(taskTable, new JScrollPane(taskTable));
        viewManager.addView(resourceSheet, new JScrollPane(resourceSheet));
        viewManager.addView(selectionModel, selectionModel);
        details = PredecessorPanel.getInstance();
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewManager, details.getComponent());
        split.setResizeWeight(1.0);
        statusBar = new JLabel(" ");
        add(toolBar, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    public static void main(String[] args) {
        AppUtils.initLocale();
        if (!AppUtils.checkAccess(false, 0, true)) System.exit(1);
        start(args);
    }

    /** Builds and shows the main window on the event thread, then opens args[0] if given. */
    public static void start(final String[] args) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> start(args));
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
            return;
        }
        SPVFrame frame = new SPVFrame();
        mainWindow = new Shell(frame);
        mainWindow.setVisible(true);
        if (args.length > 0) {
            open(args[0]);
        }
    }

    /** Reads the project file in the background and shows it; on failure the open project stays. */
    public static void open(final String path) {
        runner.run(() -> {
            final Thread self = Thread.currentThread();
            try {
                final MainWindow loaded = new MainWindow(path);
                SwingUtilities.invokeLater(() -> {
                    if (!self.isInterrupted()) {
                        instance.showProject(loaded);
                    }
                });
            } catch (Exception e) {
                SwingUtilities.invokeLater(() -> {
                    if (!self.isInterrupted()) {
                        Logger.error(StringDecoder.decode("SPVFrame.openError") + " " + path + ": " + e.getMessage());
                    }
                });
            }
        });
    }

    // Makes the loaded document the open one.
    private void showProject(MainWindow loaded) {
        doc = loaded;
        try {
            ShadowDataFileManager.getInstance().loadProjectData(doc);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        new AppUtils().applySettings(doc);
        Application.getInstance().setContext(new EventObject(doc));
        List<ShadowTarget> tasks = doc.getTasks();
        taskTable.getRecordModel().setTasks(tasks);
        resourceSheet.setEntries(doc.getEntries());
        toolBar.setEnabled(true);
        Object level = toolBar.getLevelBox().getSelectedItem();
        Object resource = toolBar.getResourceBox().getSelectedItem();
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.fireRefreshStarted();
        registry.fireEntriesUpdated(doc.getEntries());
        registry.fireFilterUpdated(tasks.isEmpty() ? null : tasks.get(0), tasks);
        registry.fireRefreshFinished();
        // the refilled boxes show their chosen items again, so box and filter agree
        reselect(toolBar.getLevelBox(), level);
        reselect(toolBar.getResourceBox(), resource);
        filterChanged(false, toolBar);
        refreshState(true);
    }

    // Selects the item in a refilled box again (the first item when it is gone); its listener stores the filter anew.
    private static void reselect(JComboBox<?> box, Object item) {
        int index = 0;
        for (int i = 0; i < box.getItemCount(); i++) {
            if (box.getItemAt(i).equals(item)) {
                index = i;
            }
        }
        box.setSelectedIndex(index);
    }

    /** Shows the tasks the toolbar's filter lets through and selects the first one. */
    public void filterChanged(boolean b, FilterToolBar bar) {
        List<ShadowTarget> filtered = bar.builder.apply(doc.getTasks());
        taskTable.getRecordModel().setTasks(filtered);
        selectionModel.setTasks(filtered);
        projectModel = new ProjectModel(filtered);
        if (!filtered.isEmpty()) {
            taskTable.setRowSelectionInterval(0, 0);
        }
    }

    /** File > Open: asks for a project file and opens it. */
    public void performAction() {
        JFileChooser chooser = new JFileChooser(Settings.getInstance().getLastDirectory());
        chooser.setFileFilter(new ExtensionFileFilter(".mpp,.xml,.mpx", StringDecoder.decode("SPVFrame.projectFiles")));
        if (chooser.showOpenDialog(mainWindow) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            Settings.getInstance().setLastDirectory(file.getParent());
            open(file.getPath());
        }
    }

    public static String getBaseDir() {
        return System.getProperty("user.dir") + File.separator;
    }

    /** The look and feel class name: the system one on Windows, else Metal. */
    public static String getLookAndFeel() {
        return AppUtils.isWindows() ? UIManager.getSystemLookAndFeelClassName() : MetalLookAndFeel.class.getName();
    }

    /** The open document, or null. */
    public static MainWindow getMainWindow() {
        return doc;
    }

    public static TaskTable getTaskTable() {
        return taskTable;
    }

    public static TaskRunner getTaskRunner() {
        return runner;
    }

    /** True when a project is open. */
    public static boolean isActive() {
        return doc != null;
    }

    public static void startBusy() {
        Environment.setBusy(true);
        showCursor();
    }

    public static void endBusy() {
        Environment.setBusy(false);
        showCursor();
    }

    // Shows the wait cursor while busy.
    private static void showCursor() {
        if (mainWindow != null) {
            mainWindow.setCursor(Cursor.getPredefinedCursor(Environment.isBusy() ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
        }
    }

    /** Reads the open project file again. */
    public static void refresh() {
        if (doc != null) {
            open(doc.getProjectFilePath());
        }
    }

    public static void shutdown() {
        runner.stop();
        if (mainWindow != null) {
            mainWindow.dispose();
        }
    }

    /** Shows the view of the given type and selects the rows whose unique ids are in ids (when given). */
    public static void showView(int type, Vector ids) {
        viewManager.show(type);
        if (ids != null) {
            viewManager.getCurrentView().selectRows(ids);
        }
        // the details panel's Next and Previous are off in the network view
        if (doc != null && taskTable.getRowCount() > 0) {
            details.setSource(projectModel);
        }
    }

    public static void selectRows(int type, Vector ids) {
        showView(type, ids);
    }

    /** Shows msg in the status bar and on stderr. */
    public static void showMessage(String msg) {
        System.err.println(msg);
        if (statusBar != null) {
            statusBar.setText(msg);
        }
    }

    /** Records a filter change in the history. */
    public static void postEvent(FilterEvent e) {
        HistoryManager.add(new HistoryEntry(1, "filter", e.getState().getDefinition(), e));
    }

    public static void addHistory(HistoryEntry h) {
        HistoryManager.add(h);
    }

    /** Ends a cell edit in the task table. */
    public static void flushEdits() {
        if (taskTable.isEditing()) {
            taskTable.getCellEditor().stopCellEditing();
        }
    }

    /** Shows the document name in the title, with " *" when unsaved, and the task's current values. */
    public static void refreshState(boolean saved) {
        if (mainWindow != null) {
            String name = doc == null ? "" : doc.getName().length() > 0 ? doc.getName() : new File(doc.getProjectFilePath()).getName();
            mainWindow.setTitle(StringDecoder.decode("SPVFrame.title") + (doc == null ? "" : " - " + name) + (saved ? "" : " *"));
        }
        taskTable.repaint();
        if (doc != null && taskTable.getRowCount() > 0) {
            details.setSource(projectModel);
        }
    }

    /**
     * The page format of the page-setup settings. Landscape is stored as swapped paper sides; the
     * printer gets it as the upright paper turned, so it prints on that paper's media.
     */
    public static PageFormat pageFormat() {
        double width = Settings.pageWidthSetting().get(), height = Settings.pageHeightSetting().get();
        double left = Settings.leftMarginSetting().get(), top = Settings.topMarginSetting().get();
        double w = Settings.rightMarginSetting().get(), h = Settings.bottomMarginSetting().get();
        Paper paper = new Paper();
        PageFormat format = new PageFormat();
        if (Settings.orientationSetting().get() == PageFormat.LANDSCAPE) {
            paper.setSize(height, width);
            paper.setImageableArea(top, width - left - w, h, w);
            format.setOrientation(PageFormat.LANDSCAPE);
        } else {
            paper.setSize(width, height);
            paper.setImageableArea(left, top, w, h);
        }
        format.setPaper(paper);
        return format;
    }
}
