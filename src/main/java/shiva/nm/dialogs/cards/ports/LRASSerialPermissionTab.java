/*
 * Shows dial-in permission checkboxes for IP, IPX, AppleTalk and NetBEUI for whichever UART a
 * shared line list selects. The list calls selected to load that UART's protocol DialIn Bools into
 * the checkboxes and unselected to write the checkboxes back. Both first call updateObs, so the
 * co_ fields always refer to the UART most recently passed in. After writing back, unselected
 * passes the list panel's unselected objects to updateMultiEntry when there is more than one.
 * setLineListParent must be called before unselected or OKClicked, since both use the list panel.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientconfig.UART;
import shiva.nm.clientconfig.UARTProtocol;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.utilities.Trace;

public class LRASSerialPermissionTab extends DialogPanel implements DialogClient, LineListClient
{
/**
 * Group box titled with the Protocols resource; it wraps the permission grid.
 */
protected GroupPanel m_outerPanel;
//
// PermissionTab
//
protected Panel	m_permissionPanel;

/**
 * Each checkbox is paired with the label of the same protocol in DialogUtil.setValue.
 */
protected TSCheckbox 	m_IPcb;
protected TSCheckbox 	m_IPXcb;
protected TSCheckbox 	m_ATcb;
protected TSCheckbox 	m_NBcb;
protected GrayLabel 	m_IPcbLabel;
protected GrayLabel 	m_IPXcbLabel;
protected GrayLabel 	m_ATcbLabel;
protected GrayLabel 	m_NBcbLabel;
protected GrayLabel 	m_DialInLabel;

protected boolean 	m_bControlsCreated = false;

protected LineListPanel				m_lineListPanel;

/**
 * Refilled by updateObs on every selected and unselected call, so they hold nothing from earlier
 * lines.
 */
protected Bool				co_IP;
protected Bool				co_IPX;
protected Bool				co_AT;
protected Bool				co_NetBEUI;


/**
 * Reflectively nulls the fields declared by the runtime class; any field whose set throws is
 * skipped.
 */
public boolean	dispose()
	{
		Field[] refs = getClass().getDeclaredFields(); 
		for(int i=0;i<refs.length;++i)	
			try { refs[i].set(this,null); } catch(Exception e) {}

		return super.dispose();
	}																	

/**
 * Must run before unselected or OKClicked, both of which dereference m_lineListPanel.
 */
