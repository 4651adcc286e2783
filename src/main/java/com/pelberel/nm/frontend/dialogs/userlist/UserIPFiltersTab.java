/*
 * Lets a dialog tab edit the ordered list of IP filters attached to one user. CreateControls must
 * run first and builds the widgets once. InitialiseControls then fills the on-screen list from a
 * working list obtained through copy() of the user's IPFilters value, and loads the device's
 * filter names for the browse control. The add, move and remove handlers change that working list
 * and the on-screen list together. OKClicked writes the working list back to the user, unless no
 * list was loaded.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserIPFilter;
import shiva.nm.clientconfig.UserIPFilterList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

public class UserIPFiltersTab extends DialogPanel implements ActionListener,ItemListener
{

	static String title = "IDS_FILTERS_PANEL_TITLE";
	/**
	 * Guards CreateControls, so a second call builds nothing and returns false.
	 */
	boolean fInitialized = false;
	/**
	 * Set when there is no user or no IPFilters value; every control is then disabled and
	 * OKClicked leaves the user untouched.
	 */
	boolean allNull = false;
	static ErrorList errorList;
	/**
	 * True while a handler runs, so actionPerformed drops further button events until it is
	 * cleared; each handler clears it on every return path, including early ones.
	 */
	boolean buttonClicked = false;
	private Device dev;
	private User user;
	private Image bigImage;

	/**
	 * Working list that the handlers edit. It is only stored on the user in OKClicked, and it
	 * stays null when allNull is set.
	 */
	UserIPFilterList userIPFilterList;
	UserIPFilter userIPFilter;

	PicturePanel picturePanel;
	MyPanel mainPanel;

	GroupPanel entryPanel;
	TSTextAndButton filterAndButton;
	GrayLabel labelfilter;
	TSLtdTextField filter;
	Button browse;

	MyPanel topButtonPanel;
	Button add;

	MultiColumnList list;

	MyPanel bottomButtonPanel;
	Button moveUp;
	Button moveDown;
	Button remove;

	/**
	 * Only stores the device and user and starts loading the banner image from the
	 * IDR_USER_LIST_GIF resource; no widget exists until CreateControls runs.
	 */
	public UserIPFiltersTab( Device dvc,
							 User  usr )
	{
		dev = dvc;
		user = usr;
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF")));
	}

	public boolean CreateControls()
	{
		if ( fInitialized ) return false;
		setLayout(new GridBagLayout());
		setHelpID("IDH_UserIPFiltersTab");

		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_EnterIPFiltersForThisUser"));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,1,0,5,5,5,5);

		/***************************** Main Panel **********************************************/
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		// mainPanel takes all spare space (weights 1,1). Inside it, column 0 (weight 0.8) holds
		// the entry panel over the list, and column 1 (weight 0.2) holds the Add button over Move
		// Up, Move Down and Remove.
		DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1,1,10,10,10,10);
			/************************** Entry Panel ***************************/
			entryPanel = new GroupPanel(ResUtil.get("IDS_IPFilterEntry"));
			entryPanel.setAlignLeft();
			entryPanel.setLayout(new GridBagLayout());
			DialogUtil.constrain(mainPanel,entryPanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.8,0,0,0,10,0);
			
			labelfilter = new GrayLabel(ResUtil.get("IDS_FilterName:"));
			DialogUtil.constrain(entryPanel,labelfilter,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1,0,10,0,0);
			filter = new TSLtdTextField(20,256);
			DialogUtil.constrain(entryPanel,filter,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,1,0,10,0,0);
			browse = new Button(ResUtil.get("IDS_Browse..."));

			DialogUtil.constrain(entryPanel,browse,2,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0,1,0,10,0,0);

			// Groups the filter text field with the Browse button; InitialiseControls gives it the
			// device's filter names.
			filterAndButton = new TSTextAndButton(false,ResUtil.get("IDS_IPFilters"),ResUtil.get("IDS_IPFilterName"));
			filterAndButton.addTextField(filter);
			filterAndButton.addButton(browse);

			/************************** Top Button Panel **********************/
			topButtonPanel = new MyPanel();
			topButtonPanel.setLayout(new GridLayout(1,1,0,10));
			DialogUtil.constrain(mainPanel,topButtonPanel,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.2,0,0,10,0,0);
			add = new Button(ResUtil.get("IDS_Add"));
			add.addActionListener(this);
			topButtonPanel.add(add);
			/*************************** Filter List *************************/

			String[] listHeadings = new String[1];
			listHeadings[0] = ResUtil.get("IDS_FilterName");
			list = new MultiColumnList(listHeadings);
			list.addItemListener(this);
			DialogUtil.constrain(mainPanel,list,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0.8,1,0,0,0,0);
			// Row order must match the working list's order, because the move and remove handlers
			// work by index and swap entries by position.
			list.setSortable(false);

			/************************** Bottom Button Panel **********************/
			bottomButtonPanel = new MyPanel();
			bottomButtonPanel.setLayout(new GridLayout(3,1,0,10));
			DialogUtil.constrain(mainPanel,bottomButtonPanel,1,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.2,1,0,10,0,0);
			moveUp = new Button(ResUtil.get("IDS_MoveUp"));
			moveUp.addActionListener(this);
			moveDown = new Button(ResUtil.get("IDS_MoveDown"));
			moveDown.addActionListener(this);
			remove = new Button(ResUtil.get("IDS_Remove"));
			remove.addActionListener(this);
			bottomButtonPanel.add(moveUp);
			bottomButtonPanel.add(moveDown);
			bottomButtonPanel.add(remove);

		fInitialized = true;
		return true;
	}

	/**
	 * Uses list, filterAndButton and the buttons, so CreateControls must already have run. With a
	 * null user it returns before any filter names are loaded.
	 */
	public boolean InitialiseControls()
	{
		if ( user == null )
		{
			allNull = true;
			greyAll();
			return true;
		}
		UserIPFilterList realIPFilterList
		= (UserIPFilterList)((ClientObject)user).get("IPFilters");
		if (realIPFilterList !=null)
		{
			userIPFilterList =
			(UserIPFilterList)((ConfigObject)realIPFilterList).copy();
			updateList();
			if ( list.countItems() > 0 )
				list.select( 0 );
			greyRelevantButtons();
		}
		else
		{
			allNull = true;
			greyAll();
		}
		Vector filterNames = new Vector();

		// The browse names come from the device, not the user, so they load even when the user has
		// no IPFilters value.
		IPFiltersList allFilters =
		(IPFiltersList)dev.get( "UserListIPFiltersList" );
		if (allFilters != null)
		{
		for ( int i = 0; i < allFilters.size(); i++ )
		{
			ConString name =
				( ConString ) ( ( ClientObject )
						allFilters.elementAt( i ) ).get( "Name" );
			filterNames.addElement( name.getValue() );
		}
		}
		filterAndButton.setStrings( filterNames );

		return true;
	}

	public boolean checkControls()
	{
		return true;
	}

	/**
	 * Always returns true, because no check happens here; the value is passed through set() under
	 * the same "IPFilters" key it was read from.
	 */
	public boolean OKClicked()
	{
		if (allNull)
			return true;

		ClientObject userCO =  (ClientObject)user;
		userCO.set("IPFilters",userIPFilterList);
		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;
	}

	public void actionPerformed(ActionEvent event)
	{
		if ( event.getSource() == add && !buttonClicked )
		{
			handleAdd();
		}
		else if ( event.getSource() == moveUp && !buttonClicked )
		{
			handleMoveUp();
		}
		else if ( event.getSource() == moveDown && !buttonClicked )
		{
			handleMoveDown();
		}
		else if ( event.getSource() == remove && !buttonClicked )
		{
			handleRemove();
		}
	}

	public void itemStateChanged(ItemEvent event)
	{
		if ( event.getSource() == list )
			greyRelevantButtons();
	}

	/**
	 * Sets the button states from the selection. With 3 rows and row 0 selected, Move Up is off
	 * and Move Down on; with row 2 selected it is the reverse. With no selection, all three are
	 * off. The Add button is never touched here.
	 */
	private void greyRelevantButtons()
	{
		if ( list.getSelectedIndex() != -1 )
		{
			remove.setEnabled( true );
			if ( list.getSelectedIndex() > 0 )
				moveUp.setEnabled( true );
			else
				moveUp.setEnabled( false );
			if ( list.getSelectedIndex() < list.countItems() - 1 )
				moveDown.setEnabled( true );
			else
				moveDown.setEnabled( false );
			// Each call clears the entry field, so the text is also wiped after an add, a move, or
			// any click on the list.
			filter.setText( "" );
		}
		else
		{
			remove.setEnabled( false );
			moveUp.setEnabled( false );
			moveDown.setEnabled( false );
			filter.setText( "" );
		}
	}

	public void greyAll()
	{
		entryPanel.setEnabled( false );
		labelfilter.setEnabled( false );
		filter.setEnabled( false );
		browse.setEnabled( false );
		add.setEnabled( false );
		list.setEnabled( false );
		moveUp.setEnabled( false );
		moveDown.setEnabled( false );
		remove.setEnabled( false );
	}

	/**
	 * Rebuilds every row from the working list. Each ListItem carries its UserIPFilter as the
	 * tagalong that handleRemove reads back.
	 */
	private void updateList()
	{
		UserIPFilter entryToShow;
		String entryName;
		list.clear();

		for (int i=0; i < ((ConfigList)userIPFilterList).size(); i++)
		{
			entryToShow = (UserIPFilter)((ConfigList)userIPFilterList).elementAt(i);
			entryName = DialogUtil.getTriStateString((ConString)((ClientObject)entryToShow).get("Name"));

			String[] itemStrings = new String[1];
			itemStrings[0] = entryName;
			ListItem item = new ListItem(itemStrings,entryToShow);
			list.addItem(item);
		}
	}

	/**
	 * Creates an entry, names it from findFree(), and passes the Name value and the text field to
	 * DialogUtil. An invalid value shows a message and adds nothing. If whatsWrongWithEntry
	 * reports problems, the entry is added only when the user picks Ignore.
	 */
	public void handleAdd()
	{
		buttonClicked = true;

		UserIPFilter entryToAdd;
		boolean entryAdded = false;
		ErrorList tempErrorList;

		entryToAdd = (UserIPFilter)((ConfigList)userIPFilterList).newEntry();
		ClientObject entryToAddCO = (ClientObject)entryToAdd;

		// Set name to a free number from the list
		ConfigObject entryToAddCfg = (ConfigObject)entryToAdd;
		entryToAddCfg.setName(String.valueOf(((ConfigList)userIPFilterList).findFree()));

		DialogUtil.getValue((ConString)entryToAddCO.get("Name"),filter);

		try
		{
			if(!DialogUtil.checkValue((ConString)entryToAddCO.get("Name"), filter))
				throw new UserException("IDS_YouHaveEnteredAnInvalidIPFilter", filter);
		}
		catch ( UserException eUE )
		{
			DialogUtil.messageBox( eUE );
			buttonClicked = false;
			return;
		}

		tempErrorList = ((ConfigList)userIPFilterList).whatsWrongWithEntry( entryToAdd );
		if ( tempErrorList != null )
		{
			// The error box displays errors and asks if we should continue
			int iYN;

			iYN = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, super.panelName );
			// anything other than Ignore cancels
			if ( iYN != ErrorBox.IGNORE )
			{
				buttonClicked = false;
				return;
			}
			// If they clicked 'Yes' it means they want to go ahead
			((ConfigList)userIPFilterList).addElement( entryToAdd );
			entryAdded = true;
		}

		// Covers the path with no reported errors; after the Ignore path entryAdded is true, so
		// the entry is not added twice.
		if (!entryAdded)
			((ConfigList)userIPFilterList).addElement(entryToAdd);

		String[] entryStrings = new String[1];
		// The new row shows the raw field text, while updateList later shows the tri-state string
		// of the entry's Name.
		entryStrings[0] = filter.getText();
		ListItem newEntry = new ListItem(entryStrings,entryToAdd);

		list.addItem(newEntry);
		// Selects the new last row and refreshes the buttons; this also clears the entry field.
		list.select(list.countItems()-1);
		greyRelevantButtons();
		buttonClicked = false;
	}

	public void handleMoveUp()
	{
		buttonClicked = true;

		// Depends on Move Up being disabled at index 0, so currentIndex-1 is never negative. The
		// list is rebuilt and the moved entry is reselected at its new index.
		int currentIndex = list.getSelectedIndex();
		((ConfigList)userIPFilterList).swap(currentIndex,currentIndex-1);
		updateList();
		list.select(currentIndex-1);

		greyRelevantButtons();
		buttonClicked = false;
	}

	public void handleMoveDown()
	{
		buttonClicked = true;

		// Depends on Move Down being disabled on the last row, so currentIndex+1 stays within the
		// list.
		int currentIndex = list.getSelectedIndex();
		((ConfigList)userIPFilterList).swap(currentIndex,currentIndex+1);
		updateList();
		list.select(currentIndex+1);

		greyRelevantButtons();
		buttonClicked = false;
	}

	public void handleRemove()
	{
		buttonClicked = true;

		int selected = list.getSelectedIndex();
		// The entry is taken from the row's tagalong, not by index, so the right object is removed
		// from the working list.
		UserIPFilter entryToRemove = (UserIPFilter)list.getSelectedItem().getTagalong();
		// 12312: yes/no confirmation box style
		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet(this),DialogUtil.getFrame(this),
						  ResUtil.get("IDS_RemoveIPFilter?"),
						  ResUtil.get("IDS_Confirmation"),
							  12312 );
		if ( yesOrNo == MessageBox.NO )
		{
			buttonClicked = false;
			return;
		}

		((ConfigList)userIPFilterList).removeElement(entryToRemove);

		list.delItem(selected);

		// Keeps a selection after removal. With 3 rows and row 2 removed, length is 2 and 2 > 1,
		// so row 1 is selected. Removing row 0 keeps index 0.
		int length = list.countItems();
		if ( length > 0 )
		{
			if (selected > length - 1)
				selected--;
			list.select(selected);
		}

		greyRelevantButtons();
		buttonClicked = false;
	}
}
