/*
 * Hosts the six TCP/IP tab panels for one device and commits their edits together. The constructor
 * reads the TCPIP and DHCP configurations from the device, passes the DHCP one to the DHCP panel
 * and the TCPIP one to the other five, and adds the tabs in order. OKClicked first runs every
 * panel's checkControls, then the RIP cross-check, then every panel's OKClicked. Only after all of
 * these succeed does it write both configurations back to the device.
 */
package shiva.nm.dialogs.ip;

import java.lang.reflect.Field;
import java.util.Enumeration;

import shiva.nm.clientconfig.DHCP;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class IPTabHolder extends TabDialogPanel
{
	Device dev;
    TCPIP tcpip;
    DHCP dhcp;

	IPGeneral generalDialog	;
    IPPool poolDialog		;
    IPDHCP dhcpDialog		;
    IPServers serversDialog	;
    IPRIP ripDialog			;
    IPStaticRoutes routesDialog;
    
	/**
	 * Child panels are disposed first, while the fields still point at them; the reflective loop
	 * then nulls every field and ignores any it cannot set.
	 */
	public boolean dispose()
	{
		if (generalDialog != null)		generalDialog.dispose();
		if (poolDialog != null)			poolDialog.dispose();
		if (dhcpDialog != null)			dhcpDialog.dispose();
		if (serversDialog != null)		serversDialog.dispose();
		if (ripDialog != null)			ripDialog.dispose();
		if (routesDialog != null)		routesDialog.dispose();
		
		Field refs[] = this.getClass().getDeclaredFields();
		for ( int i = 0; i < refs.length; i ++ )
			try { refs[i].set( this, null ); }
			catch ( Exception e ) { }

		return super.dispose();
	}
    
    public IPTabHolder(Device device)
    {
        dev = device;
        
        // Each configuration is read from the device when present; a missing one is passed to its
        // panels as null.
        tcpip = (TCPIP)dev.get("TCPIP");
        if (tcpip != null) tcpip.readDevice();

        dhcp = (DHCP)dev.get("DHCP");
        if (dhcp != null) dhcp.readDevice();

        generalDialog	= new IPGeneral(device, tcpip);
        poolDialog		= new IPPool(device, tcpip);
        dhcpDialog		= new IPDHCP(device, dhcp);
        serversDialog	= new IPServers(device, tcpip);
        ripDialog		= new IPRIP(device, tcpip);
        routesDialog	= new IPStaticRoutes(device, tcpip);
        
        addPanel(StringTable.get("IDS_General"),		generalDialog	);
        addPanel(StringTable.get("IDS_AddressPool"),	poolDialog		);
        addPanel(StringTable.get("IDS_DHCP"),			dhcpDialog		);
        addPanel(StringTable.get("IDS_Servers"),		serversDialog	);
        addPanel(StringTable.get("IDS_IPRIP"),			ripDialog		);
        addPanel(StringTable.get("IDS_StaticRoutes"),	routesDialog	);
        create();
    }
    
    public boolean OKClicked()
    {
        // All checks run before any panel commits, so a failing check or an RIP error that is not
        // ignored stops the save with nothing written.
        Enumeration allPanels = panels.elements();
        while (allPanels.hasMoreElements())
        {
            if (!((DialogPanel)allPanels.nextElement()).checkControls())
                return false;
        }
		if (!crossCheck())
		{
			return false;
		}

		Enumeration okPanels = panels.elements();
        while (okPanels.hasMoreElements())
        {
            // A panel whose OKClicked fails stops the loop before the device writes, but panels
            // earlier in the order have already run theirs.
            if (!((DialogPanel)okPanels.nextElement()).OKClicked())
                return false;
        }
        if (tcpip != null) tcpip.writeDevice();
        if (dhcp != null) dhcp.writeDevice();
        return true;
    }
    
    public boolean crossCheck()
    {
        // RIP errors come from IPRIP's static error list; if the user does not choose Ignore, the
        // RIP tab is brought forward and OK is refused.
        ErrorList errs = IPRIP.getErrors();
        if (errs != null)
        {
        	int result = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, errs, StringTable.get("IDS_TCP/IP"));
            if (result == ErrorBox.IGNORE)
            {
                return true;
            }
            else
            {
                selectPanel(StringTable.get("IDS_IPRIP"));
                return false;
            }
        }
        return true;
    }
}
