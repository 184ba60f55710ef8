package com.brabeza.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.brabeza.FilterEntry;

/**
 * The resource view (type 2): ID, name and group of every resource.
 */
public class ResourceSheet extends JTable implements View {

    private List<FilterEntry> entries = new ArrayList<FilterEntry>();

    public ResourceSheet() {
        super(new DefaultTableModel(new Object[]{StringDecoder.decode("ResourceSheet.id"),
                StringDecoder.decode("ResourceSheet.name"), StringDecoder.decode("ResourceSheet.group")}, 0));
        getTableHeader().setReorderingAllowed(false);
    }

    /** Shows the given resources. */
    void setEntries(List<FilterEntry> entries) {
        this.entries = entries;
        DefaultTableModel model = (DefaultTableModel) getModel();
        model.setRowCount(0);
        for (FilterEntry e : entries) {
            model.addRow(new Object[]{e.getId(), e.getResourceName(), e.getGroup()});
        }
    }

    public int getViewType() {
        return 2;
    }

    /** Selects the rows of the resources whose unique ids are in ids. */
    public void selectRows(Vector ids) {
        clearSelection();
        for (int row = 0; row < entries.size(); row++) {
            if (ids.contains(entries.get(row).getUniqueId())) {
                addRowSelectionInterval(row, row);
                scrollRectToVisible(getCellRect(row, 0, true));
            }
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
