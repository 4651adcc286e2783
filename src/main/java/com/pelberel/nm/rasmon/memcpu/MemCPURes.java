/*
 * Constants shared by the memory/CPU dashboard: chart labels, colors and line thickness, plus the
 * percentage above which readings turn red.
 */
package com.pelberel.nm.rasmon.memcpu;

import java.awt.Color;

public interface MemCPURes
{
	int MC_LINE_THICKNESS	= 2;

	String MC_X_AXIS_LABEL	= "Time";
	String MC_Y_AXIS_LABEL	= "Usage %";

	Color MC_MEMORY_COLOR = Color.blue;
	Color MC_CPU_COLOR = Color.magenta;
	Color MC_DANGER_COLOR = Color.red;

	int MC_DANGER_PERCENT = 96;
	
	String MC_MEMORY_USAGE	= "Current Memory Usage";
	String MC_CPU_USAGE	= "Current CPU Usage";
	String MC_TOTAL_MEMORY	= "Total Memory:";
}
