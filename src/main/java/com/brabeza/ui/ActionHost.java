package com.brabeza.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The print preview: one page of the task-table printout at a time, with a Print button. */
class ActionHost extends JDialog {

    private final ContentComponent content = new ContentComponent();
    private final JScrollPane scrollPane = new JScrollPane();
    private final JButton previous = new JButton(StringDecoder.decode("ActionHost.previous"));
    private final JButton next = new JButton(StringDecoder.decode("ActionHost.next"));
    private final JLabel pageLabel = new JLabel();
    private int page;

    ActionHost(Frame owner) {
        super(owner, StringDecoder.decode("ActionHost.title"), false);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        previous.addActionListener(e -> showPage(page - 1));
        next.addActionListener(e -> showPage(page + 1));
        buttons.add(previous);
        buttons.add(next);
        buttons.add(pageLabel);
        buttons.add(new JButton(new BoundAction(this, StringDecoder.decode("ActionHost.print"))));
        add(buttons, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        reload();
        pack();
        Dimension screen = getToolkit().getScreenSize();
        setSize(Math.min(getWidth(), screen.width - 100), Math.min(getHeight(), screen.height - 100));
        setLocationRelativeTo(owner);
    }

    /** Shows the given page, kept within the page count. */
    void showPage(int page) {
        int count = content.getPageCount(SPVFrame.pageFormat());
        this.page = Math.max(0, Math.min(page, count - 1));
        content.setPage(this.page);
        pageLabel.setText(MessageFormat.format(StringDecoder.decode("ActionHost.page"), this.page + 1, count));
        previous.setEnabled(this.page > 0);
        next.setEnabled(this.page < count - 1);
    }

    /** Re-reads the page format: the page takes its new size. */
    void refresh() {
        content.setSize(content.getPreferredSize());
        scrollPane.revalidate();
        showPage(page);
    }

    /** Re-reads the task table and the page format: lays the page out anew. */
    void reload() {
        scrollPane.setViewportView(new ComponentPanel(content, content));
        showPage(page);
    }

    static void runAction(ActionHost owner) {
        Shell.print();
    }
}
