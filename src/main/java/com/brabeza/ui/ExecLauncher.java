package com.brabeza.ui;

import java.io.IOException;

/**
 * Runs a command line (Windows).
 */
public class ExecLauncher {

    /**
     * Starts the command line; true when it could be started.
     */
    public boolean execute(String cmd) {
        try {
            Runtime.getRuntime().exec(cmd);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
