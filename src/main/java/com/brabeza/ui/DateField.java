package com.brabeza.ui;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTextField;

/**
 * A text field for a date in the application's date format.
 */
public class DateField extends JTextField {
    /**
     * Constructor.
     * @param   owner   The component the field is shown in
     * @param   value   The date shown first, or null
     */
    public DateField(Component owner, Date value) {
        super(DateFormats.format(value), 10);
        setMaximumSize(getPreferredSize());
    }
}
