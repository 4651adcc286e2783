/*
 * One frame relay circuit row of FRCircuitTable: its interface index and DLCI, its state, its
 * FECN/BECN and traffic counters, its creation and change times, and its burst and throughput
 * settings. The state is a choice over CIRCUIT_STATES, so the device's numeric state reads as a
 * name. getFullName labels the circuit by its DLCI.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;

/**
 * One frame relay circuit (frCircuitEntry).
 */
public class FRCircuitEntry extends SNMPEntry
{
	public FRCircuitEntry(DeviceObject container)
	{
		super(container);
		addParam("frCircuitIfIndex", new ConInt());
		addParam("frCircuitDlci", new ConInt());
		// CIRCUIT_STATES is declared further down, but as a static field it is already set when
		// any constructor runs.
		addParam("frCircuitState", new ConStringTable(CIRCUIT_STATES, null));
		addParam("frCircuitReceivedFECNs", new ConLong());
		addParam("frCircuitReceivedBECNs", new ConLong());
		addParam("frCircuitSentFrames", new ConLong());
		addParam("frCircuitSentOctets", new ConLong());
		addParam("frCircuitReceivedFrames", new ConLong());
		addParam("frCircuitReceivedOctets", new ConLong());
		addParam("frCircuitCreationTime", new ConTime());
		addParam("frCircuitLastTimeChange", new ConTime());
		addParam("frCircuitCommittedBurst", new ConInt());
		addParam("frCircuitExcessBurst", new ConInt());
		addParam("frCircuitThroughput", new ConInt());
	}

	public FRCircuitEntry()
	{
		this(null);
	}

	/** frCircuitState values */
	static final String[][] CIRCUIT_STATES = {
		{"1", "Invalid"}, {"2", "Active"}, {"3", "Inactive"}};

	/** @return the name of the circuit shown in lists: "DLCI n" */
	public String getFullName()
	{
		// Builds on the string form of the DLCI parameter: a DLCI of 100 gives "DLCI 100".
		return "DLCI " + get("frCircuitDlci");
	}
}
