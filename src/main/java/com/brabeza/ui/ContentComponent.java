package com.brabeza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * The task-table printout, laid out by the page-setup settings; as a component it shows one
 * page of it at 1 point = 1 pixel.
 */
class ContentComponent extends JComponent implements Printable {

    private final CellRendererPane rendererPane = new CellRendererPane();
    private int page;

    // the layout worked out by measure()
    private double scale;
    private int pagesAcross;
    private int pagesDown;
    private int rowsPerPage;

    void setPage(int page) {
        this.page = page;
        repaint();
    }

    int getPageCount(PageFormat pf) {
        measure(pf);
        return pagesAcross * pagesDown;
    }

    /** Works out the scale and the number of pages across and down the table; pages break between rows. */
    private void measure(PageFormat pf) {
        JTable table = SPVFrame.getTaskTable();
        double width = Math.max(1, table.getColumnModel().getTotalColumnWidth());
        int rowHeight = table.getRowHeight();
        int rows = Math.max(1, table.getRowCount() + (Settings.printHeadersSetting().get() ? 1 : 0));
        double pageWidth = pf.getImageableWidth(), pageHeight = pf.getImageableHeight();
        String mode = Settings.scaleModeSetting().get();
        // fitting shrinks the table, never enlarges it; to fit N pages tall a page takes rows / N rows
        if ("fitWide".equals(mode)) {
            scale = Math.min(1, Math.max(1, Settings.fitPagesWideSetting().get()) * pageWidth / width);
        } else if ("fitTall".equals(mode)) {
            int tall = Math.max(1, Settings.fitPagesTallSetting().get());
            scale = Math.min(1, pageHeight / (rowHeight * Math.ceil((double) rows / tall)));
        } else {
            scale = Settings.scalePercentSetting().get() / 100.0;
        }
        // a small allowance keeps an exact fit from spilling onto another page
        pagesAcross = Math.max(1, (int) Math.ceil(width * scale / pageWidth - 1e-6));
        rowsPerPage = Math.max(1, (int) (pageHeight / (rowHeight * scale) + 1e-6));
        pagesDown = (int) Math.ceil((double) rows / rowsPerPage);
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex >= getPageCount(pf)) {
            return NO_SUCH_PAGE;
        }
        boolean overThenDown = StringDecoder.decode("PageSetupDialog.overThenDown")
                .equals(Settings.pageOrderSetting().get());
        int across = overThenDown ? pageIndex % pagesAcross : pageIndex / pagesDown;
        int down = overThenDown ? pageIndex / pagesAcross : pageIndex % pagesDown;
        double w = pf.getImageableWidth(), h = rowsPerPage * SPVFrame.getTaskTable().getRowHeight() * scale;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.clip(new Rectangle2D.Double(0, 0, w, h + 1)); // + 1: the last row's grid line
        g2.translate(-across * w, -down * h);
        g2.scale(scale, scale);
        paintTable(g2);
        g2.dispose();
        return PAGE_EXISTS;
    }

    /** Paints the whole table, header first when set, each cell as the task table renders it. */
    private void paintTable(Graphics g) {
        JTable table = SPVFrame.getTaskTable();
        boolean grid = Settings.printGridlinesSetting().get();
        int rowHeight = table.getRowHeight();
        int y = 0;
        for (int row = Settings.printHeadersSetting().get() ? -1 : 0; row < table.getRowCount(); row++) {
            int x = 0;
            for (int col = 0; col < table.getColumnCount(); col++) {
                int w = table.getColumnModel().getColumn(col).getWidth();
                if (row < 0) {
                    Graphics cell = g.create(x, y, w, rowHeight);
                    cell.setColor(Color.lightGray);
                    cell.fillRect(0, 0, w, rowHeight);
                    cell.setColor(Color.black);
                    cell.setFont(table.getFont().deriveFont(Font.BOLD));
                    cell.drawString(table.getColumnName(col), 3, rowHeight - cell.getFontMetrics().getDescent() - 2);
                    cell.dispose();
                } else {
                    Component c = table.getCellRenderer(row, col).getTableCellRendererComponent(
                            table, table.getValueAt(row, col), false, false, row, col);
                    rendererPane.paintComponent(g, c, this, x, y, w, rowHeight, true);
                }
                if (grid) {
                    g.setColor(Color.gray);
                    g.drawRect(x, y, w, rowHeight);
                }
                x += w;
            }
            y += rowHeight;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        PageFormat pf = SPVFrame.pageFormat();
        return new Dimension((int) pf.getWidth(), (int) pf.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        print(g, SPVFrame.pageFormat(), page);
    }
}
