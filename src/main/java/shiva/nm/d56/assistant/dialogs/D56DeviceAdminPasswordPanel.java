package shiva.nm.d56.assistant.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.SetPassword;
import shiva.nm.core.ClientObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;

/**
 * Panel for the device administrator password.
 *
 */

public class D56DeviceAdminPasswordPanel extends D56AssistantPanel
{

  Panel mainPanel;

  /* ui elements */

  TextField m_deviceAdminPasswordTextFld,
            m_deviceReconAdminPasswordTextFld;
	
  /* data elements */

  private SetPassword m_setPassword;
  private CheckPassword m_checkPassword;

  private String m_currPassword,
                 m_newPassword,
                 m_newPasswordCfrm;
  private String curPswdDisplay = "",
                 curPswdCfrmDisplay = "";

  public D56DeviceAdminPasswordPanel()
  {
  }
  
  /** constructor
    *
    * We pass in the device so we have some context. If we pass
    * in a null device, then when we come right down to it, we
    * just can't do anything.
    */

  public D56DeviceAdminPasswordPanel( Device device )
  {
    super( device );
    init();
  }

  /** constructor
    *
    * We pass in the device so we have some context. If we pass
    * in a null device, then when we come right down to it, we
    * just can't do anything.
    */

  public D56DeviceAdminPasswordPanel( D56File file )
  {
    super( file );
    init();
  }

  public void init()
  {
    ClientObject coSetPassword, coCheckPassword;

    coSetPassword =     super.m_device.get("SetPassword");
    coCheckPassword =   super.m_device.get("CheckPassword");

    m_setPassword =     (SetPassword) coSetPassword;
    m_checkPassword =   (CheckPassword) coCheckPassword;

    String newPassword;

    if( (m_checkPassword != null) && (m_setPassword != null) )
    {
      newPassword = (String) ((ClientObject) m_setPassword).get("NewPassword");

      // A NewPassword already pending on SetPassword takes precedence over the password from
      // CheckPassword.
      if( newPassword != null )
        m_currPassword = newPassword;
      else
        m_currPassword = (String) ((ClientObject) m_checkPassword).get("Password");

      if( (m_currPassword != null) &&
          m_currPassword.length() > 0 )
      {
        // placeholder display: first character padded to 16 chars
        curPswdDisplay = m_currPassword.substring( 0, 1 );

        for( int i = curPswdDisplay.length(); i < 16; i ++ )
          curPswdDisplay += ' ';
        curPswdCfrmDisplay = curPswdDisplay;
      }
    }
  }  

  public AssistantSelection getSelection()
  {
    // Called when the user clicks Next, to validate the panel and 
    // pass its selection to the Wizard. If it is an invalid selection,
    // take whatever action is appropriate for the panel (such as 
    // displaying an error), and return a null selection. Otherwise, 
    // create the selection based on the settings in the panel, and
    // return it.
    
    D56AssistantSelection sel=null;

    if(checkChanges()) {

      // The field text must be captured here, because the selection and commitChanges use
      // m_newPassword and m_newPasswordCfrm.
      getChanges();

      ClientObject clObjs[]=new ClientObject[1];
      
	     // The assistant doesn't know anything about your panel.
	     // You have to let it know what CO's your panel has created
	     // or modified. This panel only modifies one CO, but your
	     // panel might modify more.
	     
	     clObjs[0]=m_setPassword;
      sel=new D56AssistantSelection(clObjs);
    }
    return(sel);
  }

  public boolean checkChanges()
  {
    String newPassword = m_deviceAdminPasswordTextFld.getText();
    String newPasswordCfrm = m_deviceReconAdminPasswordTextFld.getText();

    // Mismatch is checked first. Length is then capped at 16 characters, the same width as the
    // placeholder.
    if( newPassword.equals(newPasswordCfrm) )
    {
      if ( newPassword.length() < 17 )
			  return( true ); // changes are valid
       else
      {
        MessageBox.DoModal( this,
   			  StringTable.get("IDS_DEVADMIN_PW_LENGTH_TOO_LONG"),
 				  StringTable.get("IDS_Error"), 8193 );
		    return( false ); // not valid
      }
    }
    else
    {
      MessageBox.DoModal( this,
    	  "The new password was not correctly confirmed.", 
			  StringTable.get("IDS_Error"), 8193 );
	
      return( false ); // not valid
    }
  }

