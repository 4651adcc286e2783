package com.pelberel.nm.rasmon.slotsummary;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

import jclass.bwt.JCOutlinerNodeStyle;

import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.primitives.ConStringTable;

/**
 * Maintains information for one slot on the hub.
 */
public class SlotInfo extends NodeInfo {
    /**
     * These hide NodeInfo's name and numLines. The overridden getters and setters below use these
     * copies, so code reading NodeInfo's fields directly sees null and 0.
     */
    protected String name;
    protected int numLines;
    protected Vector lines;
    protected ConStringTable type, internalSlotStatus;

    /*
     * Used to draw different colored nodes.
     */
    protected int realStatus;

    // Slot colors
    public static int OK = 0, WARNING = 1, CRITICAL = 2;

    public SlotInfo(int slotIndex, String name,
            ConStringTable internalSlotStatus, int numLines,
            ConStringTable type, int firstSlotIndex) {
        this.slotIndex = slotIndex;
        this.name = name;
        this.internalSlotStatus = internalSlotStatus;
        // This caches the raw status text. createLabel() recomputes it from internalSlotStatus
        // each time it runs.
        this.status = internalSlotStatus.lookup();

        this.numLines = numLines;
        this.type = type;
        this.firstSlotIndex = firstSlotIndex;

        // numLines is only the initial capacity, and the vector starts empty. A negative numLines
        // makes the Vector constructor throw IllegalArgumentException.
        lines = new Vector(numLines);
    }

    /**
     * Adds a line, represented as a LineInfo object, to the slot's line vector.
     * 
     * @param line
     *            LineInfo object to add
     */
    public void addLine(LineInfo line) {
        lines.addElement(line);
    }

    /**
     * Clears all elements of the vector.
     */
    public void clearLines() {
        lines.removeAllElements();
    }

    /**
     * Sets the name of the slot.
     * 
     * @param name
     *            String slot name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the number of lines for this slot.
     * 
     * @param numLines
     *            int number of lines
     */
    public void setNumLines(int numLines) {
        this.numLines = numLines;
    }

    /**
     * Sets the status of the slot.
     * 
     * @param internalSlotStatus
     *            ConStringTable slot status
     */
    public void setStatus(ConStringTable internalSlotStatus) {
        // The cached status text is not updated here; it refreshes on the next createLabel() call.
        this.internalSlotStatus = internalSlotStatus;
    }

    /**
     * Sets the type for this slot.
     * 
     * @param type
     *            ConStringTable slot type
     */
    public void setType(ConStringTable type) {
        this.type = type;
    }

    /**
     * Returns the name of the slot.
     * 
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the status of the slot.
     * 
     * @return ConStringTable status
     */
    public ConStringTable getStatus() {
        return internalSlotStatus;
    }

    /**
     * Returns the number of lines for this slot.
     * 
     * @return int number of lines
     */
    public int getNumLines() {
        return numLines;
    }

    /**
     * Returns the vector of all the Line objects associated with this slot.
     * 
     * @return Vector line objects
     */
    public Vector getLines() {
        // This returns the live vector, not a copy, so callers that modify it change this slot's
        // lines.
        return lines;
    }

    /**
     * Returns the slot type.
     * 
     * @return ConStringTable slot type
     */
    public ConStringTable getType() {
        return type;
    }

    /**
     * Sets the status used to color the slot's node.
     * 
     * @param status
     *            int slot status
     */
    public void setRealStatus(int status) {
        realStatus = status;
    }

    /**
     * Creates the desired display for this slot's node.
     * 
     * @param separator
     *            separates the label fields
     */
    public String createLabel(String separator) {
        // The comparison is exact and case-sensitive. Only "alive" maps to the localized "up";
        // every other state, including unknown text, maps to "down".
        status = getStatus().lookup();

        if (status.compareTo("alive") == 0) {
            status = ResUtil.get("IDS_NodeUp");
        } else {
            status = ResUtil.get("IDS_NodeDown");
        }

        // With slotIndex 2, firstSlotIndex 1 and separator "," this gives "Slot 3,<name>,up,".
        // Note the trailing separator.
        return new StringBuffer("Slot ")
                .append(getSlotIndex() + firstSlotIndex).append(separator)
                .append(getName()).append(separator).append(status)
                .append(separator).toString();
    }

    /**
     * Compares two SlotInfo objects.
     * 
     * @param anObject
     *            SlotInfo to compare with this SlotInfo
     * @return boolean
     */
    public boolean equals(Object anObject) {
        if (anObject == null || !(anObject instanceof SlotInfo)) {
            return false;
        }

        SlotInfo anotherSlotInfo = (SlotInfo) anObject;

        // Two slots are the same if their slot indexes are the same
        if (anotherSlotInfo.getSlotIndex() == slotIndex) {
            return true;
        }

        return false;
    }

    /**
     * Returns the node style for this slot: the slot image, plus an orange
     * or red color if the real status is WARNING or CRITICAL. Otherwise black
     * is used.
     */
    public JCOutlinerNodeStyle getStyle() {
        JCOutlinerNodeStyle style = new JCOutlinerNodeStyle();

        // Get image
        int javaSlotType = SLUtil.translateMIBCardTypeToASCardType(Integer
                .parseInt(type.getKey()));
        Image icon = SLUtil.getSlotImage(javaSlotType);

        // Assign appropriate image to style
        style.setItemIcon(icon);
        // The same icon is used for item, closed and open states, so expanding the node does not
        // change its picture.
        style.setFolderClosedIcon(icon);
        style.setFolderOpenIcon(icon);

        // realStatus defaults to 0 (OK). OK and any value other than WARNING or CRITICAL draw
        // black and unhighlighted.
        if (realStatus == WARNING) {
            style.setForeground(Color.orange);
            setHighlighted();
        } else if (realStatus == CRITICAL) {
            style.setForeground(Color.red);
            setHighlighted();
        } else {
            clearHighlighted();
            style.setForeground(Color.black);
        }
        return style;
    }

    /**
     * Releases memory.
     */
    public void dispose() {
        // After this call, lines, type and internalSlotStatus are null. addLine, clearLines,
        // getStyle and createLabel would then throw NullPointerException, so the object must not
        // be used again.
        lines.removeAllElements();
        lines = null;
        name = null;
        type = null;
        lines = null;
        internalSlotStatus = null;
    }
}
