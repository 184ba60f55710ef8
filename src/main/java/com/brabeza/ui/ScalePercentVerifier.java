package com.brabeza.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts a text field holding a whole number within min..max.
 */
public class ScalePercentVerifier extends InputVerifier {
    private final int min;
    private final int max;

    public ScalePercentVerifier(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean verify(JComponent input) {
        try {
            int value = Integer.parseInt(((JTextField) input).getText().trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
