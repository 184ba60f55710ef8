package com.brabeza.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.brabeza.ShadowTarget;

/** Opening a plan, Refresh, Stop, the resource sheet and the network board. */
public class OpenBrowseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File open() throws Exception {
        File plan = PlanFixture.writePlan(folder.newFile("plan.xml"), "Browse Plan");
        PlanFixture.open(plan);
        return plan;
    }

    private static void idle() throws Exception {
        PlanFixture.waitFor(() -> !Environment.isBusy());
    }

    private static List<String> columns() {
        JTable t = SPVFrame.getTaskTable();
        List<String> names = new ArrayList<String>();
        for (int c = 0; c < t.getColumnCount(); c++) {
            names.add(t.getColumnName(c));
        }
        return names;
    }

    @Test
    public void refreshShowsThePlanChangedOnDiskWithHiddenColumnsKeptHidden() throws Exception {
        File plan = open();
        File language = new File(AppUtils.userDataDir() + "language.txt");
        boolean hadLanguage = language.exists();
        ArrayList<Integer> hidden = Settings.getInstance().getHiddenColumns();
        try {
            PlanFixture.answerDialog(() -> PreferencesDialog.open(SPVFrame.mainWindow, 1), d -> {
                PlanFixture.find(d, JCheckBox.class, c -> c.getText().contains("Duration")).setSelected(true);
                PlanFixture.click(d, "OK");
            });
            PlanFixture.onEdt(() -> assertFalse(columns().contains("Duration")));
            PlanFixture.writePlan(plan, "Renamed Plan");
            String xml = new String(Files.readAllBytes(plan.toPath()), "UTF-8");
            Files.write(plan.toPath(), xml.replace("<Name>Build</Name>", "<Name>Construct</Name>").getBytes("UTF-8"));
            PlanFixture.onEdt(SPVFrame::refresh);
            idle();
            PlanFixture.onEdt(() -> {
                assertEquals("Construct", SPVFrame.getTaskTable().getRecordModel().getTask(2).getValue(ShadowTarget.NAME));
                assertTrue(SPVFrame.mainWindow.getTitle().endsWith("Renamed Plan"));
                assertFalse(columns().contains("Duration"));
                assertTrue(columns().contains("Status"));
            });
        } finally {
            if (!hadLanguage) {
                language.delete();
            }
            Settings.getInstance().setHiddenColumns(hidden);
            PlanFixture.onEdt(() -> {
                new AppUtils().applySettings(SPVFrame.getMainWindow());
                SPVFrame.getTaskTable().getRecordModel().fireTableStructureChanged();
            });
        }
    }

    @Test
    public void selectRowsShowsTheResourceSheetWithThatResourceSelected() throws Exception {
        open();
        try {
            PlanFixture.onEdt(() -> {
                Vector<Integer> ids = new Vector<Integer>();
                ids.add(SPVFrame.getMainWindow().getEntries().get(1).getUniqueId());
                SPVFrame.selectRows(2, ids);
                ResourceSheet sheet = (ResourceSheet) SPVFrame.viewManager.getCurrentView();
                assertTrue(sheet.isShowing());
                assertEquals(2, sheet.getRowCount());
                assertArrayEquals(new int[] {1}, sheet.getSelectedRows());
                assertEquals("Bob", sheet.getValueAt(1, 1));
                assertEquals("Dev", sheet.getValueAt(1, 2));
            });
        } finally {
            PlanFixture.onEdt(() -> SPVFrame.showView(0, null));
        }
    }

    @Test
    public void boardHasOneBoxPerVisibleTaskInColumnsByDependencyDepth() throws Exception {
        open();
        try {
            // unfinished tasks only: Design (complete) drops out, so Build starts a chain
            PlanFixture.onEdt(() -> {
                SPVFrame.showView(10, null);
                SPVFrame.instance.toolBar.getStatusBox().setSelectedIndex(4);
            });
            PlanFixture.onEdt(() -> {
                Board board = ((SelectionModel) SPVFrame.viewManager.getCurrentView()).getBoard();
                RecordTableModel rows = SPVFrame.getTaskTable().getRecordModel();
                assertEquals(4, rows.getRowCount());
                assertEquals(4, board.getComponentCount());
                int[] columns = new int[4];
                for (int i = 0; i < 4; i++) {
                    BoardComponent box = board.componentMap.get(rows.getTask(i));
                    assertNotNull(box);
                    assertSame(box.getParent(), board);
                    columns[i] = box.getX();
                }
                // Phase 1 and Build start chains; Test follows Build, Release follows Test
                assertEquals(columns[0], columns[1]);
                assertTrue(columns[1] < columns[2] && columns[2] < columns[3]);
            });
        } finally {
            PlanFixture.onEdt(() -> {
                SPVFrame.instance.toolBar.getStatusBox().setSelectedIndex(0);
                SPVFrame.showView(0, null);
            });
        }
    }

    @Test
    public void anUnreadableOrStoppedLoadLeavesThePreviousProjectOpen() throws Exception {
        File plan = open();
        File junk = folder.newFile("junk.xml");
        Files.write(junk.toPath(), "not a plan".getBytes("UTF-8"));
        PlanFixture.onEdt(() -> SPVFrame.open(junk.getPath()));
        idle();
        File other = PlanFixture.writePlan(folder.newFile("other.xml"), "Other Plan");
        PlanFixture.onEdt(() -> {
            assertNotNull(PlanFixture.find(SPVFrame.instance, JLabel.class, l -> l.getText().contains(junk.getPath())));
            SPVFrame.showView(2, null);
            SPVFrame.open(other.getPath());
            new StopAction(SPVFrame.instance, "", null).actionPerformed(null);
            assertFalse(Environment.isBusy());
            assertEquals(0, SPVFrame.viewManager.getCurrentView().getViewType());
        });
        Thread.sleep(2000);
        PlanFixture.onEdt(() -> {
            assertEquals(plan.getPath(), SPVFrame.getMainWindow().getProjectFilePath());
            assertTrue(SPVFrame.mainWindow.getTitle().endsWith("Browse Plan"));
            assertEquals(5, SPVFrame.getTaskTable().getRowCount());
            assertFalse(FilterLock.isLocked());
        });
    }
}
