package com.brabeza.ui;

import javax.swing.JOptionPane;

/**
 * Writes messages to stderr, the status bar and dialogs. Levels: 10 info, 20 warning, 30 error.
 */
public class Logger {

    public static void info(String msg) {
        System.err.println(msg);
    }

    /**
     * Logs msg to stderr; a warning or error also goes to the status bar.
     */
    public static void log(int level, String msg) {
        if (level >= 20) {
            SPVFrame.showMessage(msg);
        } else {
            System.err.println(msg);
        }
    }

    public static void error(String msg) {
        log(30, msg);
    }

    /**
     * Logs msg to stderr and shows it in a modal warning dialog.
     */
    public static void warn(String msg) {
        System.err.println(msg);
        message(20, msg);
    }

    public static void status(String msg) {
        SPVFrame.showMessage(msg);
    }

    public static void status(int level, String msg) {
        SPVFrame.showMessage(msg);
    }

    /**
     * Shows msg in a modal dialog with the icon of its level.
     */
    public static void message(int level, String msg) {
        int type = level >= 30 ? JOptionPane.ERROR_MESSAGE
                : level >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        String title = StringDecoder.decode(level >= 30 ? "Logger.error"
                : level >= 20 ? "Logger.warning" : "Logger.information");
        JOptionPane.showMessageDialog(SPVFrame.mainWindow, msg, title, type);
    }
}
