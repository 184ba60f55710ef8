package com.brabeza.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * A general-purpose painter, used to paint underlines in text components.
 */
public class UnderlinePainter extends LayeredHighlighter.LayerPainter {

    /**
     * Color of the underline; null means the component's selection color.
     */
    protected Color color;

    /**
     * Constructs a new UnderlinePainter
     * @param c Color for painting highlight
     */
    public UnderlinePainter(Color c) {
        color = c;
    }

    /**
     * Paint a highlight; does nothing.
     * @param g        Graphics context
     * @param offs0    Offset of the first character to highlight
     * @param offs1    Offset of the last character to highlight
     * @param bounds   Bounding box of the view
     * @param comp     Component view is rendered to
     */
    public void paint(Graphics g, int offs0, int offs1, Shape bounds,
                      JTextComponent comp) {
    }

    /**
     * Paints a portion of a highlight.
     * @param g      Graphics context
     * @param offs0  Starting offset of view
     * @param offs1  Ending offset of view
     * @param bounds Allocation rectangle of view
     * @param c      Component view is rendered to
     * @param view   View to render
     * @return Region in which drawing occurred
     */
    @Override
    public Shape paintLayer(Graphics g, int offs0, int offs1,
                            Shape bounds, JTextComponent c,
                            View view) {
        g.setColor(this.color == null ? c.getSelectionColor() : this.color);
        Rectangle alloc = null;
        if (offs0 == view.getStartOffset() && offs1 == view.getEndOffset()) {
            if (bounds instanceof Rectangle) {
                alloc = (Rectangle) bounds;
            } else {
                alloc = bounds.getBounds();
            }
        } else {
            try {
                Shape shape = view.modelToView(offs0, Position.Bias.Forward, offs1, Position.Bias.Backward, bounds);
                alloc = (shape instanceof Rectangle) ? (Rectangle)shape : shape.getBounds();
            } catch (BadLocationException e) {
                return null;
            }
        }
        FontMetrics fm = c.getFontMetrics(c.getFont());
        int baseline = alloc.y + alloc.height - fm.getDescent() + 1;
        g.drawLine(alloc.x, baseline, alloc.x + alloc.width, baseline);
        g.drawLine(alloc.x, baseline + 1, alloc.x + alloc.width, baseline + 1);
        return alloc;
    }
}
