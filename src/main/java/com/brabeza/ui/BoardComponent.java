package com.brabeza.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Date;

import javax.swing.JComponent;

import com.brabeza.MainWindow;
import com.brabeza.ShadowTarget;

/** One task's box on the network board: ID and name, start and finish. */
class BoardComponent extends JComponent {

    public boolean needsRepaint;
    public static BoardComponent activeComponent;

    /** The box last painted as the active one, repainted plain when another becomes active. */
    private static BoardComponent paintedActive;

    final ShadowTarget task;

    BoardComponent(ShadowTarget task) {
        this.task = task;
    }

    @Override
    protected void paintComponent(Graphics g) {
        boolean active = activeComponent == this;
        if (active && paintedActive != this) {
            if (paintedActive != null) {
                paintedActive.repaint();
            }
            paintedActive = this;
        }
        needsRepaint = false;
        int w = getWidth(), h = getHeight();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.black);
        for (int i = 0; i < (active ? 3 : 1); i++) {
            g.drawRect(i, i, w - 1 - 2 * i, h - 1 - 2 * i);
        }
        Font font = new Font(MainWindow.getFontName(), Font.PLAIN, (int) (11 * AppUtils.getScale()));
        g.setFont(font.deriveFont(Font.BOLD));
        FontMetrics fm = g.getFontMetrics();
        int x = 5, y = 4 + fm.getAscent(), line = fm.getHeight();
        g.drawString(task.getValue(183) + " " + task.getValue(1), x, y);
        g.setFont(font);
        g.drawString(StringDecoder.decode("BoardComponent.start") + " "
                + DateFormats.format((Date) task.getValue(2)), x, y + line);
        g.drawString(StringDecoder.decode("BoardComponent.finish") + " "
                + DateFormats.format((Date) task.getValue(3)), x, y + 2 * line);
    }
}
