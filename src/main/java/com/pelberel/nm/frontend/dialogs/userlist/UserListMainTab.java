/*
 * Shows a device's user records in a multi-column list and lets the operator add, add a guest,
 * edit, copy, unlock and remove them, writing the list back to the device only when OK is clicked.
 * The dialog framework calls CreateControls to build the layout, then InitialiseControls to fetch
 * the UserList and UserOptions objects from the device, and OKClicked to commit. Confirmed changes
 * rebuild the rows through updateList, which turns each User into a row with newListItem. Add,
 * edit and copy open a child dialog and keep the target user in a field until dialogDismissed
 * reports back, while buttonClicked blocks further clicks.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.clientconfig.UserOptions;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * User List main tab
 *
 *
 */
public class UserListMainTab extends DialogPanel implements DialogClient, ActionListener, ItemListener {
	/**
	 * Resource key for the tab title; it is final, so the reflective clearing in dispose cannot
	 * null it and the exception is swallowed.
	 */
	static final String	title = "IDS_UsersPanelTitle";
	/**
	 * Device whose "UserList" and "UserOptions" objects this tab shows and edits.
	 */
	Device                 dev;
	ConfigFile             cf = new ConfigFile();
	boolean                fInitialized = false;
	/**
	 * Set by InitialiseControls when the device lacks either the user list or the user options;
	 * OKClicked, checkControls and updateList then do nothing.
	 */
	boolean                allNull = false;
	UserOptions            userOptions;
	UserList               userList;
	/**
	 * The user currently being added, edited or copied; it is set before a child dialog opens and
	 * read in dialogDismissed when that dialog closes.
	 */
	User                   user;
	/**
	 * Localised on/off texts used for the boolean columns built in newListItem.
	 */
	String                 sOn = ResUtil.get("IDS_ON");
	String                 sOff = ResUtil.get("IDS_OFF");
	/**
	 * adding and editing tell dialogDismissed what to do with user when the edit dialog closes;
	 * buttonClicked is true from a button press until its action or dialog finishes, and
	 * actionPerformed ignores clicks while it is set.
	 */
	boolean                adding = false, copying = false, editing = false,buttonClicked = false;

    /**
     * Column headings; their order must match the item indices filled in newListItem, for example
     * index 7 is the dial-back column.
     */
    String [] listHeadings = {
            ResUtil.get("IDS_USER_NAME"),
            ResUtil.get("IDS_DIAL_IN"),
            ResUtil.get("IDS_DIAL_OUT"),
            ResUtil.get("IDS_LAN_TO_LAN"),
            ResUtil.get("IDS_CHANGE_PASSWORD"),
            ResUtil.get("IDS_IP_ADDRESS"),
            ResUtil.get("IDS_CONNECTION_TIME"),
            ResUtil.get("IDS_DIAL_BACK")
	};

	/**
	 * Relative column widths, one per heading, so this array must keep the same length as
	 * listHeadings; the numerators 18+8+10+14+14+20+10+16 add up to 110, so the fractions sum to
	 * 1.
	 */
	float [] coeffs = new float[] {
	    0.16363636f, // 18/110
	    0.07272727f, // 8/110
	    0.09090909f, // 10/110
	    0.12727273f, // 14/110
	    0.12727273f, // 14/110
	    0.18181819f, // 20/110
	    0.09090909f, // 10/110
	    0.14545454f  // 16/110
	};
    private Panel outerPanel;
    private Panel mainPanel;
    private PicturePanel picturePanel;
  	/**
  	 * The images are static, so every construction reloads them for all instances and dispose
  	 * clears them for all instances.
  	 */
  	private static Image userListImage;
  	private MultiColumnList jUserList;
  	private static Image smallUserListImage;
  	private static Image smallLockedUserListImage;
  	/**
  	 * Shown for a user whose lock state is tristate, as chosen in getImage.
  	 */
  	private static Image smallTSLockedUserListImage;

    private Panel buttonPanel;
  	private Button userAdd;
  	private Button userAddGuest;
  	private Button userEdit;
  	private Button userCopy;
  	private Button userUnlock;
  	private Button userRemove;

