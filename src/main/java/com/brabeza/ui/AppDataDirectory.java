package com.brabeza.ui;

import java.io.File;

/**
 * The program's data folder in the user's home: &lt;user.home&gt;/.&lt;vendor&gt;/&lt;app&gt;.
 */
public class AppDataDirectory {
    private final File dir;

    public AppDataDirectory(String vendor, String app) {
        dir = new File(System.getProperty("user.home"), "." + vendor + File.separator + app);
    }

    /**
     * The folder's path; the folder is created when missing.
     */
    public String getPath() {
        dir.mkdirs();
        return dir.getPath();
    }
}
