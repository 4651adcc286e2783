/*
 * A dialog tab that wraps a PermissionPanel, built from protocol and dial-type strings, inside a
 * grouped outer panel laid out with a grid bag. The inner panel is constructed in the constructor,
 * but its controls are only built when CreateControls runs, and that method refuses a second call.
 * The selection, OK and dismissal callbacks accept without reading or writing any values.
 * disableConnections is passed straight to the inner panel.
 */
package shiva.nm.dialogs.cards.ports;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class PermissionTab extends DialogPanel implements DialogClient, LineListClient 
{
	protected GroupPanel		  m_outerPanel;
	protected PermissionPanel	 m_permissionPanel;
	/**
	 * Set once CreateControls finishes, so a repeat call cannot add the panels to the layout a
	 * second time.
	 */
	private boolean				m_bControlsCreated = false;
	protected LineListPanel		m_lineListPanel;
	
	public PermissionTab(String protocols, String dialtypes, boolean hasLeasedLine)
	{
		m_permissionPanel = new PermissionPanel(protocols, dialtypes, hasLeasedLine);
	} 
		
	/**
	 * Same as the three-argument form with hasLeasedLine passed as false.
	 */
	public PermissionTab(String protocols, String dialtypes)
	{
		m_permissionPanel = new PermissionPanel(protocols, dialtypes, false);
	} 
	
	public void setLineListParent(LineListPanel lineListpanel)
	{
		m_lineListPanel = lineListpanel;
	}
	
	public boolean CreateControls()
	{
		// On a repeat call this logs a debug trace and returns false, leaving the existing layout
		// untouched.
		if (m_bControlsCreated) 
		{
			Trace.debug(this, "PermissionTab : CreateControls() called more than once !");
			return false;
		}
		setHelpID("IDH_PortsPermission");
		setLayout(new GridBagLayout());
		m_outerPanel = new GroupPanel();
		m_outerPanel.setLayout(new GridBagLayout());
		// The inner panel builds its own controls before it is placed in the outer group panel.
		m_permissionPanel.create();
		// The outer group stretches horizontally, anchored to the top of this tab, and the
		// permission panel fills it the same way.
		DialogUtil.constrain(this, m_outerPanel, 0, 0, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 5, 5, 5, 5 );
		DialogUtil.constrain(m_outerPanel, m_permissionPanel, 0, 0, 0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 0, 0 );
		m_bControlsCreated = true;
		return true;
	}
	
	public void disableConnections()
	{
		m_permissionPanel.disableConnections();
	}
	
	/**
	 * There is nothing to load, so this always reports success.
	 */
	public boolean InitialiseControls()
	{
		return true;
	}
	
	public void selected(ConfigObject configobject)
	{
	}
	
	public boolean unselected(ConfigObject configobject)
	{
		return true;
	}
	
	public boolean OKClicked()
	{
		return true;
	}
	
	public void assistClicked(ConfigObject configobject)
	{
	}
	
	public void dialogDismissed(Dialog dialog)
	{
	}
	
	public boolean handleEvent(Event event)
	{
		return super.handleEvent(event);
	}
}
