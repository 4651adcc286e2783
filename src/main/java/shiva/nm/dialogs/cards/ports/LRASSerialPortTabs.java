/*
 * Hosts a line list over a card's CPU lines, with a serial tab and a permission tab that edit the
 * chosen line. InitialiseControls reads the card from the slot and gives the list panel the copy()
 * of its "CPULines" list, so edits go to that copy until OKClicked stores it into the card. The
 * list panel gets this object as its client, and selected and unselected are forwarded to both
 * tabs. CreateControls must run before InitialiseControls, which uses m_lineListPanel. dispose
 * frees the copy only when it was not stored.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class LRASSerialPortTabs extends DialogPanel
												
	implements DialogClient, LineListClient
	{
	protected LRASSerialTab 			 	m_generalSettings;
	protected LRASSerialPermissionTab 	m_permissionSettings;
	protected LineListPanel					m_lineListPanel;

	protected PicturePanel 				m_picturePanel;
	protected TabDialogPanel			m_tabPanel;

	private boolean	m_bControlsCreated = false;
	
	protected Device					m_device;
	protected Slot							m_slot;
	protected Card							m_card;
	
	protected ConfigList				m_wiList;
	protected ConfigList				m_wiListCopy;
	
	public boolean	dispose()
	{
		// The working copy (unless stored into the card) and the child tabs are disposed before
		// the reflective clear below, which would otherwise drop the references to them.
		if(m_wiListCopy!=null && (m_card==null || m_card.get("CPULines")!=m_wiListCopy))	m_wiListCopy.dispose();

		if(m_generalSettings!=null)	m_generalSettings.dispose();
		if(m_permissionSettings!=null)		m_permissionSettings.dispose();
		
		if (m_tabPanel!=null)	m_tabPanel.dispose();

		Field[] refs = getClass().getDeclaredFields(); 
		for(int i=0;i<refs.length;++i)	
			try { refs[i].set(this,null); } catch(Exception e) {}

		return super.dispose();
	}																	

	/**
	 * The ports bundle is registered before IDS_MODEMFILE is read from the resources.
	 */
	public LRASSerialPortTabs(Device d, Slot sl)
	{
		m_device = d;
		m_slot	= sl;
		ResUtil.registerBundle("shiva.nm.dialogs.cards.ports.PortsBundle");
		String s = ResUtil.get("IDS_MODEMFILE");
		FileUtil.setModemFile(s,false);
	}


	/**
	 * Called from CreateControls; the tabs have no controls until their own CreateControls runs
	 * there.
	 */
	public void createTabs()
	{
		m_generalSettings = new LRASSerialTab();
		m_permissionSettings = new LRASSerialPermissionTab();
	}


	public boolean	CreateControls()
	{
		if (m_bControlsCreated)
		{
			return false;
		}
			
		createTabs();
		
		// GENERAL
		setLayout(new GridBagLayout());
		setHelpID("IDH_CPUCard");

		m_picturePanel = new PicturePanel(SLUtil.getBigSlotImage(m_slot), 
											ResUtil.get("IDS_EnterDetailsForPorts"));
		DialogUtil.constrain(this, m_picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, 
									GridBagConstraints.WEST, 1.0,0.0, 10,10,20,10);

		m_tabPanel			= new TabDialogPanel(); 
		// The list panel receives this object as its LineListClient and the tab panel it displays.
		m_lineListPanel	= new LineListPanel(this, m_tabPanel,  "IDS_Line", false, false);
		m_lineListPanel.setIconImage(SLUtil.getSlotImage(m_slot));
	
		DialogUtil.constrain(this, m_lineListPanel,
							  0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		// Each tab builds its controls before being added; the tab panel's own CreateControls runs
		// after both are added.
		m_generalSettings.CreateControls();
		m_tabPanel.addPanel(ResUtil.get("IDS_SERIAL_TAB"), m_generalSettings);

		m_permissionSettings.CreateControls();
		m_tabPanel.addPanel(ResUtil.get("IDS_PERMISSION_TAB"), m_permissionSettings);
		m_tabPanel.CreateControls();
				
		m_bControlsCreated = true;
		return true;
	}

	/**
	 * The tabs are created in CreateControls, so this forwarding needs CreateControls to have run
	 * first.
	 */
	public void setLineListParent(LineListPanel p)
	{
		m_permissionSettings.setLineListParent(p);
		m_generalSettings.setLineListParent(p);
	}

			
	public boolean InitialiseControls()
	{
		// If the card or its list is missing, the error is traced, false is returned and the list
		// panel gets no list.
		m_card = (Card)m_slot.get("CardObject");
		if(m_card==null)	
		{
			Trace.error("Card object is null in Slot !");
			return false;
		}

		m_wiList= (ConfigList)m_card.get("CPULines");
		if(m_wiList==null)
		{
			Trace.error("Lines object is null in Card !");
			return false;
		}

		m_wiListCopy = (ConfigList)m_wiList.copy();
		m_lineListPanel.setList(m_wiListCopy);
						
		return true;
	}
	
	public void	assistClicked(ConfigObject o)
   {
   }
			
	public void selected(ConfigObject o)
	{
		// The permission tab is loaded first, then the serial tab.
		m_permissionSettings.selected(o);
		m_generalSettings.selected(o);
   }

	public boolean unselected(ConfigObject o)
   {
   	// The && stops at the serial tab: if it returns false, the permission tab writes nothing back
   	// and the result is false.
   	return (
   		m_generalSettings.unselected(o) &&
				m_permissionSettings.unselected(o)
   		);
   } 

	public boolean	OKClicked()
	{
		if (!m_lineListPanel.OKClicked())
			return false;
		// Reached only when the list panel accepts; after this, dispose finds the copy in the card
		// and does not dispose it.
		m_card.set("CPULines", m_wiListCopy);
		return true;
	}

	public void	dialogDismissed(Dialog d)	{}

}
