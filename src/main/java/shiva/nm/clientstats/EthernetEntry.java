/*
 * One row of EthernetTable: the counters of one Ethernet controller, each registered as a
 * long-valued parameter named after the counter, in the order of the list below.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConLong;

/**
 * The traffic and error counters of one Ethernet controller.
 */
public class EthernetEntry extends SNMPEntry
{
	/**
	 * The constructor adds one ConLong per name, so adding a name here is enough to register
	 * another counter parameter.
	 */
	static final String[] COUNTERS = {"etherInPackets", "etherOutPackets", "etherCollisions", "etherDefers",
		"etherAlignErrors", "etherResourceErrors", "etherOverrunErrors", "etherBadTransmits", "etherOversizeFrames",
		"etherSpurRUReadys", "etherSpurCUActives", "etherSpurUnknowns", "etherBcastDrops", "etherReceiverRestarts",
		"etherReinterrupts", "etherBufferReroutes", "etherBufferDrops", "etherDMAUnderruns", "etherMaxCollisions",
		"etherNoCarriers", "etherNoCTSs", "etherNoSQEs", "etherCRCErrors"};

	public EthernetEntry(DeviceObject container)
	{
		super(container);
		for (int i = 0; i < COUNTERS.length; i++)
			addParam(COUNTERS[i], new ConLong());
	}

	public EthernetEntry()
	{
		this(null);
	}
}
