/*
 * Edits the timed-connection settings of one LAN-to-LAN site: an enable checkbox and two lists,
 * one of weekly connections and one of special connections. InitialiseControls copies the site's
 * two lists into siteWeeklies and siteSpecials, and every Add, Edit and Remove changes only those
 * copies; OKClicked writes them back to the site. Add and Edit open an OCHDialog that holds a
 * WeeklyTab or SpecialTab and names this panel as its DialogClient, and dialogDismissed then
 * updates both the working list and the list box. The adding, editing and buttonClicked flags
 * carry state from actionPerformed to dialogDismissed, and they block a second button action until
 * the dialog closes. CreateControls must run before InitialiseControls, because initialisation
 * fills and greys the controls it builds.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.clientconfig.LtoLSpecialConnection;
import shiva.nm.clientconfig.LtoLSpecialConnectionList;
import shiva.nm.clientconfig.LtoLWeeklyConnection;
import shiva.nm.clientconfig.LtoLWeeklyConnectionList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

public class SiteTimedConnections extends DialogPanel implements DialogClient, ActionListener, ItemListener, JCItemListener
{
	/** indicates that the argument controls have been initialized */
	boolean fInitialized = false; 
	/**
	 * Set when the panel was given no site; from then on checkControls, OKClicked, updateWeeklies
	 * and updateSpecials return at once without touching site data.
	 */
	boolean allNull = false;
	/**
	 * Set when a button or list action starts and cleared when its dialog is dismissed or its
	 * remove finishes; while it is set, actionPerformed ignores every other action.
	 */
	boolean buttonClicked;
	/**
	 * Tells dialogDismissed whether the closed dialog came from an Add button; if it is false, the
	 * dialog is treated as an edit.
	 */
	boolean adding;
	/**
	 * Set by the Edit branches and cleared in dialogDismissed; the dismissal logic itself tests
	 * only adding.
	 */
	boolean editing;


	/**
	 * Static, so it is shared by all instances; getErrors returns it, and dispose nulls it through
	 * reflection.
	 */
	static ErrorList errorList;

	/**
	 * Tab and dialog from the latest weekly Add or Edit; dialogDismissed compares the closed
	 * dialog with weeklyDialog to choose its branch.
	 */
	WeeklyTab weeklyTab;
	OCHDialog weeklyDialog;

	SpecialTab specialTab;
	OCHDialog specialDialog;

	Device dev;

	LtoLSiteList siteList;	// The list of sites
	LtoLSite site;
	/**
	 * The site's own Bool object, not a copy; OKClicked writes the checkbox state straight into
	 * it.
	 */
	Bool siteEnableTimed;
	/**
	 * Working copy of the site's weekly list; it stays null when the site holds no weekly list,
	 * and greyWeeklies then keeps its controls disabled.
	 */
	LtoLWeeklyConnectionList siteWeeklies;
	/**
	 * The weekly entry being added or edited; it is shared between actionPerformed, the WeeklyTab
	 * and dialogDismissed.
	 */
	LtoLWeeklyConnection siteWeekly;
	LtoLSpecialConnectionList siteSpecials;
	LtoLSpecialConnection siteSpecial;

	PicturePanel picturePanel;
	Image bigImage;
	Image weeklyImage;
	Image specialImage;
	TSCheckBoxPanel enableTimed;
	MyPanel weeklyButtonsPanel;
	Button addWeekly;
	Button editWeekly;
	Button removeWeekly;
	MyPanel specialButtonsPanel;
	Button addSpecial;
	Button editSpecial;
	Button removeSpecial;
	GrayLabel labelweeklies;
	/**
	 * Each row keeps the connection it shows as its tagalong, but the find and count methods match
	 * rows by their column text.
	 */
	MultiColumnList weeklies;
	GrayLabel labelspecials;
	MultiColumnList specials;



	/**
	 * Disposes the child tabs and cleans up the dialogs, then sets every field declared by the
	 * runtime class to null, so the panel must not be used after this call.
	 */
	public boolean dispose()
	{
		if (weeklyTab != null)
			weeklyTab.dispose();
		if (weeklyDialog != null)
			weeklyDialog.cleanup();
		if (specialTab != null)
			specialTab.dispose();
		if (specialDialog != null)
			specialDialog.cleanup();
		// Includes the static errorList; setting a primitive boolean field to null throws, and the
		// empty catch swallows that, so those flags keep their values.
		Field[] refs = this.getClass().getDeclaredFields();
		for (int i=0; i<refs.length; i++)
		{
			try {refs[i].set(this, null);} catch (Exception e) {}
		}
		return super.dispose();
	}

	/**
	 * Class constructor, stores the arguments and loads the images.
	 */
	public SiteTimedConnections(Device d, LtoLSiteList sList, LtoLSite s)
	{
		dev = d;
		siteList = sList;
		site = s;
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
		weeklyImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_WEEKLY16")));
		specialImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_SPECIAL16")));
	}


	/**
	 * Implementation of the DialogPanel.CreateControls() method.
	 */
	public boolean CreateControls()
	{
		// A second call builds nothing and returns false, so the controls are created only once.
		if (fInitialized)
			return false;

		// The panel's layout
		setLayout(new GridBagLayout());
		setHelpID("IDH_LtLTimedConnections");

		// Picture Panel
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_AddEditOrRemoveTimedConnections"));
		// Row 0 holds the picture banner; the checkbox panel goes in row 1 and takes all the extra
		// vertical space.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		// Checkbox panel with all the inner controls
		enableTimed = new TSCheckBoxPanel(StringTable.get("IDS_TimedConnections"), true);
		((JCCheckbox)(enableTimed.getCheckBox())).addItemListener(this);
		enableTimed.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, enableTimed, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		// Label for the weeklys
		labelweeklies = new GrayLabel(StringTable.get("IDS_WeeklyConnections:"));
		// Inside the checkbox panel, the labels span both columns in rows 0 and 2, and each list
		// sits in column 0 of the row below its label, with its button column in column 1.
		DialogUtil.constrain(enableTimed, labelweeklies, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 10, 0, 0);

		// The weeklys in the multi-column list
		String[] weeklyHeadings = {StringTable.get("IDS_StartDay"), StringTable.get("IDS_StartTime"), StringTable.get("IDS_EndDay"), StringTable.get("IDS_EndTime")};
		weeklies = new MultiColumnList(weeklyHeadings);
		// Only the weekly list sets a minimum of one visible row.
		weeklies.setMinVisibleRows(1);
		// Activating a row sends an action event whose source is the list, and actionPerformed
		// treats that like the Edit button; item events re-grey the buttons.
		weeklies.addActionListener(this);
		weeklies.addItemListener(this);
		DialogUtil.constrain(enableTimed, weeklies, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 10, 10, 0);

		// Weekly buttons panel
		weeklyButtonsPanel= new MyPanel();
		// Three rows in one column with a 10-pixel vertical gap, one row each for Add, Edit and
		// Remove.
		weeklyButtonsPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(enableTimed, weeklyButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 10, 10);

		// Add/Edit/Remove weeklies Buttons
		addWeekly = new Button(StringTable.get("IDS_Add..."));
		addWeekly.addActionListener(this);
		editWeekly = new Button(StringTable.get("IDS_Edit..."));
		editWeekly.addActionListener(this);
		removeWeekly = new Button(StringTable.get("IDS_Remove"));
		removeWeekly.addActionListener(this);
		weeklyButtonsPanel.add(addWeekly);
		weeklyButtonsPanel.add(editWeekly);
		weeklyButtonsPanel.add(removeWeekly);

		// Label for the specials
		labelspecials = new GrayLabel(StringTable.get("IDS_SpecialConnections:"));
		DialogUtil.constrain(enableTimed, labelspecials, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 10, 0, 0);

		// The specials in the multi-column list
		String[] specialHeadings = {StringTable.get("IDS_Type"), StringTable.get("IDS_Date"), StringTable.get("IDS_StartTime"), StringTable.get("IDS_EndTime")};
		specials = new MultiColumnList(specialHeadings);
		specials.addActionListener(this);
		specials.addItemListener(this);
		DialogUtil.constrain(enableTimed, specials, 0, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 10, 10, 0);

		// Special buttons panel
		specialButtonsPanel= new MyPanel();
		specialButtonsPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(enableTimed, specialButtonsPanel, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 10, 10);

		// Add/Edit/Remove specials Buttons
		addSpecial = new Button(StringTable.get("IDS_Add..."));
		addSpecial.addActionListener(this);
		editSpecial = new Button(StringTable.get("IDS_Edit..."));
		editSpecial.addActionListener(this);
		removeSpecial = new Button(StringTable.get("IDS_Remove"));
		removeSpecial.addActionListener(this);
		specialButtonsPanel.add(addSpecial);
		specialButtonsPanel.add(editSpecial);
		specialButtonsPanel.add(removeSpecial);

		fInitialized = true;
		return true;
	}


	/**
	 * Implementation of the DialogPanel.InitialiseControls() method
	 */
	public boolean InitialiseControls()
	{
		// With no site there is nothing to show, so every control is disabled and allNull makes
		// later calls return early.
		if (site == null)
		{
			allNull = true;
			greyAll();
			return true;
		}

		siteEnableTimed = (Bool)site.get("EnableTimed");

		LtoLWeeklyConnectionList realSiteWeeklies = (LtoLWeeklyConnectionList)site.get("WeeklyConnections");
		if (realSiteWeeklies != null)
		{
			// Edits act on a copy, so the site sees them only if OKClicked writes the list back.
			siteWeeklies = (LtoLWeeklyConnectionList)realSiteWeeklies.copy();
			updateWeeklies();
			// Selecting the first row means the greyRelevantButtons call at the end enables Edit
			// and Remove.
			if (weeklies.countItems() > 0)
				weeklies.select(0);
		}
		else
			greyWeeklies();

		LtoLSpecialConnectionList realSiteSpecials = (LtoLSpecialConnectionList)site.get("SpecialConnections");
		if (realSiteSpecials != null)
		{
			siteSpecials = (LtoLSpecialConnectionList)realSiteSpecials.copy();
			updateSpecials();
			if (specials.countItems() > 0)
				specials.select(0);
		}
		else
			greySpecials();
		
		// Set up the top enableTimed checkbox field from the Bool config object.
		DialogUtil.setValue(siteEnableTimed, enableTimed);

		// Runs last, once both lists are filled and selected, so Edit and Remove follow the final
		// selection.
		greyRelevantButtons();
		return true;
	}


	/**
	 * Implementation of the DialogPanel.checkControls() method
	 */
	public boolean checkControls()
	{
		// Both paths return true; no field is validated here.
		if (allNull)
			return true;

		return true;
	}

	/**
	 * Implementation of the DialogPanel.OKClicked() method
	 */
	public boolean OKClicked()
	{
		// There is no site to write to.
		if (allNull)
			return true;
		// Written in every case, even when the checkbox is off.
		DialogUtil.getValue(siteEnableTimed, enableTimed);
 		// A list is written back only if the site already holds one and the checkbox is on;
 		// otherwise the working copy is dropped, and Add, Edit and Remove changes are not saved.
 		if ((site.get("WeeklyConnections") != null) && (enableTimed.isTrue() == true))
			site.set("WeeklyConnections", siteWeeklies);
 		if ((site.get("SpecialConnections") != null) && (enableTimed.isTrue() == true))
			site.set("SpecialConnections", siteSpecials);
		return true;
	}
	public static ErrorList getErrors() {return errorList;};



	public void dialogDismissed(Dialog d)
	{

		// The weekly and special dialogs call this method as a DialogClient when they are Okay'd or Cancelled
		// i.e. when they are closed
		DialogUtil.waitOff(addWeekly); // the edit button may be being used instead

		// A dismissal that matches neither dialog skips both branches, but still resets the flags
		// at the end.
		if (d == weeklyDialog)
		{
			// be paranoid
			if (!weeklyDialog.wasCancelled())
			{
				if (adding)
				{
					// adding: put it in the list, replacing any duplicates,
					// and also update the list box
					siteWeeklies.removeDuplicates(siteWeekly);
					siteWeeklies.addElement(siteWeekly);
					int duplicate = findWeeklyEntry(siteWeekly);
					while (duplicate != -1)
					{
						weeklies.delItem(duplicate);
						duplicate = findWeeklyEntry(siteWeekly);
					}

					String startDay = ((ConStringTable)siteWeekly.get("StartDay")).lookup();
					int startHours = ((ConInt)siteWeekly.get("StartHours")).getValue();
					int startMinutes = ((ConInt)siteWeekly.get("StartMinutes")).getValue();
					String startTime = makeTimeString(startHours,startMinutes);

					String endDay = ((ConStringTable)siteWeekly.get("EndDay")).lookup();
					int endHours = ((ConInt)siteWeekly.get("EndHours")).getValue();
					int endMinutes = ((ConInt)siteWeekly.get("EndMinutes")).getValue();
					String endTime = makeTimeString(endHours,endMinutes);

					String[] itemStrings = new String[4];
					itemStrings[0] = startDay;
					itemStrings[1] = startTime;
					itemStrings[2] = endDay;
					itemStrings[3] = endTime;

					ListItem item = new ListItem(itemStrings, weeklyImage, siteWeekly);
					weeklies.addItem(item);

					// make it visible if it ain't already
					int length = weeklies.countItems();
					weeklies.select(length-1);
					weeklies.makeVisible(length-1);

					// in case this is the first time the list has been used
					greyRelevantButtons();
				}
				else
				{
					// only have to worry about duplicates in an edit, *not* an add
					if (weeklyTab.isDuplicateConnection())
					{
						// the other entries are removed, the edited one stays where it stands
						siteWeeklies.removeDuplicates(siteWeekly);
						// now count how many duplicates we have, then delete (likely) until only the one
						// we are currently editing remains!!
						int noOfDuplicates = countWeeklyEntries(siteWeekly);
						// Each pass deletes the first matching row, but stops when only one match
						// is left and that match is the row whose entry carries the edit flag. For
						// example, with matches at rows 1 and 3 and row 3 being edited, the first
						// pass deletes row 1, and the second pass finds the edited row at index 2
						// and stops.
						while (noOfDuplicates>0)
						{
							int duplicate = findWeeklyEntry(siteWeekly);
							int dupCheck = findEditedWeeklyEntry();
							// if the last of the dups is the one being edited, leave as is!
							if ((noOfDuplicates==1) && (duplicate==dupCheck))
								break;
							weeklies.delItem(duplicate);
							noOfDuplicates--;
						}
					}
					// find the entry that was just edited
					int edited = findEditedWeeklyEntry();
						
					ListItem editedItem = weeklies.getItem(edited);
					// The new column text is written into the array that getColumns returns, and
					// the list is then repainted to show it.
					String[] itemStrings = editedItem.getColumns();


					String startDay = ((ConStringTable)siteWeekly.get("StartDay")).lookup();
					int startHours = ((ConInt)siteWeekly.get("StartHours")).getValue();
					int startMinutes = ((ConInt)siteWeekly.get("StartMinutes")).getValue();
					String startTime = makeTimeString(startHours,startMinutes);

					String endDay = ((ConStringTable)siteWeekly.get("EndDay")).lookup();
					int endHours = ((ConInt)siteWeekly.get("EndHours")).getValue();
					int endMinutes = ((ConInt)siteWeekly.get("EndMinutes")).getValue();
					String endTime = makeTimeString(endHours,endMinutes);

					itemStrings[0] = startDay;
					itemStrings[1] = startTime;
					itemStrings[2] = endDay;
					itemStrings[3] = endTime;

					// repaint and select the edited entry once again
					weeklies.repaint();
					weeklies.select(edited);
					weeklies.makeVisible(edited);

					// grey relevant buttons
					greyRelevantButtons();
				}
			}
		}
		else
			if (d == specialDialog)
		{
			// be paranoid
			if (!specialDialog.wasCancelled())
			{
				// Same steps as the weekly add: the model drops duplicates and appends the entry,
				// then every row whose four texts match is deleted and a new row is appended.
				if (adding)
				{
					// adding: put it in the list, replacing any duplicates,
					// and also update the list box
					siteSpecials.removeDuplicates(siteSpecial);
					siteSpecials.addElement(siteSpecial);
					int duplicate = findSpecialEntry(siteSpecial);
					while (duplicate != -1)
					{
						specials.delItem(duplicate);
						duplicate = findSpecialEntry(siteSpecial);
					}

					String typeString = ((ConStringTable)siteSpecial.get("Type")).lookup();

					String monthString = ((ConStringTable)siteSpecial.get("Month")).lookup();
					int day = ((ConInt)siteSpecial.get("Day")).getValue();
					// The date column is the month's lookup text, a space and the day without
					// padding, so day 5 shows as "5" rather than "05".
					String dateString = monthString + " " + day;

					int startHrs = ((ConInt)siteSpecial.get("StartHours")).getValue();
					int startMins = ((ConInt)siteSpecial.get("StartMinutes")).getValue();
					String startString = makeTimeString(startHrs,startMins);

					int endHrs = ((ConInt)siteSpecial.get("EndHours")).getValue();
					int endMins = ((ConInt)siteSpecial.get("EndMinutes")).getValue();
					String endString = makeTimeString(endHrs,endMins);

					String[] itemStrings = new String[4];
					itemStrings[0] = typeString;
					itemStrings[1] = dateString;
					itemStrings[2] = startString;
					itemStrings[3] = endString;

					ListItem specialItem = new ListItem(itemStrings, specialImage, siteSpecial);
					specials.addItem(specialItem);

					// make it visible if it ain't already
					int length = specials.countItems();
					specials.select(length-1);
					specials.makeVisible(length-1);

					// in case this is the first time the list has been used
					greyRelevantButtons();
				}
				else
				{
					// only have to worry about duplicates in an edit, *not* an add
					if (specialTab.isDuplicateConnection())
					{
						// the other entries are removed, the edited one stays where it stands
						siteSpecials.removeDuplicates(siteSpecial);
						// now count how many duplicates we have, then delete (likely) until only the one
						// we are currently editing remains!!
						int noOfDuplicates = countSpecialEntries(siteSpecial);
						while (noOfDuplicates>0)
						{
							int duplicate = findSpecialEntry(siteSpecial);
							int dupCheck = findEditedSpecialEntry();
							// if the last of the dups is the one being edited, leave as is!
							if ((noOfDuplicates==1) && (duplicate==dupCheck))
								break;
							specials.delItem(duplicate);
							noOfDuplicates--;
						}
					}
					// find the entry that was just edited
					int edited = findEditedSpecialEntry();
						
					ListItem item = specials.getItem(edited);
					String[] itemStrings = item.getColumns();


					String typeString = ((ConStringTable)siteSpecial.get("Type")).lookup();

					String monthString = ((ConStringTable)siteSpecial.get("Month")).lookup();
					int day = ((ConInt)siteSpecial.get("Day")).getValue();
					String dateString = monthString + " " + day;

					int startHrs = ((ConInt)siteSpecial.get("StartHours")).getValue();
					int startMins = ((ConInt)siteSpecial.get("StartMinutes")).getValue();
					String startString = makeTimeString(startHrs,startMins);

					int endHrs = ((ConInt)siteSpecial.get("EndHours")).getValue();
					int endMins = ((ConInt)siteSpecial.get("EndMinutes")).getValue();
					String endString = makeTimeString(endHrs,endMins);

					itemStrings[0] = typeString;
					itemStrings[1] = dateString;
					itemStrings[2] = startString;
					itemStrings[3] = endString;

					// repaint and select the edited entry once again
					specials.repaint();

					specials.select(edited);
					specials.makeVisible(edited);

					// grey relevant buttons
					greyRelevantButtons();
				}
			}
		}

			
		// Reset whether the dialog was confirmed or cancelled, so the next button press is
		// accepted.
		adding = false;
		editing = false;
		buttonClicked = false;


	}



	/**
	 * The weekly checks and the special checks form two separate if-chains, and a single event
	 * source can match at most one of them.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if ((event.getSource() == addWeekly) && (!buttonClicked))
		{
			buttonClicked = true;

			DialogUtil.waitOn(addWeekly); // turn on the watch

			adding = true;

			// The new entry goes into siteWeeklies only in dialogDismissed, with addElement, and
			// only when the dialog is not cancelled.
			siteWeekly = (LtoLWeeklyConnection)siteWeeklies.newEntry();
			
			weeklyTab = new WeeklyTab(dev, siteWeeklies, siteWeekly);
			String title = StringTable.get("IDS_AddWeeklyConnection");
			weeklyDialog = new OCHDialog(DialogUtil.getFrame(this), this, weeklyTab, title, true);
			weeklyDialog.setVisible(true);
		} 
		else
			if (((event.getSource() == editWeekly) || (event.getSource() == weeklies)) && (!buttonClicked))
		{
			buttonClicked = true;

			DialogUtil.waitOn(editWeekly); // turn on the watch

			editing = true;

			// Edits the connection stored on the selected row, which is the same object held in
			// siteWeeklies; activating a list row also comes here.
			siteWeekly = (LtoLWeeklyConnection)weeklies.getSelectedItem().getTagalong();
			
			weeklyTab = new WeeklyTab(dev, siteWeeklies, siteWeekly);
			String title = StringTable.get("IDS_EditWeeklyConnection");
			weeklyDialog = new OCHDialog(DialogUtil.getFrame(this), this, weeklyTab, title, true);
			weeklyDialog.setVisible(true);
		}
		else
			if ((event.getSource() == removeWeekly) && (!buttonClicked))
		{
			DialogUtil.waitOn(removeWeekly); // turn on the watch

			buttonClicked = true;

			// The index is kept so the selection can move to a nearby row after the delete.
			int selected = weeklies.getSelectedIndex();
			if (weeklies.getSelectedIndex() != -1)
			{
				LtoLWeeklyConnection temp_con = (LtoLWeeklyConnection)weeklies.getSelectedItem().getTagalong();

				String prompt = StringTable.get("IDS_RemoveSelectedWeeklyConnection?");
				int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet(this), DialogUtil.getFrame(this),
										  prompt, StringTable.get("IDS_Confirmation"),
										  12312);
				// No leaves both the model and the list unchanged
				// and ends the action.
				if (yesOrNo==MessageBox.NO)
				{
					buttonClicked = false;
					DialogUtil.waitOff(removeWeekly); // turn off the watch
					return;
				}
				
				// We actually want to remove the connection here
				siteWeeklies.removeElement(temp_con);
				// The model entry is removed by identity, and the row is removed by index.
				weeklies.delItem(selected);
				// Select the *updated* list to see any changes
				int length = weeklies.countItems();
				// The same index is reselected, or the one before it if the last row was removed.
				// For example, removing index 2 of 3 rows leaves 2 rows and selects index 1, while
				// removing index 0 selects the row that moved up into index 0.
				if (length>0)
				{
					if (selected>length-1)
						selected--;
					weeklies.select(selected);
				}
				// redisplay relevant buttons
				greyRelevantButtons();
				// clear flag
				buttonClicked = false;

				DialogUtil.waitOff(removeWeekly); // turn off the watch
			}
		}
			

		if ((event.getSource() == addSpecial) && (!buttonClicked))
		{
			buttonClicked = true;

			DialogUtil.waitOn(addSpecial); // turn on the watch

			adding = true;

			// As for weeklies, the new special goes into siteSpecials only when dialogDismissed
			// sees the dialog confirmed.
			siteSpecial = (LtoLSpecialConnection)siteSpecials.newEntry();
			
			specialTab = new SpecialTab(dev, siteSpecials, siteSpecial);
			String title = StringTable.get("IDS_AddSpecialConnection/Disconnection");
			specialDialog = new OCHDialog(DialogUtil.getFrame(this), this, specialTab, title, true);
			specialDialog.setVisible(true);
		} 
		else
			if (((event.getSource() == editSpecial) || (event.getSource() == specials)) && (!buttonClicked))
		{
			buttonClicked = true;

			DialogUtil.waitOn(editSpecial); // turn on the watch

			editing = true;

			siteSpecial = (LtoLSpecialConnection)specials.getSelectedItem().getTagalong();
			
			specialTab = new SpecialTab(dev, siteSpecials, siteSpecial);
			String title = StringTable.get("IDS_EditSpecialConnection/Disconnection");
			specialDialog = new OCHDialog(DialogUtil.getFrame(this), this, specialTab, title, true);
			specialDialog.setVisible(true);
		}
		else
			if ((event.getSource() == removeSpecial) && (!buttonClicked))
		{
			DialogUtil.waitOn(removeSpecial); // turn on the watch

			buttonClicked = true;

			// Same removal and reselection rules as the weekly Remove branch.
			int selected = specials.getSelectedIndex();
			if (specials.getSelectedIndex() != -1)
			{
				LtoLSpecialConnection temp_con = (LtoLSpecialConnection)specials.getSelectedItem().getTagalong();

				String prompt = StringTable.get("IDS_RemoveSelectedSpecialConnection?");
				int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet(this), DialogUtil.getFrame(this),
										  prompt, StringTable.get("IDS_Confirmation"),
										  12312);
				if (yesOrNo==MessageBox.NO)
				{
					buttonClicked = false;
					DialogUtil.waitOff(removeSpecial); // turn off the watch
					return;
				}
				
				// We actually want to remove the connection here
				siteSpecials.removeElement(temp_con);
				specials.delItem(selected);
				// Select the *updated* list to see any changes
				int length = specials.countItems();
				if (length>0)
				{
					if (selected>length-1)
						selected--;
					specials.select(selected);
				}
				// redisplay relevant buttons
				greyRelevantButtons();
				// clear flag
				buttonClicked = false;

				DialogUtil.waitOff(removeSpecial); // turn off the watch
			}
		}
	}


	/**
	 * A change of selection in either list may enable or disable that list's Edit and Remove
	 * buttons.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// the selected entry has changed?
		if ((event.getSource() == weeklies) || (event.getSource() == specials))
			greyRelevantButtons();
	}


	/**
	 * Runs only when the checkbox is switched on; switching it off does not re-grey anything here.
	 */
	public void itemStateChanged(JCItemEvent event)
	{
		// the timed connections checkbox has been switched on?
		if ((event.getSource() == enableTimed.getCheckBox()) && (enableTimed.isTrue() == true))
			greyRelevantButtons();
	}


	/**
	 * Makes disabled all the fields on this panel. Called when this dialog panel has no object
	 * passed in as an argument.
	 */
	public void greyAll()
	{
		((GroupPanel)enableTimed).setEnabled(false);
		addWeekly.setEnabled(false);
		editWeekly.setEnabled(false);
		removeWeekly.setEnabled(false);
		addSpecial.setEnabled(false);
		editSpecial.setEnabled(false);
		removeSpecial.setEnabled(false);
		labelweeklies.setEnabled(false);
		weeklies.setEnabled(false);
		labelspecials.setEnabled(false);
		specials.setEnabled(false);
	}

	/**
	 * Disabling the list also makes getWeeklies return null.
	 */
	public void greyWeeklies()
	{
		addWeekly.setEnabled(false);
		editWeekly.setEnabled(false);
		removeWeekly.setEnabled(false);
		weeklies.setEnabled(false);
		labelweeklies.setEnabled(false);
	}

	/**
	 * Disabling the list also makes getSpecials return null.
	 */
	public void greySpecials()
	{
		addSpecial.setEnabled(false);
		editSpecial.setEnabled(false);
		removeSpecial.setEnabled(false);
		labelspecials.setEnabled(false);
		specials.setEnabled(false);
	}

	/**
	 * Only Edit and Remove are toggled, based on whether their list has a selection; the Add
	 * buttons and the lists themselves are left alone.
	 */
	public void greyRelevantButtons()
	{
		// the specific case of greying out particular un-useful buttons
		// if no selected entry
		if (weeklies.getSelectedIndex() == -1)
		{
			editWeekly.setEnabled(false);
			removeWeekly.setEnabled(false);
		}
		else
		{
			editWeekly.setEnabled(true);
			removeWeekly.setEnabled(true);
		}
		// if no selected entry
		if (specials.getSelectedIndex() == -1)
		{
			editSpecial.setEnabled(false);
			removeSpecial.setEnabled(false);
		}
		else
		{
			editSpecial.setEnabled(true);
			removeSpecial.setEnabled(true);
		}
	}

	/**
	 * Rebuilds the rows from siteWeeklies in model order, and tags each row with its model entry;
	 * siteWeeklies must not be null.
	 */
	public void updateWeeklies()
	{
		if (allNull)
			return;

		weeklies.clear();

		for (int i=0; i<siteWeeklies.size(); i++)
		{
			// Pick out the connection to to display at this line
			LtoLWeeklyConnection entryToDisplay = (LtoLWeeklyConnection)siteWeeklies.elementAt(i);

			String startDay = ((ConStringTable)entryToDisplay.get("StartDay")).lookup();
			int startHours = ((ConInt)entryToDisplay.get("StartHours")).getValue();
			int startMinutes = ((ConInt)entryToDisplay.get("StartMinutes")).getValue();
			String startTime = makeTimeString(startHours,startMinutes);

			String endDay = ((ConStringTable)entryToDisplay.get("EndDay")).lookup();
			int endHours = ((ConInt)entryToDisplay.get("EndHours")).getValue();
			int endMinutes = ((ConInt)entryToDisplay.get("EndMinutes")).getValue();
			String endTime = makeTimeString(endHours,endMinutes);

			String[] itemStrings = new String[4];
			itemStrings[0] = startDay;
			itemStrings[1] = startTime;
			itemStrings[2] = endDay;
			itemStrings[3] = endTime;

			ListItem weeklyItem = new ListItem(itemStrings, weeklyImage, entryToDisplay);;
			weeklies.addItem(weeklyItem);

		}

		// Only the list is repainted here, while updateSpecials repaints the whole panel.
		weeklies.repaint();
	} 


	/**
	 * Rebuilds the specials rows from siteSpecials, using the same column text as dialogDismissed
	 * and findSpecialEntry, so that later text matching works.
	 */
	public void updateSpecials()
	{
		if (allNull)
			return;

		specials.clear();

		for (int i=0; i<siteSpecials.size(); i++)
		{
			// Pick out the connection to to display at this line
			LtoLSpecialConnection entryToDisplay = (LtoLSpecialConnection)siteSpecials.elementAt(i);

			String typeString = ((ConStringTable)entryToDisplay.get("Type")).lookup();

			String monthString = ((ConStringTable)entryToDisplay.get("Month")).lookup();
			int day = ((ConInt)entryToDisplay.get("Day")).getValue();
			String dateString = monthString + " " + day;

			int startHrs = ((ConInt)entryToDisplay.get("StartHours")).getValue();
			int startMins = ((ConInt)entryToDisplay.get("StartMinutes")).getValue();
			String startString = makeTimeString(startHrs,startMins);

			int endHrs = ((ConInt)entryToDisplay.get("EndHours")).getValue();
			int endMins = ((ConInt)entryToDisplay.get("EndMinutes")).getValue();
			String endString = makeTimeString(endHrs,endMins);

			String[] itemStrings = new String[4];
			itemStrings[0] = typeString;
			itemStrings[1] = dateString;
			itemStrings[2] = startString;
			itemStrings[3] = endString;

			ListItem specialItem = new ListItem(itemStrings, specialImage, entryToDisplay);;
			specials.addItem(specialItem);

		}

		repaint();
	}





	/**
	 * Pads each part to two digits and joins them with the localized separator. For example, 9 and
	 * 5 give "09", the separator, then "05", and 14 and 30 give "14", the separator, then "30".
	 * Row matching compares these exact strings.
	 */
	public String makeTimeString(int hours, int minutes)
	{
		String hoursPart;
		if (hours < 10)
			hoursPart = "0" + hours;
		else
			hoursPart = String.valueOf(hours);

		String minutesPart;
		if (minutes < 10)
			minutesPart = "0" + minutes;
		else
			minutesPart = String.valueOf(minutes);

		return (hoursPart + StringTable.get("IDS_TimeSeparator") + minutesPart);
	}



	public Bool getEnableTimed()
	{
		// Returns a value only when the checkbox holds a definite state and is enabled; otherwise
		// it returns null.
		if ( (enableTimed.isTristate() == false) && (enableTimed.isEnabled() == true) )
			return (new Bool(enableTimed.isTrue()));
		return null;
	} 

	public LtoLWeeklyConnectionList getWeeklies()
	{		
		// Returns a copy of the working list while the list control is enabled, and null after
		// greyWeeklies or greyAll.
		if (weeklies.isEnabled() == true)
		{
			return (LtoLWeeklyConnectionList)siteWeeklies.copy();
		}
		return null;
	}


	public LtoLSpecialConnectionList getSpecials()
	{
		if (specials.isEnabled() == true)
		{
			return (LtoLSpecialConnectionList)siteSpecials.copy();
		}
		return null;
	}



	/**
	 * Builds the same four column strings that updateWeeklies shows and returns the index of the
	 * first row equal in all four, or -1 if none matches. Different entries with equal fields
	 * therefore match the same row.
	 */
	public int findWeeklyEntry(LtoLWeeklyConnection weekly)
	{
		String sdayStr = ((ConStringTable)weekly.get("StartDay")).lookup();
		int startHrs = ((ConInt)weekly.get("StartHours")).getValue();
		int startMins = ((ConInt)weekly.get("StartMinutes")).getValue();
		String startStr = makeTimeString(startHrs,startMins);

		String edayStr = ((ConStringTable)weekly.get("EndDay")).lookup();
		int endHrs = ((ConInt)weekly.get("EndHours")).getValue();
		int endMins = ((ConInt)weekly.get("EndMinutes")).getValue();
		String endStr = makeTimeString(endHrs,endMins);


		for (int i=0; i<weeklies.countItems(); i++)
		{
			ListItem displayed = weeklies.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if ( 	(sdayStr.equals(itemStrings[0])) &&
					(startStr.equals(itemStrings[1])) &&
					(edayStr.equals(itemStrings[2])) &&
					(endStr.equals(itemStrings[3])))
				return i;
		}

		return -1;
	}

	/**
	 * Uses the same text key as findWeeklyEntry, but counts every matching row instead of stopping
	 * at the first.
	 */
	public int countWeeklyEntries(LtoLWeeklyConnection weekly)
	{
		int count = 0;
		
		String sdayStr = ((ConStringTable)weekly.get("StartDay")).lookup();
		int startHrs = ((ConInt)weekly.get("StartHours")).getValue();
		int startMins = ((ConInt)weekly.get("StartMinutes")).getValue();
		String startStr = makeTimeString(startHrs,startMins);

		String edayStr = ((ConStringTable)weekly.get("EndDay")).lookup();
		int endHrs = ((ConInt)weekly.get("EndHours")).getValue();
		int endMins = ((ConInt)weekly.get("EndMinutes")).getValue();
		String endStr = makeTimeString(endHrs,endMins);


		for (int i=0; i<weeklies.countItems(); i++)
		{
			ListItem displayed = weeklies.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if ( 	(sdayStr.equals(itemStrings[0])) &&
					(startStr.equals(itemStrings[1])) &&
					(edayStr.equals(itemStrings[2])) &&
					(endStr.equals(itemStrings[3])))
				count++;
		}

		return count;
	}



	/**
	 * Matches on type, date, start and end text, in the column order used by updateSpecials;
	 * returns -1 if no row matches.
	 */
	public int findSpecialEntry(LtoLSpecialConnection special)
	{
		String typeString = ((ConStringTable)special.get("Type")).lookup();

		String monthString = ((ConStringTable)special.get("Month")).lookup();
		int day = ((ConInt)special.get("Day")).getValue();
		String dateString = monthString + " " + day;

		int startHrs = ((ConInt)special.get("StartHours")).getValue();
		int startMins = ((ConInt)special.get("StartMinutes")).getValue();
		String startString = makeTimeString(startHrs,startMins);

		int endHrs = ((ConInt)special.get("EndHours")).getValue();
		int endMins = ((ConInt)special.get("EndMinutes")).getValue();
		String endString = makeTimeString(endHrs,endMins);

		for (int i=0; i<specials.countItems(); i++)
		{
			ListItem displayed = specials.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if ( 	(typeString.equals(itemStrings[0])) &&
					(dateString.equals(itemStrings[1])) &&
					(startString.equals(itemStrings[2])) &&
					(endString.equals(itemStrings[3])))
				return i;
		}

		return -1;
	}



	/**
	 * Counts all rows whose four texts match the given special, including the row of the entry
	 * being edited if its text is unchanged.
	 */
	public int countSpecialEntries(LtoLSpecialConnection special)
	{
		int count = 0;

		String typeString = ((ConStringTable)special.get("Type")).lookup();

		String monthString = ((ConStringTable)special.get("Month")).lookup();
		int day = ((ConInt)special.get("Day")).getValue();
		String dateString = monthString + " " + day;

		int startHrs = ((ConInt)special.get("StartHours")).getValue();
		int startMins = ((ConInt)special.get("StartMinutes")).getValue();
		String startString = makeTimeString(startHrs,startMins);

		int endHrs = ((ConInt)special.get("EndHours")).getValue();
		int endMins = ((ConInt)special.get("EndMinutes")).getValue();
		String endString = makeTimeString(endHrs,endMins);

		for (int i=0; i<specials.countItems(); i++)
		{
			ListItem displayed = specials.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if ( 	(typeString.equals(itemStrings[0])) &&
					(dateString.equals(itemStrings[1])) &&
					(startString.equals(itemStrings[2])) &&
					(endString.equals(itemStrings[3])))
				count++;
		}

		return count;
	}




	/**
	 * Returns the first row whose connection reports its edit flag set, or -1 if there is none;
	 * dialogDismissed uses it to find the row being edited after duplicates have been deleted.
	 */
	public int findEditedWeeklyEntry()
	{
		for (int i=0; i<weeklies.countItems(); i++)
		{
			LtoLWeeklyConnection displayed = (LtoLWeeklyConnection)weeklies.getItem(i).getTagalong();
			if (((ConfigObject)displayed).getEditFlag())
				return i;
		}

		return -1;
	}

	/**
	 * Same search over the specials list, used by the special edit branch.
	 */
	public int findEditedSpecialEntry()
	{
		for (int i=0; i<specials.countItems(); i++)
		{
			LtoLSpecialConnection displayed = (LtoLSpecialConnection)specials.getItem(i).getTagalong();
			if (((ConfigObject)displayed).getEditFlag())
				return i;
		}

		return -1;
	}




}
