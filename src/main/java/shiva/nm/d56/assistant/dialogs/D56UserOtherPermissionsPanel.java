/*
 * Shows a wizard page with three checkboxes for a user's dial-out, password-change and shell
 * permissions, each followed by a wrapped explanation. CreateControls builds the layout once.
 * InitializeControls then fetches the selected user from the manager and loads its three Bool
 * attributes into the boxes, or greys the boxes when no user is selected. getChanges, reached
 * through commitChanges or getSelection, passes the same Bool objects and boxes back to
 * DialogUtil, and getSelection hands the user on as a one-element selection. The allNull and
 * fInitialized flags skip this work when no user is selected or no controls exist yet.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.clientconfig.User;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;

public class D56UserOtherPermissionsPanel extends D56AssistantPanel
{
	/**
	 * Set once createPanelDetail has built the controls; it blocks a second build and lets
	 * setAllEnabled touch the checkboxes.
	 */
	boolean fInitialized=false;
	/**
	 * True when InitializeControls found no selected user, so getChanges writes nothing back.
	 */
	boolean allNull=false;
    	User m_user;
    	Bool m_allowDialOut;
    	Bool m_allowChangePassword;
    	Bool m_allowShellAccess;
    	WrappingLabel headLine;
	WrappingLabel dialoutLine,passwordLine,shellAccessLine;
    	TSCheckbox allowDialOut,allowChangePassword,allowShellAccess;
    


	public D56UserOtherPermissionsPanel(Device device) {
		super(device);
	}

	public boolean InitializeControls() {
		
    	// Without a manager, m_user keeps whatever it held from an earlier call.
    	if(m_manager!=null)
    	{
	    m_user=((D56ULAssistantManager)m_manager).getSelectedUser();
	}
	if (m_user==null)
	{
	    allNull=true;
	    greyAll();
	    return true;
	}
	
	allNull=false;
	setAllEnabled(true);

	// The Bool objects are kept so getChanges can hand the same instances back to DialogUtil; the
	// casts assume the user stores these keys as Bool.
	m_allowDialOut=(Bool) m_user.get("AllowDialOut");
	m_allowChangePassword=(Bool) m_user.get("AllowChangePassword");
	m_allowShellAccess=(Bool) m_user.get("AllowShell");	

    	DialogUtil.setValue(m_allowDialOut,allowDialOut);
    	DialogUtil.setValue(m_allowChangePassword,allowChangePassword);
    	DialogUtil.setValue(m_allowShellAccess,allowShellAccess);
    	return true;

	}
	public AssistantSelection getSelection() {

		D56AssistantSelection sel = null;

		{
			// checkChanges always returns true, so the user is always wrapped in a selection here.
			if (checkChanges()) {
				getChanges();
				ClientObject[] clObjs = new ClientObject[1];
				clObjs[0] = m_user;
				
				sel = new D56AssistantSelection(clObjs);
			}
		}
		return sel;
	}

	public boolean checkChanges() {
	    return true;
	}

	public boolean commitChanges() {
		boolean ok = false;
		{ 
			if (checkChanges()) {
		    		getChanges();
		    		ok = true;
			}
		}
		return ok;
	}

	
	public void getChanges()
	{
		if(allNull) return;
		DialogUtil.getValue(m_allowDialOut,allowDialOut);
		DialogUtil.getValue(m_allowChangePassword,allowChangePassword);
		DialogUtil.getValue(m_allowShellAccess,allowShellAccess);
		return;
	}

	public boolean CreateControls()
	{
		// A second call returns false and builds nothing, since the controls already exist.
		if (fInitialized) return false;
				
		super.CreateControls();
		createPanelDetail();
		setPicture(DialogUtil.getImageResource("IDR_UL_PERMS_IMAGE"));

		return true;
	}

	private void createPanelDetail() {
		Panel mainPanel = getMainPanel();
		mainPanel.setLayout(new GridBagLayout());

		headLine=new WrappingLabel(ResUtil.get("IDS_UL_OTHER_PERMISSION")); 
		// Rows run from 0 to 6 in a single column, with each checkbox directly above its
		// explanation label; the labels use 25 where the checkboxes use 5, which sets them apart.
		DialogUtil.constrain(mainPanel,headLine,0, 0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,5,5,5);
    		allowDialOut= new TSCheckbox(ResUtil.get("IDS_ALLOW_DIAL_OUT"));
		DialogUtil.constrain(mainPanel,allowDialOut,0, 1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,5,0,5);
		dialoutLine=new WrappingLabel(ResUtil.get("IDS_UL_ALLOW_DIALOUT")); 
		DialogUtil.constrain(mainPanel,dialoutLine,0, 2,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,25,5,5);
				
		allowChangePassword= new TSCheckbox(ResUtil.get("IDS_ALLOW_CHANGE_PASSWORD"));
		DialogUtil.constrain(mainPanel,allowChangePassword,0, 3,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,5,0,5);
		
		passwordLine=new WrappingLabel(ResUtil.get("IDS_UL_ALLOW_CHANGEPASSWORD")); 
		DialogUtil.constrain(mainPanel,passwordLine,0, 4,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,25,5,5);

		allowShellAccess= new TSCheckbox(ResUtil.get("IDS_AllowShell"));	
		DialogUtil.constrain(mainPanel,allowShellAccess,0, 5,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,5,0,5);

		shellAccessLine=new WrappingLabel(ResUtil.get("IDS_UL_ALLOW_SHELLACCESS")); 
		DialogUtil.constrain(mainPanel,shellAccessLine,0, 6,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,25,5,5);
		// An empty filler in row 7 is the only component given a second weight of 1.0, so it takes
		// the spare height and the rows stay packed at the top.
		DialogUtil.constrain(mainPanel,new Panel(),0,7,1,0,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,5,5,5,5);	
		
		fInitialized = true;
	
	}

	public void greyAll()
	{
		setAllEnabled(false);
	}

	/** Enables or greys the checkboxes of the page. */
	void setAllEnabled(boolean enabled)
	{
		// Before CreateControls the checkboxes are null, so the call does nothing.
		if(fInitialized)
		{
			allowDialOut.setEnabled(enabled);
			allowChangePassword.setEnabled(enabled);
			allowShellAccess.setEnabled(enabled);
			
		}
	}

	/**
	 * Drops references to the controls and user data before the base cleanup.
	 */
	public void cleanup() {
		headLine = null;
		dialoutLine = null;
		passwordLine = null;
		shellAccessLine = null;
		allowDialOut = null;
		allowChangePassword = null;
		allowShellAccess = null;
		m_user = null;
		m_allowDialOut = null;
		m_allowChangePassword = null;
		m_allowShellAccess = null;
		
		super.cleanup();
	}
	
}
