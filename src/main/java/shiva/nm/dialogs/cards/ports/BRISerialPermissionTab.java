/*
 * Shows a protocol permission grid for a serial line: a header row naming IP, IPX and NetBEUI,
 * then a Dial-In row with one checkbox per protocol. CreateControls builds the widgets and uses
 * m_bControlsCreated to refuse a second call. selected hands each protocol's DialIn flag and its
 * checkbox to DialogUtil.setValue, and unselected hands them to DialogUtil.getValue. When the line
 * list yields several lines, unselected also passes them all to the UART. Both methods first call
 * updateObs, so the co_ fields match the object passed in before any widget is touched.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientconfig.UART;
import shiva.nm.clientconfig.UARTProtocol;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.utilities.Trace;

public class BRISerialPermissionTab extends LRASSerialPermissionTab 
{
	
	/**
	 * this method creates the contents of this panel
	 *
	 */
	public boolean CreateControls() 
	{
		// Returning false on a repeat call keeps the widgets from being created and added to the
		// layout twice.
		if ( m_bControlsCreated )
		{
			Trace.debug( this, "PermissionTab : CreateControls() called more than once !");
			return false;
		}
	
		
		this.setLayout(new GridBagLayout() );

		m_outerPanel = new GroupPanel( ResUtil.get("IDS_Protocols") );
		m_outerPanel.setAlignLeft();
		((Container) m_outerPanel).setLayout(new GridBagLayout() );
		
		m_permissionPanel = new Panel();
		m_permissionPanel.setLayout(new GridBagLayout() );
		
		m_IPcb = new TSCheckbox();
		m_IPXcb = new TSCheckbox();
		m_NBcb = new TSCheckbox();
		m_IPcbLabel = new GrayLabel( ResUtil.get("IDS_IP"));
		m_IPXcbLabel = new GrayLabel( ResUtil.get("IDS_IPX"));
		m_NBcbLabel = new GrayLabel( ResUtil.get("IDS_NetBEUI"));		
		m_DialInLabel = new GrayLabel( ResUtil.get("IDS_Dial-In"));
		// A blank label fills the top-left cell, so the three protocol headers line up in columns
		// 1 to 3 above their checkboxes.
		GrayLabel m_NullLabel = new GrayLabel("   ");
		DialogUtil.constrain( m_permissionPanel, m_NullLabel, 0, 0, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
	
		DialogUtil.constrain( m_permissionPanel, m_IPcbLabel, 1, 0, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		DialogUtil.constrain( m_permissionPanel, m_IPXcbLabel, 2, 0, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		DialogUtil.constrain( m_permissionPanel, m_NBcbLabel, 3, 0, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		
	
		// Row 1 starts with the Dial-In caption in column 0, then puts each checkbox in the same
		// column as its header.
		DialogUtil.constrain( m_permissionPanel, m_DialInLabel, 0, 1, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		
		DialogUtil.constrain( m_permissionPanel, m_IPcb, 1, 1, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		DialogUtil.constrain( m_permissionPanel, m_IPXcb, 2, 1, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		DialogUtil.constrain( m_permissionPanel, m_NBcb, 3, 1, 1, 1, GridBagConstraints.NONE,
						   GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
	

		///////////////////////////////////////
		// add the created panels to outerPanel
		
		DialogUtil.constrain(this, m_outerPanel, 0, 0, 0, 0, GridBagConstraints.HORIZONTAL,
					   GridBagConstraints.NORTH, 1.0, 1.0, 5, 5, 5, 5);
	
		DialogUtil.constrain(m_outerPanel, m_permissionPanel, 0, 0, 0, 0, GridBagConstraints.HORIZONTAL,
				   GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0);
		
		// The flag is set only after every widget has been placed.
		m_bControlsCreated = true;
		
		return true;
	}
	
	public void selected( ConfigObject confOb )
	{
		// The cast throws ClassCastException if the object is not a UART.
		updateObs( (UART)confOb);
		// A flag is null here when the UART has no entry for that protocol.
		DialogUtil.setValue( co_IP, m_IPcb, m_IPcbLabel);
		DialogUtil.setValue( co_IPX, m_IPXcb, m_IPXcbLabel);
		DialogUtil.setValue( co_NetBEUI, m_NBcb, m_NBcbLabel); 
	}

	public boolean unselected( ConfigObject confOb )
	{
		updateObs( (UART)confOb);
		DialogUtil.getValue( co_IP, m_IPcb);

		DialogUtil.getValue( co_IPX, m_IPXcb);

		DialogUtil.getValue( co_NetBEUI, m_NBcb);

		// updateMultiEntry is called only when the list returns two or more lines. With zero or
		// one line, the UART is left as the getValue calls above set it.
		Vector allLines = m_lineListPanel.getUnselectedObjects();
		if ( allLines.size() > 1 )
		{
			((UART)confOb).updateMultiEntry( allLines);
		}
		return true;
	}
	
	/**
	 * If a protocol entry is absent, its field is set to null.
	 */
	private void updateObs( UART uart) 
	{
		// Each protocol is looked up on the UART by name, and its DialIn flag is read from that
		// child.
		UARTProtocol uIP = (UARTProtocol)((ClientObject)uart).get( "IP");
		UARTProtocol uIPX = (UARTProtocol)((ClientObject)uart).get( "IPX");
		UARTProtocol uNetBEUI = (UARTProtocol)((ClientObject)uart).get( "NetBEUI");
		// The fields are cleared first, so a protocol missing from this UART cannot keep the flag
		// left over from a previously shown one.
		co_IP = null;
		co_IPX = null;
		co_NetBEUI = null;
		if ( uIP != null )
		{
			co_IP		= (Bool)((ClientObject)uIP).get( "DialIn");
		}		
		if ( uIPX != null)
		{
			co_IPX		= (Bool)((ClientObject)uIPX).get( "DialIn");	
		}
		if ( uNetBEUI != null)
		{
			co_NetBEUI	= (Bool)((ClientObject)uNetBEUI).get( "DialIn");
		}
	}
}
