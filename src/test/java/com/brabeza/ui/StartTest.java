package com.brabeza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The program starts on a plan: toolbar, task table and the first task's details. */
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startOpensThePlanWithItsTasksAndTheFirstTaskDetails() throws Exception {
        File plan = PlanFixture.writePlan(folder.newFile("plan.xml"), "Demo Plan");
        PlanFixture.open(plan);
        PlanFixture.onEdt(() -> {
            RecordTableModel rows = SPVFrame.getTaskTable().getRecordModel();
            assertEquals(5, rows.getRowCount());
            String[] names = {"Phase 1", "Design", "Build", "Test", "Release"};
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], rows.getTask(i).getValue(1));
            }
            assertTrue(SPVFrame.mainWindow.getTitle().contains("Demo Plan"));
            assertNotNull(PlanFixture.find(SPVFrame.instance, FilterToolBar.class, b -> true));
            assertNotNull(PlanFixture.find(SPVFrame.instance, JLabel.class, l -> "Phase 1".equals(l.getText())));
        });
    }
}
