package com.brabeza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.brabeza.MainWindow;
import com.brabeza.spv.data.shadowData.Annotation;
import com.brabeza.spv.data.shadowData.SPVProjectData;
import com.brabeza.spv.data.shadowData.ShadowDataFileManager;

/** Task > Annotate...: add, edit, cancel and delete a task's annotation, kept in <project>.spvdata. */
public class AnnotateTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final ShadowDataFileManager MANAGER = ShadowDataFileManager.getInstance();

    @Test
    public void annotateAddsEditsKeepsOnCancelAndDeletes() throws Exception {
        File plan = PlanFixture.writePlan(folder.newFile("plan.xml"), "Annotated");
        File data = new File(folder.getRoot(), "plan.spvdata");
        PlanFixture.open(plan);
        PlanFixture.onEdt(() -> SPVFrame.getTaskTable().setRowSelectionInterval(2, 2));

        assertEquals(Arrays.asList("New Annotation", "flag-red.png", "", "false", "24"),
                annotate("star.png", "check it", "OK"));
        assertTrue(data.isFile());
        assertIcon("star.png");
        List<Annotation> saved = MANAGER.getProjectData().getAnnotations();
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getTaskId());

        assertEquals(Arrays.asList("Edit Annotation", "star.png", "check it", "true", "24"),
                annotate("flag-red.png", "redone", "OK"));
        assertIcon("flag-red.png");
        String written = new String(Files.readAllBytes(data.toPath()));
        assertTrue(written, written.contains("flag-red.png") && written.contains("redone"));
        assertEquals(1, MANAGER.getProjectData().getAnnotations().size());

        for (String button : new String[] {null, "Cancel"}) { // the window's close button, then Cancel
            annotate("check.png", "not kept", button);
            assertIcon("flag-red.png");
            assertEquals(written, new String(Files.readAllBytes(data.toPath())));
        }

        assertEquals("Edit Annotation", annotate(null, null, "Delete").get(0));
        assertIcon(null);
        assertFalse(new String(Files.readAllBytes(data.toPath())).contains("flag-red.png"));
        assertTrue(MANAGER.getProjectData().getAnnotations().isEmpty());
    }

    @Test
    public void spvdataRoundTripAndOpeningWithAndWithoutIt() throws Exception {
        File plan = PlanFixture.writePlan(folder.newFile("kept.xml"), "Kept");
        MANAGER.loadProjectData(new MainWindow(plan.getPath()));
        assertNull(MANAGER.getProjectData());
        SPVProjectData data = new SPVProjectData();
        data.getAnnotations().add(note(7, 4, "pin.png", "line 1\n<two> & \"three\""));
        data.getAnnotations().add(note(8, 5, "lock.png", null));
        MANAGER.setProjectData(data);
        MANAGER.saveProjectData();
        assertTrue(new File(folder.getRoot(), "kept.spvdata").isFile());

        PlanFixture.open(plan);
        List<Annotation> read = MANAGER.getProjectData().getAnnotations();
        assertEquals(2, read.size());
        Annotation first = read.get(0);
        assertEquals(Arrays.asList(7L, 4, "pin.png", "line 1\n<two> & \"three\""),
                Arrays.asList(first.getId(), first.getTaskId(), first.getName(), first.getComment()));
        assertNull(read.get(1).getComment());
        PlanFixture.onEdt(() -> {
            RecordTableModel rows = SPVFrame.getTaskTable().getRecordModel();
            assertSame(AnnotationDialog.getIcon("pin.png"), rows.getValueAt(3, 0));
            assertSame(AnnotationDialog.getIcon("lock.png"), rows.getValueAt(4, 0));
            assertNull(rows.getValueAt(2, 0));
        });

        File bare = PlanFixture.writePlan(folder.newFile("bare.xml"), "Bare");
        PlanFixture.open(bare);
        assertNull(MANAGER.getProjectData());
        assertFalse(new File(folder.getRoot(), "bare.spvdata").exists());
        PlanFixture.onEdt(() -> assertNull(SPVFrame.getTaskTable().getRecordModel().getValueAt(3, 0)));
    }

    /** Annotates the selected task, answering the dialog (button null: closes its window); returns title, icon, comment, Delete enabled, icon count as shown. */
    private static List<String> annotate(String icon, String comment, String button) throws Exception {
        String[] seen = new String[5];
        PlanFixture.answerDialog(() -> ActionTarget.handleAction(null), d -> {
            try {
                JComboBox<?> combo = PlanFixture.find(d, JComboBox.class, c -> true);
                JTextArea area = PlanFixture.find(d, JTextArea.class, a -> true);
                seen[0] = d.getTitle();
                seen[1] = String.valueOf(combo.getSelectedItem());
                seen[2] = area.getText();
                seen[3] = String.valueOf(PlanFixture.find(d, JButton.class, b -> "Delete".equals(b.getText())).isEnabled());
                seen[4] = String.valueOf(combo.getItemCount());
                if (icon != null) {
                    combo.setSelectedItem(icon);
                    area.setText(comment);
                }
            } finally {
                if (button == null) {
                    d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
                } else {
                    PlanFixture.click(d, button);
                }
            }
        });
        return Arrays.asList(seen);
    }

    private static void assertIcon(String name) {
        Object shown = SPVFrame.getTaskTable().getRecordModel().getValueAt(2, 0);
        assertSame(name == null ? null : AnnotationDialog.getIcon(name), shown);
    }

    private static Annotation note(long id, int taskId, String name, String comment) {
        Annotation a = new Annotation();
        a.setId(id);
        a.setTaskId(taskId);
        a.setName(name);
        a.setComment(comment);
        return a;
    }
}
