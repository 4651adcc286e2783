package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * Permission of one protocol on a CPU serial port (UART).
 */
public class UARTProtocol extends ConfigObject
{
	public UARTProtocol(DeviceObject container)
	{
		super(container);
		addParam("DialIn", new Bool((String)null));
	}

	public UARTProtocol()
	{
		this(null);
	}
}
