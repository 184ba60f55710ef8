package com.brabeza.ui;

/**
 * Opens a file or address with the open command (macOS).
 */
public class OpenLauncher {

    /**
     * Runs open cmd; true when it exits 0.
     */
    public boolean launch(String cmd) {
        return CommandLauncher.run("open", cmd);
    }
}
