/*
 * Shows and edits the dial-in settings of the user selected in the assistant: whether dial-in is
 * allowed, the IP address, the dial-back type and the dial-back number. CreateControls builds the
 * controls once, and InitializeControls depends on them. InitializeControls fetches the user from
 * the manager and copies four of its attributes into the controls, or greys every control when
 * there is no user. checkChanges validates the form and getChanges writes the control values back
 * into the same attribute objects; getSelection and commitChanges run the two in that order. Two
 * item listeners enable the dial-back number panel only while the type is "required".
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.User;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

public class D56UserDialInPermissionsPanel extends D56AssistantPanel implements JCItemListener,  ItemListener 
{
     /**
      * Set at the end of createPanelDetail; it stops CreateControls from building the page twice
      * and keeps setAllEnabled from touching controls that do not exist yet.
      */
     boolean 	 fInitialized = false;
     /**
      * True when the manager returned no user; getChanges then writes nothing, because there are
      * no attribute objects to write into.
      */
     boolean   allNull = false;

     User        m_user;
     /**
      * The m_ attribute objects are the user's own values, fetched by name; getChanges writes into
      * them, so edits reach the user that getSelection hands on.
      */
     Bool        m_allowDialIn;
     IPAddress   m_ipAddress;
     ConString   m_dialBackType;
     ConString   m_dialBackNumber;
     ConInt 	   m_numberOfLinks;	

     WrappingLabel     headLine;
     WrappingLabel     ipAddrLine;
     WrappingLabel     dialbackLine;
     TSCheckBoxPanel   dialinEnabled;
     /**
      * The check box inside dialinEnabled, taken from getCheckBox so this page can listen to it
      * and read its state.
      */
     TSCheckbox   	   allowDialIn;
     GrayLabel  	  ipAddressLabel;
     IPAddressField 	ipAddress;
     GrayLabel         labelDialBackType;
     TSComboBox 		   dialBackType;
     /**
      * Holds the dial-back number label and field, so enabling or greying the panel affects both
      * together.
      */
     MyPanel     dialBackNumberPanel;
     GrayLabel		 labelDialBackNumber;
     TSLtdTextField   dialBackNumber;



	 public D56UserDialInPermissionsPanel(Device p)
	 {
		super(p);
	 }

	public boolean  InitializeControls()
	{
		// When there is no manager, m_user keeps whatever an earlier call stored.
		if (m_manager!=null)
		 {
			m_user = ((D56ULAssistantManager) m_manager).getSelectedUser();
		 }

  		 if (m_user == null)
      	  {
	 		allNull = true;
	 		greyAll();
      	  }
  		else
      	  {
			allNull = false;
			setAllEnabled(true);
          	// The casts assume the user stores these attribute types under these names; a
          	// different type would throw ClassCastException here.
          	m_allowDialIn = (Bool) ((ClientObject)m_user).get("AllowDialIn");
		    m_ipAddress = (IPAddress) ((ClientObject)m_user).get("IPAddress");
		    m_dialBackType = (ConString)((ClientObject)m_user).get("DialBackType");
		    m_dialBackNumber = (ConString)((ClientObject)m_user).get("DialBackNumber");

	  		DialogUtil.setValue(m_ipAddress, ipAddress);
	  		DialogUtil.setValue(m_dialBackType, dialBackType);
	  		DialogUtil.setValue(m_dialBackNumber, dialBackNumber, dialBackNumberPanel);
	  		DialogUtil.setValue(m_allowDialIn, dialinEnabled);
        
           // the dial-back number is only editable when dial-in is allowed and dial-back is required
           if (m_allowDialIn.isTrue() && m_dialBackType.getValue().equals("required") )
           {
              dialBackNumberPanel.setEnabled(true);
           }
           else
           {
              dialBackNumberPanel.setEnabled(false);
           }
      	  }
    
    	return true;
	}

	/**
	 * Returns null when validation fails, so the caller can tell the page was rejected; otherwise
	 * it writes the edits into the user and wraps that one user.
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges())
		{
			getChanges();
        	ClientObject []clObjs = new ClientObject[1];
   			clObjs[0] = m_user;
        	sel = new D56AssistantSelection(clObjs);
		}
		return sel;

	}

	/**
	 * Fields are checked only while the allow-dial-in box is ticked. For example, ticked with type
	 * "required" and an empty number shows a message, selects the number field's text and returns
	 * false; unticked returns true whatever the fields hold.
	 */
	public boolean checkChanges()
	{
		try 
        {
            if (allowDialIn.isTrue() )
            {
 	            if(!(ipAddress.isValid())) 
                {
 	                throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", ipAddress);
   	            }
		        if (( (Choice) dialBackType).getSelectedItem().equals("required") && 
			       (dialBackNumber.getText().equals("") ))
 	            {
 	               throw new UserException("IDS_DIAL_BACK_REQUIRED_INCONSISTENCE", dialBackNumber);
 	            }
            }

		} 

		catch(UserException e) 
 	    {
		    DialogUtil.messageBox(e);
		    ((TextField)e.getComponent()).selectAll();
  		    return false;
 	    }
		return true;
	}


	/**
	 * Validates first and writes only on success, so an invalid form leaves the user's attributes
	 * untouched.
	 */
	public boolean commitChanges()
	{

		if(checkChanges())
		{
			getChanges();
			return true;
		}
		return false;
	}


	public void getChanges()
	{
		if (allNull) return;

		DialogUtil.getValue(m_allowDialIn, dialinEnabled);
 		DialogUtil.getValue(m_ipAddress,ipAddress);
		// Stores the selected item text as it is, which is one of the three strings added in
		// createPanelDetail.
		m_dialBackType.setValue(dialBackType.getSelectedItem());
		DialogUtil.getValue(m_dialBackNumber, dialBackNumber);
	}

	public boolean CreateControls()
	{
		// A second call returns false and builds nothing.
		if (fInitialized)
			return false;
		super.CreateControls();
		
		createPanelDetail(); 
      setPicture(DialogUtil.getImageResource("IDR_UL_PERMS_IMAGE")); 
 		return true;
	}

	 private void createPanelDetail() 
     {
		// Main panel grid, column 0: row 0 headline, row 1 the check box panel, row 2 an empty
		// filler.
		Panel mp = getMainPanel() ;
	    mp.setLayout(new GridBagLayout());
		
        headLine = new WrappingLabel(StringTable.get("IDS_UL_DIALIN_PERMISSION"));
        DialogUtil.constrain(mp, headLine, 
                             0, 0, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             5, 5, 0, 5);
 
		// The check box panel is also a container; its own grid holds the IP row (0), its help
		// text (1), the dial-back type row (2), its help text (3) and the number panel (4, two
		// columns wide).
		dialinEnabled = new TSCheckBoxPanel(ResUtil.get("IDS_ALLOW_DIAL_IN"),true);
        dialinEnabled.intOn();
		dialinEnabled.setAlignLeft();
	    dialinEnabled.setLayout(new GridBagLayout());
	    DialogUtil.constrain(mp, dialinEnabled, 
                             0, 1, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 1, 
                             0, 5, 0, 5);

		allowDialIn = dialinEnabled.getCheckBox();
		// Registers this page so itemStateChanged(JCItemEvent) sees the box being toggled.
		allowDialIn.addItemListener(this);


     	ipAddressLabel = new GrayLabel(ResUtil.get("IDS_IP_ADDRESS_LABEL")); 
        DialogUtil.constrain(dialinEnabled, ipAddressLabel, 
                             0, 0, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             0, 5 , 5, 0);
		
		ipAddress = new IPAddressField(15) ;
        DialogUtil.constrain(dialinEnabled, ipAddress, 
                             1, 0, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             0, 5 , 5, 0);


        ipAddrLine = new WrappingLabel(StringTable.get("IDS_UL_DIALIN_IPADDRESS"));
        DialogUtil.constrain(dialinEnabled, ipAddrLine, 
                             1, 1, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             5, 5, 5, 5);
 
		labelDialBackType = new GrayLabel(ResUtil.get("IDS_DIAL_BACK")); 
        DialogUtil.constrain(dialinEnabled, labelDialBackType, 
                             0, 2, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             5, 5 , 5, 0);
		
		dialBackType = new TSComboBox();
        dialBackType.addItemListener(this);
		// These literal strings are compared in checkChanges and both listeners, and are stored
		// unchanged in m_dialBackType, so renaming one needs the same change everywhere.
		dialBackType.add("disabled");
		dialBackType.add("required");
		dialBackType.add("roaming");
        DialogUtil.constrain(dialinEnabled, dialBackType, 
                             1, 2, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             5, 5 , 5, 0);


        dialbackLine = new WrappingLabel(StringTable.get("IDS_UL_DIALBACK_TYPE"));
        DialogUtil.constrain(dialinEnabled, dialbackLine, 
                             1, 3, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             5, 5, 5, 5);
 
		dialBackNumberPanel = new MyPanel();
	    dialBackNumberPanel.setLayout(new GridBagLayout());
	    DialogUtil.constrain(dialinEnabled, dialBackNumberPanel, 
                             0, 4, 2, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             0, 5, 5, 5);
	

		labelDialBackNumber = new GrayLabel(ResUtil.get("Dialback Phone Number:")); 
		
		DialogUtil.constrain(dialBackNumberPanel, labelDialBackNumber, 
							 1, 0, 1, 1, GridBagConstraints.NONE, 
							 GridBagConstraints.WEST, 0, 0, 
							 5, 5 , 5, 0);

		dialBackNumber = new TSLtdTextField(16,20,LtdTextField.PHONE_DIGITS, true);
		DialogUtil.constrain(dialBackNumberPanel, dialBackNumber, 
							 2, 0, 1, 1, GridBagConstraints.NONE, 
							 GridBagConstraints.WEST, 0, 0, 
							 5, 5 , 5, 5);
        

		// Weights 1,1 let this empty panel take the spare space, keeping the controls at the top.
		DialogUtil.constrain(mp, new Panel(), 
                             0, 2, 1, 1,  GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 1, 
                             5, 0, 5, 5);

		// Set last, so setAllEnabled acts only once every control it touches exists.
		fInitialized = true;	

	}

	public void greyAll()
	{
		setAllEnabled(false);
	}

	/** Enables or greys every control of the page. Does nothing before the controls exist. */
	void setAllEnabled(boolean enabled)
	{
		if (fInitialized)
		{
			dialinEnabled.setEnabled(enabled);
			ipAddressLabel.setEnabled(enabled);
			ipAddress.setEnabled(enabled);
			labelDialBackType.setEnabled(enabled);
			dialBackType.setEnabled(enabled);
			labelDialBackNumber.setEnabled(enabled);
			dialBackNumber.setEnabled(enabled);
		}

	}

	public void itemStateChanged(JCItemEvent e)
	{
  
      	  // Only the dial-in check box is handled; when it becomes ticked, the number panel is
      	  // enabled exactly when the type is "required".
      	  if( e.getSource() == allowDialIn)
        {
      		if (allowDialIn.isTrue())
      		{
		   	  if (((Choice)dialBackType).getSelectedItem().equals("required") )
 			     { 
   			        dialBackNumberPanel.setEnabled(true);
  		     	 }
   	   		  else
   			     {
  	 		        dialBackNumberPanel.setEnabled(false);
	   		     }
            }
        }
 	}

 	public void itemStateChanged(ItemEvent e)
	{
  
      	// Only SELECTED events from the type box are handled, so a change of choice is acted on
      	// once.
      	if( e.getSource() == dialBackType && e.getStateChange() == ItemEvent.SELECTED)
        {
		   	if (((Choice)dialBackType).getSelectedItem().equals("required") )
 			{ 
   			dialBackNumberPanel.setEnabled(true);
  		    }
   	   		else
   			{
  	 		dialBackNumberPanel.setEnabled(false);
	   		}

 		}
	
	}

	/**
	 * Listeners are removed while the fields still refer to the controls; after the references are
	 * nulled the page must not be initialised or validated again, since those methods would meet
	 * null fields.
	 */
	public void cleanup()
	{
		dialBackType.removeItemListener(this);
		allowDialIn.removeItemListener(this);
		dialinEnabled.removeAll();
		dialBackNumberPanel.removeAll();


       headLine = null;
       ipAddrLine = null;
       dialbackLine = null;
       ipAddressLabel = null;
       ipAddress = null;
       labelDialBackType = null;
       dialBackType = null;
       labelDialBackNumber = null;
       dialBackNumber = null;

        

       m_user = null;
       m_allowDialIn = null;
       m_ipAddress = null;
       m_dialBackType = null;
       m_dialBackNumber = null;
       m_numberOfLinks = null;


       dialinEnabled = null;
       dialBackNumberPanel = null;

    
       super.cleanup();

	}







}