 /**
  * Dispose
  *
  * <p>
  * This is where we nullify any pointers
  */
    public boolean dispose()
    {
  	  // getDeclaredFields returns only the fields declared by the runtime class, so fields
  	  // inherited from DialogPanel are left to super.dispose.
  	  Field refs[] = this.getClass().getDeclaredFields(); //get our data members to all this.
  		for(int i = 0; i<refs.length; i++)
  			{
  			 // Setting null fails for primitive fields such as the boolean flags and for the final
  			 // title; those failures are swallowed, so only the reference fields end up cleared.
  			 try { refs[i].set(this, null); } catch( Exception e ) {}
  			}
  		return super.dispose();
    }

    /**
     * Loads the shared images and stores the device; no controls exist until CreateControls runs.
     */
    public UserListMainTab(Device d)
    {
    	// Passes the help-topic key for this tab to DialogPanel.
    	super("IDH_ListUsersTab");

    	userListImage = Toolkit.getDefaultToolkit().getImage(
    		DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF")));
    	smallUserListImage = Toolkit.getDefaultToolkit().getImage(
    		DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF_16")));
       	smallLockedUserListImage = Toolkit.getDefaultToolkit().getImage(
    		DialogUtil.getImageURL(ResUtil.get("IDR_LockedUserImage")));
       	smallTSLockedUserListImage = Toolkit.getDefaultToolkit().getImage(
     		DialogUtil.getImageURL(ResUtil.get("IDR_TSLockedUserImage")));


    	dev = d;
    }

    public boolean CreateControls()
    {
        // Makes the build run once; a second call returns false and leaves the existing controls
        // in place.
        if(fInitialized)
            return false;
        setLayout(new GridBagLayout());

//-----------------------------------------------------------------------------------------
        // create picture panel

        picturePanel = new PicturePanel(userListImage, ResUtil.get("IDS_MAIN_USER_LIST_INTRO"));
        picturePanel.setLayout(new GridBagLayout());
        // The picture panel sits in row 0 with weighty 0, so it keeps its natural height while the
        // outer panel below takes the spare vertical space.
        DialogUtil.constrain(this,
                                    picturePanel,
                                    0, 0,                                       // gridx, gridy
                                    1, 1,                                       // gridwidth, gridheight
                                    GridBagConstraints.NONE,                    // Fill
                                    GridBagConstraints.NORTHWEST,               // Anchor
                                    1.0f, 0.0f,                                 // weightx, weighty
                                    10, 10,
                                    20, 10);                 // top, left, bottom, right
//-----------------------------------------------------------------------------------------
        // create outer panel

        outerPanel = new Panel();
        outerPanel.setLayout(new GridBagLayout());

        // Row 1 holds the list and buttons; fill BOTH with weights 1.0 lets it grow with the
        // dialog.
        DialogUtil.constrain(this,
                                    outerPanel,
                                    0, 1,                                       // gridx, gridy
                                    1, 1,                                       // gridwidth, gridheight
                                    GridBagConstraints.BOTH,                    // Fill
                                    GridBagConstraints.NORTH,                   // Anchor
                                    1.0f, 1.0f,                                 // weightx, weighty
                                    0, 10,      // top, left
                                    10, 10);    // bottom, right
//-----------------------------------------------------------------------------------------
        // create panel to hold user list and buttons

        mainPanel = new Panel();
        mainPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(outerPanel,
                                    mainPanel,
                                    0, 0,                                       // gridx, gridy
                                    1, 1,                                       // gridwidth, gridheight
                                    GridBagConstraints.BOTH,                    // Fill
                                    GridBagConstraints.NORTH,                   // Anchor
                                    1.0f, 1.0f,                                 // weightx, weighty
                                    0, 0,
                                    0, 0);
//-----------------------------------------------------------------------------------------
        // create list of users

        jUserList = new MultiColumnList(listHeadings,coeffs,true);
        // Style 0 is Font.PLAIN.
        jUserList.setFont(new Font("Dialog", 0, 12));
        // Sets the list to 15 visible rows and to accept several selected rows, which onRemove and
        // onUnlock handle as a group.
        jUserList.setMinVisibleRows(15);
        jUserList.setMultipleMode(true);
        // Sizes the list as 100 widths of 'x' in its font; with a 7-pixel 'x' the preferred width
        // is 700 pixels.
        jUserList.setPreferredWidth(jUserList.getFontMetrics(jUserList.getFont()).charWidth('x') * 100);

        // The list's action events open the edit dialog through actionPerformed, and its item
        // events drive button enabling in itemStateChanged.
        jUserList.addActionListener(this);
        jUserList.addItemListener(this);
        // The list occupies column 0 over three rows with weightx 0.9 and the button column sits
        // at column 1.
        DialogUtil.constrain(mainPanel,
                                   jUserList,
                                   0, 0,                                        // gridx, gridy
                                   1, 3,                                        // gridwidth, gridheight
                                   GridBagConstraints.BOTH,                     // Fill
                                   GridBagConstraints.NORTHWEST,                // Anchor
                                   0.9, 1.0f,                                   // weightx, weighty
                                   0, 0,
                                   0, 0);
//-----------------------------------------------------------------------------------------
        // create panel to hold buttons
        buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        // Fill NONE keeps the button column at its natural size; the buttons stack in rows 0 to 5
        // of this panel, each with a 5-pixel bottom inset.
        DialogUtil.constrain(mainPanel,
                                    buttonPanel,
                                    1, 0,                                       // gridx, gridy
                                    1, 3,                                       // gridwidth, gridheight
                                    GridBagConstraints.NONE,                    // Fill
                                    GridBagConstraints.NORTHWEST,               // Anchor
                                    1.0f, 0.0f,                                 // weightx, weighty
                                    0, 10,
                                    0, 0);
//-----------------------------------------------------------------------------------------
        // create "Add User" button
        userAdd = new Button(ResUtil.get("IDS_Add..."));
        userAdd.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userAdd,
                                   0, 0,                                        // gridx, gridy
                                   1, 1,                                        // gridwidth, gridheight
                                   GridBagConstraints.HORIZONTAL,               // Fill
                                   GridBagConstraints.NORTHWEST,                // Anchor
                                   1.0f, 0.0f,                                  // weightx, weighty
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        // create "Add Guest" button
        userAddGuest = new Button(ResUtil.get("IDS_AddGuest"));
        userAddGuest.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userAddGuest,
                                   0, 1,                                    // gridx, gridy
                                   1, 1,                                    // gridwidth, gridheight
                                   GridBagConstraints.HORIZONTAL,           // Fill
                                   GridBagConstraints.NORTHWEST,            // Anchor
                                   1.0f, 0.0f,                              // weightx, weighty
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        // create "Edit User" button
        userEdit = new Button(ResUtil.get("IDS_Edit..."));
        userEdit.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userEdit,
                                   0, 2,                                        // gridx, gridy
                                   1, 1,                                        // gridwidth, gridheight
                                   GridBagConstraints.HORIZONTAL,               // Fill
                                   GridBagConstraints.NORTHWEST,                // Anchor
                                   1.0f, 0.0f,                                  // weightx, weighty
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        // create "Copy User" button
        userCopy = new Button(ResUtil.get("IDS_Copy..."));
        userCopy.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userCopy,
                                   0, 3, 1, 1,
                                   GridBagConstraints.HORIZONTAL,
                                   GridBagConstraints.NORTHWEST,
                                   1.0f, 0.0f,
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        // create "Unlock User" button
        userUnlock = new Button(ResUtil.get("IDS_UserUnlock"));
        userUnlock.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userUnlock,
                                   0, 4, 1, 1,
                                   GridBagConstraints.HORIZONTAL,
                                   GridBagConstraints.NORTHWEST,
                                   1.0f, 0.0f,
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        // create "Remove User" button
        userRemove = new Button(ResUtil.get("IDS_Remove"));
        userRemove.addActionListener(this);
        DialogUtil.constrain(buttonPanel,
                                   userRemove,
                                   0, 5, 1, 1,
                                   GridBagConstraints.HORIZONTAL,
                                   GridBagConstraints.NORTHWEST,
                                   1.0f, 0.0f,
                                   0, 0,
                                   5, 0);
//-----------------------------------------------------------------------------------------
        fInitialized = true;

        return true;
    }

    /**
     * Must run after CreateControls, since it touches the list and buttons it created.
     */
    public boolean InitialiseControls()
    {
        userList = (UserList) dev.get("UserList");
        userOptions = (UserOptions) dev.get("UserOptions");
		// If either object is absent the whole tab is disabled and marked with allNull instead of
		// showing a partial list.
		if( (userList == null) || (userOptions == null) )
		{
			allNull = true;
			jUserList.setEnabled(false);
			userAdd.setEnabled(false);
			userEdit.setEnabled(false);
			userCopy.setEnabled(false);
			userRemove.setEnabled(false);
			userAddGuest.setEnabled(false);
			userUnlock.setEnabled(false);
			return true;
		}
		// Fills the list from the user list that was just fetched.
		updateList(true);
		return true;
    }

	 /**
	  * Adds, removes, unlocks and edits only change the in-memory UserList; this call is where the
	  * list is sent to the device.
	  */
	 public boolean OKClicked()
	 {
    	if (allNull)
    	{
    		return true;
    	}
        if(userList != null) userList.writeDevice();
        return true;
	 }

    public boolean checkControls()
    {
    	if (allNull)
    	{
    		return true;
    	}
    	return true;
 	}

 	/**
 	 * Rebuilds every row from userList and recomputes the Add Guest and selection-dependent
 	 * buttons; readDev is not read in this body.
 	 */
 	public void updateList(boolean readDev)
 	{
 		// The busy cursor is turned off in the finally block, so even the early return for allNull
 		// leaves it off.
 		DialogUtil.waitOn(this);
 		try
 		{
    	if (allNull)
    	{
    		return;
    	}
		// Clearing and re-adding every row keeps the display in step after any change instead of
		// patching single rows.
		jUserList.clear();

        // determine state of "Add Guest" button
		if (isGuestPresent())
		{
			userAddGuest.setEnabled(false);
		}
		else
		{
			userAddGuest.setEnabled(true);
		}

        // display list of current users
		for (int i=0;i<userList.size();i++)
		{
			jUserList.addItem(newListItem((User)userList.elementAt(i)));
		}

		// disable buttons when nothing is selected
		if (jUserList.getSelectedIndex() == -1)
		{
			userEdit.setEnabled(false);
			userRemove.setEnabled(false);
			userCopy.setEnabled(false);
			userUnlock.setEnabled(false);
		}

		jUserList.repaint();
 		}
 		finally
 		{
 			DialogUtil.waitOff(this);
 		}
 	}

	/**
	 * Builds one row whose cells follow the listHeadings order, uses getImage for the icon and
	 * keeps the User as the tag-along object that the button handlers read back.
	 */
	private ListItem newListItem(User u)
	{
		String [] items = new String [listHeadings.length];
		// Each Bool cell shows "?" when the value is tristate, otherwise the on or off text.
		ConString tmpS = (ConString)u.get("UserName");
		items[0] = tmpS.getValue();
		Bool tmpB = (Bool)u.get("AllowDialOut");
		if (tmpB.isTristate()) items[2] = "?";
		else
			items[2] = tmpB.isTrue()?sOn:sOff;
		tmpB = (Bool)u.get("AllowLanToLan");
		if (tmpB.isTristate()) items[3] = "?";
		else
			items[3] = tmpB.isTrue()?sOn:sOff;
		tmpB = (Bool)u.get("AllowChangePassword");
		if (tmpB.isTristate()) items[4] = "?";
		else
			items[4] = tmpB.isTrue()?sOn:sOff;
		// Dial-in is read last so that tmpB still holds it for the check below that decides
		// whether the dial-back and IP cells apply.
		tmpB = (Bool)u.get("AllowDialIn");
		if (tmpB.isTristate()) items[1] = "?";
		else
			items[1] = tmpB.isTrue()?sOn:sOff;

		// check if the Dial-In is enabled
		if (tmpB.isTrue() || tmpB.isTristate())
		{
			// "required" shows the dial-back number itself, "roaming" and "disabled" show a
			// marker, and any other type leaves the cell null.
			tmpS = (ConString)u.get("DialBackType");
			if (tmpS.isTristate()) items[7] = "?";
			else if (tmpS.getValue().equals("roaming")) items[7] = "<roaming>";
			else if (tmpS.getValue().equals("required"))
			{
				tmpS = (ConString)u.get("DialBackNumber");
				items[7] = tmpS.getValue();
			}
			else if (tmpS.getValue().equals("disabled")) items[7] = "<disabled>";
			// get user's IP address
			tmpS = (ConString)u.get("IPAddress");
			// An unassigned IP address shows "<no fixed IP>" rather than an empty cell.
			if (tmpS.isTristate()) items[5] = "?";
			else
				items[5] = tmpS.isAssigned()? tmpS.getValue() : "<no fixed IP>";
		}
		else
		{
			items[7] = "   N/A";
			items[5] = "   N/A";
		}

		// A limit of 0 shows "<unlimited>"; any other value is shown as its number, so 90 shows as
		// "90".
		ConInt tmpI = (ConInt)u.get("MaxConnectionTime");
		if (tmpI.isTristate()) items[6] = "?";
		else if (tmpI.getValue() == 0)
			items[6] = "<unlimited>";
		else
			items[6] = Integer.toString(tmpI.getValue());

    	return new ListItem(items, getImage(u), u);
	}

  /**
   * Called when a child dialog closes; it commits or drops the pending add or edit and always
   * clears the flags and buttonClicked so new clicks are accepted again.
   */
  public void dialogDismissed(Dialog d)
  {
	// Ends the busy cursor on the edit button.
	DialogUtil.waitOff(userEdit);
    if (d instanceof UserEditDialog)
    {
    	// A cancelled dialog changes nothing in the list; only the flags are reset below.
    	if (!((UserEditDialog)d).wasCancelled())
    	{
    		if (adding)
    		{
    			adding = false;
    			// Any entry that duplicates the new user is removed before the user is appended,
    			// so the list does not hold the same user twice.
    			userList.removeDuplicates(user);
    			userList.addElement(user);
    		}
			else
			if (editing)
    		{
    			editing = false;
    			// The edited user is already in the list, so only duplicates created by the edit
    			// are removed.
    			userList.removeDuplicates(user);
    		}

    		updateList(false);
    	}
    	// These resets also cover the cancelled case, where the branches above did not run.
    	if (adding)
    	{
    		adding = false;
    	}
    	if (editing)
    	{
    		editing = false;
    	}

		buttonClicked = false;
    }
    // The copy dialog needs no commit step here; the list is only refreshed.
    if (d instanceof SimpleUserEditDialog)
    {
   		buttonClicked = false;
        updateList(false);
    }
  }

  /**
   * Adds the guest straight away without a dialog; the refresh then disables Add Guest because a
   * guest now exists.
   */
  private void onAddGuest()
  {
  	buttonClicked = true;
   	user = (User)userList.newEntry();
	switchToGuest(user);
	userList.addElement(user);
    updateList(false);
	buttonClicked = false;
  }

  /**
   * Guest status is carried only by the user name "<guest>".
   */
  private void switchToGuest(User user)
  {
  	((ConString)user.get("UserName")).setValue("<guest>");
  }

  /**
   * Builds a throwaway entry named "<guest>" and asks the list whether the name is already used,
   * instead of scanning the users here.
   */
  private boolean isGuestPresent()
  {
  		User tmpUser = (User)userList.newEntry();
  		switchToGuest(tmpUser);
  		if (userList.isDuplicateName(tmpUser))
  		{
  			return true;
  		}
  		return false;
  }

  /**
   * A null IsLocked gives the normal icon, a tristate one the tristate icon, true the locked icon,
   * and false the normal icon.
   */
  private Image getImage( User user )
  {
  	Bool isLocked = (Bool)user.get("IsLocked");
  	if( isLocked == null )
  		return smallUserListImage;
  	else
	if( isLocked.isTristate() )
		return smallTSLockedUserListImage;
	else if( isLocked.isTrue() )
		return smallLockedUserListImage;
	else
		return smallUserListImage;
  }


  /**
   * Tristate counts as locked, so Unlock is offered whenever the lock state is not known to be
   * false.
   */
  private boolean isLocked( User user )
  {
  	Bool isLocked = (Bool)user.get("IsLocked");
  	if( isLocked == null )
  		return false;
  	else
	if( isLocked.isTristate() )
		return true;
	else if( isLocked.isTrue() )
		return true;
	else
		return false;
  }

  /**
   * on Unlock
   *
   * <p>If unlock is pressed
   *
   */
  protected void onUnlock()
  {
  	// Both the cancel path and the normal path clear buttonClicked and turn the busy cursor off
  	// before returning.
  	DialogUtil.waitOn(userUnlock);
  	buttonClicked = true;
  	// With several rows selected one confirmation covers all of them; otherwise the single
  	// selected user is named in the prompt.
  	if( jUserList.getSelectedItems().length > 1 )
  	{
  		// unlock multiple users
  		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ), DialogUtil.getFrame( this ),
  			ResUtil.get("IDS_UnlockUsers"), ResUtil.get("IDS_Confirmation"), 12312 );
  		if( yesOrNo == MessageBox.NO )
  		{
  			buttonClicked = false;
  		    DialogUtil.waitOff(userUnlock);
  			return;
  		}
  		ListItem[] li = jUserList.getSelectedItems();
  		for( int i = 0; i < li.length; i++ )
  		{
  			// Unlocking clears the lock flag and resets the failed-login count to 0 for each
  			// selected user; the device is updated only in OKClicked.
  			User user = (User) li[i].getTagalong();
  	 	  	Bool isLocked = (Bool)user.get("IsLocked");
  	 	  	isLocked.setValue(false);
  	 	  	ConInt failedLogins = (ConInt) user.get("FailedLogins");
  	 	  	failedLogins.setValue(0);
  		}
  	}
  	else
  	{
  		// unlock selected User
  	    User temp_user = (User) jUserList.getSelectedItems()[0].getTagalong();
        ConString userName = (ConString)temp_user.get("UserName");

        int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ), DialogUtil.getFrame( this ),
  			ResUtil.get("IDS_UnlockUser%1?", userName.getValue()),
  			ResUtil.get("IDS_Confirmation"), 12312 );
  		if( yesOrNo == MessageBox.NO )
  		{
  			buttonClicked = false;
  		    DialogUtil.waitOff(userUnlock);
  			return;
  		}

