package com.brabeza.ui;

/**
 * The last selection of the filter toolbar (no members are used).
 */
public class FilterSelection {
}
