package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.brabeza.ShadowTarget;

/** The network view (type 10): the board of task boxes in a scroll pane. */
class SelectionModel extends JPanel implements View {

    private final Board board = new Board();
    private final JScrollPane scrollPane = new JScrollPane(board);

    SelectionModel() {
        super(new BorderLayout());
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(16);
        add(scrollPane, BorderLayout.CENTER);
    }

    Board getBoard() {
        return board;
    }

    JScrollPane getScrollPane() {
        return scrollPane;
    }

    void setTasks(List<ShadowTarget> tasks) {
        board.setTasks(tasks);
    }

    public int getViewType() {
        return 10;
    }

    /** Makes the box of the first given unique id the active one and scrolls it into view. */
    public void selectRows(Vector ids) {
        if (ids != null && !ids.isEmpty()) {
            for (BoardComponent box : board.componentMap.values()) {
                if (ids.get(0).equals(box.task.getValue(182))) {
                    BoardComponent.activeComponent = box;
                    box.scrollRectToVisible(new Rectangle(box.getSize()));
                }
            }
        }
        board.repaint();
    }
}
