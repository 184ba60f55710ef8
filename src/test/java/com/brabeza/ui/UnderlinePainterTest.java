package com.brabeza.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.concurrent.FutureTask;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * UnderlinePainter as a caller uses it: a highlight on a JTextArea.
 */
public class UnderlinePainterTest {

    /** A JTextArea painted into an image shows the underline colour under the range only. */
    @Test
    public void underlinesOnlyTheHighlightedRange() throws Exception {
        FutureTask<Void> job = new FutureTask<>(() -> {
            JTextArea area = new JTextArea("hello underline world");
            area.getHighlighter().addHighlight(6, 15, new UnderlinePainter(Color.RED));
            area.setSize(area.getPreferredSize());
            BufferedImage img = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            area.paint(g);
            g.dispose();
            Rectangle from = area.modelToView2D(6).getBounds();
            Rectangle to = area.modelToView2D(15).getBounds();
            // the line is drawn end-inclusive (x + width), so one pixel past the range is allowed
            for (int x = 0; x < img.getWidth(); x++) {
                boolean red = false;
                for (int y = 0; y < img.getHeight(); y++) {
                    red |= img.getRGB(x, y) == Color.RED.getRGB();
                }
                if (x > from.x && x < to.x) {
                    assertTrue("underline missing at x=" + x, red);
                } else if (x < from.x || x > to.x + 1) {
                    assertFalse("underline outside the range at x=" + x, red);
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(job);
        job.get();
    }
}
