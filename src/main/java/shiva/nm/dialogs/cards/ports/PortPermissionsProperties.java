/*
 * Copies permission values between a serial line's model objects and the checkboxes of a
 * PortPermissions page. getValues caches the line's three protocol objects and five flags, and it
 * must run before setDialogValues or getDialogValues, which read those cached references. Each
 * direction goes through DialogUtil, one control at a time. Dial-out and leased-line transfers are
 * skipped under the same page flags that left those checkboxes uncreated.
 */
package shiva.nm.dialogs.cards.ports;

import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.SerialProtocol;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;

class PortPermissionsProperties
{
	/**
	 * The page whose checkbox fields are read and written by package access.
	 */
	PortPermissions tab;
	
	/**
	 * Each protocol object holds DialIn, LantoLan and DialOut flags, which are looked up by name
	 * on every transfer.
	 */
	SerialProtocol ip;
	SerialProtocol ipx;
	SerialProtocol appleTalk;
	Bool           virtualDialin;
	Bool           virtualLanToLan;
	Bool           lanToLanOriginate;
	Bool           lanToLanAnswer;
	Bool           lanToLanLeasedLine;
	
	public PortPermissionsProperties(PortPermissions tab)
	{
		this.tab = tab;
	}
	
	/**
	 * Replaces every cached reference with the named property of the given line, for example "AT"
	 * for AppleTalk and "LeasedLine" for the leased-line flag.
	 */
	public void getValues(Serial serial)
	{
		ip       =          (SerialProtocol)((ClientObject)serial).get("IP");
		ipx      =          (SerialProtocol)((ClientObject)serial).get("IPX");
		appleTalk =         (SerialProtocol)((ClientObject)serial).get("AT");
		virtualDialin =     (Bool)((ClientObject)serial).get("VirtualDialin");
		virtualLanToLan =   (Bool)((ClientObject)serial).get("VirtualLanToLan");
		lanToLanOriginate = (Bool)((ClientObject)serial).get("LantoLanOriginate");
		lanToLanAnswer =    (Bool)((ClientObject)serial).get("LantoLanAnswer");
		lanToLanLeasedLine = (Bool)((ClientObject)serial).get("LeasedLine");
	}
	
	/**
	 * Model to controls: protocol grid first, then the LAN-to-LAN and virtual-connection boxes.
	 */
	public void setDialogValues()
	{
		setIPDialogValues();
		setIPXDialogValues();
		setATDialogValues();
		DialogUtil.setValue(virtualDialin,     tab.dialIn);
		DialogUtil.setValue(virtualLanToLan,   tab.lantoLan);
		DialogUtil.setValue(lanToLanOriginate, tab.originate);
		DialogUtil.setValue(lanToLanAnswer,    tab.answer);
		// Skipped when the page was built without a leased-line checkbox, because the field is
		// then null.
		if( tab.doLeasedLine )
		{
			DialogUtil.setValue(lanToLanLeasedLine, tab.leasedLine);
		}	
	}
	
	/**
	 * Controls to model, in the same order as setDialogValues.
	 */
	public void getDialogValues()
	{
		getIPDialogValues();
		getIPXDialogValues();
		getATDialogValues();
		DialogUtil.getValue(virtualDialin,     tab.dialIn);
		DialogUtil.getValue(virtualLanToLan,   tab.lantoLan);
		DialogUtil.getValue(lanToLanOriginate, tab.originate);
		DialogUtil.getValue(lanToLanAnswer,    tab.answer);
		if( tab.doLeasedLine )
		{
			DialogUtil.getValue(lanToLanLeasedLine, tab.leasedLine);
		}				
	}
	
	private void setIPDialogValues()
	{
		// Relies on getValues having set ip; the DialOut entry is transferred only when the page
		// built that row.
		DialogUtil.setValue((Bool)((ClientObject)ip).get("DialIn"), tab.ipDialIn);
		DialogUtil.setValue((Bool)((ClientObject)ip).get("LantoLan"), tab.ipLantoLan);
		if (tab.doDialOut)
			DialogUtil.setValue((Bool)((ClientObject)ip).get("DialOut"), tab.ipDialOut);
	}
	
	private void setIPXDialogValues()
	{
		DialogUtil.setValue((Bool)((ClientObject)ipx).get("DialIn"), tab.ipxDialIn);
		DialogUtil.setValue((Bool)((ClientObject)ipx).get("LantoLan"), tab.ipxLantoLan);
		if (tab.doDialOut)
			DialogUtil.setValue((Bool)((ClientObject)ipx).get("DialOut"), tab.ipxDialOut);
	}
	
	private void setATDialogValues()
	{
		DialogUtil.setValue((Bool)((ClientObject)appleTalk).get("DialIn"), tab.atDialIn);
		DialogUtil.setValue((Bool)((ClientObject)appleTalk).get("LantoLan"), tab.atLantoLan);
		if (tab.doDialOut)
			DialogUtil.setValue((Bool)((ClientObject)appleTalk).get("DialOut"), tab.atDialOut);
	}
	
	private void getIPDialogValues()
	{
		// Mirror of setIPDialogValues, copying checkbox states back into the IP flags.
		DialogUtil.getValue((Bool)((ClientObject)ip).get("DialIn"), tab.ipDialIn);
		DialogUtil.getValue((Bool)((ClientObject)ip).get("LantoLan"), tab.ipLantoLan);
		if (tab.doDialOut)
			DialogUtil.getValue((Bool)((ClientObject)ip).get("DialOut"), tab.ipDialOut);
	}
	
	private void getIPXDialogValues()
	{
		DialogUtil.getValue((Bool)((ClientObject)ipx).get("DialIn"), tab.ipxDialIn);
		DialogUtil.getValue((Bool)((ClientObject)ipx).get("LantoLan"), tab.ipxLantoLan);
		if (tab.doDialOut)
			DialogUtil.getValue((Bool)((ClientObject)ipx).get("DialOut"), tab.ipxDialOut);
	}
	
	private void getATDialogValues()
	{
		DialogUtil.getValue((Bool)((ClientObject)appleTalk).get("DialIn"), tab.atDialIn);
		DialogUtil.getValue((Bool)((ClientObject)appleTalk).get("LantoLan"), tab.atLantoLan);
		if (tab.doDialOut)
			DialogUtil.getValue((Bool)((ClientObject)appleTalk).get("DialOut"), tab.atDialOut);
	}
}
