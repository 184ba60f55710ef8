package com.brabeza.ui;

import com.brabeza.MainWindow;

/**
 * Applies the user's settings to an open document.
 */
public interface SettingsListener {
    /**
     * Applies the settings.
     * @param doc The open document, or null.
     */
    void applySettings(MainWindow doc);
}