  public boolean commitChanges()
  {
    // Called when the user clicks Finish, to store changes onto
    // the device. If you encounter an error during the commit,
    // display an appropriate error and return false.

    getChanges();

    // Both fields still equal to their placeholders means the password is left unchanged, and
    // nothing is set. Empty fields count as unchanged when the current password was empty.
    if( m_newPassword.equals(curPswdDisplay) ) 
    {
      if( m_newPasswordCfrm.equals(curPswdCfrmDisplay) )
        return( true );		// password left unchanged
    }

    if( m_newPassword.equals(m_newPasswordCfrm) )
    {
		  // NewPassword is set only when SetPassword exists. The method still returns true without
		  // it.
		  if( m_setPassword != null )
        ((ClientObject) m_setPassword).set( "NewPassword", m_newPassword );
      return( true );				// password is okay
    } else {
      MessageBox.DoModal(
            this, 
		  "The new password was not correctly confirmed.",
            "Error!", 8193 );
      return( false );
    }
  }

  public void getChanges()
  {
    m_newPassword =  m_deviceAdminPasswordTextFld.getText();    // Update internal data
    m_newPasswordCfrm = m_deviceReconAdminPasswordTextFld.getText();
  }

  public boolean CreateControls()
  {
    // Call the superclass CreateControls - this sets up the basic assistant UI.
    super.CreateControls();

    createTextFields();

    // Panel image
    setPicture(DialogUtil.getImageResource("IDR_DEVADMIN_PW_IMAGE"));

    return( true );
  }

  private void createTextFields()
  {
    WrappingLabel m_devAdminPWPrompt1, m_devAdminPWPrompt2,
                  m_devAdminPWPrompt3, m_devAdminPWPrompt4;

	  // Get main panel, and start drawing controls
    mainPanel = getMainPanel();
    mainPanel.setLayout( new GridBagLayout() );

	  m_deviceAdminPasswordTextFld = new TextField( 20 );
    m_deviceReconAdminPasswordTextFld = new TextField( 20 );

    m_deviceAdminPasswordTextFld.setEchoChar( '*' );
    m_deviceReconAdminPasswordTextFld.setEchoChar( '*' );

    // The placeholders are shown masked by the echo character, so they look like a password of 16
    // characters.
    m_deviceAdminPasswordTextFld.setText( curPswdDisplay );
    m_deviceReconAdminPasswordTextFld.setText( curPswdCfrmDisplay );
    
	  /* UI creation */

    m_devAdminPWPrompt1 =
        new WrappingLabel( StringTable.get("IDS_DEVADMIN_PW_PROMPT1") );
    m_devAdminPWPrompt2 =
        new WrappingLabel( StringTable.get("IDS_DEVADMIN_PW_PROMPT2") );
    m_devAdminPWPrompt3 =
        new WrappingLabel( StringTable.get("IDS_DEVADMIN_PW_PROMPT3") );
    m_devAdminPWPrompt4 =
        new WrappingLabel( StringTable.get("IDS_DEVADMIN_PW_PROMPT4") );

  	DialogUtil.constrain(mainPanel, m_devAdminPWPrompt1,
				  0, 0, 1, 1,
	            GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0,
				  5, 5, 5, 5 );

  	DialogUtil.constrain(mainPanel, m_devAdminPWPrompt3,
				  0, 1, 1, 1,
	            GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0,
				  5, 5, 0, 0 );

    DialogUtil.constrain(mainPanel,m_deviceAdminPasswordTextFld, 
				0, 2,1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0,
	            0, 5, 5, 0 );
    
    DialogUtil.constrain(mainPanel, m_devAdminPWPrompt4,
				  0, 3, 1, 1,
				  GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0,
				  5, 5, 0, 0 );

    DialogUtil.constrain(mainPanel,m_deviceReconAdminPasswordTextFld, 
				0, 4,1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0,
	            0, 5, 5, 0 );

    DialogUtil.constrain(mainPanel, m_devAdminPWPrompt2,
				  0, 5, 1, 1,
				  GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0,
				  5, 5, 5, 5 );
                                                                                              
    // This empty panel takes all extra vertical space, which keeps the prompts and fields at the
    // top.
    DialogUtil.constrain(mainPanel,new Panel(),
				0, 6,1, 1, 
				GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.0, 1,
	            0, 5, 0, 0 );
  }

  public String[] createSummary( char separator )
	{
    String  summary[];
    String  summaryValue;

    getChanges();

    summary = new String[1];

    // The value is <changed> unless both fields still equal their placeholders.
    // With ',' the line reads "AdminPass,<changed>,Administrator's password".
    if( !(m_newPassword.equals(curPswdDisplay) && m_newPasswordCfrm.equals(curPswdCfrmDisplay)) )
      summaryValue = "<changed>";
    else
      summaryValue = "<unchanged>";
    summary[0] =
      "AdminPass" + separator +
      summaryValue + separator +
      "Administrator's password";
		return( summary );
	}
}
