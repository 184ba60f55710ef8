package com.brabeza.ui;

/**
 * Tells the operating system the program runs on.
 */
public class PlatformInfo {

    public enum Platform { LINUX, UNIX, MAC, WINDOWS, OTHER }

    /**
     * The platform named by the os.name property.
     */
    public Platform getPlatform() {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.contains("linux")) {
            return Platform.LINUX;
        }
        if (os.contains("mac") || os.contains("darwin")) {
            return Platform.MAC;
        }
        if (os.contains("windows")) {
            return Platform.WINDOWS;
        }
        for (String name : new String[]{"sunos", "solaris", "aix", "hp-ux", "bsd", "unix"}) {
            if (os.contains(name)) {
                return Platform.UNIX;
            }
        }
        return Platform.OTHER;
    }
}
