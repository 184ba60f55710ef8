package com.brabeza.ui;

/**
 * The editor an entry table hands out (see EntryListener).
 */
public interface EntryEditor {
}
