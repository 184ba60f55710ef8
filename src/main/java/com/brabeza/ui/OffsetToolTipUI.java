package com.brabeza.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Tool tip UI of OffsetToolTip: the text moves right by the tip's offset, and the tip widens by it.
 */
public class OffsetToolTipUI extends BasicToolTipUI {

    public static ComponentUI createUI(JComponent c) {
        return new OffsetToolTipUI();
    }

    /**
     * Paints the tip text where BasicToolTipUI does, moved right by the offset.
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        String text = ((JToolTip) c).getTipText();
        if (text == null) {
            return;
        }
        Insets insets = c.getInsets();
        FontMetrics metrics = c.getFontMetrics(c.getFont());
        g.setFont(c.getFont());
        g.setColor(c.getForeground());
        BasicGraphicsUtils.drawString(c, (Graphics2D) g, text,
                insets.left + 3 + ((OffsetToolTip) c).getOffset(), insets.top + metrics.getAscent());
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        size.width += ((OffsetToolTip) c).getOffset();
        return size;
    }
}
