package com.brabeza.ui;

import java.awt.event.MouseEvent;

import com.brabeza.ShadowTarget;

/**
 * Callbacks used by an entry table.
 */
public interface EntryListener {
    /**
     * Handles a mouse press.
     * @param m The mouse event.
     * @return <code>boolean</code> true if the event was handled.
     */
    boolean handlePress(MouseEvent m);
    /**
     * Sets the target entity.
     * @param target The target.
     */
    void setTarget(ShadowTarget target);
    /**
     * Retrieves the table model.
     * @return The table model.
     */
    RecordTableModel getTableModel();
    /**
     * Retrieves the editor.
     * @return The editor.
     */
    EntryEditor getEditor();
    /**
     * Handles a mouse release.
     * @param m The mouse event.
     * @return <code>boolean</code> true if the event was handled.
     */
    boolean handleRelease(MouseEvent m);

    boolean handleClick(MouseEvent m);

    void update(Integer index, boolean flag);
}
