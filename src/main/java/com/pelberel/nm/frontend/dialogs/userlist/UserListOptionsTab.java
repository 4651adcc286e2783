/*
 * Options tab of a user-list dialog that edits three ConInt settings from a UserOptions object:
 * password expiration days, grace logins and the login-attempt limit. The constructor only starts
 * loading the picture, CreateControls builds the layout once, and InitialiseControls then fills
 * the controls from the options or marks the tab all-null when there are none. checkControls
 * validates the spin boxes, and OKClicked copies the controls back into the ConInt values and
 * calls writeDevice. Each radio pair encodes zero as "never" or "unlimited", and greyRelevant and
 * item events enable a spin box only while its limit is active.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.UserOptions;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;

class UserListOptionsTab extends DialogPanel implements JCItemListener {

  /**
   * Clears every field this class declares through reflection, then lets the base class dispose.
   * Fields that cannot take null, such as the primitive booleans and the static final title, throw
   * on set; the empty catch skips them so the remaining fields are still cleared.
   */
  public boolean dispose() {
    Field [] refs = getClass().getDeclaredFields();

    for (int i = 0; i < refs.length; i++)
      try {
        refs[i].set(this, null);
      }
      catch (Exception e) {
      }

    return super.dispose();
  }

  static final String title = "IDS_OptionsPanelTitle";
  UserOptions         userOptions;
  /**
   * Set at the end of CreateControls so a second call returns false instead of adding the
   * components twice.
   */
  boolean             fInitialized = false;
  /**
   * True only when the tab was given no UserOptions; checkControls, getControlsValue and OKClicked
   * then return at once without touching the ConInt fields.
   */
  boolean             allNull = false;
  ErrorList           errorList;
  /**
   * Filled by setControlsValue from userOptions; getControlsValue writes the edited values back
   * into these same objects before OKClicked calls writeDevice.
   */
  ConInt              expirationDelayVar, graceLoginsVar, loginTriesVar;
  Image                 bigImage;
  TSRadioButton         neverExpire, expireAfter;
  TSRadioButton         unlimitedLogins, finiteLogins;
  
  TSRadioButtonGroup    pwdExpirationChoice, loginAttemptChoice;

  TSSpinBox             expirationDelay, graceLoginsNumber, loginNumber;
  GrayLabel             expirationEndOfLabel, graceLoginsLabel;
  MyPanel               controlsPanel, graceLoginsPanel, lockoutSubPanel, expirationSubPanel;
  GroupPanel            expirationPanel, lockoutPanel;
  PicturePanel          picturePanel;

  /**
   * Toolkit.getImage returns without waiting for the image to load; no controls exist until
   * CreateControls runs.
   */
  public UserListOptionsTab(UserOptions userOptions) {
    this.userOptions = userOptions;
    
    bigImage         = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF")));

  }

  /**
   * Layout: the picture sits at row 0 and controlsPanel at row 1, and controlsPanel holds the
   * expiration group at row 0 and the login-attempt group at row 1.
   */
  public boolean CreateControls() {
    if (fInitialized)
      return false;
    setLayout(new GridBagLayout());
	  setHelpID("IDH_ListGeneralTab");    
	  picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterOptionsForThisUserList"));
    DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
                   GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                   1.0, 0.0, 5, 5, 5, 5);
    controlsPanel = new MyPanel();
    controlsPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this,  controlsPanel, 0, 1, 1, 1,
                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                   1.0,1.0,   0, 10, 10, 10);
    

    // Settings controls
    expirationPanel = new GroupPanel(ResUtil.get("IDS_PASSWORD_EXPIRATION"));
    expirationPanel.setAlignLeft();
    expirationPanel.setLayout(new GridBagLayout());

    // Password expiration
    pwdExpirationChoice = new TSRadioButtonGroup();
    pwdExpirationChoice.dontUsePanel();
    neverExpire = new TSRadioButton(ResUtil.get("IDS_PasswordNeverExpires"));
    neverExpire.addItemListener(this);
    // Inside the expiration group the radio buttons fill column 0 at rows 0 and 1; the spin box
    // (column 1) and the days label (column 2) share row 1 with expireAfter, and the label's
    // weightx of 1.0 takes up the spare width.
    DialogUtil.constrain(expirationPanel, neverExpire, 0, 0, 1, 1,
        GridBagConstraints.NONE, GridBagConstraints.WEST,
        0.0, 1.0, 0, 10, 0, 0);
    expireAfter = new TSRadioButton(ResUtil.get("IDS_PasswordExpiresAfter"));
    expireAfter.addItemListener(this);
    DialogUtil.constrain(expirationPanel, expireAfter, 0, 1, 1, 1,
        GridBagConstraints.NONE, GridBagConstraints.WEST,
        0.0, 1.0, 0, 10, 3, 0);
    pwdExpirationChoice.add(neverExpire);
    pwdExpirationChoice.add(expireAfter);
    
    expirationDelay = new TSSpinBox();
    DialogUtil.constrain(expirationPanel, expirationDelay,  1, 1, 1, 1,
                   GridBagConstraints.NONE, GridBagConstraints.WEST, 
                   0.0,1.0, 0, 0, 3, 0);
                   
    expirationEndOfLabel = new GrayLabel(ResUtil.get("IDS_ExpirationDays"));
    DialogUtil.constrain(expirationPanel, expirationEndOfLabel, 2,1, 1, 1,
                   GridBagConstraints.NONE, GridBagConstraints.WEST, 
                   1.0, 1.0, 0, 5, 3, 0 );
                   
    // Seeded with null here; setControlsValue later gives the spin box its ConInt once options are
    // known.
    DialogUtil.setValue(null, expirationDelay);
    
    graceLoginsPanel = new MyPanel();
    
    graceLoginsLabel = new GrayLabel(ResUtil.get("IDS_SetGraceLogins"));
    // The grace-login row spans all three columns at row 2, below the expire-after row.
    DialogUtil.constrain(expirationPanel, graceLoginsPanel, 0, 2, 3,1,
                   GridBagConstraints.NONE, GridBagConstraints.WEST, 
                   0.0, 1.0, 0, 10, 0, 0);
    graceLoginsNumber = new TSSpinBox();
    graceLoginsPanel.add(graceLoginsLabel);
    graceLoginsPanel.add(graceLoginsNumber);
    DialogUtil.setValue(null, graceLoginsNumber);


    DialogUtil.constrain(controlsPanel, expirationPanel, 0,0,1,1,
                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 
                   1.0, 1.0, 
                   0,0,10,0);

    lockoutPanel = new GroupPanel(ResUtil.get("IDS_LoginAttempts"));
    lockoutPanel.setAlignLeft();
    lockoutPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(controlsPanel, lockoutPanel, 0,1,1,1,
                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 
                   1.0, 1.0, 0, 0, 0, 0);

    // Logins
    // Unlimited logins
    loginAttemptChoice = new TSRadioButtonGroup();
    loginAttemptChoice.dontUsePanel();
    unlimitedLogins = new TSRadioButton(ResUtil.get("IDS_UnlimitedLogins"));
    unlimitedLogins.addItemListener(this);
    DialogUtil.constrain(lockoutPanel, unlimitedLogins, 0, 0, 1, 1,
        GridBagConstraints.NONE, GridBagConstraints.WEST,
        0.0, 1.0, 0, 10, 0, 0);
    finiteLogins = new TSRadioButton(ResUtil.get("IDS_DisableUsersAfter"));
    finiteLogins.addItemListener(this);
    DialogUtil.constrain(lockoutPanel, finiteLogins, 0, 1, 1, 1,
        GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
        0, 10, 3, 0);
    loginAttemptChoice.add(unlimitedLogins);
    loginAttemptChoice.add(finiteLogins);
    loginNumber = new TSSpinBox();
    DialogUtil.constrain(lockoutPanel, loginNumber, 1,1, 1, 1,
                   GridBagConstraints.NONE, GridBagConstraints.WEST, 
                   1.0, 1.0, 0, 10, 3, 0);
    DialogUtil.setValue(null, loginNumber);
    fInitialized=true;
    return true;
  }

  /**
   * With no options, greyAll is called, and its body is empty, so the controls keep the state
   * CreateControls left them in.
   */
  public boolean InitialiseControls() {
    if (userOptions == null) {
      allNull = true;
      greyAll();
      return true;
    }

    setControlsValue();
    return true;
  }

  /**
   * Only a spin box that is enabled and not tristate is checked against its ConInt. The first
   * failure throws a UserException carrying the message key and control; it is shown in a message
   * box, the tab is brought forward with showMe and false is returned. For example, with
   * neverExpire selected the delay and grace boxes are disabled, so only loginNumber can fail.
   */
  public boolean checkControls() {
    if (allNull)
      return true;

    try {
      if (expirationDelay.isEnabled() && !expirationDelay.isTristate() && !DialogUtil.checkValue(expirationDelayVar, expirationDelay))
        throw new UserException("IDS_Err_InvalidExpirationDelay", expirationDelay);
      if(graceLoginsNumber.isEnabled() && !graceLoginsNumber.isTristate() && !DialogUtil.checkValue(graceLoginsVar, graceLoginsNumber))
        throw new UserException("IDS_Err_InvalidGraceLogins", graceLoginsNumber);
      if(loginNumber.isEnabled() && !loginNumber.isTristate() && !DialogUtil.checkValue(loginTriesVar, loginNumber)) 
        throw new UserException("IDS_Err_InvalidLoginAttempts", loginNumber);
    }
    catch (UserException e) {
      DialogUtil.messageBox(e);
      showMe();
      return false;
    }
    return true;
  }

  /**
   * The casts expect each option entry to be a ConInt. A tristate value puts the radio group in
   * its tristate; otherwise a positive value picks the limited button and zero or less picks the
   * other, so ExpireDays 30 selects expireAfter and 0 selects neverExpire. Grace logins has no
   * radio pair and only fills its spin box.
   */
  private void setControlsValue() {
    expirationDelayVar = (ConInt) userOptions.get("ExpireDays");
    graceLoginsVar     = (ConInt) userOptions.get("GraceLogins");
    loginTriesVar      = (ConInt) userOptions.get("PWAttempts");
    DialogUtil.setValue(expirationDelayVar, expirationDelay);
    if (expirationDelayVar.isTristate())
      pwdExpirationChoice.setTristate(true);
    else if (expirationDelayVar.getValue() > 0)
      expireAfter.setState(true);
    else
      neverExpire.setState(true);
    DialogUtil.setValue(graceLoginsVar, graceLoginsNumber);
    DialogUtil.setValue(loginTriesVar,  loginNumber);
    if (loginTriesVar.isTristate())
      loginAttemptChoice.setTristate(true);
    else if (loginTriesVar.getValue()>0)
      finiteLogins.setState(true);
    else
      unlimitedLogins.setState(true);
    greyRelevant();
  }

  /**
   * Selecting neverExpire or unlimitedLogins stores 0 rather than the spin box value, keeping zero
   * as the "no limit" encoding. A tristate spin box is skipped so its ConInt keeps its current
   * value, while grace logins are read from their spin box whatever its state.
   */
  private void getControlsValue() {
    if (allNull)
      return;

    if (!expirationDelay.isTristate()) {
      if (neverExpire.isTrue())
        expirationDelayVar.setValue(0);
      else
        DialogUtil.getValue(expirationDelayVar, expirationDelay);
    }
    if (!loginNumber.isTristate()) {
      if (unlimitedLogins.isTrue())
        loginTriesVar.setValue(0);
      else
        DialogUtil.getValue(loginTriesVar,  loginNumber);
    }
    DialogUtil.getValue(graceLoginsVar, graceLoginsNumber);
  }

  /**
   * getControlsValue runs first, so the ConInt values are updated before writeDevice sends them.
   */
  public boolean OKClicked() {
    getControlsValue();
    if (allNull)
      return true;
    if (userOptions != null)
      userOptions.writeDevice();
    return true;
  }

  public ErrorList getErrors() {
    return errorList;
  }

  public void greyAll() {
  }

  /**
   * Decides from the ConInt values, not the radio buttons, so it suits the first fill after
   * setControlsValue. For example, ExpireDays 0 disables the delay box and both grace-login
   * controls, and PWAttempts 5 enables loginNumber.
   */
  public void greyRelevant() {
    if (expirationDelayVar.getValue() > 0) {
      expirationDelay.setEnabled(true);
      graceLoginsLabel.setEnabled(true);
      graceLoginsNumber.setEnabled(true);
    } else {
      expirationDelay.setEnabled(false);
      graceLoginsLabel.setEnabled(false);
      graceLoginsNumber.setEnabled(false);
    }
    if (loginTriesVar.getValue() > 0) {
      loginNumber.setEnabled(true);
    } else {
      loginNumber.setEnabled(false);
    }
  }

  /**
   * Each radio button clears its spin box's tristate so the user's choice becomes a definite
   * value, and enables or disables the matching spin box and labels; events from other sources are
   * ignored.
   */
  public void itemStateChanged(JCItemEvent e) {
    if (e.getSource() == unlimitedLogins) {
      loginNumber.setTristate(false);
      loginNumber.setEnabled(false);
    } else if (e.getSource() == finiteLogins) {
      loginNumber.setTristate(false);
      loginNumber.setEnabled(true);
    } else if (e.getSource() == neverExpire) {
      expirationDelay.setTristate(false);
      expirationDelay.setEnabled(false);
      graceLoginsLabel.setEnabled(false);
      graceLoginsNumber.setEnabled(false);
    } else if (e.getSource() == expireAfter) {
      expirationDelay.setTristate(false);
      expirationDelay.setEnabled(true);
      graceLoginsLabel.setEnabled(true);
      graceLoginsNumber.setEnabled(true);
    }
  }
  
}
