package shiva.nm.d56.assistant.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Final page of the user-list wizard. It only shows text and holds no settings.
 */
public class D56ULDonePanel extends D56AssistantPanel
{
    private WrappingLabel doneText1;

    /**
     * @stereotype constructor
     */	
    public D56ULDonePanel()
	{
		super();
	}

    /**
     * @stereotype constructor
     * @param device the device to attach this panel to
     */	
	public D56ULDonePanel(Device device)
	{
		super(device);
	}

    public boolean InitializeControls()
    {
        // Next is disabled because no page follows this one. m_manager is expected to be a
        // D56ULAssistantManager.
        if (m_manager != null)
            ((D56ULAssistantManager)m_manager).getAssistantDialog().getNextButton().setEnabled(false);
        return true;
    }

    public  AssistantSelection getSelection()
    {
        D56AssistantSelection  sel = null;
            
        if ( checkChanges() )
        {
            // The empty name makes the manager route by type, which ends the page chain.
            sel = new D56AssistantSelection("");
        }
        
        return sel;
    }
    
    public boolean checkChanges()
    {
        // This panel contains no values, so there
        // is nothing to check.
        
        return true;
    }
    
    public boolean commitChanges()
    {
        // Nothing to write back from this panel.
        return true;
    }
    
    public boolean CreateControls()
    {
        super.CreateControls();
        
        createPanelDetail();

        // Finally, load a picture for the top right area
        // in this wizard's panel:
        setPicture(DialogUtil.getImageResource("IDR_UL_DONE_IMAGE"));
        
        return true;
    }
    
    private void createPanelDetail()
    {
        // Use a GridBagLayout to arrange the controls
        // in the main panel.
        
        Panel m_MainPanel = getMainPanel();
        m_MainPanel.setLayout( new GridBagLayout() );

        //Let's put some text on this baby.
		doneText1 = new WrappingLabel( StringTable.get("IDS_DONE_TEXT1") );

        // Weights of 1.0 in both directions let the text take all of the panel's space.
        DialogUtil.constrain( m_MainPanel, doneText1, 0, 0, 1, 1, GridBagConstraints.BOTH,
                              GridBagConstraints.NORTHWEST,          // top left aligned
                              1.0, 1.0,                              // weight, adjust!!!
                              5,5,5, 5 );                            // N, W, S, E insets

        
    } 

    public void cleanup()
    {
    	// Drops the label before the base class cleans up the panel.
    	doneText1=null;
    	super.cleanup();
    }
}
