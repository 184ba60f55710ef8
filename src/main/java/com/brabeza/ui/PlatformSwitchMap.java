package com.brabeza.ui;

import com.brabeza.ui.PlatformInfo.Platform;

/**
 * Switch map over PlatformInfo.Platform: case number by ordinal.
 */
public class PlatformSwitchMap {
    static final int[] platforms = new int[Platform.values().length];

    static {
        platforms[Platform.LINUX.ordinal()] = 1;
        platforms[Platform.UNIX.ordinal()] = 2;
        platforms[Platform.MAC.ordinal()] = 3;
        platforms[Platform.WINDOWS.ordinal()] = 4;
        platforms[Platform.OTHER.ordinal()] = 5;
    }
}
