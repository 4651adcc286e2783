package shiva.nm.monitor;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConLong;
import shiva.nm.utilities.Trace;

// Maintains the list of standard chart data points allowed
// by the various FR charts
public class FRStats {
	// types of data
	public static final int IN_BYTES  = 0;
	/**
	 * These codes index Accumulative and select the counter read in getStat. Keep all three in the
	 * same order: 0 is "IDS_Bytes(In)" and frCircuitReceivedOctets.
	 */
	public static final int OUT_BYTES = 1;
	public static final int IN_FRAMES = 2;
	public static final int OUT_FRAMES = 3;
	public static final int BECN = 4;
	public static final int FECN = 5;
	
	// accumulative stats for which you can plot percentage
	public static final String[] Accumulative =
	{StringTable.get("IDS_Bytes(In)"), StringTable.get("IDS_Bytes(Out)"), StringTable.get("IDS_Frames(In)"),
	 StringTable.get("IDS_Frames(Out)"), StringTable.get("IDS_BECNs"), StringTable.get("IDS_FECNs") };
	
	/**
	 * Only constants and a static lookup, so there are no instances.
	 */
	private FRStats() {
	}
	
	// this maps ( circuit entry , type of stat ) to the value
	// returned
	public static long getStat(FRCircuitEntry cktEnt, int stat) {
		// Each case reads one named attribute as a ConLong. cktEnt must also be a ClientObject, or
		// the cast throws.
		switch( stat ) {
		case IN_BYTES : return ((ConLong)((ClientObject)cktEnt).get("frCircuitReceivedOctets")).getValue();
		case OUT_BYTES: return ((ConLong)((ClientObject)cktEnt).get("frCircuitSentOctets")).getValue();
		case IN_FRAMES: return ((ConLong)((ClientObject)cktEnt).get("frCircuitReceivedFrames")).getValue();
		case OUT_FRAMES: return ((ConLong)((ClientObject)cktEnt).get("frCircuitSentFrames")).getValue();
		case BECN: return ((ConLong)((ClientObject)cktEnt).get("frCircuitReceivedBECNs")).getValue();
		case FECN: return ((ConLong)((ClientObject)cktEnt).get("frCircuitReceivedFECNs")).getValue();
		}
		// An unknown code only logs an error and returns 0, which callers cannot tell apart from a
		// real zero count.
		Trace.error("getStat : No action for stat " + stat + ".");
		return 0;
	}
	
}
