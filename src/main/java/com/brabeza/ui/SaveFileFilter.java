package com.brabeza.ui;

/**
 * File filter for saving: MS Project XML (.xml).
 */
public class SaveFileFilter extends ExtensionFileFilter {

    public SaveFileFilter() {
        super(".xml", StringDecoder.decode("SaveFileFilter.description"));
    }
}
