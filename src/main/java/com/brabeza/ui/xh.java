package com.brabeza.ui;

import com.brabeza.ui.PlatformInfo.Platform;

/**
 * Switch map over PlatformInfo.Platform: case number by ordinal.
 */
public class xh {
    static final int[] a = new int[Platform.values().length];

    static {
        a[Platform.LINUX.ordinal()] = 1;
        a[Platform.UNIX.ordinal()] = 2;
        a[Platform.MAC.ordinal()] = 3;
        a[Platform.WINDOWS.ordinal()] = 4;
        a[Platform.OTHER.ordinal()] = 5;
    }
}
