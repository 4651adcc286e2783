/*
 * A modal dialog that adds a user to a user list by copying an existing user under a new name and
 * password. The constructor builds the controls once and centres the dialog, then
 * initialiseControls takes a fresh copy of the source user and clears the fields. Each accepted
 * Apply or OK writes the fields into that copy, adds it to the list, calls writeDevice on the
 * list, refreshes the owning panel and starts over with a new copy. A name already in the list is
 * replaced only after the user confirms, while OK with an empty name or Cancel just closes the
 * dialog and tells the client.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

import joltz.GroupPanel;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ConfigObject;
import shiva.nm.d56.utils.D56AssistantHelp;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.EncryptedConfigPassword;

/**
 * Acts as the listener for its own four buttons and for text changes in the name field.
 */
public class D56AssistantCopyUserDialog extends BaseDialog implements
    ActionListener,
    java.awt.event.TextListener
{
  protected DialogClient client;
  protected User user;
  protected UserList userList;
  /**
   * Working copy that the fields write into; it is replaced after each addition, so a later Apply
   * adds a separate object rather than the one already in the list.
   */
  protected User tmpUser;
  protected Frame parent;

  D56UListPanel panel;

  /**
   * Guards createControls so the controls are built only once; a second call returns false and
   * leaves the layout untouched.
   */
  boolean     fInitialized = false;
  /**
   * Points at the UserName value inside tmpUser and is fetched again for every new copy, so the
   * fields always write into the current copy.
   */
  protected ConString userNameVar;
  /**
   * Points at the UserPassword value inside the current tmpUser, refreshed together with
   * userNameVar.
   */
  protected EncryptedConfigPassword userPasswordVar;
  protected GroupPanel  usernamePanel;
  protected Panel      namePanel;
  protected GrayLabel   labeluserName;
  protected TSLtdTextField userName;
  protected Panel      passwordPanel;
  protected GrayLabel   labeluserPassword;
  protected TSLtdTextField userPassword;
  protected Panel      confirmPanel;
  protected GrayLabel   labelconfirm;
  protected TSLtdTextField userConfirm;
  protected ButtonPanel bPanel;
  protected Button      okB;
  protected Button      cancelB;
  protected Button      applyB;
  protected Button      helpB;

  public D56AssistantCopyUserDialog(Frame parent, DialogClient client,
                                    UserList userList, User user, D56UListPanel panel)
  {
    // The title is formatted with the source user's UserName, read before any copy is taken.
    super(parent, ResUtil.get("IDS_COPY_USER%1?",
                              ( (ConString) ( ( (shiva.nm.core.ClientObject)user).get("UserName"))).getValue()), client,
          true);
    this.panel = panel;
    this.parent = parent;
    this.client = client;
    this.user = user;
    this.userList = userList;
    createControls();
    // position dialog relative to parent, once createControls has packed it
    DialogUtil.centerOnParent(this);
    // Must run after createControls, because it sets text on the fields and disables applyB, which
    // exist only once the controls are built.
    initialiseControls();
  }

  public boolean createControls()
  {
    if (fInitialized)
    {
      return false;
    }
    setLayout(new GridBagLayout());

    usernamePanel = new GroupPanel(ResUtil.get("IDS_USER_NAME/PASSWORD"));
    usernamePanel.setAlignLeft();
    usernamePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this, usernamePanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
                         GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 10, 5, 5);

    labeluserName = new GrayLabel(ResUtil.get("IDS_USER_NAME_LABEL"));
    DialogUtil.constrain(usernamePanel, labeluserName, 0, 0, 1, 1,
                         GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
    userName = new TSLtdTextField(16, 47);
    userName.addTextListener(this);
    DialogUtil.constrain(usernamePanel, userName, 1, 0, 1, 1,
                         GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0,
                         10);

    labeluserPassword = new GrayLabel(ResUtil.get("IDS_Password"));
    DialogUtil.constrain(usernamePanel, labeluserPassword, 0, 1, 1, 1,
                         GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
    userPassword = new TSLtdTextField(16, 15);
    // Masks the typed password, as the confirm field does.
    userPassword.setEchoChar('*');
    DialogUtil.constrain(usernamePanel, userPassword, 1, 1, 1, 1,
                         GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 10);

    labelconfirm = new GrayLabel(ResUtil.get("IDS_CONFIRM"));
    DialogUtil.constrain(usernamePanel, labelconfirm, 0, 2, 1, 1,
                         GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
    userConfirm = new TSLtdTextField(16, 15);
    userConfirm.setEchoChar('*');
    DialogUtil.constrain(usernamePanel, userConfirm, 1, 2, 1, 1,
                         GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);

    bPanel = new ButtonPanel(true);
    DialogUtil.constrain(this, bPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
                         GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 5);

    okB = new Button("OK");
    okB.addActionListener(this);
    cancelB = new Button("Cancel");
    cancelB.addActionListener(this);
    applyB = new Button("Apply");
    applyB.addActionListener(this);
    helpB = new Button("Help");
    helpB.addActionListener(this);
    bPanel.add(okB);
    bPanel.add(cancelB);
    bPanel.add(applyB);
    bPanel.add(helpB);
    // Sizes the dialog to its controls so centerOnParent in the constructor works on the final
    // size.
    this.pack();
    fInitialized = true;
    return true;
  }

  public boolean initialiseControls()
  {
    // Edits go to the object returned by copy(); the source user is only read here.
    this.tmpUser = (User) ( (ConfigObject)user).copy();
    this.userNameVar = (ConString) ( ( (shiva.nm.core.ClientObject)tmpUser).get("UserName"));
    this.userPasswordVar = (EncryptedConfigPassword) ( ( (shiva.nm.core.ClientObject)tmpUser).get(
        "UserPassword"));

    userName.setText("");
    userPassword.setText("");
    userConfirm.setText("");
    // Apply stays disabled until a name is typed; textValueChanged turns it back on.
    applyB.setEnabled(false);
    return true;
  }

  /**
   * The name must be non-empty and both password fields must match, so an empty password with an
   * empty confirm passes. On failure the UserException is shown together with the field it names,
   * and false is returned.
   */
  public boolean checkControls()
  {
    try
    {
      if (userName.getText().equals(""))
      {
        throw new UserException("IDS_YouHaveEnteredAnInvalidUserName", userName);
      }
      else if (!userPassword.getText().equals(userConfirm.getText()))
      {
        throw new UserException("IDS_PasswordAndConfirmDoNotMatch", userPassword);
      }
      return true;
    }
    catch (UserException e)
    {
      DialogUtil.messageBox(e);
      return false;
    }
  }

  /**
   * Help is handled by helpB in actionPerformed, not here.
   */
  public void HelpClicked()
  {
  }

  /**
   * Only the name field affects Apply; the password fields and the OK button are not touched.
   */
  public void textValueChanged(java.awt.event.TextEvent event)
  {
    if (event.getSource() == userName)
    {
      if (userName.getText().equals(""))
      {
        applyB.setEnabled(false);
      }
      else
      {
        applyB.setEnabled(true);
      }
    }
  }

  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    // Apply and OK follow the same path, and only OK closes the dialog afterwards.
    if (e.getSource() == applyB || e.getSource() == okB)
    {
      // OK with an empty name closes without validating or saving, whereas Apply with an empty
      // name goes on to checkControls, which reports the invalid name.
      if (e.getSource() == okB && userName.getText().equals(""))
      {
        setVisible(false);
        dispose();
        client.dialogDismissed(this);
        return;
      }
      int answer;
      if (checkControls())
      {
        // Field values reach tmpUser only after validation, so a rejected entry leaves the copy
        // unchanged.
        DialogUtil.getValue(userNameVar, userName);
        DialogUtil.getValue(userPasswordVar, userPassword);
        // this will be true if there is an user having already the same name.
        //Just erase the previous one if TRUE
        if (userList.isDuplicateName(tmpUser))
        {
          // Any answer other than OK adds nothing and keeps the dialog open with the typed values.
          if ( (answer = MessageBox.DoModal(
              this,
              "This user already exists in the list. Clicking OK will erase the previous one",
              "Redundance warning", 12291)) ==
              MessageBox.OK)
          {
            // Removing first leaves tmpUser as the only entry with that name.
            userList.removeDuplicates(tmpUser);
            userList.addElement(tmpUser);
            ( (ConfigObject)userList).writeDevice();
            panel.updateList();
            // Starts a new copy with empty fields, ready for another Apply.
            initialiseControls();
            if (e.getSource() == okB)
            {
              setVisible(false);
              dispose();
              client.dialogDismissed(this);
            }
          }
        }
        else
        {
          // Same steps as the confirmed duplicate case, without the removal.
          userList.addElement(tmpUser);
          ( (ConfigObject)userList).writeDevice();
          panel.updateList();
          initialiseControls();
          if (e.getSource() == okB)
          {
            setVisible(false);
            dispose();
            client.dialogDismissed(this);
          }
        }

      }
    }
    else if (e.getSource() == cancelB)
    {
      // Users already added with Apply stay in the list that was written.
      setVisible(false);
      dispose();
      client.dialogDismissed(this);
    }
    else if (e.getSource() == helpB)
    {
      // Opens the help topic for this dialog.
      D56AssistantHelp.LaunchHelp("IDH_D56CopyUser");
    }
  }
}
//................end of D56AssistantCopyUserDialog class ...................
