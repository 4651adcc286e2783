/*
 * One row of DMCModemTable: a digital modem's interface index, EQM, receive level, error
 * correction and data compression, each registered as a parameter for the SNMP read to fill.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.lr.LRDataCompr;
import shiva.nm.primitives.lr.LRErrorCorr;

/**
 * One digital modem.
 */
public class DMCModemEntry extends SNMPEntry
{
	public DMCModemEntry(DeviceObject container)
	{
		super(container);
		addParam("dmcModemIfIndex", new ConInt());
		addParam("dmcModemEQM", new ConInt());
		addParam("dmcModemReceiveLevel", new ConInt());
		addParam("dmcModemErrorCorrection", new LRErrorCorr());
		addParam("dmcModemDataCompression", new LRDataCompr());
	}

	public DMCModemEntry()
	{
		this(null);
	}
}
