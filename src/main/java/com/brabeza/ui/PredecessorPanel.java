package com.brabeza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import com.brabeza.Relation;
import com.brabeza.RelationSet;
import com.brabeza.ShadowTarget;
import com.brabeza.TaskStatus;

public class PredecessorPanel extends FormPanel implements TableModelListener, TabContent, TabPage, ChangeListener {
    private static final String[] labels = new String[]{unmask(toMaskedChars("<S8\u00134+^$\u00022\u0006K#\u0008/\u0001")), unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015$\u0015!\u001bN$-!\u001b^")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015$\u0015!\u001bN$\"/\u0002K;\u00044\n")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00156\u00154\u000eX?\u000c%\u0001O\u0007\r5\u001dZ;")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015$\u0015!\u001bN$..<X?\u0004$\u001aW2")), unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00156\u00154\u000eX?\u000c%\u0001O\u001f\u0008.\u001b")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00156\u00154\u000eX?\u000c%\u0001O\u0004\u0008.\u0008N;\u00002")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u001b>\u0012`\u0001T#A)\u0001R#\u0008!\u0003R-\u0004$U\u001b4\u0000,\u0003\u001b0\u00044&U$\u0015!\u0001X2IiOY2\u0007/\u001d^w\u000e0\nU\u007fH")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001d\u001b%\u000e7OX;\u0008#\u0004^3[`")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00156\u00154\u000eX?\u000c%\u0001O\u0003\u00080")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00156\u00154\u000eX?\u000c%\u0001O\u001a\u0004.\u001a")), unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015'\u0013%\u0019R8\u00143")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00153\u00142\u000eO>\u000e.")), unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00159\u0000-\n")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00151\u0008.\u0006H?")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00159\u00048\u001b")), unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015$\u0015!\u001dO")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015'\u00042\u000c^9\u0015\u0003\u0000V'\r%\u001b^")),
            unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015$\u0015!\u001bN$"))};
    private static final Font labelFont = new Font(AppUtils.getFont().getName(), Font.BOLD, AppUtils.getFont().getSize());
    private static final String detailsTitle = StringDecoder.decode(unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00153\u00044\u000eR;\u0012\u0014\u000eY")));
    private static final String notesTitle = StringDecoder.decode(unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00159\u000e4\nH\u0003\u0000\"")));
    private static final String emptyNotesTitle = StringDecoder.decode(unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u00159\u000e\u000e\u0000O2\u0012\u0014\u000eY")));
    private static final String updateTitle = StringDecoder.decode(unmask(toMaskedChars("?I2\u0005%\u000c^$\u0012/\u001dk6\u000f%\u0003\u0015\"\u0011$\u000eO25!\r")));
    private static PredecessorPanel instance = null;
    private static ShadowTarget task = null;
    private static ProjectModel model = null;
    private static FormPanel mainPanel = null;
    private static JTabbedPane tabs = new JTabbedPane();
    private static EntryPanel updateTab = null;
    private static ViewMode viewMode = ViewMode.RESOURCE_PREDECESSOR;
    private static JLabel nameValue = null;
    private static JButton nextButton = null;
    private static JButton previousButton = null;
    private static JLabel startDateLabel = null;
    private static JLabel finishDateLabel = null;
    private static JLabel durationLabel = null;
    private static JLabel statusLabel = null;
    private static JLabel percentLabel = null;
    private static JPanel tablesPanel = null;
    private static JScrollPane resourceScroll = null;
    private static JTable resourceTable = null;
    private static JScrollPane predecessorScroll = null;
    private static JTable predecessorTable = null;
    private static JScrollPane criticalScroll = null;
    private static JTable criticalTable = null;
    private static JScrollPane successorScroll = null;
    private static JTable successorTable = null;
    private static DefaultTableCellRenderer cellRenderer = null;
    private static JTextArea notesArea = null;
    public static int flowFlag;

    private PredecessorPanel() {
        super(new Dimension((int) (800.0F * AppUtils.getScale()), AppUtils.getLocaleMode() == 0 ? 250 : (int) (250.0F * AppUtils.getScale())), BoxLayout.Y_AXIS);
        tabs.addChangeListener(this);
    }

    public static PredecessorPanel getInstance() {
        if (null == instance) {
            instance = new PredecessorPanel();
        }

        viewMode = ViewMode.RESOURCE_PREDECESSOR;
        return instance;
    }

    public static void open(SelectionEvent given) throws Exception {
        if (null == instance) {
            throw new Exception(labels[7]);
        } else {
            model = given.model;
            model.setPosition(given.position);
            task = model.getCurrentTask();
            rebuildPanels();
            setViewMode(viewMode);
        }
    }

    public static void setViewMode(ViewMode given) {
        int flag = flowFlag;
        viewMode = given;
        if (tablesPanel == null) {
            return;
        }

        Dimension gap = new Dimension(30, 0);
        tablesPanel.removeAll();
        successorPair:
        {
            switch (PanelSwitchMaps.viewModes[viewMode.ordinal()]) {
                case 1:
                    tablesPanel.add(Box.createRigidArea(gap));
                    tablesPanel.add(resourceScroll);
                    tablesPanel.add(Box.createRigidArea(gap));
                    tablesPanel.add(predecessorScroll);
                    if (flag != 0) {
                        break;
                    }
                    tablesPanel.revalidate();
                    tablesPanel.repaint();
                    return;
                case 2:
                    break;
                case 3:
                    break successorPair;
                default:
                    tablesPanel.revalidate();
                    tablesPanel.repaint();
                    return;
            }
            tablesPanel.add(Box.createRigidArea(gap));
            tablesPanel.add(resourceScroll);
            tablesPanel.add(Box.createRigidArea(gap));
            tablesPanel.add(criticalScroll);
            if (flag == 0) {
                tablesPanel.revalidate();
                tablesPanel.repaint();
                return;
            }
        }
        tablesPanel.add(Box.createRigidArea(gap));
        tablesPanel.add(predecessorScroll);
        tablesPanel.add(Box.createRigidArea(gap));
        tablesPanel.add(successorScroll);
        tablesPanel.revalidate();
        tablesPanel.repaint();
    }

    private static void reserved() {
    }

    private static boolean hasProjectName() {
        return SPVFrame.getMainWindow().getName().length() != 0;
    }

    public static void rebuildPanels() {
        int flag = flowFlag;
        int spacing = 5;
        int rowHeight = 28;
        int captionHeight = 18;
        int fieldHeight = 18;
        int tablesHeight = 125;
        int panelWidth = (int) (675.0F * AppUtils.getScale());
        int panelHeight = (int) (220.0F * AppUtils.getScale());
        Dimension panelSize = new Dimension(panelWidth, panelHeight);
        if (null == mainPanel) {
            int rowWidth = (int) (panelWidth * 0.966D);
            Dimension smallGap = new Dimension(2, 0);
            Dimension mediumGap = new Dimension(5, 0);
            Dimension largeGap = new Dimension(10, 0);
            mainPanel = new FormPanel(panelSize, BoxLayout.Y_AXIS);
            FormPanel detailsPage = new FormPanel(panelSize, BoxLayout.Y_AXIS, spacing);
            FormPanel notesPage = new FormPanel(panelSize, BoxLayout.Y_AXIS, spacing);
            if (hasProjectName()) {
                updateTab = new EntryPanel(panelSize, BoxLayout.Y_AXIS, spacing);
            }

            JPanel nameRow = new FormPanel(new Dimension(rowWidth, rowHeight), BoxLayout.X_AXIS, spacing);
            nameRow.setLayout(new BoxLayout(nameRow, BoxLayout.X_AXIS));
            JLabel nameCaption = createTextLabel(45, captionHeight, StringDecoder.decode(labels[13]));
            nameValue = createLabel(400, fieldHeight);
            nameCaption.setLabelFor(nameValue);
            nameRow.add(nameCaption);
            nameRow.add(Box.createRigidArea(smallGap));
            nameRow.add(nameValue);
            nameRow.add(Box.createRigidArea(new Dimension(47, 0)));
            FirstAction nextAction = new FirstAction(StringDecoder.decode(labels[15]));
            SecondAction previousAction = new SecondAction(StringDecoder.decode(labels[11]));
            previousButton = new JButton(previousAction);
            nextButton = new JButton(nextAction);
            nameRow.add(previousButton);
            nameRow.add(Box.createRigidArea(mediumGap));
            nameRow.add(nextButton);
            JPanel infoRow = new FormPanel(new Dimension(rowWidth, rowHeight), BoxLayout.X_AXIS, spacing);
            infoRow.setLayout(new BoxLayout(infoRow, BoxLayout.X_AXIS));
            JLabel startCaption = createTextLabel(40, captionHeight, StringDecoder.decode(labels[16]));
            startDateLabel = createLabel(85, fieldHeight);
            startDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            startCaption.setLabelFor(startDateLabel);
            infoRow.add(startCaption);
            infoRow.add(Box.createRigidArea(smallGap));
            infoRow.add(startDateLabel);
            infoRow.add(Box.createRigidArea(mediumGap));
            JLabel finishCaption = createTextLabel(45, captionHeight, StringDecoder.decode(labels[14]));
            finishDateLabel = createLabel(85, fieldHeight);
            finishDateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            finishCaption.setLabelFor(finishDateLabel);
            infoRow.add(finishCaption);
            infoRow.add(Box.createRigidArea(smallGap));
            infoRow.add(finishDateLabel);
            infoRow.add(Box.createRigidArea(largeGap));
            JLabel durationCaption = createTextLabel(40, captionHeight, StringDecoder.decode(labels[12]));
            durationLabel = createLabel(45, fieldHeight);
            durationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            durationCaption.setLabelFor(durationLabel);
            infoRow.add(durationCaption);
            infoRow.add(Box.createRigidArea(smallGap));
            infoRow.add(durationLabel);
            infoRow.add(Box.createRigidArea(largeGap));
            JLabel statusCaption = createTextLabel(40, captionHeight, StringDecoder.decode(labels[18]));
            statusLabel = createLabel(90, fieldHeight);
            statusCaption.setLabelFor(statusLabel);
            infoRow.add(statusCaption);
            infoRow.add(Box.createRigidArea(smallGap));
            infoRow.add(statusLabel);
            infoRow.add(Box.createRigidArea(largeGap));
            JLabel percentCaption = createTextLabel(55, captionHeight, StringDecoder.decode(labels[17]));
            percentLabel = createLabel(38, fieldHeight);
            percentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            percentCaption.setLabelFor(percentLabel);
            infoRow.add(percentCaption);
            infoRow.add(Box.createRigidArea(smallGap));
            infoRow.add(percentLabel);
            int scaledTablesHeight = (int) (tablesHeight * AppUtils.getScale());
            tablesPanel = new FormPanel(new Dimension(rowWidth, scaledTablesHeight), BoxLayout.X_AXIS, spacing);
            tablesPanel.setLayout(new BoxLayout(tablesPanel, BoxLayout.X_AXIS));
            buildResourceTable();
            buildPredecessorTable();
            buildCriticalTable();
            buildSuccessorTable();
            notesArea = new JTextArea(5, 100);
            notesArea.setEditable(false);
            notesArea.setLineWrap(true);
            notesArea.addMouseListener(new NotesMouseListener());
            notesPage.addItem(new JScrollPane(notesArea));
            detailsPage.add(nameRow);
            detailsPage.add(infoRow);
            detailsPage.add(tablesPanel);
            tabs.addTab(detailsTitle, detailsPage);
            tabs.addTab(notesTitle, notesPage);
            if (hasProjectName()) {
                tabs.addTab(updateTitle, updateTab);
            }

            mainPanel.addItem(tabs);
            instance.addItem(mainPanel);
            reserved();
            if (flag == 0) {
                refreshDetails();
                return;
            }
        }

        if (!hasProjectName()) {
            if (null == tabs || null == updateTab) {
                refreshDetails();
                return;
            }

            tabs.remove(updateTab);
            if (flag == 0) {
                refreshDetails();
                return;
            }
        }

        if (null == updateTab) {
            updateTab = new EntryPanel(panelSize, BoxLayout.Y_AXIS, spacing);
        }

        tabs.addTab(updateTitle, updateTab);
        EntryPanel.setMode(0);
        updateTab.setVisible(false);
        refreshDetails();
    }

    private static void showPopupMenu(MouseEvent event) {
        int flag = flowFlag;
        JPopupMenu menu = new JPopupMenu();
        menu.add(StringDecoder.decode(labels[10]));
        menu.addSeparator();
        int baseCount = menu.getComponentCount();
        RelationSet relations = task.getRelations();
        int threshold;
        scan:
        {
            if (null != relations) {
                Iterator<Relation> iterator = relations.getEntries().iterate();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Relation relation = iterator.next();
                    threshold = relation.isAttachment() ? 1 : 0;
                    if (flag != 0) {
                        break scan;
                    }

                    if (threshold != 0) {
                        String path = relation.getPath();
                        if (null != path && path.length() > 0) {
                            AbstractAction action = createRelationAction(path);
                            if (null != action) {
                                menu.add(action);
                                menu.setToolTipText(StringDecoder.decode(labels[9]));
                            }
                        }
                    }
                } while (flag == 0);
            }
            threshold = baseCount;
        }

        if (threshold < menu.getComponentCount()) {
            menu.show(event.getComponent(), event.getPoint().x, event.getPoint().y);
        }

    }

    private static AbstractAction createRelationAction(String given) {
        String name = AppUtils.fileName(given);
        if (name.length() > 0) {
            AbstractAction action = new RelationAction(name, given, name);
            action.putValue(labels[0], given);
            return action;
        } else {
            return null;
        }
    }

    private static void refreshDetails() {
        int flag = flowFlag;
        buttons:
        {
            if (model.isNavigable()) {
                if (SPVFrame.viewManager.getCurrentView().getViewType() == 10) {
                    nextButton.setEnabled(false);
                    previousButton.setEnabled(false);
                    if (flag == 0) {
                        break buttons;
                    }
                }

                nextButton.setEnabled(true);
                previousButton.setEnabled(true);
                if (flag != 0) {
                    nextButton.setEnabled(false);
                    previousButton.setEnabled(false);
                }
            } else {
                nextButton.setEnabled(false);
                previousButton.setEnabled(false);
            }
        }

        setLabelText(nameValue, (String) task.getValue(ShadowTarget.NAME));
        setLabelText(startDateLabel, DateFormats.format((Date) task.getValue(ShadowTarget.START)));
        setLabelText(finishDateLabel, DateFormats.format((Date) task.getValue(ShadowTarget.FINISH)));
        setLabelText(durationLabel, task.getValue(ShadowTarget.DURATION).toString());
        TaskStatus status = (TaskStatus) task.getValue(ShadowTarget.STATUS);
        String statusText;
        resolved:
        {
            fallback:
            {
                switch (PanelSwitchMaps.taskStatuses[status.ordinal()]) {
                    case 1:
                        statusText = StringDecoder.decode(labels[2]);
                        if (flag != 0) {
                            break;
                        }
                        break resolved;
                    case 2:
                        break;
                    default:
                        break fallback;
                }
                statusText = StringDecoder.decode(labels[1]);
                if (flag == 0) {
                    break resolved;
                }
            }
            statusText = StringDecoder.decode(labels[4]);
        }

        setLabelText(statusLabel, statusText);
        setLabelText(percentLabel, task.getValue(ShadowTarget.PERCENT_COMPLETE).toString());
        refreshResourceTable();
        refreshPredecessorTable();
        refreshCriticalTable();
        refreshSuccessorTable();
        RelationSet relations = task.getRelations();
        int count = relations.getCount();
        String header = "";
        if (count > 0) {
            header = header + count + " ";
            header = header + (count == 1 ? StringDecoder.decode(labels[6]) : StringDecoder.decode(labels[3]));
            header = header + " " + StringDecoder.decode(labels[5]);
            header = header + "\n\n";
        }

        String notes = header + relations.getText();
        if (notes.length() > 0) {
            notesArea.setText(notes);
            tabs.setTitleAt(1, notesTitle);
            tabs.getComponentAt(1).setEnabled(true);
            if (flag != 0) {
                notesArea.setText("");
                tabs.setTitleAt(1, emptyNotesTitle);
                tabs.getComponentAt(1).setEnabled(false);
            }
        } else {
            notesArea.setText("");
            tabs.setTitleAt(1, emptyNotesTitle);
            tabs.getComponentAt(1).setEnabled(false);
        }

        EntryPanel.setRecord(task);
    }

    private static LabelField createLabel(int width, int height) {
        LabelField label = new LabelField(width, height);
        label.setBorder(LineBorder.createBlackLineBorder());
        label.setOpaque(true);
        label.setBackground(Color.WHITE);
        label.setFont(labelFont);
        return label;
    }

    private static LabelField createTextLabel(int width, int height, String text) {
        LabelField label = new LabelField(width, height);
        setLabelText(label, text);
        label.setFont(labelFont);
        label.setHorizontalAlignment(SwingConstants.RIGHT);
        return label;
    }

    private static void setLabelText(JLabel given, String text) {
        given.setText(text);
        given.setToolTipText(text);
    }

    private static void showNextTask() {
        task = model.getNextTask();
        fireSelectionChange();
        refreshDetails();
    }

    private static void showPreviousTask() {
        task = model.getPreviousTask();
        fireSelectionChange();
        refreshDetails();
    }

    private static void fireSelectionChange() {
        SelectionEvent event = new SelectionEvent(model, model.getPosition());
        HistoryEntry current = HistoryManager.getCurrent();
        if (null != current) {
            SPVFrame.addHistory(new HistoryEntry(current.getKind(), current.getContext(), current.getDetail(), event));
        }

    }

    public void tableChanged(TableModelEvent given) {
        if (given.getSource() instanceof PredecessorTableModel) {
            predecessorTable.validate();
            if (flowFlag == 0) {
                return;
            }
        }

        resourceTable.validate();
    }

    private static void buildResourceTable() {
        int flag = flowFlag;
        resourceTable = new JTable();
        configureTable(resourceTable);
        Dimension size = new Dimension(227, (int) (100.0F * AppUtils.getScale()));
        resourceTable.setModel(new ResourceTableModel(instance));
        resourceScroll = new JScrollPane(resourceTable);
        resourceScroll.setPreferredSize(size);
        resourceScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        resourceTable.setPreferredScrollableViewportSize(size);
        attachMouseListener(TableType.TABLE_RESOURCES);

        for (int index = 0; index < resourceTable.getColumnModel().getColumnCount(); ++index) {
            TableColumn column = resourceTable.getColumnModel().getColumn(index);
            if (flag != 0) {
                return;
            }

            switch (index) {
                case 0:
                    column.setPreferredWidth((int) (30.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
                    if (flag == 0) {
                        continue;
                    }
                case 1:
                    column.setPreferredWidth((int) (152.0F * AppUtils.getScale()));
                    if (flag == 0) {
                        continue;
                    }
                case 2:
                    column.setPreferredWidth((int) (45.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
            }
        }

        refreshResourceTable();
    }

    private static void refreshResourceTable() {
        if (null != resourceTable) {
            ResourceTableModel tableModel = (ResourceTableModel) resourceTable.getModel();
            tableModel.clear();
            tableModel.setTask(task);
        }

    }

    private static void buildCriticalTable() {
        int flag = flowFlag;
        criticalTable = new JTable();
        configureTable(criticalTable);
        Dimension size = new Dimension((int) (243.0F * AppUtils.getScale()), (int) (120.0F * AppUtils.getScale()));
        criticalTable.setModel(new CriticalTableModel(instance));
        criticalScroll = new JScrollPane(criticalTable);
        criticalScroll.setPreferredSize(size);
        criticalScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        criticalTable.setPreferredScrollableViewportSize(size);
        attachMouseListener(TableType.TABLE_CRITICAL_PREDECESSORS);

        for (int index = 0; index < criticalTable.getColumnModel().getColumnCount(); ++index) {
            TableColumn column = criticalTable.getColumnModel().getColumn(index);
            if (flag != 0) {
                return;
            }

            switch (index) {
                case 0:
                    column.setPreferredWidth((int) (30.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
                    if (flag == 0) {
                        continue;
                    }
                case 1:
                    column.setPreferredWidth((int) (170.0F * AppUtils.getScale()));
                    if (flag == 0) {
                        continue;
                    }
                case 2:
                    column.setPreferredWidth((int) (43.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
            }
        }

        refreshCriticalTable();
    }

    private static void buildPredecessorTable() {
        int flag = flowFlag;
        predecessorTable = new JTable();
        configureTable(predecessorTable);
        Dimension size = new Dimension((int) (243.0F * AppUtils.getScale()), (int) (120.0F * AppUtils.getScale()));
        predecessorTable.setModel(new PredecessorTableModel(instance));
        predecessorScroll = new JScrollPane(predecessorTable);
        predecessorScroll.setPreferredSize(size);
        predecessorScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        predecessorTable.setPreferredScrollableViewportSize(size);
        attachMouseListener(TableType.TABLE_PREDECESSORS);

        for (int index = 0; index < predecessorTable.getColumnModel().getColumnCount(); ++index) {
            TableColumn column = predecessorTable.getColumnModel().getColumn(index);
            if (flag != 0) {
                return;
            }

            switch (index) {
                case 0:
                    column.setPreferredWidth((int) (30.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
                    if (flag == 0) {
                        continue;
                    }
                case 1:
                    column.setPreferredWidth((int) (170.0F * AppUtils.getScale()));
                    if (flag == 0) {
                        continue;
                    }
                case 2:
                    column.setPreferredWidth((int) (43.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
            }
        }

        refreshPredecessorTable();
    }

    private static void buildSuccessorTable() {
        int flag = flowFlag;
        successorTable = new JTable();
        configureTable(successorTable);
        Dimension size = new Dimension((int) (243.0F * AppUtils.getScale()), (int) (120.0F * AppUtils.getScale()));
        successorTable.setModel(new SuccessorTableModel(instance));
        successorScroll = new JScrollPane(successorTable);
        successorScroll.setPreferredSize(size);
        successorScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        successorTable.setPreferredScrollableViewportSize(size);
        attachMouseListener(TableType.TABLE_SUCCESSORS);

        for (int index = 0; index < successorTable.getColumnModel().getColumnCount(); ++index) {
            TableColumn column = successorTable.getColumnModel().getColumn(index);
            if (flag != 0) {
                return;
            }

            switch (index) {
                case 0:
                    column.setPreferredWidth((int) (30.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
                    if (flag == 0) {
                        continue;
                    }
                case 1:
                    column.setPreferredWidth((int) (170.0F * AppUtils.getScale()));
                    if (flag == 0) {
                        continue;
                    }
                case 2:
                    column.setPreferredWidth((int) (43.0F * AppUtils.getScale()));
                    column.setCellRenderer(getCellRenderer());
            }
        }

        refreshSuccessorTable();
    }

    private static void refreshPredecessorTable() {
        if (null != predecessorTable) {
            ((PredecessorTableModel) predecessorTable.getModel()).setTask(task);
        }

    }

    private static void refreshCriticalTable() {
        if (null != criticalTable) {
            ((CriticalTableModel) criticalTable.getModel()).setTask(task);
        }

    }

    private static void refreshSuccessorTable() {
        if (null != successorTable) {
            ((SuccessorTableModel) successorTable.getModel()).setTask(task);
        }

    }

    private static DefaultTableCellRenderer getCellRenderer() {
        if (cellRenderer == null) {
            cellRenderer = new StatusCellRenderer();
        }

        return cellRenderer;
    }

    private static void configureTable(JTable given) {
        given.setAutoCreateColumnsFromModel(true);
        given.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        given.setCellSelectionEnabled(false);
        given.getTableHeader().setResizingAllowed(false);
        given.getTableHeader().setReorderingAllowed(false);
        given.setRowHeight(19);
        given.setGridColor(AppUtils.lightGrayColor);
    }

    private static void selectResourceRow(MouseEvent event) {
        ResourceTableModel tableModel = (ResourceTableModel) resourceTable.getModel();
        int row = resourceTable.rowAtPoint(event.getPoint());
        Integer id = (Integer) tableModel.getValueAt(row, 3);
        Vector ids = new Vector();
        ids.add(id);
        SPVFrame.selectRows(2, ids);
    }

    private static void selectPredecessorRow(MouseEvent event) {
        int row = predecessorTable.rowAtPoint(event.getPoint());
        PredecessorTableModel tableModel = (PredecessorTableModel) predecessorTable.getModel();
        System.out.println(labels[8] + row);
        Integer id = (Integer) tableModel.getValueAt(row, 3);
        selectTask(id);
    }

    private static void selectCriticalRow(MouseEvent event) {
        int row = criticalTable.rowAtPoint(event.getPoint());
        CriticalTableModel tableModel = (CriticalTableModel) criticalTable.getModel();
        Integer id = (Integer) tableModel.getValueAt(row, 3);
        selectTask(id);
    }

    private static void selectSuccessorRow(MouseEvent event) {
        int row = successorTable.rowAtPoint(event.getPoint());
        SuccessorTableModel tableModel = (SuccessorTableModel) successorTable.getModel();
        Integer id = (Integer) tableModel.getValueAt(row, 3);
        selectTask(id);
    }

    private static void selectTask(Integer given) {
        RecordTableModel records = SPVFrame.getTaskTable().getRecordModel();
        int index = records.indexOf(given);
        if (index > -1) {
            ShadowTarget target = records.getTask(index);
            if (SPVFrame.viewManager.getCurrentView().getViewType() == 10) {
                SelectionModel selection = (SelectionModel) SPVFrame.viewManager.getCurrentView();
                if (selection.getBoard().componentMap.containsKey(target)) {
                    BoardComponent component = selection.getBoard().componentMap.get(target);
                    Rectangle visible = selection.getBoard().getVisibleRect();
                    int scrollX = component.getX() - (int) visible.getWidth() / 2;
                    int scrollY = component.getY() - (int) visible.getHeight() / 2;
                    scrollX += selection.getBoard().scale(175);
                    scrollY += selection.getBoard().scale(62);
                    selection.getScrollPane().getHorizontalScrollBar().setValue(scrollX);
                    selection.getScrollPane().getVerticalScrollBar().setValue(scrollY);
                    component.needsRepaint = true;
                    BoardComponent.activeComponent = component;
                    component.repaint();
                }
            }

            if (null != target) {
                Integer parentId = (Integer) target.getValue(ShadowTarget.PARENT);
                if (records.containsId(parentId)) {
                    model.addTask(target);
                }

                task = target;
                fireSelectionChange();
                refreshDetails();
            }
        }

    }

    private static void attachMouseListener(TableType given) {
        int flag = flowFlag;
        TableMouseListener listener = new TableMouseListener(given);
        successorTarget:
        {
            switch (PanelSwitchMaps.tableTypes[given.ordinal()]) {
                case 1:
                    resourceTable.addMouseListener(listener);
                    if (flag != 0) {
                        break;
                    }
                    return;
                case 2:
                    break;
                case 3:
                    break successorTarget;
                default:
                    predecessorTable.addMouseListener(listener);
                    return;
            }
            criticalTable.addMouseListener(listener);
            if (flag == 0) {
                return;
            }
        }
        successorTable.addMouseListener(listener);
        if (flag == 0) {
            return;
        }
        predecessorTable.addMouseListener(listener);
    }

    public void setSource(ProjectModel given) {
        model = given;
        task = model.getCurrentTask();
        refreshDetails();
    }

    public void onTaskSelected(ShadowTarget given) {
    }

    public int getTabIndex() {
        return 5;
    }

    public JComponent getComponent() {
        return instance;
    }

    public void stateChanged(ChangeEvent given) {
        Component selected = tabs.getSelectedComponent();
        if (null != updateTab) {
            updateTab.setVisible(selected.equals(updateTab));
            if (selected.equals(updateTab)) {
                EntryPanel.verifyAccess();
                EntryPanel.reset();
            }
        }

    }

    // Entry points used by the panel's actions and mouse listeners.
    static void triggerShowNextTask() {
        showNextTask();
    }

    static void triggerShowPreviousTask() {
        showPreviousTask();
    }

    static void triggerPopupMenu(MouseEvent event) {
        showPopupMenu(event);
    }

    static void triggerResourceSelection(MouseEvent event) {
        selectResourceRow(event);
    }

    static void triggerCriticalSelection(MouseEvent event) {
        selectCriticalRow(event);
    }

    static void triggerSuccessorSelection(MouseEvent event) {
        selectSuccessorRow(event);
    }

    static void triggerPredecessorSelection(MouseEvent event) {
        selectPredecessorRow(event);
    }

    // Masks the first character of one-character constants.
    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0x40;
        return chars;
    }

    // Restores a masked string constant.
    private static String unmask(char[] chars) {
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
