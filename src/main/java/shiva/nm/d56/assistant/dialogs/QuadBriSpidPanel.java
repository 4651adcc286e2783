/*
 * Collects the directory number and SPID for each of the two B-channels of a quad BRI line.
 * InitializeControls takes the line's WAN interface from the manager, looks up four string
 * attributes and copies their values into four text fields. checkChanges validates each field
 * against its attribute and reports only the first failure. getChanges copies the field text back
 * into the attributes, and commitChanges runs both steps and then writes the interface to the
 * device. CreateControls must build the text fields before InitializeControls fills them.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

import joltz.GroupPanel;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;

public class QuadBriSpidPanel extends D56AssistantPanel
{
	/**
	 * Set at the end of createPanelDetail, so CreateControls builds the controls once and returns
	 * false on every later call.
	 */
	boolean fInitialized = false;
	
  	GroupPanel channel1Panel;
  	GroupPanel channel2Panel;
  	
  	WrappingLabel    m_spidPrompt1;
  	WrappingLabel    m_spidDescr;
  	
  	WrappingLabel    m_DirNo1;
  	WrappingLabel    m_DirNo2;
  	WrappingLabel    m_Spid1;
  	WrappingLabel    m_Spid2;
  	
  	TextField	 	 m_DirNoTxtFld1;
  	TextField	 	 m_DirNoTxtFld2;
  	TextField	 	 m_SpidTxtFld1;
  	TextField	 	 m_SpidTxtFld2;

  	WANInterface m_Bri;
  	
	ConString    co_spid0;
	ConString    co_spid1;
	ConString    co_dirNo0;
	ConString	 co_dirNo1;
	
	/**
	 * Shared between the validation branches and the error report in checkChanges: the failing
	 * branch fills both, the report uses and then clears errStr.
	 */
	Component 	 componentToFocus;
    String    	 errStr;

	public QuadBriSpidPanel()
	{
		super();
	}
	
	public QuadBriSpidPanel(Device d)
	{
		super(d);
		init();
	}

	/**
	 * Always false, so finishing is not offered from this page.
	 */
	public boolean canDone()
	{
		return(false);
	}
	
	/**
	 * Returns false when no WAN interface is available. If m_manager is null, m_Bri keeps its
	 * earlier value.
	 */
	public boolean InitializeControls()
	{
		if(m_manager != null)
		{
			m_Bri = ((QuadBriAssistantManager)m_manager).getQuadBriLineWANI();
		}
		
		if(m_Bri == null)		
			return(false);
			
		// Each cast fixes the expected type of the named attribute on the client object.
		co_spid0   = (ConString)((ClientObject)m_Bri).get("Spid0");
		co_spid1   = (ConString)((ClientObject)m_Bri).get("Spid1");
		co_dirNo0  = (ConString)((ClientObject)m_Bri).get("DirectoryNumber0");
		co_dirNo1  = (ConString)((ClientObject)m_Bri).get("DirectoryNumber1");
		
		// The fields come from createPanelDetail, so this method needs CreateControls to have run
		// already.
		m_DirNoTxtFld1.setText(co_dirNo0.getValue());
		m_DirNoTxtFld2.setText(co_dirNo1.getValue());
		m_SpidTxtFld1.setText(co_spid0.getValue());
		m_SpidTxtFld2.setText(co_spid1.getValue());
			
		return(true);
	}
	
	public void init()
	{
		// fill in if needed
	}

	/*
	 * Return the next selection for this panel
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if(checkChanges())
		{
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return(sel);
	}

	public boolean checkChanges()
	{
		// Checks run in a fixed order: channel 1 directory number, channel 1 SPID, channel 2
		// directory number, channel 2 SPID. Because they form an else-if chain, only the first
		// failure is reported. For example, if channel 1's directory number and channel 2's SPID
		// are both invalid, the message is about channel 1's directory number and focus goes to
		// m_DirNoTxtFld1. The SPID error appears on a later call, once the first field passes.
		if(!DialogUtil.checkValue(co_dirNo0, m_DirNoTxtFld1))
		{
			errStr = ResUtil.get("IDS_InvalidDirNoForChan1");
			componentToFocus = m_DirNoTxtFld1;
		}
		else if(!DialogUtil.checkValue(co_spid0, m_SpidTxtFld1))
		{
			errStr = ResUtil.get("IDS_InvalidSpidForChan1");
			componentToFocus = m_SpidTxtFld1;
		}
		else if(!DialogUtil.checkValue(co_dirNo1, m_DirNoTxtFld2))
		{
			errStr = ResUtil.get("IDS_InvalidDirNoForChan2");
			componentToFocus = m_DirNoTxtFld2;
		}
		else if(!DialogUtil.checkValue(co_spid1, m_SpidTxtFld2))
		{
			errStr = ResUtil.get("IDS_InvalidSpidForChan2");
			componentToFocus = m_SpidTxtFld2;
		}

		// Depends on errStr being null on entry, which holds because it is reset right after each
		// report.
		if(errStr != null)
		{
	        MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), 
							       errStr, StringTable.get("IDS_ErrorCaption"), 1);
			// Focusing the failing field and selecting its text lets the user retype at once. The
			// cast holds because each branch stores one of the four TextFields.
			componentToFocus.requestFocus();
			((TextField)componentToFocus).selectAll();
			// Without this reset, a later call with all fields valid would still see the old
			// message and return false.
			errStr = null;

			return(false);
	    }
		return(true);
	}

	/**
	 * When validation fails, returns false and writes nothing. writeDevice runs only after
	 * getChanges has put the field text into the attributes.
	 */
	public boolean commitChanges()
	{
		boolean retVal = false;
		if(checkChanges())
		{
			getChanges();
			((ConfigObject)m_Bri).writeDevice();
			retVal = true;
		}
		return(retVal);
	}

	/**
	 * Copies the field text without validating it; getSelection and commitChanges call
	 * checkChanges first.
	 */
	public void getChanges()
	{
		DialogUtil.getValue(co_spid0, m_SpidTxtFld1);
		DialogUtil.getValue(co_spid1, m_SpidTxtFld2);
		
		DialogUtil.getValue(co_dirNo0, m_DirNoTxtFld1);
		DialogUtil.getValue(co_dirNo1, m_DirNoTxtFld2);
	}

	public boolean CreateControls()
	{
		if(fInitialized)
			return(false);
			
		super.CreateControls();

		createPanelDetail();
		setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));

		return(true);
	}

	/**
	 * Lays out two channel group panels side by side at grid x 0 and 1 in row 0. Each has its
	 * label and field pairs stacked in rows 0 to 3. The prompt and description span both columns
	 * in rows 1 and 2, and the display prompt sits in row 4.
	 */
	private void createPanelDetail()
	{
		Panel mainPanel = getMainPanel();
		
		mainPanel.setLayout(new GridBagLayout());
		
		//--------------Create DN/SPID B-Channel 1 panel
		channel1Panel = new GroupPanel( StringTable.get( "IDS_BChannel1" ));
		channel1Panel.setAlignLeft();
		channel1Panel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, channel1Panel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
              GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 5);	
        
		m_DirNo1 = new WrappingLabel(ResUtil.get("IDS_DirNo"));
		DialogUtil.constrain(channel1Panel, m_DirNo1, 0, 0, 0, 1, GridBagConstraints.BOTH,
              			     GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 5, 0, 0);
              			     
		// Each text field is created 10 columns wide; every field on the page uses the same width.
		m_DirNoTxtFld1 = new TextField(10);
		DialogUtil.constrain(channel1Panel, m_DirNoTxtFld1, 0, 1, 0, 1, GridBagConstraints.BOTH,
              			     GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 10, 5);
              			     
		m_Spid1 = new WrappingLabel(ResUtil.get("IDS_Spid"));
		DialogUtil.constrain(channel1Panel, m_Spid1, 0, 2, 0, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 0);
              
		m_SpidTxtFld1 = new TextField(10);
		DialogUtil.constrain(channel1Panel, m_SpidTxtFld1, 0, 3, 0, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 10, 5);
              
        //-----------Create DN/SPID B-Channel 2 Panel
        channel2Panel= new GroupPanel( StringTable.get( "IDS_BChannel2" ));
		channel2Panel.setAlignLeft();
		channel2Panel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, channel2Panel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
              GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 10);	
        
		m_DirNo2 = new WrappingLabel(ResUtil.get("IDS_DirNo"));
		DialogUtil.constrain(channel2Panel, m_DirNo2, 0, 0, 0, 1, GridBagConstraints.BOTH,
              			     GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 5, 0, 0);
              			     
		m_DirNoTxtFld2 = new TextField(10);
		DialogUtil.constrain(channel2Panel, m_DirNoTxtFld2, 0, 1, 0, 1, GridBagConstraints.BOTH,
              			     GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 10, 5);
              			     
		m_Spid2 = new WrappingLabel(ResUtil.get("IDS_Spid"));
		DialogUtil.constrain(channel2Panel, m_Spid2, 0, 2, 0, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 0);
              
		m_SpidTxtFld2 = new TextField(10);
		DialogUtil.constrain(channel2Panel, m_SpidTxtFld2, 0, 3, 0, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 10, 5);
              
		// Create SPID prompt
		m_spidPrompt1 = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SPID_PROMPT"));
		// Width 2 makes the prompt span both channel panels above it.
		DialogUtil.constrain(mainPanel, m_spidPrompt1, 0, 1, 2, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 0, 0);
        
        // Create SPID description
		m_spidDescr = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SPID_DESCR"));
		DialogUtil.constrain(mainPanel, m_spidDescr, 0, 2, 2, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 5, 5, 0);

		// display prompt       	
        WrappingLabel nextLine = new WrappingLabel(ResUtil.get("IDS_STINGER_DISPLAY_DESCR"));
		DialogUtil.constrain(mainPanel, nextLine,  0, 4, 2, 1, GridBagConstraints.BOTH,
              GridBagConstraints.SOUTHWEST, 1.0, 1.0, 5, 5, 0, 5);

		fInitialized = true;
	}

	/**
	 * This is an overridden method which returns the string to be used on the summary screen for this panel.
	 * @param	separator	identifies the delimiter between each element in the summary
		@return	array of strings that make up the summary
		@see	AssistantSelection
	 */
	public String[] createSummary(char separator)
	{
		// Copies the field text into the attributes, then returns a five-element array whose
		// entries are all null.
		getChanges();
		
		String[] summary = new String[5];
		return(summary);
	}
}
