package com.brabeza;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * One test on a task value. A list of ranges is stored as its
 * toString() values joined by ";" and read back with fromString().
 */
public class FilterRange {

    private final int field;

    private final FilterOperator op;

    private final Object from;

    private final Object to;

    private final boolean dateOnly;

    /**
     * Constructor.
     * @param   field       ShadowTarget field constant
     * @param   op          The test
     * @param   from        The value, or lower bound (null: open)
     * @param   to          The upper bound (null: open)
     * @param   dateOnly    Compare dates as whole days
     */
    public FilterRange(int field, FilterOperator op, Object from, Object to, boolean dateOnly) {
        this.field = field;
        this.op = op;
        this.from = from;
        this.to = to;
        this.dateOnly = dateOnly;
    }

    /**
     * Tests a task.
     * @param   t   The task
     * @return  true when the task passes
     */
    public boolean matches(ShadowTarget t) {
        if (op == FilterOperator.IS_ANY_VALUE) {
            return true;
        }
        if (op == FilterOperator.OVERLAPS) {
            Object start = t.getValue(ShadowTarget.START);
            Object finish = t.getValue(ShadowTarget.FINISH);
            if (start == null) {
                start = finish;
            }
            if (finish == null) {
                finish = start;
            }
            return start != null && (to == null || compare(start, to) <= 0) && (from == null || compare(finish, from) >= 0);
        }
        Object value = t.getValue(field);
        if (op == FilterOperator.EQUALS) {
            return value instanceof List ? ((List<?>) value).contains(from)
                    : value instanceof Date && from instanceof Date ? compare(value, from) == 0 : Objects.equals(value, from);
        }
        return value != null && (from == null || compare(from, value) <= 0) && (to == null || compare(value, to) <= 0);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private int compare(Object a, Object b) {
        if (dateOnly && a instanceof Date && b instanceof Date) {
            a = day((Date) a);
            b = day((Date) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static LocalDate day(Date d) {
        return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * Returns the range as text: field,operator,from,to,dateOnly with tagged values.
     */
    @Override
    public String toString() {
        return field + "," + op + "," + encode(from) + "," + encode(to) + "," + dateOnly;
    }

    private static String encode(Object v) {
        if (v == null) {
            return "N";
        }
        String tag = v instanceof Integer ? "I" : v instanceof Boolean ? "B" : v instanceof TaskStatus ? "T" : v instanceof Date ? "D" : "S";
        return tag + URLEncoder.encode(v instanceof Date ? String.valueOf(((Date) v).getTime()) : v.toString(), StandardCharsets.UTF_8);
    }

    private static Object decode(String s) {
        String v = URLDecoder.decode(s.substring(1), StandardCharsets.UTF_8);
        switch (s.charAt(0)) {
            case 'N':
                return null;
            case 'I':
                return Integer.valueOf(v);
            case 'B':
                return Boolean.valueOf(v);
            case 'T':
                return TaskStatus.valueOf(v);
            case 'D':
                return new Date(Long.parseLong(v));
            case 'S':
                return v;
            default:
                throw new IllegalArgumentException(s);
        }
    }

    /**
     * Reads ranges written by toString() and joined by ";".
     * @param   s   The text
     * @return  The ranges; empty when the text is not such a string
     */
    public static LinkedList<FilterRange> fromString(String s) {
        LinkedList<FilterRange> ranges = new LinkedList<FilterRange>();
        try {
            for (String part : s.split(";")) {
                String[] v = part.split(",", -1);
                if (v.length != 5 || !v[4].matches("true|false")) {
                    return new LinkedList<FilterRange>();
                }
                ranges.add(new FilterRange(Integer.parseInt(v[0]), FilterOperator.valueOf(v[1]), decode(v[2]), decode(v[3]), Boolean.parseBoolean(v[4])));
            }
        } catch (RuntimeException e) {
            return new LinkedList<FilterRange>();
        }
        return ranges;
    }

    private static LinkedList<FilterRange> single(int field, FilterOperator op, Object from, Object to, boolean dateOnly) {
        LinkedList<FilterRange> ranges = new LinkedList<FilterRange>();
        ranges.add(new FilterRange(field, op, from, to, dateOnly));
        return ranges;
    }

    /** Start (start true) or finish within s..e, whole days. */
    public static LinkedList<FilterRange> dateRange(Date s, Date e, boolean start) {
        return single(start ? ShadowTarget.START : ShadowTarget.FINISH, FilterOperator.IS_WITHIN, s, e, true);
    }

    /** Field START or FINISH within s..e. */
    public static LinkedList<FilterRange> timeRange(int field, Date s, Date e) {
        return single(field, FilterOperator.IS_WITHIN, s, e, false);
    }

    /** Tasks overlapping s..e, whole days. */
    public static LinkedList<FilterRange> dateInterval(Date s, Date e) {
        return single(ShadowTarget.START, FilterOperator.OVERLAPS, s, e, true);
    }

    /** Tasks overlapping s..e. */
    public static LinkedList<FilterRange> timeInterval(Date s, Date e) {
        return single(ShadowTarget.START, FilterOperator.OVERLAPS, s, e, false);
    }

    /** Start within s..e, whole days. */
    public static LinkedList<FilterRange> customRange(Date s, Date e) {
        return dateRange(s, e, true);
    }

    /** Tasks overlapping s..e, whole days. */
    public static LinkedList<FilterRange> customInterval(Date s, Date e) {
        return dateInterval(s, e);
    }

    /** Tasks overlapping the day of d. */
    public static LinkedList<FilterRange> singleDate(Date d) {
        return dateInterval(d, d);
    }

    /*
     * Tasks overlapping the days first..last counted from today.
     */
    private static LinkedList<FilterRange> preset(int first, int last) {
        LocalDate today = LocalDate.now();
        return dateInterval(startOf(today.plusDays(first)), startOf(today.plusDays(last)));
    }

    private static Date startOf(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** The next 7 days, today included. */
    public static LinkedList<FilterRange> firstPreset() {
        return preset(0, 6);
    }

    /** The next 14 days. */
    public static LinkedList<FilterRange> secondPreset() {
        return preset(0, 13);
    }

    /** The next 30 days. */
    public static LinkedList<FilterRange> thirdPreset() {
        return preset(0, 29);
    }

    /** The last 7 days before today. */
    public static LinkedList<FilterRange> fourthPreset() {
        return preset(-7, -1);
    }

    /** The last 30 days before today. */
    public static LinkedList<FilterRange> fifthPreset() {
        return preset(-30, -1);
    }

    /** The next 90 days. */
    public static LinkedList<FilterRange> sixthPreset() {
        return preset(0, 89);
    }

    /**
     * Tasks assigned to a resource, or to any resource of a group.
     * @param   name    Resource or group name
     * @param   group   true when name is a group
     * @param   doc     The open project
     * @return  The ranges
     */
    public static LinkedList<FilterRange> parse(String name, boolean group, MainWindow doc) {
        if (!group) {
            return single(ShadowTarget.RESOURCE_NAMES, FilterOperator.EQUALS, name, null, false);
        }
        LinkedList<FilterRange> ranges = new LinkedList<FilterRange>();
        for (FilterEntry e : doc.getEntries()) {
            if (name.equals(e.getGroup())) {
                ranges.add(new FilterRange(ShadowTarget.RESOURCE_NAMES, FilterOperator.EQUALS, e.getResourceName(), null, false));
            }
        }
        return ranges;
    }
}
