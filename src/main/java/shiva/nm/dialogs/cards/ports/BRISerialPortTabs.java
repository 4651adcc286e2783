/*
 * Reuses the LRAS serial port tab set for a BRI slot, keeping the LRAS general tab but supplying
 * the BRI permission tab.
 */
package shiva.nm.dialogs.cards.ports;

import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;

public class BRISerialPortTabs extends LRASSerialPortTabs 
{
	
	public BRISerialPortTabs( Device device, Slot slot)
	{
		super( device, slot);
	}
	
	public void createTabs()
	{
		m_generalSettings = new LRASSerialTab();
		m_permissionSettings = new BRISerialPermissionTab();
	}

}
