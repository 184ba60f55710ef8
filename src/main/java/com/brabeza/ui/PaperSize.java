package com.brabeza.ui;

/**
 * A paper size from papersizes.xml, in points.
 */
public class PaperSize {
    private final String name;
    private final String description;
    private final int width;
    private final int height;

    public PaperSize(String name, String description, int width, int height) {
        this.name = name;
        this.description = description;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
