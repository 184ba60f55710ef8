package com.brabeza.ui;

import java.io.IOException;

/**
 * Opens a file or address with xdg-open (Linux and Unix desktops).
 */
public class CommandLauncher {

    /**
     * Runs xdg-open cmd; true when it exits 0. A non-empty logAction is logged first.
     */
    public boolean launch(String cmd, String logAction) {
        if (logAction != null && !logAction.isEmpty()) {
            Logger.info(logAction);
        }
        return run("xdg-open", cmd);
    }

    /**
     * Runs a program and waits for it; true when it exits 0.
     */
    static boolean run(String... command) {
        try {
            return new ProcessBuilder(command).inheritIO().start().waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
