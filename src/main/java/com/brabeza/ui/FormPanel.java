package com.brabeza.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * A fixed-size panel laying out its items along one axis.
 */
public class FormPanel extends JPanel {
    public FormPanel(Dimension size, int axis) {
        this(size, axis, 0);
    }

    /**
     * Constructor.
     * @param   size    The preferred and maximum size
     * @param   axis    The BoxLayout axis
     * @param   inset   The width of the empty border
     */
    public FormPanel(Dimension size, int axis, int inset) {
        setLayout(new BoxLayout(this, axis));
        setPreferredSize(size);
        setMaximumSize(size);
        setBorder(new EmptyBorder(inset, inset, inset, inset));
    }

    public Component addItem(Component item) {
        return add(item);
    }

    public JLabel addLabel(String text) {
        return (JLabel) add(new JLabel(text));
    }

    /**
     * Adds a radio button whose action command is its text.
     */
    public JRadioButton addRadioButton(String text, boolean selected) {
        JRadioButton button = new JRadioButton(text, selected);
        button.setActionCommand(text);
        return (JRadioButton) add(button);
    }

    public NumberField addNumberField(String text, int min, int max, int columns) {
        return (NumberField) add(new NumberField(text, min, max, columns));
    }

    public JComboBox<String> addComboBox(Vector<String> items, String selected) {
        JComboBox<String> box = new JComboBox<String>(items);
        box.setSelectedItem(selected);
        box.setMaximumSize(box.getPreferredSize());
        add(box);
        return box;
    }

    /**
     * Adds the gap that goes before the current item.
     */
    public Component addCurrentItems() {
        return add(AppUtils.horizontalGap());
    }
}
