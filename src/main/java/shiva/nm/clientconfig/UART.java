/*
 * Describes one serial port of the CPU card: Enabled and ARA flags, modem strings of up to 64
 * characters, rate and flow control from Serial's tables, and four UARTProtocol objects for AT,
 * IP, IPX and NetBEUI, each holding only a dial-in permission.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * A serial port of the CPU card (UART).
 */
public class UART extends ConfigObject
{
	public UART(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("ARA", new Bool((String)null));
		addParam("ModemName", new ConString(null, 0, 64));
		addParam("InitString", new ConString(null, 0, 64));
		addParam("AnswerInit", new ConString(null, 0, 64));
		addParam("Rate", new ConStringTable(Serial.RATES, null));
		addParam("Flow", new ConStringTable(Serial.FLOWS, null));
		addParam("AT", new UARTProtocol(container));
		addParam("IP", new UARTProtocol(container));
		addParam("IPX", new UARTProtocol(container));
		addParam("NetBEUI", new UARTProtocol(container));
	}

	public UART()
	{
		this(null);
	}
}
