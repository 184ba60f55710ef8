package com.brabeza.ui;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for a number; with bounds it accepts only digits up to the maximum.
 */
public class NumberField extends JTextField {
    public NumberField(String text, int columns) {
        super(text, columns);
        setMaximumSize(getPreferredSize());
    }

    /**
     * Constructor.
     * @param   text    The initial text
     * @param   min     The smallest value
     * @param   max     The largest value that can be typed
     * @param   columns The width in columns
     */
    public NumberField(String text, int min, int max, int columns) {
        this(text, columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, string, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String string, AttributeSet attrs)
                    throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String next = old.substring(0, offset) + (null == string ? "" : string) + old.substring(offset + length);
                if (next.matches("\\d{0,9}") && (next.isEmpty() || Integer.parseInt(next) <= max)) {
                    super.replace(fb, offset, length, string, attrs);
                }
            }
        });
    }
}
