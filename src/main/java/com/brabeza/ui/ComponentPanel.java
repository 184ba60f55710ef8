/*
 * Wraps one ContentComponent in a light-gray panel, placed at (20, 20), and reports preferred and
 * maximum sizes 40 pixels larger in each dimension, so a 20-pixel margin surrounds the content.
 */
package com.brabeza.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class ComponentPanel extends JPanel {

    private ContentComponent content;
    final ContentComponent owner;

    public ComponentPanel(ContentComponent owner, ContentComponent component) {
        // With a null layout nothing sizes the child, so the explicit setSize below is what gives
        // it non-zero bounds.
        super(null);
        this.owner = owner;
        content = component;
        content.setLocation(20, 20);
        content.setSize(content.getPreferredSize());
        add(content);
    }

    @Override
    public void paintComponent(Graphics g) {
        setBackground(Color.lightGray);
        super.paintComponent(g);
    }

    @Override
    public Dimension getPreferredSize() {
        // Follows the content's current preferred size, so a 100x50 content yields 140x90.
        return new Dimension(
                content.getPreferredSize().width + 40,
                content.getPreferredSize().height + 40);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(
                content.getMaximumSize().width + 40,
                content.getMaximumSize().height + 40);
    }

}
