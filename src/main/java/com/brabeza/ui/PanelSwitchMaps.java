package com.brabeza.ui;

/**
 * Switch case numbers of the details panel's enums, indexed by ordinal (0 = the default case).
 */
public final class PanelSwitchMaps {
    /** ViewMode: RESOURCE_PREDECESSOR 1, RESOURCE_CRITICAL 2, PREDECESSOR_SUCCESSOR 3. */
    public static final int[] viewModes = {1, 2, 3};
    /** TableType: TABLE_RESOURCES 1, TABLE_PREDECESSORS 0, TABLE_CRITICAL_PREDECESSORS 2, TABLE_SUCCESSORS 3. */
    public static final int[] tableTypes = {1, 0, 2, 3};
    /** TaskStatus: COMPLETE 1, LATE 2, ON_SCHEDULE 0. */
    public static final int[] taskStatuses = {1, 2, 0};

    private PanelSwitchMaps() {
    }
}
