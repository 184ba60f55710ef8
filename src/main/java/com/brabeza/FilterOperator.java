package com.brabeza;

/**
 * The test a FilterRange makes.
 */
public enum FilterOperator {
    IS_ANY_VALUE, EQUALS, IS_WITHIN, OVERLAPS
}
