/*
 * Holds, for one listed card, its configured slot, its physical slot and its line list. Only the
 * configured slot can be replaced after construction.
 */
package shiva.nm.d56.assistant.dialogs;

import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigList;

public class CardInfo
{
	Slot   slot;
	RealSlot realSlot;
	ConfigList lineList;
	
	public CardInfo(Slot s, RealSlot rs, ConfigList l)
	{
		slot     = s;
		realSlot = rs;
		lineList = l;
	}

	public Slot getSlot()
	{
		return slot;
	}
	
	public RealSlot getRealSlot()
	{
		return realSlot;
	}
	
	public ConfigList getList()
	{
		return lineList;
	}
	
	public void setSlot(Slot s)
	{	
		slot = s;
	}
}
