/*
 * Lets the user add new users to a UserList through a small dialog with name, password and confirm
 * fields, titled from the user being copied. Each Apply checks the fields and writes them into
 * tmpUser, a working copy of the given user. It then appends that copy to the list, refreshes the
 * owning UserListMainTab, takes a fresh copy and clears the fields, so several users can be added
 * in a row. Finish hides and disposes the dialog and then tells the DialogClient.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import joltz.GroupPanel;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;

class SimpleUserEditDialog extends BaseDialog implements ActionListener
{

  DialogClient client;
  User        user;
  UserList    userList;

  /**
   * Working copy that Apply validates and appends. After each append it is replaced by a new copy,
   * so every list entry is a separate object and later typing in the form does not change it.
   */
  User        tmpUser;

  Frame parent;
  /**
   * Owning tab. Its dev is passed to the error box, and updateList(false) is called on it after
   * every append.
   */
  UserListMainTab list;


  public SimpleUserEditDialog(Frame parent, DialogClient client, UserList userList, User u, UserListMainTab myList)
  {
    // The title reads the UserName attribute of u, so u must be non-null and must carry that
    // attribute.
    super(parent,ResUtil.get("IDS_COPY_USER%1?",((ConString)((ClientObject)u).get("UserName")).getValue()),client,true);

    list = myList;

    this.parent = parent;
    this.client = client;
    this.user = u;
    this.userList = userList;
    // Controls are built and packed before centring, so the dialog is centred at its final size.
    // tmpUser and the fields are set up before the dialog is shown.
    createControls();
    DialogUtil.centerOnParent( this );
    initialiseControls();
    this.setVisible( true );
  }



  public boolean createControls()
  {
    // A second call returns false and keeps the controls already built.
    if (fInitialized)
      return false;

    this.setLayout(new GridBagLayout());

    //
    // USERNAME Group Panel
    // 
    usernamePanel = new GroupPanel(ResUtil.get("IDS_USER_NAME/PASSWORD"));
    usernamePanel.setAlignLeft( );
    usernamePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this,usernamePanel,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,10,10,5,5);

    //
    // label for USERNAME
    //
    labeluserName = new GrayLabel(ResUtil.get("IDS_USER_NAME_LABEL"));
    DialogUtil.constrain(usernamePanel,labeluserName,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    userName               = new TSLtdTextField         (16,47);
    DialogUtil.constrain(usernamePanel,userName,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);


    //
    // label for PASSWORD
    //
    labeluserPassword = new GrayLabel(ResUtil.get("IDS_PASSWORD"));
    DialogUtil.constrain(usernamePanel,labeluserPassword,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    userPassword= new TSLtdTextField ( 16,15);
    userPassword.setEchoChar('*');
    DialogUtil.constrain(usernamePanel,userPassword,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);


    //
    // label for CONFIRM
    //
    labelconfirm= new GrayLabel(ResUtil.get("IDS_CONFIRM"));
    DialogUtil.constrain(usernamePanel,labelconfirm,0,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);

    userConfirm= new TSLtdTextField ( 16,15);
    userConfirm.setEchoChar('*');
    DialogUtil.constrain(usernamePanel,userConfirm,1,2,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,10,0);


    bPanel = new ButtonPanel(  true );
    DialogUtil.constrain(this,bPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0,5,5,0,5);

    applyB                = new Button("Apply");
    applyB.addActionListener(this);

    finishB                = new Button("Finish");
    finishB.addActionListener(this);

    helpB                = new Button("Help");
    helpB.addActionListener(this);

    bPanel.add(applyB);
    bPanel.add(finishB);
    bPanel.add(helpB);

    this.pack();
    fInitialized = true;
  return true;
  }

  public boolean initialiseControls()
  {

    // A fresh copy on every call, so the entry just appended never becomes the next working copy.
    tmpUser = (User)((ConfigObject)user).copy();

    userName.setText("");
    userPassword.setText("");
    userConfirm.setText("");

    return true;

  }

  public boolean checkControls()
  {
   try
   {

      // A tristate field skips its check. A name that is empty after trimming, such as three
      // spaces, is rejected. The password must equal the confirm field exactly, so two empty
      // fields pass.
      if ( !userName.isTristate() ) {
         if ( userName.getText().trim().equals("") )
            throw new UserException("IDS_EmptyUserName", userName );
      }

      if ( !userPassword.isTristate() ) {
         if ( !userPassword.getText().equals(userConfirm.getText()) )
            throw new UserException("IDS_PasswordAndConfirmDoNotMatch", userPassword );
      }


   }
   catch (UserException ue)
   {

     // The message is shown, and false keeps the form open without writing anything to tmpUser.
     DialogUtil.messageBox(ue);
     return false;

   }

    // The fields go into tmpUser first, so the list checks the entry exactly as it would be added.
    // A null errorList means no problems. Otherwise only an Ignore answer continues, and
    // removeDuplicates is run for tmpUser before returning true.
    getControlsValue(tmpUser);
    ErrorList errorList = userList.whatsWrongWithEntry(tmpUser);
    if ( errorList != null ) {
      String title = ResUtil.get("IDS_COPY_USER%1?",((ConString)((ClientObject)user).get("UserName")).getValue());
      // Ignore: the user chose to keep the entry despite the reported errors
      if ( ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), list.dev, errorList, title) != ErrorBox.IGNORE )
        return false;
      else
        userList.removeDuplicates(tmpUser);
   }
    return true;
  }

  public void HelpClicked() {}


  private void getControlsValue(User u)
  {
    // Whatever u is, the attributes are always taken from tmpUser and filled from the name and
    // password fields.
    userNameVar = (ConString) ((ClientObject)tmpUser).get("UserName");
    userPasswordVar = (EncryptedConfigPassword) ((ClientObject)tmpUser).get("UserPassword");  

    DialogUtil.getValue(userNameVar, userName);
    DialogUtil.getValue(userPasswordVar,userPassword);

  }

  public void actionPerformed(ActionEvent e)
  {
    if ( e.getSource() == applyB ) {
      if (checkControls() ) {
        // checkControls has already written the fields into tmpUser. If the name is already in the
        // list, the user is asked before the existing entry is removed and the copy appended.
        if ( userList.isDuplicateName(tmpUser) ) {
          // Only OK is handled. Any other answer leaves both the list and the form
          // unchanged.
          int answer = MessageBox.DoModal(this, "This user already exists in the list. clicking OK will erase the previous one", "Redundance warning", 12291); 
          switch ( answer ) {
	  // OK: replace the existing entry
	  case MessageBox.OK  : {
	    userList.removeDuplicates(tmpUser);
            userList.addElement(tmpUser);
            list.updateList(false);
            initialiseControls();
            break;
	  }
	  default : break;
	  }
	 } 
 	 else {
	  // New name: the copy is appended, the owning tab is redrawn and the form is reset for the
	  // next user.
	  getControlsValue (tmpUser);
          userList.addElement(tmpUser);
          list.updateList(false); 
          initialiseControls();
        }
      }
     
    }
    else if ( e.getSource() == finishB ) {
      // The client is told only after the dialog has been hidden and disposed.
      this.setVisible( false );
      this.dispose();
      client.dialogDismissed( this );
    }
    else if ( e.getSource() == helpB ) 
      DialogUtil.LaunchHelp("IDH_UserCopy");      
  }


  /**
   * Set once createControls has built the controls, so they are never built twice.
   */
  boolean                 fInitialized = false;

  /**
   * Attributes of tmpUser fetched by the last getControlsValue call.
   */
  ConString         userNameVar;
  EncryptedConfigPassword userPasswordVar;




  GroupPanel     usernamePanel;
  Panel          namePanel;
  GrayLabel      labeluserName;
  TSLtdTextField userName;

  Panel          passwordPanel;
  GrayLabel      labeluserPassword;
  TSLtdTextField userPassword;

  Panel          confirmPanel;
  GrayLabel      labelconfirm;
  TSLtdTextField userConfirm;
  ButtonPanel    bPanel;

  Button         applyB;
  Button         finishB;
  Button         helpB;


}
