package com.brabeza.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows an annotation icon name as its icon, with the name as tool tip.
 */
public class IconCellRenderer extends JLabel implements ListCellRenderer<Object> {

    public IconCellRenderer() {
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        String name = (String) value;
        setIcon(AnnotationDialog.getIcon(name));
        setToolTipText(name);
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }
}
