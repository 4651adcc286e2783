/*
 * Fixed line-type codes and per-card timeslot, HDLC and modem capacities, inherited as constants
 * by SlotProcessor, which implements this interface.
 */
package com.pelberel.nm.rasmon.slotprocessor;

public interface SlotProcessorRes
{
	// Line types.
	public static final int SP_PRI_Line_Type			= 9;
	public static final int SP_DMC_Line_Type			= 10;

	// Timeslot, HDLC and modem counts per slot card type.
	public static final int SP_SC_PRI24_TIMESLOTS		= 23;
	public static final int SP_SC_PRI24_HDLCS			= 23;
	public static final int SP_SC_PRI32_TIMESLOTS		= 30;
	public static final int SP_SC_PRI32_HDLCS			= 30;
	public static final int SP_SC_PRI48_TIMESLOTS		= 46;
	public static final int SP_SC_PRI48_HDLCS			= 46;
	public static final int SP_SC_PRI64_TIMESLOTS		= 60;
	public static final int SP_SC_PRI64_HDLCS			= 60;
	public static final int SP_SC_SHV48_TIMESLOTS		= 46;
	/**
	 * A shiva-pci48 slot with 46 usable timeslots counts min(46, 30) = 30 and adds 16 to the pool
	 * borrowed from other dual slots.
	 */
	public static final int SP_SC_SHV48_HDLCS			= 30;
	public static final int SP_SC_SHV64_TIMESLOTS		= 60;
	public static final int SP_SC_SHV64_HDLCS			= 30;
	/**
	 * GetNumHDLCsOnSlot reports this as the pci96 HDLC count, one per timeslot.
	 */
	public static final int SP_SC_SHV96_TIMESLOTS		= 92;
	public static final int SP_SC_SHVDMCV1_MODEMS		= 12;
}
