package com.brabeza.ui;

import static com.brabeza.ui.PlanFixture.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.*;

import javax.swing.*;
import javax.swing.Timer;

import net.sf.mpxj.Task;
import net.sf.mpxj.reader.UniversalProjectReader;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The Update tab records progress on a task, File > Save As writes it, Tools > Preferences keeps the settings. */
public class ProgressUpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final Settings SETTINGS = Settings.getInstance();
    private final File language = new File(AppUtils.userDataDir() + "language.txt");
    private byte[] languageText;
    private String userName;
    private Task task;

    @Before
    public void openPlan() throws Exception {
        languageText = language.exists() ? Files.readAllBytes(language.toPath()) : null;
        userName = SETTINGS.getValue();
        open(writePlan(folder.newFile("plan.xml"), "Demo Plan"));
        onEdt(() -> SPVFrame.getTaskTable().setRowSelectionInterval(3, 3));
        task = SPVFrame.getMainWindow().getTasks().get(3).getTask();
    }

    @After
    public void restore() throws Exception {
        onEdt(() -> tabs().setSelectedIndex(0));
        SETTINGS.setValue(userName);
        if (languageText == null) {
            language.delete();
        } else {
            Files.write(language.toPath(), languageText);
        }
    }

    @Test
    public void eachKindRecordsItsFieldsAndSaveAsWritesThem() throws Exception {
        SETTINGS.setValue("");
        answerDialog(() -> tabs().setSelectedIndex(2), d -> {
            find(d, JTextField.class, f -> true).setText("Tester");
            click(d, t("PreferencesDialog.ok"));
        });

        fill("Resched", 2, "duration", 1, "24", true);
        assertEquals(at(4, 17), task.getFinish());
        assertTrue(SPVFrame.mainWindow.getTitle().endsWith(" *"));
        assertTrue(status(), status().startsWith(t("EntryPanel.recorded") + " Test: "));
        fill("Resched", 2, "finishDate", 2, date(10), true);
        assertEquals("7.0d", task.getDuration().toString());
        fill("Report", 3, "percentComplete", 1, "40", true);
        RecordTableModel rows = SPVFrame.getTaskTable().getRecordModel();
        assertEquals(40, rows.getValueAt(3, rows.findColumn(t("PredecessorPanel.percentComplete"))));
        fill("Report", 3, "actualDuration", 2, "16", true);
        assertEquals(Arrays.asList("16.0h", 29), Arrays.asList(task.getActualDuration().toString(), task.getPercentageComplete()));
        fill("Forecast", 3, "expectedFinish", 1, date(20), true);
        assertEquals(at(20, 17), task.getFinish());

        // a note is kept with the update; the button then reads Edit Note... and clears it
        fill("Forecast", 3, "remainingDuration", 2, "16", false);
        answer("EntryPanel.addNote", "dropped");
        onEdt(() -> click(panel(), t("EntryPanel.editNote")));
        assertEquals("", EntryNote.getText());
        answer("EntryPanel.addNote", "checked");
        onEdt(() -> click(panel(), t("EntryPanel.submit")));
        assertEquals(at(6, 17), task.getFinish());
        assertTrue(task.getNotes().endsWith("\nTester: checked"));
        // after a report as a percent, the remaining duration is added to that share of the duration
        fill("Report", 3, "percentComplete", 1, "25", true);
        fill("Forecast", 3, "remainingDuration", 2, "16", true);
        assertEquals(Arrays.asList("24.0h", at(5, 17)), Arrays.asList(task.getDuration().toString(), task.getFinish()));

        String lastDirectory = SETTINGS.getLastDirectory();
        saveAs("none/saved");
        assertTrue(SPVFrame.mainWindow.getTitle().endsWith(" *"));
        saveAs("saved");
        SETTINGS.setLastDirectory(lastDirectory);
        assertTrue(SPVFrame.mainWindow.getTitle().endsWith("Demo Plan"));
        Task read = new UniversalProjectReader().read(new File(folder.getRoot(), "saved.xml")).getTaskByID(4);
        assertEquals(Arrays.asList(at(3, 0), at(5, 17), "16.0h", 25), Arrays.asList(read.getActualStart(),
                read.getFinish(), read.getRemainingDuration().toString(), read.getPercentageComplete()));
    }

    @Test
    public void errorPathsKeepTheFormAndLeaveTheTaskUnchanged() throws Exception {
        SETTINGS.setValue("Tester");
        onEdt(() -> tabs().setSelectedIndex(2));
        List<Object> before = fields();
        fill("Report", 3, "nothing", 1, "", false);
        answer("EntryPanel.submit", null); // no option chosen
        onEdt(() -> radio(t("EntryPanel.percentComplete")));
        answer("EntryPanel.submit", null); // empty percent
        onEdt(() -> {
            field(1).setText("20");
            field(0).setText("2/30/2026");
            click(panel(), t("EntryPanel.submit"));
            assertEquals(t("EntryPanel.invalidDate"), status());
            click(panel(), t("EntryPanel.back"));
        });
        fill("Forecast", 3, "expectedFinish", 1, date(1), true);
        onEdt(() -> assertEquals(date(1), field(1).getText()));
        assertEquals(t("EntryRecord.finishBeforeStart"), status());
        EntryRecord record = new EntryRecord();
        record.setStartDate(new Date());
        record.setPercent(150);
        assertEquals(Arrays.asList(t("EntryRecord.badPercent")), record.validate(SPVFrame.getMainWindow().getTasks().get(3)));
        assertEquals(before, fields());
    }

    @Test
    public void preferencesAreSavedAndReApplied() throws Exception {
        ArrayList<Integer> hidden = SETTINGS.getHiddenColumns();
        boolean log = SETTINGS.isLogFilterChanges();
        prefs(d -> {
            find(d, JComboBox.class, c -> true).setSelectedIndex(1);
            box(d, "column3").setSelected(true);
            box(d, "logFilters").setSelected(!log);
            find(d, JTextField.class, f -> true).setText(" Pat ");
        });
        String saved = new String(Files.readAllBytes(Paths.get(AppUtils.getSettingsPath())));
        assertTrue(saved, saved.contains("userName=Pat") && saved.contains("logFilterChanges=" + !log));
        assertEquals(Arrays.asList("German", !log, -1), Arrays.asList(AppUtils.readLanguageFile(), AppUtils.isFlagSet(), durationColumn()));
        prefs(d -> {
            box(d, "column3").setSelected(hidden.contains(3));
            box(d, "logFilters").setSelected(log);
        });
        assertEquals(log, AppUtils.isFlagSet());
        assertTrue(durationColumn() >= 0);
    }

    private static String t(String key) {
        return StringDecoder.decode(key);
    }

    private static String status() {
        return find(SPVFrame.instance, JLabel.class, l -> l.getParent() == SPVFrame.instance).getText();
    }

    private static JTabbedPane tabs() {
        return find(SPVFrame.instance, JTabbedPane.class, p -> true);
    }

    private static EntryPanel panel() {
        return find(SPVFrame.instance, EntryPanel.class, p -> true);
    }

    private static void radio(String prefix) {
        find(panel(), JRadioButton.class, b -> b.getText().startsWith(prefix)).doClick();
    }

    /** The form's i-th shown text field. */
    private static JTextField field(int i) {
        List<JTextField> shown = new ArrayList<JTextField>();
        find(panel(), JTextField.class, f -> f.isShowing() && !shown.add(f));
        return shown.get(i);
    }

    private static String date(int day) {
        return DateFormats.format(new GregorianCalendar(2026, 1, day).getTime());
    }

    private static LocalDateTime at(int day, int hour) {
        return LocalDateTime.of(2026, 2, day, hour, 0);
    }

    /** Picks a kind, Next, the date (February day), the option (key suffix) and its field's value (hours). */
    private static void fill(String kind, int day, String option, int field, String value, boolean submit) throws Exception {
        onEdt(() -> {
            radio(kind);
            click(panel(), t("EntryPanel.next"));
            field(0).setText(date(day));
            if (!value.isEmpty()) {
                radio(t("EntryPanel." + option));
                field(field).setText(value);
            }
            if (submit) {
                click(panel(), t("EntryPanel.submit"));
            }
        });
    }

    /** Clicks the form's button and answers the dialog it opens: the text (if any), then its first button. */
    private static void answer(String button, String text) throws Exception {
        answerDialog(() -> click(panel(), t(button)), d -> {
            if (text != null) {
                find(d, JTextField.class, f -> true).setText(text);
            }
            find(d, JButton.class, b -> true).doClick();
        });
    }

    private List<Object> fields() {
        return Arrays.asList(task.getStart(), task.getFinish(), task.getPercentageComplete(), task.getActualStart(), task.getNotes());
    }

    private static int durationColumn() {
        return SPVFrame.getTaskTable().getRecordModel().findColumn(t("PredecessorPanel.duration"));
    }

    private static JCheckBox box(JDialog d, String key) {
        return find(d, JCheckBox.class, c -> c.getText().equals(t("PreferencesDialog." + key)));
    }

    /** File > Save As... to the name in the folder; answers the message of a failed save. */
    private void saveAs(String name) throws Exception {
        Timer ok = new Timer(100, e -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && find(w, JOptionPane.class, o -> true) != null) {
                    find(w, JButton.class, b -> true).doClick();
                }
            }
        });
        answerDialog(AppUtils::promptSaveFile, d -> {
            ok.start();
            find(d, JFileChooser.class, c -> true).setSelectedFile(new File(folder.getRoot(), name));
            find(d, JFileChooser.class, c -> true).approveSelection();
        });
        ok.stop();
    }

    /** Tools > Preferences on the Columns page: answers the dialog, then OK. */
    private static void prefs(java.util.function.Consumer<JDialog> answer) throws Exception {
        answerDialog(() -> PreferencesDialog.open(SPVFrame.mainWindow, 1), d -> {
            answer.accept(d);
            click(d, t("PreferencesDialog.ok"));
        });
    }
}
