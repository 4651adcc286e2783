/*
 * Stacks a protocol panel above an optional connection type panel. The constructors take arrays or
 * resource keys whose values are split on ","; the two-argument forms pass true for connections.
 * setupPermission always builds both subpanels, and the boolean only goes to ConnectionTypePanel.
 * create builds and places the protocol panel in row 0 and, unless m_connectionPanel is null, the
 * connection panel in row 1.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class PermissionPanel extends MyPanel {

  ConnectionTypePanel m_connectionPanel;
  ProtocolPanel m_protocolPanel;


	public PermissionPanel(String Protocols[], String DialTypes[], boolean connections)
	{
	        setupPermission(Protocols,DialTypes,connections);
	}

	public PermissionPanel(String Protocols[], String DialTypes[])
	{
		this(Protocols,DialTypes,true);
	}
		
	public PermissionPanel(String ProtocolIDS, String DialTypeIDS, boolean connections)
	{
	        String Protocols[] = StringHelpers.parseString(ResUtil.get(ProtocolIDS),",");
		String DialTypes[] = StringHelpers.parseString(ResUtil.get(DialTypeIDS),",");
	        setupPermission(Protocols,DialTypes,connections);
	}
	
	public PermissionPanel(String ProtocolIDS, String DialTypeIDS)
	{
		this(ProtocolIDS,DialTypeIDS,true);
	}
	

	public void create()
	{
	        m_protocolPanel.create();
		
		DialogUtil.constrain(this,
										m_protocolPanel,
										0, 0, 1, 1,
										GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
										5, 5, 5, 0);
		if( m_connectionPanel!=null )
		{
		        m_connectionPanel.create();
		  	DialogUtil.constrain(this, 
											m_connectionPanel,
											0, 1, 1, 1,
											GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1,
											5, 0, 5, 5);
		}


	}
	/**
	 * Only affects layout if called before create; create skips row 1 when this field is null.
	 */
	public void disableConnections(){
          m_connectionPanel =null;
	}
	private void setupPermission(String Protocols[], String DialTypes[], boolean  connectionsCheckBox)
	{
		setLayout(new GridBagLayout());
	        m_connectionPanel = new ConnectionTypePanel(connectionsCheckBox);
		m_protocolPanel = new ProtocolPanel(Protocols, DialTypes);
    

	}
  


}
