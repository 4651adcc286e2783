/*
 * Shows and edits the user name and password of the user selected in the assistant. It follows the
 * same order as the dial-in page: CreateControls builds the controls once, InitializeControls
 * loads the user or greys everything, checkChanges validates, and getChanges writes back, with
 * getSelection and commitChanges combining the last two. The stored password is loaded into both
 * masked fields. Validation needs a non-empty name and two matching fields, and only the first
 * password field is written back.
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
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;

public class D56UserNamePasswordlPanel extends D56AssistantPanel  
{
	 /**
	  * Guards against building the controls twice and keeps setAllEnabled from running before they
	  * exist.
	  */
	 boolean 	 fInitialized = false;
    /**
     * True when there is no selected user; validation then passes and nothing is written.
     */
    boolean     allNull = false;

     User       m_user;
     ConString   m_userName;
     /**
      * Loaded into both the password and confirm fields, but written back only from the password
      * field.
      */
     EncryptedConfigPassword m_userPassword;
    

	 WrappingLabel     headLine;
     WrappingLabel     doneLine;
     WrappingLabel     cancelLine;
     Panel    	         usernamePanel;
     GrayLabel     labeluserName;
     TSLtdTextField		 userName;
     GrayLabel 		 labeluserPassword;
     TSLtdTextField      userPassword;
	 GrayLabel 		 labelconfirm;
	 TSLtdTextField      userConfirm;



	 public D56UserNamePasswordlPanel(Device p)
	 {
		super(p);
	 }

	public boolean  InitializeControls()
	{
	   // Without a manager, the user from an earlier call is kept.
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
          m_userName = (ConString)((ClientObject)m_user).get("UserName");
          m_userPassword = (EncryptedConfigPassword)((ClientObject)m_user).get("UserPassword");

	 
          DialogUtil.setValue(m_userName, userName, labeluserName);
          DialogUtil.setValue(m_userPassword, userPassword, labeluserPassword);
          // The confirm field gets the same stored password, so an unchanged password passes the
          // match test.
          DialogUtil.setValue(m_userPassword, userConfirm, labelconfirm);
      }
       return true;
	}

	/**
	 * Null means validation failed; otherwise the edits are written into the user before it is
	 * wrapped.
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

	public boolean checkChanges()
	{
		// With no user the fields are greyed and hold nothing to check.
		if (allNull) return true;
        try 
        {
  			// The name is tested first, so an empty name with mismatched passwords reports only
  			// the name; for example "abc" against "abd" fails only once the name is filled in.
  			if (userName.getText().equals("")) 
            {
                throw new UserException("IDS_YouHaveEnteredAnInvalidUserName", userName);
            }

			if(!((userPassword.getText()).equals(userConfirm.getText())))
  			{
   				throw new UserException("IDS_PasswordAndConfirmDoNotMatch", userPassword);
  			}
		} 

		catch(UserException e) 
 	    {
		    DialogUtil.messageBox(e);
  			return false;
 	    }

		return true;
	}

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

      	DialogUtil.getValue(m_userName, userName);
      	// The confirm field is not written; it exists only for the comparison above.
      	DialogUtil.getValue(m_userPassword, userPassword);
	}

	public boolean CreateControls()
	{
		if (fInitialized)
			return false;
		// The superclass call comes first because createPanelDetail lays out the main panel it
		// supplies.
		super.CreateControls();
		
		 createPanelDetail();  
       setPicture(DialogUtil.getImageResource("IDR_UL_PERMS_IMAGE")); 
 		 return true;
	}

   private void createPanelDetail() 
   {
     Panel mp = getMainPanel();
     // Main panel grid, column 0: row 0 headline, row 1 the name/password panel, rows 2 to 3 a
     // filler, row 4 the done text, row 5 the cancel text.
     mp.setLayout(new GridBagLayout());
		

      headLine = new WrappingLabel(StringTable.get("IDS_UL_NAME_PASSWORD"));
      DialogUtil.constrain(mp, headLine, 
                              0, 0, 1, 1, GridBagConstraints.BOTH, 
                              GridBagConstraints.NORTHWEST, 1, 0, 
                              5, 5, 5, 5);


		usernamePanel = new Panel();
	    usernamePanel.setLayout(new GridBagLayout());
	    DialogUtil.constrain(mp, usernamePanel, 
                             0, 1, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             0, 5, 0, 5);

     	labeluserName = new GrayLabel(ResUtil.get("IDS_USER_NAME_LABEL")); 
		DialogUtil.constrain(usernamePanel, labeluserName, 
                             0, 0, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             0, 5 , 5, 0);
		
		// Only the name field fills horizontally with weight 1, so it stretches while the password
		// fields keep their width.
		userName = new TSLtdTextField(16,47);
		DialogUtil.constrain(usernamePanel, userName, 
                             1, 0, 1, 1, GridBagConstraints.HORIZONTAL, 
                             GridBagConstraints.WEST, 1, 0, 
                             0, 10 , 5, 10);
        

		labeluserPassword = new GrayLabel(ResUtil.get("IDS_Password:")); 
		DialogUtil.constrain(usernamePanel, labeluserPassword, 
                             0, 1, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 0, 0, 
                             0, 5 , 5, 0);
		
		userPassword = new TSLtdTextField(16,15);
		// The echo character masks the typed password, as it does on the confirm field.
		userPassword.setEchoChar('*');
		DialogUtil.constrain(usernamePanel, userPassword, 
                             1, 1, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 1, 0, 
                             5, 10 , 5, 0);


		labelconfirm = new GrayLabel(ResUtil.get("IDS_UL_NAME_CONFIRMPASSWORD")); 
		DialogUtil.constrain(usernamePanel, labelconfirm, 
							 0, 2, 1, 1, GridBagConstraints.NONE, 
							 GridBagConstraints.WEST, 0, 0, 
							 5, 5 , 5, 0);
		
		userConfirm = new TSLtdTextField(16,15);
		userConfirm.setEchoChar('*');
		DialogUtil.constrain(usernamePanel, userConfirm, 
                             1, 2, 1, 1, GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 1, 0, 
                             5, 10 , 5, 0);



      // This filler spans two rows with weights 1,1, taking the spare height so the done and
      // cancel texts sit at the bottom.
      DialogUtil.constrain(mp, new Panel(),
                           0,2,1,2, GridBagConstraints.BOTH, 
                           GridBagConstraints.NORTHWEST, 1, 1, 
                           5, 5, 5, 5);

      doneLine = new WrappingLabel(StringTable.get("IDS_DONE_LABEL"));
      DialogUtil.constrain(mp, doneLine, 
                              0, 4, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             5, 5, 5, 5);

      cancelLine = new WrappingLabel(StringTable.get("IDS_CANCEL_LABEL"));
      DialogUtil.constrain(mp, cancelLine, 
                             0, 5, 1, 1, GridBagConstraints.BOTH, 
                             GridBagConstraints.NORTHWEST, 1, 0, 
                             5, 5, 5, 5);
      

		// Set last, so setAllEnabled runs only after all six controls it touches exist.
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
			 labeluserName.setEnabled(enabled);
		    userName.setEnabled(enabled);
		    labeluserPassword.setEnabled(enabled);
		    userPassword.setEnabled(enabled);
		    labelconfirm.setEnabled(enabled);
		    userConfirm.setEnabled(enabled);
		}

	}
    /**
     * No listeners are registered on this page, so emptying the name panel and dropping references
     * is enough; the page must not be used again afterwards.
     */
    public void cleanup()
    {
        usernamePanel.removeAll();

        m_userName = null;
        m_userPassword = null;
        m_user = null;

        headLine = null;
        doneLine = null;
        cancelLine = null;

        labeluserName = null;
        userName = null;
        labeluserPassword = null;
        userPassword = null;
        labelconfirm = null;
        userConfirm = null;
        usernamePanel = null;

        super.cleanup();
     }

}
