package com.brabeza.ui;

/**
 * Marks a class that keeps a file of project data.
 */
public interface FileManager {
}