public void 		setLineListParent(LineListPanel p)
												{ m_lineListPanel = p; }

	public boolean	CreateControls()
	{
		// A repeated call only logs and returns false; the controls built first stay in place.
		if (m_bControlsCreated)
		{
			Trace.debug(this, "PermissionTab : CreateControls() called more than once !");
			return false;
		}
			
		// GENERAL
		setLayout(new GridBagLayout());

		m_outerPanel 			= new GroupPanel(ResUtil.get("IDS_Protocols"));
		m_outerPanel.setAlignLeft();
		m_outerPanel.setLayout(new GridBagLayout());

		// PERMISSION TAB

		m_permissionPanel = new Panel();
		// The grid is five columns by two rows: protocol headings in row 0, the Dial-In label and
		// the four checkboxes in row 1.
		m_permissionPanel.setLayout(new GridBagLayout());

		m_IPcb			= new TSCheckbox();
		m_IPXcb			= new TSCheckbox();
		m_ATcb			= new TSCheckbox();
		m_NBcb			= new TSCheckbox();

		m_IPcbLabel			= new GrayLabel(ResUtil.get("IDS_IP"));
		m_IPXcbLabel		= new GrayLabel(ResUtil.get("IDS_IPX"));
		m_ATcbLabel			= new GrayLabel(ResUtil.get("IDS_AppleTalk"));
		m_NBcbLabel			= new GrayLabel(ResUtil.get("IDS_NetBEUI"));
		m_DialInLabel		= new GrayLabel(ResUtil.get("IDS_Dial-In"));
		
		// The blank label fills column 0 of row 0, so each heading sits directly above its
		// checkbox in row 1.
		GrayLabel m_NullLabel	= new GrayLabel("   ");
		
		DialogUtil.constrain(m_permissionPanel,
							  m_NullLabel,
							  0, 0, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);
								
		DialogUtil.constrain(m_permissionPanel,
							  m_IPcbLabel,
							  1, 0, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);
								
		DialogUtil.constrain(m_permissionPanel,
							  m_IPXcbLabel,
							  2, 0, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_ATcbLabel,
							  3, 0, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_NBcbLabel,
							  4, 0, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_DialInLabel,
							  0, 1, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_IPcb,
							  1, 1, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_IPXcb,
							  2, 1, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);

		DialogUtil.constrain(m_permissionPanel,
							  m_ATcb,
							  3, 1, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);								
		 
		DialogUtil.constrain(m_permissionPanel,
							  m_NBcb,
							  4, 1, 1, 1,
							  GridBagConstraints.NONE, GridBagConstraints.CENTER,
							  1.0, 1.0, 0, 0, 0, 0);								

								

		//	GENERAL
		DialogUtil.constrain(this, m_outerPanel,
							  0,0,0,0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,1.0,1.0, 5,5,5,5);

		// The permission grid is placed inside the Protocols group box, which itself fills the top
		// of this tab.
		DialogUtil.constrain(m_outerPanel,m_permissionPanel,
									  0, 0, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0);								
	
		m_bControlsCreated = true;
		return true;
	}

			
	/**
	 * The checkboxes start unset; values arrive only when the line list calls selected.
	 */
	public boolean InitialiseControls()
	{
		return true;
	}
	
	public void	assistClicked(ConfigObject confOb)
	{
	}

	public void selected(ConfigObject confOb)
	{
		// The Bools are refreshed first, so the checkboxes show this UART's values and not those
		// of the line shown before.
		updateObs((UART)confOb);
		DialogUtil.setValue(co_IP,m_IPcb,m_IPcbLabel);
		DialogUtil.setValue(co_IPX,m_IPXcb,m_IPXcbLabel);
		DialogUtil.setValue(co_AT,m_ATcb,m_ATcbLabel);
		DialogUtil.setValue(co_NetBEUI,m_NBcb,m_NBcbLabel);
	}

	/**
	 * Writes the checkbox states into the UART's DialIn Bools and always returns true.
	 */
	public boolean unselected(ConfigObject confOb)
	{
		updateObs((UART)confOb);
		DialogUtil.getValue(co_IP,m_IPcb);
		DialogUtil.getValue(co_IPX,m_IPXcb);
		DialogUtil.getValue(co_AT,m_ATcb);
		DialogUtil.getValue(co_NetBEUI,m_NBcb);

		// With one line there is nothing more to do; with, for example, three lines the size is 3
		// and the whole vector goes to updateMultiEntry.
		Vector allLines = m_lineListPanel.getUnselectedObjects();
		if (allLines.size() > 1)
			((UART)confOb).updateMultiEntry(allLines);

		return true;
	}

	private void updateObs(UART uart)
	{
		// Protocols are looked up by the keys "IP", "IPX", "AT" and "NetBEUI"; any of them may be
		// absent.
		UARTProtocol uIP		= (UARTProtocol)uart.get("IP");
		UARTProtocol uIPX	= (UARTProtocol)uart.get("IPX");
		UARTProtocol uAT	= (UARTProtocol)uart.get("AT");
		UARTProtocol uNetBEUI= (UARTProtocol)uart.get("NetBEUI");
		// A field holds the UART's DialIn Bool for that protocol, and it is null when the UART
		// lacks that protocol.
		co_IP	  = (uIP!=null) ? (Bool)uIP.get("DialIn") : null;
		co_IPX	  = (uIPX!=null) ? (Bool)uIPX.get("DialIn") : null;
		co_AT	  = (uAT!=null) ? (Bool)uAT.get("DialIn") : null;
		co_NetBEUI= (uNetBEUI!=null) ? (Bool)uNetBEUI.get("DialIn") : null;
	}
	
	/**
	 * The result is simply that of the line list panel's OKClicked.
	 */
	public boolean	OKClicked()
	{
		if (!m_lineListPanel.OKClicked())
			return false;

		return true;
	}
	
	public void	dialogDismissed(Dialog d)	{}
}
