/*
 * Hosts a serial card's three tabs: general, permissions and IP filters. The constructor copies
 * the slot's card, and all three tab panels get that copy, so edits stay off the stored card.
 * OKClicked writes the copy back into the slot only after every tab accepts. Without that, the
 * slot keeps the original card.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class LRSerialPortTabs extends DialogPanel 
								implements DialogClient
{
    protected PortPermissions m_permissionSettings;
    protected LRSerialTab m_generalSettings;
    protected IPFilterPanel m_ipFilters;

    protected TabDialogPanel m_tabs;

    private boolean m_bControlsCreated = false;

    protected Device m_device;
    protected Slot m_slot;
    protected Card m_card;

    /**
     * The two children are disposed before the reflective loop, because the loop nulls the
     * references needed to reach them.
     */
    public boolean dispose()
    {
        // dispose child panels, then clear every field reference
        if (m_generalSettings != null)
        {
            m_generalSettings.dispose();
        }
		if (m_tabs != null)
		{
			m_tabs.dispose();
		}

		Field refs[] = this.getClass().getDeclaredFields(); 
		for(int i=0; i< refs.length; i++)
		{ 
			try
			{
				refs[i].set(this, null);
			}
			catch(Exception e) { }
		}
     
        return super.dispose();
    }
    
    public LRSerialPortTabs(Device device, Slot slot)
    {
        m_device = device;
        m_slot = slot;
        Card realCard = (Card) m_slot.get("CardObject");
        // Edits go to this copy; the slot's card stays as it was until OKClicked stores the copy.
        m_card = (Card) realCard.copy();

        // Registered before CreateControls, whose tab titles and panels look up keys through
        // ResUtil.
        ResUtil.registerBundle("shiva.nm.dialogs.cards.ports.PortsBundle");
    }

    public boolean CreateControls()
    {
        if (m_bControlsCreated)
        {
            Trace.debug(this, "CreateControls() called more than once !");
            return false;
        }
        
        m_tabs = new TabDialogPanel();
        setLayout(new GridBagLayout());
        
        m_generalSettings = new LRSerialTab(m_slot, m_card);
        m_permissionSettings = new PortPermissions(m_slot, m_card, true, false, true);
        m_ipFilters = new IPFilterPanel(m_device, m_slot, m_card, true);
      
        // Starts the combined result. The &= lines below do not short-circuit, so all three tabs
        // are built even if one fails. true, false, true gives false.
        m_bControlsCreated = m_generalSettings.CreateControls();
        
        m_tabs.addPanel(ResUtil.get("IDS_ASYNC_TAB"), m_generalSettings);
        
        m_bControlsCreated &= m_permissionSettings.CreateControls();           
        m_tabs.addPanel(ResUtil.get("IDS_PERMISSION_TAB"), m_permissionSettings);

        m_bControlsCreated &= m_ipFilters.CreateControls();           
        m_tabs.addPanel(ResUtil.get("IDS_IPFILTER_TAB"), m_ipFilters);
        // The pages are built above; this lays out the tab bar and the pages.
        m_tabs.CreateControls();

        DialogUtil.constrain(this,
								m_tabs,
								0, 0, 
								1, 1,
								GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,
								10, 10, 5, 10);
           

        return m_bControlsCreated;
    }

    public boolean InitialiseControls()
    {
        return true;
    }

    public boolean OKClicked()
    {
		// Any tab refusing OK stops the write-back, leaving the slot's card unchanged.
		if (m_tabs.OKClicked() == false)        
		{
			return false;
		}
                                           
        m_slot.set("CardObject", m_card);
        
		return true;
    }
    
    public void dialogDismissed(Dialog d){}

	public void HelpClicked()
	{
		m_tabs.HelpClicked();
	}
}
