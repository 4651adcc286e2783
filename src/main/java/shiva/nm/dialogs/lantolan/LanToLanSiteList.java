/*
 * Shows and edits the LAN-to-LAN sites held by a device. CreateControls lays out a picture header,
 * a one-column site list and Add, Edit and Remove buttons; InitialiseControls then fills the list
 * from the device, or disables everything when the device has no site list. Add and Edit open a
 * modal OCHDialog around a SiteTab, and dialogDismissed passes an accepted dialog to
 * siteDialogOKed, which updates both the config list and the rows on screen, including rows with
 * clashing names. Changes stay in memory until OKClicked writes the site list back to the device.
 * The buttonClicked flag stops a second press from starting another action while one is under way.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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

import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConString;

public class LanToLanSiteList extends DialogPanel implements DialogClient,
        ActionListener, ItemListener {
	/**
	 * Set once CreateControls has built the controls, so a second call returns false without
	 * rebuilding them.
	 */
	boolean fInitialized = false;
	/**
	 * True when the device has no LtoLSiteList; InitialiseControls then disables the controls, and
	 * updateList and OKClicked return early.
	 */
	boolean allNull = false;

	OCHDialog 		siteDialog;
	SiteTab			siteTab;

	Device dev;
	LtoLSiteList		ltoLSiteList;
	/**
	 * The site being added or edited, shared by actionPerformed, getNewSiteTab and siteDialogOKed.
	 */
	LtoLSite			ltoLSite;

	/**
	 * Set by actionPerformed; siteDialogOKed uses adding to choose between its add path and its
	 * edit path, and dialogDismissed clears all three flags.
	 */
	boolean            		adding = false;
	boolean		   		editing = false;
        boolean                         buttonClicked = false;

	// -----------------------
	//  Sites
	// -----------------------
	int selected;
	PicturePanel picturePanel;
	Image bigImage;
        Image smallImage;

        Panel outerPanel;
	Panel mainPanel;
	Panel buttonPanel;

	MultiColumnList siteList;

	Button siteAdd;
	Button siteEdit;
	Button siteRemove;

	/**
	 * The site dialog and tab are released first, because the reflective loop below then sets
	 * their fields to null and the references would be lost.
	 */
	public boolean dispose() {
		if (siteDialog != null)
			siteDialog.cleanup();
		if (siteTab != null)
			siteTab.dispose();

		Field refs[] = this.getClass().getDeclaredFields();

		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		return super.dispose();
	} // dispose

	/**
	 * Only loads the two images: the large one for the header picture and the small one for each
	 * list row.
	 */
	public LanToLanSiteList(Device d) {

		dev = d;

		bigImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
		smallImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN16")));

	} // constructor

	public boolean CreateControls() {

	    if (fInitialized) {
			return false;
		}

	    this.setLayout(new GridBagLayout());

	    this.setHelpID("IDH_LtLSites"); //$NON-NLS-1$


		
	    // Put the picture panel at the top ...
	    picturePanel = new PicturePanel(bigImage,
					    StringTable.get("IDS_AddEditOrRemoveALanToLanSite")); //$NON-NLS-1$

		
	    DialogUtil.constrain(this, picturePanel, 0, 0, 
				 1, 1, GridBagConstraints.NONE, 
				 GridBagConstraints.NORTHWEST,
				 1.0, 0.0, 
				 10, 10, 10, 10);
			
	    outerPanel = new Panel();

	    outerPanel.setLayout(new GridBagLayout());			
	    DialogUtil.constrain(this, outerPanel, 0, 1, 
				 1, 1, GridBagConstraints.BOTH, 
				 GridBagConstraints.NORTH,
				 1.0, 1.0, 
				 0, 10, 10, 10);
	 

	    mainPanel = new Panel();
			
	    mainPanel.setLayout(new GridBagLayout());

	    DialogUtil.constrain(outerPanel, mainPanel, 0, 0, 
				 1, 1, GridBagConstraints.BOTH, 
				 GridBagConstraints.NORTH,
				 1.0, 1.0, 
				 0, 0, 0, 0);

	    String[] listHeadings = { StringTable.get("IDS_SiteName") }; //$NON-NLS-1$

	    siteList = new MultiColumnList(listHeadings);
	    siteList.addActionListener(this);
	    siteList.addItemListener(this);

	    // The list spans three grid rows, one for each stacked button, and takes a horizontal
	    // weight of 0.9 against 0.1 for the button column.
	    DialogUtil.constrain(mainPanel, siteList, 0, 0, 
				 1, 3, GridBagConstraints.BOTH, 
				 GridBagConstraints.NORTHWEST,
				 0.9, 1.0, 
				 0, 0, 0, 0);
			
	    buttonPanel = new Panel();

	    // Three rows in one column, with a 10-pixel vertical gap between the buttons.
	    buttonPanel.setLayout(new GridLayout(3, 1, 0, 10));

	    DialogUtil.constrain(mainPanel, buttonPanel, 1, 0, 
				 1, 3, GridBagConstraints.HORIZONTAL, 
				 GridBagConstraints.NORTHWEST,
				 0.1, 1.0, 
				 0, 10, 0, 0);
			
	    siteAdd = new Button(StringTable.get("IDS_Add...")); //$NON-NLS-1$
	    siteAdd.addActionListener(this);
	    buttonPanel.add(siteAdd);

	    siteEdit = new Button(StringTable.get("IDS_Edit...")); //$NON-NLS-1$
	    siteEdit.addActionListener(this);
	    buttonPanel.add(siteEdit);

	    siteRemove = new Button(StringTable.get("IDS_Remove")); //$NON-NLS-1$
	    siteRemove.addActionListener(this);
	    buttonPanel.add(siteRemove);

	    fInitialized = true;
	    return true;

	} // CreateControls

	/**
	 * Must run after CreateControls, because it disables or fills the controls built there.
	 */
	public boolean InitialiseControls() {

	    ltoLSiteList = (LtoLSiteList) dev.get("LtoLSiteList"); //$NON-NLS-1$

	    // With no site list on the device the panel stays read-only, and allNull makes the later
	    // calls return early.
	    if (ltoLSiteList == null) {
		allNull = true;
		siteList.setEnabled(false);
		siteAdd.setEnabled(false);
		siteEdit.setEnabled(false);
		siteRemove.setEnabled(false);
		return true;
	    }

	    updateList();
	    // Selects the first site if there is one, then records the selection and enables or
	    // disables Edit and Remove to match.
	    if (siteList.countItems() > 0)
		siteList.select(0);
	    selected = siteList.getSelectedIndex();
	    greyRelevantButtons();
	    
	    return true;
	} // InitialiseControls

	/**
	 * Adds, edits and removes only change the in-memory LtoLSiteList; the changes reach the device
	 * only here.
	 */
	public boolean OKClicked() {

	    if (allNull) {
		return true;
	    }

	    if (ltoLSiteList != null) {
		((ConfigObject)ltoLSiteList).writeDevice();
	    }

	    return true;
	} // OKClicked

	public boolean checkControls() {

	    if (allNull) {
		return true;
	    }
	    return true;

	} // checkControls

	/**
	 * Re-reads the list from the device and appends one row per site, with the LtoLSite as the
	 * row's tagalong so the handlers can get back to the config entry. It only appends, and the
	 * list is still empty when InitialiseControls calls it.
	 */
	public void updateList() {

	    if (allNull) {
		return;
	    }

	    ((ConfigList) ltoLSiteList).readDevice();

	    for (int i = 0; i < ((ConfigList) ltoLSiteList).size(); i++) {

		LtoLSite temp_site = (LtoLSite) ((ConfigList) ltoLSiteList).elementAt(i);
		ConString name = (ConString) ((ClientObject) temp_site).get("SiteName"); //$NON-NLS-1$

		String[] itemStrings  = { name.getValue() };
		ListItem siteListItem = new ListItem(itemStrings, smallImage, temp_site);

		siteList.addItem(siteListItem);

	    }

	    repaint();
	} // updateList

	/**
	 * Applies the dialog only when it was not cancelled, then resets adding, editing and
	 * buttonClicked in either case so the buttons respond again.
	 */
	public void dialogDismissed(Dialog d) {
	    DialogUtil.waitOff(siteEdit);
	    
	    if (d == siteDialog && !siteDialog.wasCancelled()) {
		siteDialogOKed();
	    }
	    adding = false;
	    editing = false;
            buttonClicked = false;

	} // dialogDismissed

	/**
	 * Each branch runs only while buttonClicked is false; an action event from the list itself is
	 * handled the same way as Edit.
	 */
	public void actionPerformed(ActionEvent event) {

	    /* Add Site */
	    if ((event.getSource() == siteAdd) 
		&& !buttonClicked) {

		// Set before the modal dialog opens; dialogDismissed clears it again.
		buttonClicked = true;
		DialogUtil.waitOn(siteAdd);
		adding = true;

		// siteDialogOKed adds this entry to the config list once the dialog is accepted.
		ltoLSite = (LtoLSite) ((ConfigList) ltoLSiteList).newEntry();

		siteTab = getNewSiteTab();

		String title = StringTable.get("IDS_AddSite"); //$NON-NLS-1$

		siteDialog = new OCHDialog(DialogUtil.getFrame(this), this, siteTab,
				title, true);

		siteDialog.setVisible(true);

	    } else if ((event.getSource() == siteEdit || event.getSource() == siteList)
		       && !buttonClicked) {
		buttonClicked = true;
		DialogUtil.waitOn(siteEdit);
		editing = true;

		// The row's tagalong is the LtoLSite stored when the row was made, so the SiteTab works on
		// that entry.
		ltoLSite = (LtoLSite) siteList.getSelectedItem().getTagalong();
		ConString siteName = (ConString) ((ClientObject) ltoLSite).get("SiteName"); //$NON-NLS-1$

		siteTab = getNewSiteTab();

		String title = StringTable.get("IDS_EditSite:%1", siteName.getValue()); //$NON-NLS-1$

		siteDialog = new OCHDialog(DialogUtil.getFrame(this), this, siteTab,
				title, true);

		siteDialog.setVisible(true);

	    } else if (event.getSource() == siteRemove
		       && !buttonClicked) {
		
		// With no selection there is nothing to remove; neither the flag nor the wait state has
		// been set yet, so there is nothing to undo.
		if (siteList.getSelectedIndex() == -1) {
		    return;
		}

		DialogUtil.waitOn(siteRemove);

		buttonClicked = true;

		LtoLSite temp_site = (LtoLSite) siteList.getSelectedItem()
		    .getTagalong();

		ConString siteName = (ConString) ((ClientObject) temp_site).get("SiteName"); //$NON-NLS-1$

		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), 
						 DialogUtil.getFrame(this), StringTable.get("IDS_RemoveSite%1?", siteName.getValue()), //$NON-NLS-1$
						 StringTable.get("IDS_Confirmation"), //$NON-NLS-1$
						 12312);

		// Any answer other than NO goes on to remove the site.
		if (yesOrNo == MessageBox.NO) {
		    buttonClicked = false;
		    DialogUtil.waitOff(siteRemove);
		    return;
		}

		((ConfigList) ltoLSiteList).removeElement(temp_site);
		// The index is read before the row is deleted so a neighbouring row can be selected
		// afterwards.
		int toRemove = siteList.getSelectedIndex();

		siteList.delItem(toRemove);
		if (siteList.countItems() > 0) {

		    // Steps back one only when the last row was removed. Example: with rows 0 to 3 and row
		    // 3 removed, 3 rows remain and 3 > 2, so row 2 is selected; removing row 1 keeps index
		    // 1, which now holds the former row 2.
		    if (toRemove > siteList.countItems() - 1) {
			toRemove--;
		    }

		    siteList.select(toRemove);

		}

		selected = siteList.getSelectedIndex();
		siteList.repaint();
		greyRelevantButtons();
                buttonClicked = false;
                DialogUtil.waitOff(siteRemove);
	    }
	} // actionPerformed

	/**
	 * Keeps selected and the button states in step with selection changes in the list.
	 */
	public void itemStateChanged(ItemEvent event) {

	    if (event.getSource() == siteList) {
		selected = siteList.getSelectedIndex();
		greyRelevantButtons();
	    }

	} // itemStateChanged

	/**
	 * Matches on the displayed name, not on the object, and returns the first row whose column
	 * text equals the site's SiteName, or -1.
	 */
	public int findEntry(LtoLSite site) {

	    String name = ((ConString) ((ClientObject) site).get("SiteName")).getValue(); //$NON-NLS-1$

	    for (int i = 0; i < siteList.countItems(); i++) {
		ListItem displayed = siteList.getItem(i);
		String[] itemStrings = displayed.getColumns();
		if (name.equals(itemStrings[0])) {
		    return i;
		}
	    }

	    return -1;
	} // findEntry

	/**
	 * Counts the rows showing the site's name; siteDialogOKed uses this count to limit its
	 * row-deletion loop.
	 */
	public int countEntries(LtoLSite site) {

	    int count = 0;

	    String name = ((ConString) ((ClientObject) site).get("SiteName")).getValue(); //$NON-NLS-1$

	    for (int i = 0; i < siteList.countItems(); i++) {
		ListItem displayed = siteList.getItem(i);
		String[] itemStrings = displayed.getColumns();
		if (name.equals(itemStrings[0])) {
		    count++;
		}
	    }

	    return count;
	} // countEntries

	/**
	 * Returns the first row whose LtoLSite has its edit flag set, or -1; siteDialogOKed uses it to
	 * find the edited row whatever name that row shows.
	 */
	public int findEditedEntry() {

	    LtoLSite current = null;

	    for (int i = 0; i < siteList.countItems(); i++) {
		current = (LtoLSite) siteList.getItem(i).getTagalong();
		if (((ConfigObject) current).getEditFlag()) {
		    return i;
		}
	    }
	    return -1;
	} // findEditedEntry

	/**
	 * Edit and Remove need a selected row; this method never changes Add.
	 */
	public void greyRelevantButtons() {

	    if (siteList.getSelectedIndex() != -1) {
		siteEdit.setEnabled(true);
		siteRemove.setEnabled(true);
	    } else {
		siteEdit.setEnabled(false);
		siteRemove.setEnabled(false);
	    }

	} // greyRelevantButtons

	/**
	 * Brings an accepted Add or Edit into both the config list and the rows on screen, then
	 * records the resulting selection.
	 */
	public void siteDialogOKed() {

	    if (adding) {

		((ConfigList) ltoLSiteList).removeDuplicates(ltoLSite);
		((ConfigList) ltoLSiteList).addElement(ltoLSite);
		// Rows are matched by name, so every existing row showing the new site's name is deleted
		// before its single new row is appended.
		int duplicate = findEntry(ltoLSite);
		while (duplicate != -1) {
		    siteList.delItem(duplicate);
		    duplicate = findEntry(ltoLSite);
		}
		String[] itemStrings = { ((ConString) ((ClientObject)ltoLSite).get(
					"SiteName")).getValue() }; //$NON-NLS-1$

		ListItem item = new ListItem(itemStrings, smallImage,
					     ltoLSite);
		siteList.addItem(item);

		siteList.repaint();

		// The new row is the last one, so index length - 1 is selected and scrolled into view.
		int length = siteList.countItems();

		siteList.select(length - 1);
		siteList.makeVisible(length - 1);
		greyRelevantButtons();

	    } else {

		// An edit changes the lists' structure only when siteTab.isDuplicateSite() reports true;
		// otherwise only the row text is updated below.
		if (siteTab.isDuplicateSite()) {

		    // Remembers where the edited site sat, so that after removeDuplicates it can be put
		    // back in the same place.
		    int editingIndex = ((ConfigList) ltoLSiteList).indexOf(ltoLSite);

		    ((ConfigList) ltoLSiteList).removeDuplicates(ltoLSite);

		    // If that position is now at or past the last index, the site is appended instead.
		    // Example: editingIndex 2 with 3 entries left gives 2 >= 2, so it is appended; with 5
		    // entries it is inserted at index 2.
		    if (editingIndex >= (((ConfigList) ltoLSiteList).size() - 1)) {
			((ConfigList) ltoLSiteList).addElement(ltoLSite);
		    } else {
			((ConfigList) ltoLSiteList).insertElementAt(ltoLSite, editingIndex);
		    }

		    int duplicate = 0;
		    int duplicateToBeEdited = 0;
		    // The edited row still shows its old name here, because its text is only updated
		    // further down. Each pass deletes the first row showing the new name and stops early
		    // only when one such row is left and it is the flagged row. Example: rows A (0) and B
		    // (1, flagged, renamed to A) give a count of 1, findEntry returns 0 and
		    // findEditedEntry returns 1, so row 0 is deleted.
		    int dupCount = countEntries(ltoLSite);

		    while (dupCount > 0) {

			duplicate = findEntry(ltoLSite);
			duplicateToBeEdited = findEditedEntry();

			if ((dupCount == 1) && (duplicate == duplicateToBeEdited)) {
			    break;
			}

			siteList.delItem(duplicate);
			dupCount--;
		    }

		}

		// The edited row is found by its edit flag, not by name, and the new name is written into
		// the array that getColumns returns before the list repaints.
		int edited = findEditedEntry();
		ListItem editedItem = siteList.getItem(edited);

		String[] itemStrings = editedItem.getColumns();

		itemStrings[0] = ((ConString) ((ClientObject) ltoLSite).get(
                        "SiteName")).getValue(); //$NON-NLS-1$
		siteList.repaint();

		siteList.select(edited);
		siteList.makeVisible(edited);
		greyRelevantButtons();
	    }

	    // Recorded so that GotFocus can restore this selection later.
	    selected = siteList.getSelectedIndex();
	} // siteDialogOKed

	// ----------------------------------------------------------------------
	// Reselects item on tab gaining focus
	// ----------------------------------------------------------------------  
	public void GotFocus() {

	    // -1 means no row was selected, so nothing is reselected; the button states are refreshed
	    // in every case.
	    if (selected != -1) {
		siteList.select(selected);
	    }

	    greyRelevantButtons();

	} // GotFocus

	/**
	 * Passes the current ltoLSite, so actionPerformed sets that field before calling this method.
	 */
	protected SiteTab getNewSiteTab() {

	    return new SiteTab(dev, ltoLSiteList, ltoLSite);

	} // getNewSiteTab

} // class LanToLanSiteList
