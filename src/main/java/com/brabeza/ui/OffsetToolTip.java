package com.brabeza.ui;

import javax.swing.JToolTip;

/**
 * Tool tip that keeps an offset and an index and uses its own UI.
 */
public class OffsetToolTip extends JToolTip {
    /**
     * The offset value.
     */
    protected int offset = 0;
    /**
     * The index value.
     */
    protected int index = 0;
    /**
     * OffsetToolTip - basic constructor 
     */
    public OffsetToolTip() {
        this.updateUI();
    }
    /**
     * Updates the UI.
     */
    @Override
    public void updateUI() {
        setUI(OffsetToolTipUI.createUI(this));
    }
    /**
     * Revises the offset and resets the index.
     * @param offset The new offset.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        this.index = 0;
    }
    /**
     * Retrieves the offset.
     * @return The offset.
     */
    public int getOffset() {
        return this.offset;
    }
    /**
     * Retrieves the index.
     * @return The index.
     */
    public int getIndex() {
        return this.index;
    }
}
