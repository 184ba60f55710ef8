package com.brabeza.ui;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * The task view (type 0): one row per filtered task; selecting a row shows
 * the task in the details panel.
 */
public class TaskTable extends JTable implements View {

    public TaskTable() {
        super(new RecordTableModel());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        getSelectionModel().addListSelectionListener(e -> {
            int row = getSelectedRow();
            if (!e.getValueIsAdjusting() && row >= 0) {
                try {
                    PredecessorPanel.open(new SelectionEvent(SPVFrame.projectModel, row));
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }
            }
        });
    }

    RecordTableModel getRecordModel() {
        return (RecordTableModel) getModel();
    }

    public int getViewType() {
        return 0;
    }

    /** Selects the rows of the tasks whose unique ids are in ids. */
    public void selectRows(Vector ids) {
        for (Object id : ids) {
            int row = getRecordModel().indexOf((Integer) id);
            if (row >= 0) {
                setRowSelectionInterval(row, row);
                scrollRectToVisible(getCellRect(row, 0, true));
            }
        }
    }

    /** Keeps the annotation icon column narrow. */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        if (getColumnCount() > 0 && AppUtils.isNotExcluded(0)) {
            getColumnModel().getColumn(0).setMaxWidth(30);
        }
    }

    /** Draws the annotation icons as icons. */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (getValueAt(row, column) instanceof Icon) {
            return getDefaultRenderer(Icon.class);
        }
        return super.getCellRenderer(row, column);
    }
}
