package com.brabeza.ui;

/**
 * The pair of tables the details panel shows.
 */
public enum ViewMode {
    RESOURCE_PREDECESSOR, RESOURCE_CRITICAL, PREDECESSOR_SUCCESSOR
}
