package com.brabeza.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import net.sf.mpxj.Relation;

import com.brabeza.ShadowTarget;

/**
 * The network view's drawing area: one box per task, in the column given by the
 * longest chain of its predecessors, with a line from each predecessor to its successor.
 */
class Board extends JPanel {

    public Map<ShadowTarget, BoardComponent> componentMap = new LinkedHashMap<>();

    /** The visible predecessors of each task. */
    private final Map<ShadowTarget, List<ShadowTarget>> links = new HashMap<>();

    Board() {
        super(null);
        setBackground(Color.white);
    }

    int scale(int v) {
        return (int) (v * AppUtils.getScale());
    }

    /** Rebuilds the boxes for the given (visible) tasks. */
    void setTasks(List<ShadowTarget> tasks) {
        removeAll();
        componentMap.clear();
        links.clear();
        Map<Integer, ShadowTarget> byId = new HashMap<>();
        for (ShadowTarget t : tasks) {
            byId.put((Integer) t.getValue(182), t);
        }
        for (ShadowTarget t : tasks) {
            List<ShadowTarget> preds = new ArrayList<>();
            // in MPXJ a predecessor relation holds the predecessor as its target task
            for (Relation r : t.getTask().getPredecessors()) {
                ShadowTarget p = byId.get(r.getTargetTask().getUniqueID());
                if (p != null) {
                    preds.add(p);
                }
            }
            links.put(t, preds);
        }
        Map<ShadowTarget, Integer> columns = new HashMap<>();
        Map<Integer, Integer> rows = new HashMap<>();
        int w = scale(175), h = scale(62), gapX = scale(50), gapY = scale(20), width = 0, height = 0;
        for (ShadowTarget t : tasks) {
            int col = column(t, columns);
            int row = rows.merge(col, 1, Integer::sum) - 1;
            BoardComponent box = new BoardComponent(t);
            box.setBounds(gapY + col * (w + gapX), gapY + row * (h + gapY), w, h);
            componentMap.put(t, box);
            add(box);
            width = Math.max(width, box.getX() + w + gapY);
            height = Math.max(height, box.getY() + h + gapY);
        }
        setPreferredSize(new Dimension(width, height));
        revalidate();
        repaint();
    }

    /** The length of the longest chain of visible predecessors of a task. */
    private int column(ShadowTarget t, Map<ShadowTarget, Integer> columns) {
        Integer col = columns.get(t);
        if (col == null) {
            columns.put(t, 0);
            col = 0;
            for (ShadowTarget p : links.get(t)) {
                col = Math.max(col, column(p, columns) + 1);
            }
            columns.put(t, col);
        }
        return col;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.gray);
        for (Map.Entry<ShadowTarget, List<ShadowTarget>> e : links.entrySet()) {
            BoardComponent to = componentMap.get(e.getKey());
            for (ShadowTarget p : e.getValue()) {
                BoardComponent from = componentMap.get(p);
                g.drawLine(from.getX() + from.getWidth(), from.getY() + from.getHeight() / 2,
                        to.getX(), to.getY() + to.getHeight() / 2);
            }
        }
    }
}
