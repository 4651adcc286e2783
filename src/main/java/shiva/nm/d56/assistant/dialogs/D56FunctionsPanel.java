/*
 * Runs the assistant page with two checkboxes that enable dialing in and dialing out on the
 * device. init reads the device's DialIn and DialOut objects, keeps copies and takes each copy's
 * Enabled flag. When an object is absent, or there is no device, it uses a standalone true flag
 * instead. CreateControls builds the form once and sets the checkboxes from those flags.
 * getChanges hands the checkbox states back, and commitChanges copies each edited object onto the
 * device's own object and writes it.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.clientconfig.DialIn;
import shiva.nm.clientconfig.DialOut;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;

public class D56FunctionsPanel extends D56AssistantPanel
{

	/**
	 * Set at the end of createPanelDetail; once it is true, CreateControls returns false without
	 * building the controls again.
	 */
	boolean fInitialized = false;

	private DialIn   m_DialIn;
    private Bool     m_DialInEnabled;
    private Checkbox cbDialIn;

	private DialOut   m_DialOut;
    private Bool      m_DialOutEnabled;
    private Checkbox  cbDialOut;


	/**
	 * Leaves every field null because init is not called.
	 */
	public D56FunctionsPanel()
	{
	}

	public D56FunctionsPanel(Device device)
	{
		super(device);
		init();
	}

	public D56FunctionsPanel(D56File file)
	{
		super(file);
		init();
	}



	
	public void init()
	{
		if (super.m_device != null)
		{
			// When the device lacks DialIn or DialOut, the flag becomes a new Bool(true) that
			// belongs to no object. Its checkbox then starts checked, but commitChanges never
			// writes its state.
			ClientObject dialInObject = m_device.get("DialIn");
			if ( dialInObject != null )
			{
			    ((DialIn)dialInObject).readDevice();
			    ConfigObject.setWriteModifiedOnly(true);
		        m_DialIn = (DialIn)((DialIn)dialInObject).copy();
			    m_DialInEnabled = (Bool)m_DialIn.get("Enabled");
			}
			else
			    m_DialInEnabled = new Bool(true);					
			
			ClientObject dialOutObject = m_device.get("DialOut");
			if ( dialOutObject != null )
			{
			    ((DialOut)dialOutObject).readDevice();
			    ConfigObject.setWriteModifiedOnly(true);
		        m_DialOut = (DialOut)((DialOut)dialOutObject).copy();
			    m_DialOutEnabled = (Bool)m_DialOut.get("Enabled");
			}
			else
			    m_DialOutEnabled = new Bool(true);					
		}
		    else
		    {
			    // Without a device both boxes start checked, and commitChanges has no copy to
			    // write.
			    m_DialInEnabled = new Bool(true);					
			    m_DialOutEnabled = new Bool(true);					
		    }
  	
	}

	/**
	 * checkChanges always returns true, so this always returns a selection, built from an empty
	 * string rather than from the edited objects.
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges())
		{
			getChanges();
			sel = new	D56AssistantSelection("");
		}
		return (AssistantSelection)sel;
	}	


	public boolean checkChanges()
	{
	    return true;
	}	

		
	public boolean commitChanges()
	{
		// Each object the device has is copied back and written, whichever checkbox changed.
		getChanges();
		
		// m_DialIn is null when init found no device or no DialIn object, so that case is skipped
		// here.
		if (m_DialIn != null)
		{
			DialIn di = (DialIn)m_device.get("DialIn");
			((ClientObject)di).copy(m_DialIn);
			((ConfigObject)di).writeDevice();
		}

		if (m_DialOut != null)
		{
			DialOut dout = (DialOut)m_device.get("DialOut");
			((ClientObject)dout).copy(m_DialOut);
			((ConfigObject)dout).writeDevice();
		}

	    return true;
	}	

	
	/**
	 * Hands each flag and its checkbox to DialogUtil.getValue. commitChanges, getSelection and
	 * createSummary all call this first, and it needs cbDialIn and cbDialOut, which only
	 * CreateControls creates.
	 */
	public void getChanges()
	{
	    DialogUtil.getValue(m_DialInEnabled,cbDialIn);
	    DialogUtil.getValue(m_DialOutEnabled,cbDialOut);
	}	

	
	public boolean CreateControls()
	{
		if (fInitialized)
			return false;

		super.CreateControls();

		createPanelDetail();
		setPicture(DialogUtil.getImageResource("IDR_FUNCTIONS_IMAGE"));
	    
	    return true;
	}
	
	
	// This private method just puts up the controls.
	
	private void createPanelDetail()
	{
		Panel mainPanel = super.getMainPanel();

		mainPanel.setLayout(new GridBagLayout());

		// prompts
		
		WrappingLabel m_funcsPrompt1 = new WrappingLabel(ResUtil.get("IDS_FUNCTIONS_PROMPT1"));
		WrappingLabel m_funcsPrompt2 = new WrappingLabel(ResUtil.get("IDS_FUNCTIONS_PROMPT2"));
		WrappingLabel m_funcsPrompt3 = new WrappingLabel(ResUtil.get("IDS_FUNCTIONS_PROMPT3"));
		
		DialogUtil.constrain(mainPanel, m_funcsPrompt1, 0, 0, 1, 1, GridBagConstraints.BOTH,
        	GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,0);

		// dial in checkbox

		cbDialIn = new Checkbox(StringTable.get("IDS_DIAL_IN"));
		DialogUtil.constrain(mainPanel, cbDialIn, 0, 1, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,0);

		DialogUtil.constrain(mainPanel, m_funcsPrompt2, 0, 2, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 0,5,5,0);

		// dial out checkbox
		  
		cbDialOut = new Checkbox(StringTable.get("IDS_DIAL_OUT"));
		DialogUtil.constrain(mainPanel, cbDialOut, 0, 3, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,0);

		DialogUtil.constrain(mainPanel, m_funcsPrompt3, 0, 4, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 0,5,5,0);

		// filler panel
	
		       
		DialogUtil.constrain(mainPanel, new Panel(), 0, 5, 1, 1, GridBagConstraints.BOTH,
        	GridBagConstraints.NORTHWEST, 0.0, 1.0, 0,0,0,0);

		// Runs only once both checkboxes exist, passing them the flags that init chose.
		DialogUtil.setValue(m_DialInEnabled,cbDialIn);
		DialogUtil.setValue(m_DialOutEnabled,cbDialOut);

		fInitialized = true;
	}
	
    /**
     * Builds two rows, one per flag, each joining a name, "true" or "false" and a label with
     * separator. With ';' and dial in enabled, the first row is "DialIn Enabled;true;Enable
     * dialing in".
     */
    public String[] createSummary(char separator)
    {
            getChanges(); // Get latest data
            String[] summary = new String[2];
    
            summary[0] =
                    new StringBuffer("DialIn Enabled")
                            .append(separator)
                            .append((new Boolean(m_DialInEnabled.isTrue())).toString())
                            .append(separator)
                            .append("Enable dialing in")
                            .toString();
    
            summary[1] =
                    new StringBuffer("DialOut Enabled")
                            .append(separator)
                            .append((new Boolean(m_DialOutEnabled.isTrue())).toString())
                            .append(separator)
                            .append("Enable dialing out")
                            .toString();

            return summary;
    }

}
