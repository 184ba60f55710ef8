package com.brabeza.ui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the details panel's short columns centred.
 */
public class StatusCellRenderer extends DefaultTableCellRenderer {
    public StatusCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
