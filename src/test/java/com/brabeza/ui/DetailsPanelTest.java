package com.brabeza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.MenuSelectionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The task details panel: its tables, Next/Previous, jumps to related tasks and the Notes tab. */
public class DetailsPanelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void openPlan() throws Exception {
        PlanFixture.open(PlanFixture.writePlan(folder.newFile("plan.xml"), "Demo Plan"));
    }

    @Test
    public void eachViewModeShowsItsPairOfTablesWithTheRowsOfTest() throws Exception {
        PlanFixture.onEdt(() -> {
            select(3);
            try {
                Class<?>[] all = {ResourceTableModel.class, PredecessorTableModel.class, CriticalTableModel.class, SuccessorTableModel.class};
                String[] pairs = {"1100", "1010", "0101"};
                for (ViewMode mode : ViewMode.values()) {
                    PredecessorPanel.setViewMode(mode);
                    String shown = "";
                    for (Class<?> c : all) {
                        shown += table(c) == null ? "0" : "1";
                    }
                    assertEquals(mode.name(), pairs[mode.ordinal()], shown);
                    if (mode == ViewMode.RESOURCE_CRITICAL) {
                        assertEquals("2 Design FS 2", rows(CriticalTableModel.class));
                        assertEquals("", rows(ResourceTableModel.class));
                    } else if (mode == ViewMode.PREDECESSOR_SUCCESSOR) {
                        assertEquals("2 Design FS 2 3 Build FS 3", rows(PredecessorTableModel.class));
                        assertEquals("5 Release FS 5", rows(SuccessorTableModel.class));
                    }
                }
            } finally {
                PredecessorPanel.setViewMode(ViewMode.RESOURCE_PREDECESSOR);
            }
        });
    }

    @Test
    public void nextPreviousAndJumpsMoveTheSelection() throws Exception {
        FilterToolBar bar = PlanFixture.find(SPVFrame.instance, FilterToolBar.class, b -> true);
        BoardComponent active = BoardComponent.activeComponent;
        PlanFixture.onEdt(() -> {
            try {
                select(3);
                PlanFixture.click(SPVFrame.instance, "Next");
                assertEquals("Release", shown());
                PlanFixture.click(SPVFrame.instance, "Next");
                assertEquals("Release", shown());
                PlanFixture.click(SPVFrame.instance, "Previous");
                assertEquals("Test", shown());
                clickRow(PredecessorTableModel.class, 1, 1);
                clickRow(PredecessorTableModel.class, 0, 2); // a double-click's second click does not jump on
                assertEquals("Build", shown());
                PlanFixture.click(SPVFrame.instance, "Previous");
                assertEquals("Design", shown());
                // in the network view Next/Previous are off; a jump marks the task's box
                select(3);
                SPVFrame.showView(10, null);
                assertFalse(button("Next").isEnabled() || button("Previous").isEnabled());
                PredecessorPanel.setViewMode(ViewMode.PREDECESSOR_SUCCESSOR);
                clickRow(SuccessorTableModel.class, 0, 1);
                assertEquals("Release", shown());
                assertEquals("Release", BoardComponent.activeComponent.task.getValue(1));
                SPVFrame.showView(0, null);
                assertTrue(button("Next").isEnabled() && button("Previous").isEnabled());
                PredecessorPanel.setViewMode(ViewMode.RESOURCE_PREDECESSOR);
                // a resource row shows the resource sheet with it selected
                select(1);
                clickRow(ResourceTableModel.class, 0, 1);
                JTable sheet = PlanFixture.find(SPVFrame.instance, ResourceSheet.class, s -> true);
                assertEquals(2, SPVFrame.viewManager.getCurrentView().getViewType());
                assertEquals("Alice", sheet.getValueAt(sheet.getSelectedRow(), 1));
                // with one task there is nowhere to go
                bar.getTypeBox().setSelectedIndex(3);
                assertEquals(1, SPVFrame.getTaskTable().getRowCount());
                assertFalse(button("Next").isEnabled() || button("Previous").isEnabled());
            } finally {
                bar.getTypeBox().setSelectedIndex(0);
                PredecessorPanel.setViewMode(ViewMode.RESOURCE_PREDECESSOR);
                SPVFrame.showView(0, null);
                BoardComponent.activeComponent = active;
            }
        });
    }

    @Test
    public void notesHeaderCountsTheLinkWhichTheRightClickMenuLists() throws Exception {
        PlanFixture.onEdt(() -> {
            JTabbedPane tabs = PlanFixture.find(SPVFrame.instance, JTabbedPane.class, t -> true);
            JTextArea notes = PlanFixture.find(SPVFrame.instance, JTextArea.class, a -> true);
            select(4);
            assertEquals("No Notes", tabs.getTitleAt(1));
            assertFalse(tabs.getComponentAt(1).isEnabled());
            select(3);
            assertEquals("Notes", tabs.getTitleAt(1));
            assertEquals("1 attachment (right-click to open)\n\nRun the acceptance tests.", notes.getText());
            tabs.setSelectedIndex(1);
            try {
                notes.dispatchEvent(new MouseEvent(notes, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
                JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
                assertEquals(notes, menu.getInvoker());
                JMenuItem link = (JMenuItem) menu.getComponent(2);
                assertEquals("spec.txt", link.getText());
                assertTrue(link.getAction() instanceof RelationAction);
            } finally {
                MenuSelectionManager.defaultManager().clearSelectedPath();
                tabs.setSelectedIndex(0);
            }
        });
    }

    // Selects a task-table row afresh, as a click does.
    private static void select(int row) {
        SPVFrame.getTaskTable().clearSelection();
        SPVFrame.getTaskTable().setRowSelectionInterval(row, row);
    }

    // The task the details panel shows; it must be the model's current one.
    private static String shown() {
        JLabel caption = PlanFixture.find(SPVFrame.instance, JLabel.class, l -> "Name".equals(l.getText()) && l.getLabelFor() != null);
        String name = ((JLabel) caption.getLabelFor()).getText();
        assertEquals(SPVFrame.projectModel.getCurrentTask().getValue(1), name);
        return name;
    }

    private static JButton button(String text) {
        return PlanFixture.find(SPVFrame.instance, JButton.class, b -> text.equals(b.getText()));
    }

    private static JTable table(Class<?> model) {
        return PlanFixture.find(SPVFrame.instance, JTable.class, t -> t.getModel().getClass() == model);
    }

    private static String rows(Class<?> model) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table(model).getRowCount(); r++) {
            for (int c = 0; c < 4; c++) {
                rows.add(String.valueOf(table(model).getModel().getValueAt(r, c)));
            }
        }
        return String.join(" ", rows);
    }

    // Clicks a row of one of the panel's tables through its mouse listener; count is the event's click count.
    private static void clickRow(Class<?> model, int row, int count) {
        JTable t = table(model);
        Rectangle cell = t.getCellRect(row, 1, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, count, false, MouseEvent.BUTTON1));
    }
}
