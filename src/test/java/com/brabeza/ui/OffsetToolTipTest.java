package com.brabeza.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * OffsetToolTip with its OffsetToolTipUI.
 */
public class OffsetToolTipTest {

    /** The offset widens the tip and moves its painted text right by the same amount. */
    @Test
    public void offsetWidensTipAndMovesText() throws Exception {
        FutureTask<int[]> job = new FutureTask<>(() -> {
            OffsetToolTip plain = tip(0);
            OffsetToolTip moved = tip(40);
            return new int[] {plain.getPreferredSize().width, moved.getPreferredSize().width,
                textStart(plain), textStart(moved)};
        });
        SwingUtilities.invokeAndWait(job);
        int[] r = job.get();
        assertEquals(r[0] + 40, r[1]);
        assertEquals(r[2] + 40, r[3]);
    }

    private static OffsetToolTip tip(int offset) {
        OffsetToolTip tip = new OffsetToolTip();
        tip.setTipText("Tip text");
        tip.setOffset(offset);
        tip.setSize(tip.getPreferredSize());
        return tip;
    }

    /** The first column inside the border with a pixel other than the background. */
    private static int textStart(OffsetToolTip tip) {
        BufferedImage img = new BufferedImage(tip.getWidth(), tip.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        tip.paint(g);
        g.dispose();
        Insets in = tip.getInsets();
        int background = tip.getBackground().getRGB();
        for (int x = in.left; x < img.getWidth() - in.right; x++) {
            for (int y = in.top; y < img.getHeight() - in.bottom; y++) {
                if (img.getRGB(x, y) != background) {
                    return x;
                }
            }
        }
        return -1;
    }
}
