/*
 * Provides the general tab of the user editor: name, password with confirmation, and a
 * connection-time choice between unlimited and a maximum number of minutes. setControlsValue loads
 * the user's UserName, UserPassword and MaxConnectionTime attributes into the controls.
 * checkControls validates the input and records the list's error report for a trial copy of the
 * user, and OKClicked writes the controls back into the real user. A MaxConnectionTime of 0 stands
 * for unlimited. When the user is null, InitialiseControls sets allNull, which makes checkControls
 * and getControlsValue return at once.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.IntLimits;
import shiva.nm.primitives.Primitive;

class UserGeneralTab extends DialogPanel implements  JCItemListener
{

  UserList  userList;
  User  		user;

  /**
   * Set only when InitialiseControls finds no user. It turns checkControls and the write-back into
   * no-ops.
   */
  boolean  allNull=false;

  /**
   * Resource key for the tab label, resolved through ResUtil by the tab panel.
   */
  static String title = "IDS_GENERAL_PANEL_TITLE";

  public UserGeneralTab(UserList uList, User u) 
  { 
    userList = uList;
    user = u;

    // Loaded in the constructor so the image is ready when CreateControls builds the picture
    // panel.
    bigImage = Toolkit.getDefaultToolkit().getImage( DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF")));

  }   
      
  public boolean CreateControls()
  {
    // A second call returns false and keeps the controls already built.
    if (fInitialized)
      return false;

    this.setLayout(new GridBagLayout());
    setHelpID("IDH_UserGeneralTab");

    //
    // Step 1: Picture panel at top with icon and explanatory text.
    //

    picturePanel = new PicturePanel(bigImage,
      ResUtil.get("IDS_EnterGeneralOptionsForThisUser"));
    DialogUtil.constrain(this, picturePanel,0,0,1,1,
      GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,
      1.0,0.0,5,5,5,5);

    //
    // Step 2: Main panel with all the controls
    //


    controlsPanel = new MyPanel();
    controlsPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this, controlsPanel,0,1,1,1,
      GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,1.0,0,10, 10, 10);

    //
    // USERNAME Group Panel
    // 
    usernamePanel = new GroupPanel(ResUtil.get("IDS_USER_NAME/PASSWORD"));
    usernamePanel.setAlignLeft( );
    usernamePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(controlsPanel,usernamePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,1.0,0,0,0, 0);


    //
    // label for USERNAME
    //
    labeluserName = new GrayLabel(ResUtil.get("IDS_USER_NAME_LABEL"));
    DialogUtil.constrain(usernamePanel,labeluserName,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    userName               = new TSLtdTextField         (16,47);
    DialogUtil.constrain(usernamePanel,userName,1,0,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);

    //
    // label for PASSWORD
    //
    labeluserPassword = new GrayLabel(ResUtil.get("IDS_Password:"));
    DialogUtil.constrain(usernamePanel,labeluserPassword,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    userPassword= new TSLtdTextField ( 16,15);
    userPassword.setEchoChar('*');
    DialogUtil.constrain(usernamePanel,userPassword,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);


    //
    // label for CONFIRM
    //
    labelconfirm= new GrayLabel(ResUtil.get("IDS_CONFIRM"));
    DialogUtil.constrain(usernamePanel,labelconfirm,0,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    confirm= new TSLtdTextField ( 16,15);
    confirm.setEchoChar('*');
    DialogUtil.constrain(usernamePanel,confirm,1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,10,0);

    // 
    // connectionTime panel
    // 

    connectionTimePanel = new GroupPanel(ResUtil.get("IDS_ConnectionTime"));
    connectionTimePanel.setAlignLeft( );
    connectionTimePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(controlsPanel,connectionTimePanel,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,1.0, 10, 0, 0, 0);

    // Groups the two radio buttons so only one is selected. Each button is still placed in the
    // layout on its own.
    connectionTime         = new TSRadioButtonGroup();
    connectionTime.dontUsePanel();

	unlimited           = new TSRadioButton(ResUtil.get("IDS_Unlimited"));
    // Both radio buttons report to itemStateChanged, which enables the minutes box only for the
    // finite choice.
    unlimited.addItemListener( this );
   	DialogUtil.constrain(connectionTimePanel,unlimited,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0, 10, 0, 0);

	MyPanel timePanel     = new MyPanel( );

	finite             = new TSRadioButton(ResUtil.get("IDS_MaximumNumberOfMinutes:"));
	finite.addItemListener( this );
	maxConnect         = new TSSpinBox(  );

    timePanel.add(finite);
    timePanel.add(maxConnect);

   	DialogUtil.constrain(connectionTimePanel,timePanel,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,5,0,0);
 
    connectionTime.add(unlimited);
    connectionTime.add(finite);

    // The spin box gets no attribute here; its real value and limits come from setControlsValue.
    DialogUtil.setValue(null,maxConnect);

    fInitialized = true;

  return true;
  }

  public boolean InitialiseControls() { 

     // No user: only allNull is set, and the controls keep their built state.
     if ( user == null ) {
      allNull = true;
      greyAll();
      return true;
     }

    setControlsValue(user);

  return true;
  }

  public boolean checkControls() 
  {

    // With no user there is nothing to validate or check against the list.
    if ( allNull )
      return true;

   try
   {

      if ( !userName.isTristate() ) {
         if ( userName.getText().trim().equals("") )
            throw new UserException("IDS_EmptyUserName", userName );
      }
      
      if ( !userPassword.isTristate() ) {
         if ( !userPassword.getText().equals(confirm.getText()) )
            throw new UserException("IDS_PasswordAndConfirmDoNotMatch", userPassword );
      }
      
      // The minutes box is checked only while it is enabled and not tristate, against
      // maxConnectTimeVar loaded by setControlsValue. Choosing Unlimited therefore skips the
      // check.
      if ( maxConnect.isEnabled() ) {
        if ( !maxConnect.isTristate() ) {
          if(!DialogUtil.checkValue(maxConnectTimeVar,maxConnect))
            throw new UserException("IDS_YouHaveEnteredAnInvalidMaxConnect", maxConnect );
        }
      }
   }
   catch (UserException ue)
   {

     DialogUtil.messageBox(ue);
     showMe();
     return false;

   }

    // Marks this user as the entry being edited before the list judges the trial copy.
    userList.clearEditFlags();
    user.setEditFlag(true);
    // The controls are written into a copy, so the real user changes only in OKClicked. The
    // resulting errorList is only stored and returned later through getErrors; it does not make
    // this method fail.
    User u = (User)((ConfigObject)user).copy();
    getControlsValue(u); 
    errorList = userList.whatsWrongWithEntry(u);

    return true;
  }

  private void setControlsValue(User u)
  {
    userNameVar = (ConString) ((ClientObject)u).get("UserName");

    userPasswordVar = (EncryptedConfigPassword) ((ClientObject)u).get("UserPassword");

    maxConnectTimeVar = (ConInt) ((ClientObject)u).get("MaxConnectionTime");

    DialogUtil.setValue(userNameVar, userName, labeluserName);
    DialogUtil.setValue(userPasswordVar,userPassword,labeluserPassword);
    // The stored password fills both password and confirm, so an unchanged password passes the
    // match check.
    DialogUtil.setValue(userPasswordVar,confirm,labelconfirm);

    // Minutes run from 1 to 9999; 0 is not allowed here because it means unlimited.
    IntLimits connectionLimits = new IntLimits( 1, 9999 );
    maxConnect.setLimits( connectionLimits );

    if (maxConnectTimeVar != null) {
     // Tristate attribute: the radio group is put in tristate and the box shows the attribute's
     // default, disabled.
     if ( ((Primitive) maxConnectTimeVar).isTristate()) {
       connectionTime.setTristate();
       maxConnect.setValue( maxConnectTimeVar.getDefault() );
       maxConnect.setEnabled( false );
     }
     else if ( maxConnectTimeVar.getValue()==0 ) {
       unlimited.setState( true );
       maxConnect.setValue( maxConnectTimeVar.getDefault() );
       maxConnect.setEnabled( false );
     }
     else {
       finite.setState( true );
       maxConnect.setValue( maxConnectTimeVar.getValue() );
       maxConnect.setEnabled( true );
       
     }
   }
   else {
     // A user without a MaxConnectionTime attribute gets the whole connection-time group disabled.
     connectionTimePanel.setEnabled(false);
     connectionTime.setEnabled(false);
     maxConnect.setLimits(new IntLimits(1,10));
     maxConnect.setEnabled(false);
   }

  }

  private void getControlsValue(User u)
  {


   if ( allNull )
      return;

    // The attributes are fetched again from u, so the writes go to u and not to the object loaded
    // earlier.
    userNameVar = (ConString) ((ClientObject)u).get("UserName");
    userPasswordVar = (EncryptedConfigPassword) ((ClientObject)u).get("UserPassword");

    maxConnectTimeVar = (ConInt) ((ClientObject)u).get("MaxConnectionTime");
 
    DialogUtil.getValue(userNameVar, userName);
    DialogUtil.getValue(userPasswordVar,userPassword);

    // While the radio group is tristate, MaxConnectionTime is left unchanged. Otherwise its
    // tristate is cleared and it gets 0 for Unlimited or the box value for the finite choice.
    if ( !connectionTime.isTristate() ) {
      ((Primitive)  maxConnectTimeVar).setTristate(false);
      if ( unlimited.isTrue() ) 
        maxConnectTimeVar.setValue(0);
      else 
        DialogUtil.getValue(maxConnectTimeVar,maxConnect);
    }
  }

  public boolean OKClicked() 
  {
    // Writes into the real user. The tab panel calls this only after every check and the
    // cross-check have passed.
    getControlsValue(user);

    return true;

  }

   /**
    * Error list from the last checkControls run. It stays null until checkControls has run.
    */
   public ErrorList getErrors() { return errorList; }

   public void greyAll() {


  }

  /**
   * Unlimited disables the minutes box and the finite choice enables it, so its enabled state
   * tells checkControls which choice is active.
   */
  public void itemStateChanged(JCItemEvent e) 
  {

     if ( e.getSource() == unlimited ) {      
       maxConnect.setEnabled( false );
     }
     else if ( e.getSource() == finite ) {
       maxConnect.setEnabled( true );

     }

  }

  /**
   * Set once CreateControls has built the controls.
   */
  boolean fInitialized = false;

  Image            bigImage;
  PicturePanel     picturePanel;

  ConString        userNameVar;
  EncryptedConfigPassword userPasswordVar;  
  /**
   * Null when the user has no MaxConnectionTime attribute; setControlsValue then disables the
   * group.
   */
  ConInt           maxConnectTimeVar;

  MyPanel          controlsPanel;

  ErrorList        errorList;

  GroupPanel     usernamePanel;
  Panel          namePanel;
  GrayLabel      labeluserName;
  TSLtdTextField userName;

  Panel          passwordPanel;
  GrayLabel      labeluserPassword;
  TSLtdTextField userPassword;

  Panel          confirmPanel;
  GrayLabel      labelconfirm;
  TSLtdTextField confirm;

  GroupPanel     connectionTimePanel;
  MyPanel        subPanel;
  TSRadioButtonGroup  connectionTime;
  TSRadioButton  unlimited;
  TSRadioButton  finite;
  TSSpinBox      maxConnect;

 }
