package com.pelberel.nm.rasmon.callcap;

import java.awt.Color;

/**
 * CallCapacityRes.java
 *
 * A Collection of constants used by Call Capacity Classes
 */

public interface CallCapacityRes {
    /**
     * Interface fields are implicitly public, static and final, so classes that implement this
     * interface read these values directly and cannot reassign them.
     */
    public int CC_LINE_THICKNESS = 2; // line thickness

    // chart labels
    public String CC_X_AXIS_LABEL = "Time";
    public String CC_Y_AXIS_LABEL = "Calls ";

    // colors
    public Color CC_TOTAL_COLOR = Color.black;
    public Color CC_DIGITAL_COLOR = Color.blue;
    public Color CC_ANALOG_COLOR = Color.magenta;
    public Color CC_DANGER_COLOR = Color.red;

    // capacity danger level
    public int CC_DANGER_PERCENT = 96;

    // legends
    public String CC_TC = "Total Calls";
    public String CC_DC = "Digital Calls";
    public String CC_AC = "Analog Calls";
    public String CC_CURRENT_CALLS = "Current";
    public String CC_MAX_CALLS = "Max";

    // circuit statics
    public int CC_PRI_Line_Type = 9;
    public int CC_DMC_Line_Type = 10;
}