 	  	Bool isLocked = (Bool)temp_user.get("IsLocked");
 	  	isLocked.setValue(false);
 	  	ConInt failedLogins = (ConInt) temp_user.get("FailedLogins");
 	  	failedLogins.setValue(0);

  	}

   	// Refreshes so the row icons and the Unlock button reflect the new state.
   	updateList(false);
	buttonClicked = false;
    DialogUtil.waitOff(userUnlock);
  }

  /**
   * On Remove
   *
   * <p>if remove button is pressed.
   *
   */
  protected void onRemove()
  {
  	// Uses the same confirm-then-act structure as onUnlock, but removes the users from userList
  	// instead of changing their fields.
  	DialogUtil.waitOn(userRemove);
  	buttonClicked = true;
  	if( jUserList.getSelectedItems().length > 1 )
  	{
  		// remove multiple users
  		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ), DialogUtil.getFrame( this ),
  			ResUtil.get("IDS_REMOVE_USERS"), ResUtil.get("IDS_Confirmation"), 12312 );
  		if( yesOrNo == MessageBox.NO )
  		{
  			buttonClicked = false;
  		    DialogUtil.waitOff(userRemove);
  			return;
  		}
  		ListItem[] li = jUserList.getSelectedItems();
  		for( int i = 0; i < li.length; i++ )
  		{
  			// Each row's tag-along is its User, so the rows map straight to the list entries to
  			// remove.
  			userList.removeElement((User) li[i].getTagalong());
  		}
  	}
  	else
  	{
  		// This branch reads element 0 and relies on at least one row being selected.
  		User temp_user = (User) jUserList.getSelectedItems()[0].getTagalong();
        ConString userName = (ConString)temp_user.get("UserName");

        int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet( this ), DialogUtil.getFrame( this ),
  			ResUtil.get("IDS_REMOVE_USER%1?", userName.getValue()),
  			ResUtil.get("IDS_Confirmation"), 12312 );
  		if( yesOrNo == MessageBox.NO )
  		{
  			buttonClicked = false;
  		    DialogUtil.waitOff(userRemove);
  			return;
  		}

  		userList.removeElement(temp_user);
  	}

    // The removed rows disappear only through this rebuild.
    updateList(false);
	buttonClicked = false;
    DialogUtil.waitOff(userRemove);
  }


  /**
   * on Edit
   *
   * <p>The edit dialog invocation
   */
  protected void onEdit()
  {
    // buttonClicked stays true until dialogDismissed, so further clicks are ignored while the
    // dialog is open.
    buttonClicked = true;
    DialogUtil.waitOn(userEdit);
    editing = true;
    // The edit dialog works on the selected User object itself; when it closes, dialogDismissed
    // only removes duplicates.
    user = (User)jUserList.getSelectedItems()[0].getTagalong();
    ConString usrName = (ConString)user.get("UserName");
    // The local title shadows the static resource key and is the localised prefix followed by the
    // user name.
    String title = new StringBuffer(String.valueOf(ResUtil.get("IDS_EditUser"))).append(usrName.getValue()).toString();

    ((ConfigObject)user).setEditFlag(true);
    // The dialog calls back into dialogDismissed when it closes, which resets editing.
    new UserEditDialog(DialogUtil.getFrame(this), title, this, userList, user, dev);
  }

  /**
   * On Add
   *
   * <p>Creates a new user with default settings and opens the edit dialog for it
   *
   */

  protected void onAdd()
  {
  	// Busy state and buttonClicked stay on until dialogDismissed.
  	buttonClicked = true;
    DialogUtil.waitOn(userAdd);
	  adding = true;
	  // The new entry gets default values but is added to userList only when the dialog closes
	  // without cancel.
	  user = (User)userList.newEntry();
	  ((ClientObject)user).setDefault();
	  new UserEditDialog(DialogUtil.getFrame(this), ResUtil.get("IDS_AddUser"), this, userList, user, dev);
  }

  /**
   * Any control's action is accepted only when buttonClicked is false, so a click made while
   * another action or dialog is still pending is dropped.
   */
  public void actionPerformed(ActionEvent event)
  {
    // clicks are ignored while another action is still in progress, so that
    // repeated clicking does not open several edit windows
	if (event.getSource() == userAdd && !buttonClicked)
	{
	    onAdd();
	}
	else if ((event.getSource() == userEdit || event.getSource() == jUserList) && !buttonClicked)
	{
		onEdit();
	}
	else if (event.getSource() == userCopy && !buttonClicked)
	{
		// The copy dialog is handed this tab as its client, so its close arrives in
		// dialogDismissed, which clears buttonClicked and refreshes the list.
		buttonClicked = true;
		DialogUtil.waitOn(userCopy);
		copying = true;
		user = (User)jUserList.getSelectedItems()[0].getTagalong();

		new SimpleUserEditDialog(DialogUtil.getFrame(this), this, userList, user, this);
	}
	else if (event.getSource() == userRemove && !buttonClicked)
	{
		onRemove();
	}
	else if (event.getSource() == userAddGuest && !buttonClicked)
	{
		onAddGuest();
	}
	else if (event.getSource() == userUnlock && !buttonClicked)
	{
		onUnlock();
	}
  }

  /**
   * Button state follows the latest selection event, not a full recount of the list.
   */
  public void itemStateChanged(ItemEvent event)
  {
    // enable the buttons according to the current selection in the user list
    switch(event.getStateChange())
    {
        case ItemEvent.SELECTED:
        if (event.getSource() == jUserList)
        {
            // Edit, Copy and Unlock act on one user only, so they are enabled only when exactly
            // one row is selected.
            if (jUserList.getSelectedItems().length == 1)
    		{
    			userEdit.setEnabled(true);
    			// Copy is not offered when the device is a MultiDevice.
    			userCopy.setEnabled(!(dev instanceof MultiDevice));
    			// Unlock is enabled only if the selected user's lock state is true or tristate.
    			userUnlock.setEnabled(isLocked((User) jUserList.getSelectedItems()[0].getTagalong()));
    		}
    		else
    		{
    			userEdit.setEnabled(false);
    			userCopy.setEnabled(false);
    			userUnlock.setEnabled(false);
    		}
    		// Remove works on any number of rows, so any selection enables it.
    		userRemove.setEnabled(true);
    	}

        break;

        case ItemEvent.DESELECTED:
        if (event.getSource() == jUserList)
        {
            // Any deselection disables Edit, Copy, Unlock and Remove, even if other items are still
            // selected; the next SELECTED event enables them again.
            userEdit.setEnabled(false);
		    userRemove.setEnabled(false);
		    userCopy.setEnabled(false);
		    userUnlock.setEnabled(false);
        }
        break;
    }
  }
}
