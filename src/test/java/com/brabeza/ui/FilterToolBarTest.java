package com.brabeza.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.brabeza.ShadowTarget;

/** The filter toolbar of the running program: its boxes, FilterBuilder and the date-range dialog. */
public class FilterToolBarTest {

    private static final String ALL = "[Phase 1, Design, Build, Test, Release]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FilterToolBar bar;

    @Before
    public void openPlan() throws Exception {
        PlanFixture.open(PlanFixture.writePlan(folder.newFile("plan.xml"), "Demo Plan"));
        bar = SPVFrame.instance.toolBar;
    }

    @After
    public void resetBoxes() throws Exception {
        PlanFixture.onEdt(bar::resetBoxes);
    }

    // Selects the item in the box, then returns the names of the task table's rows.
    private static String rows(javax.swing.JComboBox<?> box, String item) throws Exception {
        List<Object> names = new ArrayList<>();
        PlanFixture.onEdt(() -> {
            if (box != null) {
                box.setSelectedItem(item);
            }
            RecordTableModel model = SPVFrame.getTaskTable().getRecordModel();
            for (int i = 0; i < model.getRowCount(); i++) {
                names.add(model.getTask(i).getValue(ShadowTarget.NAME));
            }
        });
        return names.toString();
    }

    @Test
    public void boxesCombineTheirFiltersAndKeepThemOverRefresh() throws Exception {
        assertEquals("[Phase 1, Build, Test, Release]", rows(bar.getStatusBox(), FilterToolBar.STATUS_4));
        assertEquals("[Build, Test, Release]", rows(bar.getLevelBox(), FilterToolBar.LEVEL_1));
        assertEquals("[]", rows(bar.getTypeBox(), FilterToolBar.TYPE_3));
        assertEquals("[Build, Test, Release]", rows(bar.getTypeBox(), FilterToolBar.TYPE_ALL));
        rows(bar.getStatusBox(), FilterToolBar.STATUS_ALL);
        assertEquals("[Design]", rows(bar.getResourceBox(), "Group: Dev"));

        PlanFixture.onEdt(SPVFrame::refresh);
        PlanFixture.waitFor(() -> !Environment.isBusy());
        assertEquals("[Design]", rows(null, null));
        assertEquals(FilterToolBar.LEVEL_1 + " Group: Dev",
                bar.getLevelBox().getSelectedItem() + " " + bar.getResourceBox().getSelectedItem());
        PlanFixture.onEdt(bar::resetBoxes);
        assertEquals(ALL, rows(null, null));
    }

    @Test
    public void builderKeepsTasksPassingOneRangeOfEveryValue() throws Exception {
        // one range of each value must match: Phase 1 passes by the summary range, Design fails the second value
        bar.getFilterValues().set(FilterField.TYPE.ordinal(), "10,EQUALS,SAlice,N,false;8,EQUALS,Btrue,N,false");
        bar.getFilterValues().set(FilterField.LEVEL.ordinal(), "5,IS_WITHIN,I0,I99,false");
        PlanFixture.onEdt(() -> SPVFrame.instance.filterChanged(false, bar));
        assertEquals("[Phase 1]", rows(null, null));
    }

    // Types the two dates into the date-range dialog and presses OK.
    private static void enter(JDialog d, String from, String to) {
        JTextField start = PlanFixture.find(d, JTextField.class, f -> true);
        start.setText(from);
        PlanFixture.find(d, JTextField.class, f -> f != start).setText(to);
        PlanFixture.click(d, "OK");
    }

    @Test
    public void dateRangeDialogAppliesValidRangesOnlyAndCancelKeepsTheChoice() throws Exception {
        String jan10 = DateFormats.format(ShadowTarget.toDate(LocalDateTime.of(2026, 1, 10, 0, 0)));
        String jan19 = DateFormats.format(ShadowTarget.toDate(LocalDateTime.of(2026, 1, 19, 0, 0)));
        String[] warning = new String[1];
        Thread closer = new Thread(() -> { // keeps the text of the warning and closes it
            try {
                PlanFixture.waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> {
                    JOptionPane pane = w.isShowing() ? PlanFixture.find(w, JOptionPane.class, p -> true) : null;
                    if (pane != null) {
                        warning[0] = (String) pane.getMessage();
                        w.dispose();
                    }
                    return pane != null;
                }));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        closer.start();
        PlanFixture.answerDialog(() -> bar.getDateBox().setSelectedItem(FilterToolBar.DATE_CUSTOM), d -> {
            enter(d, jan19, jan10);
            enter(d, jan10, jan19);
        });
        closer.join();
        assertEquals(StringDecoder.decode("DateRangeDialog.invalidRange"), warning[0]);
        assertEquals("[Build, Test]", rows(null, null));
        assertEquals(jan10 + " " + jan19,
                DateFormats.format(DateRangeDialog.getStartDate()) + " " + DateFormats.format(DateRangeDialog.getEndDate()));

        assertEquals(ALL, rows(bar.getDateBox(), FilterToolBar.DATE_ALL));
        List<Consumer<JDialog>> closes = Arrays.asList(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)),
                d -> PlanFixture.click(d, "Cancel"));
        for (Consumer<JDialog> close : closes) {
            PlanFixture.answerDialog(() -> bar.getDateBox().setSelectedItem(FilterToolBar.DATE_CUSTOM), close);
            assertEquals(FilterToolBar.DATE_ALL, bar.getDateBox().getSelectedItem());
            assertEquals(ALL, rows(null, null));
        }
    }
}
