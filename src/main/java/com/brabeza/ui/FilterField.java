package com.brabeza.ui;

/**
 * The fields of the filter toolbar, in the order of its filter values.
 */
public enum FilterField {
    STATUS, TYPE, DATE, LEVEL, RESOURCE
}
