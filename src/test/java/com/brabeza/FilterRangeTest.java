package com.brabeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.LinkedList;
import java.util.stream.Collectors;

import org.junit.Test;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;

/** The tests a filter value holds, and its text form. */
public class FilterRangeTest {

    private static final String NAME = "Smith, J; QA=50%";

    // 2026-01-12 08:00 to 2026-01-16 17:00, 50 %, assigned to NAME
    private static final ShadowTarget TASK;
    static {
        ProjectFile project = new ProjectFile();
        Task task = project.addTask();
        task.setStart(LocalDateTime.of(2026, 1, 12, 8, 0));
        task.setFinish(LocalDateTime.of(2026, 1, 16, 17, 0));
        task.setPercentageComplete(50);
        task.addResourceAssignment(project.addResource()).getResource().setName(NAME);
        TASK = new ShadowTarget(task);
    }

    private static Date day(int d, int hour) {
        return ShadowTarget.toDate(LocalDateTime.of(2026, 1, d, hour, 0));
    }

    private static boolean test(int field, FilterOperator op, Object from, Object to, boolean dateOnly) {
        return new FilterRange(field, op, from, to, dateOnly).matches(TASK);
    }

    @Test
    public void rangesTestBoundsWholeDaysOverlapsAndValues() {
        FilterOperator in = FilterOperator.IS_WITHIN, over = FilterOperator.OVERLAPS, eq = FilterOperator.EQUALS;
        int pc = ShadowTarget.PERCENT_COMPLETE, start = ShadowTarget.START;
        assertTrue(test(pc, in, 50, 50, false) && test(pc, in, null, 50, false) && test(pc, in, 50, null, false));
        assertFalse(test(pc, in, 51, null, false) || test(pc, in, null, 49, false));
        // a start at 08:00 is within noon..noon of its day only when whole days are compared
        assertTrue(test(start, in, day(12, 12), day(12, 12), true));
        assertFalse(test(start, in, day(12, 12), day(12, 12), false));
        // overlaps: from the start day to the finish day, either bound open
        assertTrue(test(start, over, day(16, 23), null, true) && test(start, over, null, day(12, 0), true));
        assertFalse(test(start, over, day(17, 0), day(20, 0), true) || test(start, over, null, day(11, 23), true));
        assertTrue(FilterRange.singleDate(day(14, 0)).getFirst().matches(TASK));
        assertTrue(FilterRange.parse(NAME, false, null).getFirst().matches(TASK));
        assertFalse(test(ShadowTarget.RESOURCE_NAMES, eq, "Smith", null, false));
        assertTrue(test(ShadowTarget.SUMMARY, eq, false, null, false));
    }

    @Test
    public void rangesRoundTripThroughTheirTextAndOtherTextHoldsNoTest() {
        LinkedList<FilterRange> ranges = FilterRange.parse(NAME, false, null);
        ranges.add(new FilterRange(ShadowTarget.STATUS, FilterOperator.EQUALS, TaskStatus.LATE, null, false));
        ranges.add(new FilterRange(ShadowTarget.PERCENT_COMPLETE, FilterOperator.IS_WITHIN, 0, 99, false));
        ranges.add(new FilterRange(ShadowTarget.SUMMARY, FilterOperator.EQUALS, false, null, false));
        ranges.addAll(FilterRange.singleDate(day(14, 9)));
        ranges.add(new FilterRange(0, FilterOperator.IS_ANY_VALUE, null, null, true));
        String text = ranges.stream().map(FilterRange::toString).collect(Collectors.joining(";"));
        LinkedList<FilterRange> back = FilterRange.fromString(text);
        assertEquals(ranges.toString(), back.toString());
        for (String other : new String[] {"All dates", "", "5,EQUALS,I0,N", "5,EQUALS,I0,N,false;All"}) {
            assertTrue(other, FilterRange.fromString(other).isEmpty());
        }
    }
}
