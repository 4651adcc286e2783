/*
 * Nine parameters describe a serial port and the modem on it: line and interface indexes, modem
 * name, port state, connection speed, EQM and AGC values, and error correction and data
 * compression modes decoded by their lr lookup types.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lr.LRDataCompr;
import shiva.nm.primitives.lr.LRErrorCorr;
import shiva.nm.primitives.lr.LRPortStates;

/**
 * One serial line (port) and its modem.
 */
public class SerialLineEntry extends SNMPEntry
{
	public SerialLineEntry(DeviceObject container)
	{
		super(container);
		addParam("serialLineIndex", new ConInt());
		addParam("serialLineIfIndex", new ConInt());
		addParam("serialLineModemName", new ConString());
		addParam("serialLineStatus", new LRPortStates());
		addParam("serialLineConnSpeed", new ConInt());
		addParam("serialLineEQM", new ConInt());
		addParam("serialLineAGC", new ConInt());
		addParam("serialLineErrorCorr", new LRErrorCorr());
		addParam("serialLineDataCompr", new LRDataCompr());
	}

	public SerialLineEntry()
	{
		this(null);
	}
}
