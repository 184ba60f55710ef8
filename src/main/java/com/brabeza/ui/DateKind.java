package com.brabeza.ui;

/**
 * The kinds of date SingleDateDialog asks for.
 */
public enum DateKind {
    DATE
}
