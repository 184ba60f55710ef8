package com.brabeza.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for folders and files with one of the given extensions (comma separated, like ".mpp,.xml").
 */
public class ExtensionFileFilter extends FileFilter {
    private final String[] extensions;
    private final String description;

    public ExtensionFileFilter(String extensions, String description) {
        this.extensions = extensions.toLowerCase().split("\\s*,\\s*");
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || hasExtension(f.getName());
    }

    @Override
    public String getDescription() {
        return description + " (*" + String.join(", *", extensions) + ")";
    }

    /**
     * The first extension.
     */
    public String getExtension() {
        return extensions[0];
    }

    /**
     * Whether name ends with one of the extensions (any case).
     */
    public boolean hasExtension(String name) {
        String lower = name.toLowerCase();
        for (String ext : extensions) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
