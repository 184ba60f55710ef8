package com.brabeza.ui;

import java.awt.Window;
import java.io.File;
import java.time.LocalDateTime;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Relation;
import net.sf.mpxj.RelationType;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * Test helper: writes small plans with MPXJ and runs the program behind the licence check
 * (SPVFrame.start, once per test run), waiting for each load to finish.
 */
final class PlanFixture {

    private static boolean started = false;

    private PlanFixture() {
    }

    /**
     * Writes the demo plan: summary "Phase 1" over Design (complete, critical), Build, Test
     * (predecessors Design and Build, notes and a link) and Release (after Test); Alice and Bob
     * in group Dev, Alice assigned to Design.
     */
    static File writePlan(File file, String name) throws Exception {
        ProjectFile project = new ProjectFile();
        project.getProjectProperties().setName(name);
        project.addDefaultBaseCalendar();
        Task summary = project.addTask();
        summary.setName("Phase 1");
        Task design = task(summary, "Design", LocalDateTime.of(2026, 1, 5, 8, 0), 100);
        design.setCritical(true);
        Task build = task(summary, "Build", LocalDateTime.of(2026, 1, 12, 8, 0), 50);
        Task test = task(summary, "Test", LocalDateTime.of(2026, 1, 19, 8, 0), 0);
        test.setNotes("Run the acceptance tests.");
        test.setHyperlink("spec");
        test.setHyperlinkAddress(new File(file.getParentFile(), "spec.txt").getPath());
        Task release = task(summary, "Release", LocalDateTime.of(2099, 1, 5, 8, 0), 0);
        link(build, design);
        link(test, design);
        link(test, build);
        link(release, test);
        summary.setStart(design.getStart());
        summary.setFinish(release.getFinish());
        summary.setDuration(Duration.getInstance(20, TimeUnit.DAYS));
        Resource alice = project.addResource();
        alice.setName("Alice");
        alice.setGroup("Dev");
        Resource bob = project.addResource();
        bob.setName("Bob");
        bob.setGroup("Dev");
        design.addResourceAssignment(alice);
        new MSPDIWriter().write(project, file.getPath());
        return file;
    }

    private static Task task(Task parent, String name, LocalDateTime start, int percent) {
        Task task = parent.addTask();
        task.setName(name);
        task.setStart(start);
        task.setFinish(start.plusDays(4).withHour(17));
        task.setDuration(Duration.getInstance(5, TimeUnit.DAYS));
        task.setPercentageComplete(Integer.valueOf(percent));
        return task;
    }

    private static void link(Task successor, Task predecessor) {
        successor.addPredecessor(new Relation.Builder().targetTask(predecessor).type(RelationType.FINISH_START));
    }

    /** Starts the program on the plan (first call) or opens it in the running program, and waits for the load. */
    static void open(File plan) throws Exception {
        if (!started) {
            started = true;
            SPVFrame.start(new String[] {plan.getPath()});
        } else {
            onEdt(() -> SPVFrame.open(plan.getPath()));
        }
        waitFor(() -> SPVFrame.getMainWindow() != null
                && new File(SPVFrame.getMainWindow().getProjectFilePath()).equals(plan) && !Environment.isBusy());
    }

    /** Waits (at most 30 s) until the condition holds on the event thread. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        boolean[] ok = new boolean[1];
        while (System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
            if (ok[0]) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the job on the event thread and waits for it. */
    static void onEdt(Runnable job) throws Exception {
        SwingUtilities.invokeAndWait(job);
    }

    /**
     * Answers the next modal dialog that the job opens: once it shows, answer runs on the
     * event thread with it (set fields, click a button). The job runs on the event thread.
     */
    static void answerDialog(Runnable job, java.util.function.Consumer<JDialog> answer) throws Exception {
        Thread answering = new Thread(() -> {
            try {
                JDialog[] found = new JDialog[1];
                waitFor(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            found[0] = (JDialog) w;
                            return true;
                        }
                    }
                    return false;
                });
                SwingUtilities.invokeLater(() -> answer.accept(found[0]));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        answering.start();
        onEdt(job);
        answering.join();
    }

    /** Clicks the first button of the window whose text matches. */
    static void click(java.awt.Container root, String text) {
        AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()));
        button.doClick();
    }

    /** Finds the first component of the type under root that passes the test. */
    static <T> T find(java.awt.Container root, Class<T> type, Predicate<T> test) {
        for (java.awt.Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T inner = find((java.awt.Container) c, type, test);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
