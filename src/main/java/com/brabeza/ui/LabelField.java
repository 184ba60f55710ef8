package com.brabeza.ui;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label of fixed size.
 */
public class LabelField extends JLabel {
    public LabelField(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        setFixedSize(size);
    }

    public LabelField(int width, int height) {
        setFixedSize(new Dimension(width, height));
    }

    private void setFixedSize(Dimension size) {
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }
}
