package com.pelberel.nm.rasmon.slotsummary;

import java.awt.Image;

/**
 * Maintains information for one node of the slot summary.
 */
public abstract class NodeInfo {
	/**
	 * The highlighted flag changes only through setHighlighted() and clearHighlighted().
	 * Subclasses call these from getStyle(), so the flag reflects the last style computed.
	 */
	protected boolean highlighted = false, opened;
	/**
	 * firmRev starts as "n/a" and has no setter here, so labels show "n/a" unless a subclass
	 * assigns it.
	 */
	protected String name, status,
			firmRev = "n/a";
	/**
	 * These default to 0. firstSlotIndex is an offset: SlotInfo adds it to slotIndex to get the
	 * displayed slot number.
	 */
	protected int slotIndex, lineIndex, firstSlotIndex, numLines;
	protected Image image;

    public NodeInfo() {
        opened = false;
    }

    /**
     * Creates a label for a node.
     * 
     * @param separator
     *            separates statistics
     * @return String with statistics
     */
    public abstract String createLabel(String separator);

    /**
     * Stamps node as open or closed.
     * 
     * @param state
     *            boolean open or closed?
     */
    public void setOpened(boolean state) {
        opened = state;
    }

    /**
     * Is node open or closed?
     * 
     * @return boolean
     */
    public boolean isOpened() {
        return opened;
    }

    /**
     * Get the slot index for this node.
     * 
     * @return int slot index
     */
    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * Get the first slot index.
     * 
     * @return int first slot index
     */
    public int getFirstSlotIndex() {
        return firstSlotIndex;
    }

    /**
     * Get the line index for this node.
     * 
     * @return int line index
     */
    public int getLineIndex() {
        return lineIndex;
    }

    /**
     * Gets the image for this node.
     * 
     * @return Image node image
     */
    public Image getImage() {
        return image;
    }

    /**
     * Returns true if node is highlighted.
     * 
     * @return boolean
     */
    public boolean getHighlighted() {
        return highlighted;
    }

    /**
     * Stamp node as highlighted.
     */
    public void setHighlighted() {
        highlighted = true;
    }

    /**
     * Clear node as highlighted.
     */
    public void clearHighlighted() {
        highlighted = false;
    }

    /**
     * Set name of node.
     * 
     * @param name
     *            String new name of node
     */
    public void setName(String name) {
        // SlotInfo hides name with its own field and overrides this setter, so for a slot this
        // field stays null.
        this.name = name;
    }

    /**
     * Set the number of lines for this node.
     * 
     * @param numLines
     *            int number of lines
     */
    public void setNumLines(int numLines) {
        // SlotInfo hides numLines with its own field and overrides this setter, so for a slot this
        // field stays 0.
        this.numLines = numLines;
    }

    /**
     * Returns the name of the node.
     * 
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * Return node's status as text.
     * 
     * @return String status
     */
    public String getStatusAsText() {
        return status;
    }

    /**
     * Returns firmware revision for node.
     * 
     * @return String firmware revision
     */
    public String getFirmRev() {
        return firmRev;
    }

    /**
     * Return number of lines in node.
     * 
     * @return int number of lines
     */
    public int getNumLines() {
        return numLines;
    }
}
