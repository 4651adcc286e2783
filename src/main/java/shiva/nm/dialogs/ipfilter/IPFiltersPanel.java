/*
 * Shows a device's IP filters as a one-column list of names and opens a modal element-list dialog
 * to add or edit one. Each list row carries its filter object as the tagalong. handleAdd and
 * handleEdit set newFilter (and adding for an add) before opening the dialog, and dialogDismissed
 * reads those fields afterwards to update both filtersList and the displayed rows. Rows are
 * matched to filters either by name (findEntry, countEntries) or by the edit flag
 * (findEditedEntry). CreateControls must run before InitialiseControls, because updateList uses
 * the list box and buttons it builds.
 */
package shiva.nm.dialogs.ipfilter;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Graphics;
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

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConString;

/**
 * Panel listing the IP filters of a device, with buttons
 * to add, edit and remove filters.
 */
public class IPFiltersPanel extends DialogPanel
    implements DialogClient, ActionListener, ItemListener
{
    static ErrorList errorList;
    IPFilterElementsListDlg elementsDlg;
    OCHDialog elementsDialog;
    Device           dev;  
    IPFiltersList    filtersList;
    /**
     * The filter being added or edited; handleAdd or handleEdit sets it and dialogDismissed reads
     * it once the dialog closes.
     */
    IPFilterElementList newFilter;
    /**
     * True from handleAdd until elementsDialog is dismissed, where it selects the add branch.
     */
    boolean adding = false;
    /**
     * Row index of the current selection, or -1 after a deselection; handleRemove uses it to keep
     * the selection at the same position.
     */
    int curIndex;
    PicturePanel picturePanel;
    
    Panel listPanel;
    Panel buttonPanel;
    Button buttonAdd;
    Button buttonEdit;
    Button buttonRemove;
    MultiColumnList filterListBox;
	
	public IPFiltersPanel(Device d, IPFiltersList fl)
	{
	    dev = d;
	    filtersList = fl;
	}
	
	/**
	 * This method performs the creation of all the panel's controls.
	 * @return true
	 */
	public boolean CreateControls() {
	    setLayout(new GridBagLayout());
	    
		Image image = Toolkit.getDefaultToolkit().getImage(
		    DialogUtil.getImageURL(StringTable.get("IDR_IPFILTERGIF")));
	    picturePanel = new PicturePanel(image, 
	        StringTable.get("IDS_FILTERS_INTRO"));
	    // The picture sits in row 0, and the list panel below takes all spare space through its
	    // weights of 1 and 1.
	    DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
	        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
	        1, 0, 10, 10, 10, 10);
	    
	    listPanel = new Panel();
	    listPanel.setLayout(new GridBagLayout());
	    DialogUtil.constrain(this, listPanel, 0, 2, 2, 1,
	        GridBagConstraints.BOTH, GridBagConstraints.NORTH,
	        1, 1, 0, 10, 10, 10);
	    // Only one heading, matching formListboxEntry, which fills a single column with the filter
	    // name.
	    String[] listHeadings = {
	        StringTable.get("IDC_NAME")
	    };
	    filterListBox = new MultiColumnList(listHeadings);
	    filterListBox.addItemListener(this);
	    filterListBox.addActionListener(this);
	    DialogUtil.constrain(listPanel, filterListBox, 0, 0, 1, 1,
	        GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
	        1, 1, 5, 5, 5, 5);
	        
	    buttonPanel = new Panel();
	    // Six grid rows with 10-pixel gaps hold only three buttons, so each button keeps one-sixth
	    // of the height at the top.
	    buttonPanel.setLayout(new GridLayout(6,1,0,10));
	    DialogUtil.constrain(listPanel, buttonPanel, 1, 0, 1, 3, 
	        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
	        0.1, 1, 5, 5, 5, 5);
	    buttonAdd = new Button(StringTable.get("IDS_Add..."));
	    buttonAdd.addActionListener(this);
	    buttonPanel.add(buttonAdd);
	    buttonEdit = new Button(StringTable.get("IDS_Edit..."));
	    buttonEdit.addActionListener(this);
	    buttonPanel.add(buttonEdit);
	    buttonRemove = new Button(StringTable.get("IDS_Remove"));
	    buttonRemove.addActionListener(this);
	    buttonPanel.add(buttonRemove);
	    return true;
  	}
  	
  	/**
  	 * This method initializes each of the panel's controls to their
  	 * displayed values.
  	 * @return true
  	 */
  	public boolean InitialiseControls() {
 	    updateList();
	    return true;
	}    	
	
	/**
  	 * Writes the filter list to the device.
  	 * @return true
  	 */
  	public boolean OKClicked() {
  	    ((ConfigObject) filtersList).writeDevice();
	    return true;
	}
	
	/**
	 * Return a list of all validation errors.
	 */
	public static ErrorList getErrors()
	{
	    return errorList;
	}	
	
	/**
	 * Validate all controls on the dialog.
	 * @return false if any one of them fails validation
	 */
	public boolean checkControls()
	{
		return super.checkControls();
	}
	
	void handleAdd(ActionEvent e)
	{
		DialogUtil.waitOn(buttonAdd);
		// Set before the dialog opens, so dialogDismissed treats the result as a new entry.
		adding = true;
		
		// The new filter is added to filtersList only in dialogDismissed, and only when the dialog
		// is not cancelled.
		newFilter = (IPFilterElementList)((ConfigList)filtersList).newEntry();
		elementsDlg = new IPFilterElementsListDlg(
		    dev, filtersList, newFilter);
		String title = StringTable.get("IDS_ADD_FILTER");
		// This panel is passed as the client, so its dialogDismissed handles the result when the
		// modal dialog closes.
		elementsDialog = new OCHDialog(DialogUtil.getFrame(this), 
		    this, elementsDlg, title, true);
		elementsDialog.setVisible(true);
	}
	
	void handleEdit(ActionEvent e)
	{
		DialogUtil.waitOn(buttonEdit);
		
		// The selected row's tagalong is the filter stored by addEntry. All edit flags are then
		// cleared and set on this filter alone, so findEditedEntry can find its row even after the
		// dialog renames it.
		newFilter = (IPFilterElementList)
		    filterListBox.getSelectedItem().getTagalong();
		((ConfigList)filtersList).clearEditFlags();
		((ConfigObject) newFilter).setEditFlag(true);
		elementsDlg = new IPFilterElementsListDlg(
		    dev, filtersList, newFilter);
		ConString filterName = (ConString)((ClientObject) newFilter).get("Name");
		String   title   = StringTable.get("IDS_EDIT_FILTER", 
			filterName.toString());
		elementsDialog = new OCHDialog(DialogUtil.getFrame(this), 
		    this, elementsDlg, title, true);
		elementsDialog.setVisible(true);
	}
	
	void handleRemove(ActionEvent e)
    {
        int yesOrNo = MessageBox.DoModal(
            DialogUtil.getApplet(this), DialogUtil.getFrame(this),
            StringTable.get("IDP_REMOVE_FILTER"), 
            StringTable.get("IDS_Confirmation"),
            12312);
        // Any answer other than NO goes ahead with the removal.
        if (yesOrNo == MessageBox.NO) {
            return;
        }
        ((ConfigList)filtersList).removeElement((IPFilterElementList)
            filterListBox.getSelectedItem().getTagalong());
        // The filter is removed from filtersList and its row from the list box separately, keeping
        // both in step.
        filterListBox.delItem(filterListBox.getSelectedIndex());
        int size = ((ConfigList)filtersList).size();
        // With 5 filters, removing index 2 leaves size 4 and selects index 2, the next filter.
        // Removing index 4 selects 3. Removing the only filter selects nothing, and
        // handleListSelect then disables Edit and Remove.
        if (curIndex < size) {
            filterListBox.select(curIndex);
        } else if (size > 0) {
            filterListBox.select(size - 1);
        }
        handleListSelect();
    }
	
    String[] formListboxEntry(IPFilterElementList f)
    {
        String[] entry = new String[1];
        entry[0] = ((ClientObject) f).get("Name").toString();
        return entry;
    }
    
    Image getImage(IPFilterElementList element)
    {
        Image image = Toolkit.getDefaultToolkit().getImage(
		    DialogUtil.getImageURL(StringTable.get("IDR_IPFILTER16GIF")));
		return image;
    }
    
    void noSelectionUpdate()
    {
        buttonEdit.setEnabled(false);
        buttonRemove.setEnabled(false);
        // Edit and Remove are disabled here; handleListSelect enables them again on the next
        // selection.
        curIndex = -1;  // No selection currently
    }
    
    void addEntry(IPFilterElementList element, int index)
    {
        String[] entry = formListboxEntry(element);
        ListItem listItem = new ListItem(entry, getImage(element), element);      
        filterListBox.addItem(listItem, index);
        // Each added row becomes selected, so after updateList the last row is selected.
        filterListBox.select(index);
        curIndex = index;
    }
    
    void updateList()
    {
        // The list is cleared only once its peer exists; on the first fill it is still empty.
        if(filterListBox.isPeerCreated()) {
            filterListBox.clear();
        }
        int size = ((ConfigList)filtersList).size();
        for (int i = 0; i < size; i++)
        {
            IPFilterElementList el = 
                (IPFilterElementList)((ConfigList)filtersList).elementAt(i);
            addEntry(el, i);
        }
        handleListSelect();
    }
    
    void handleListSelect() {
        curIndex = filterListBox.getSelectedIndex();
        int size = ((ConfigList)filtersList).size();
        // Both buttons follow the list size, not whether a row is selected.
        buttonEdit.setEnabled(size > 0);
        buttonRemove.setEnabled(size>0);    
    }
    
    
    public void dialogDismissed(Dialog d)
    {
        DialogUtil.waitOff(buttonEdit);
        if (d == elementsDialog)
        {
            if (!elementsDialog.wasCancelled())
            {
                if (adding == true) 
                {
                    ((ConfigList)filtersList).removeDuplicates(newFilter);
                    ((ConfigList)filtersList).addElement(newFilter);
                    // remove ALL duplicates (there should be only one)
                    int duplicate = findEntry(newFilter);
                    // After addElement the new filter is last in filtersList. This loop deletes
                    // every displayed row with the same name until findEntry returns -1, and the
                    // new row is then added at size - 1 to match.
                    while (duplicate != -1)
                    {
                        filterListBox.delItem(duplicate);
                        duplicate = findEntry(newFilter);
                    }
                    int index = ((ConfigList)filtersList).size() - 1;
                    addEntry(newFilter, index);
                    filterListBox.select(index);
                    handleListSelect();
                }
                else 
                {
                    // need to remove ALL duplicates, and add the
                    // new element back in its original position
                    if (elementsDlg.isDuplicateFilter()) 
                    {
                        
                        // The position is read before removeDuplicates can shorten the list. The
                        // filter is then appended if that position is at or past the new last
                        // index, or inserted back at it otherwise.
                        int editingIndex = 
                            ((ConfigList)filtersList).indexOf(newFilter);
                        ((ConfigList)filtersList).removeDuplicates(newFilter);
                        if (editingIndex >= ((ConfigList)filtersList).size()-1)
                        {
                            ((ConfigList)filtersList).addElement(newFilter);
                        }
                        else
                        {
                            ((ConfigList)filtersList)
                                .insertElementAt(newFilter, editingIndex);
                        }
                        
                        // we could still run into trouble here if we have
                        // duplicate entries that aren't side-by-side
                        // so we have to check to make sure that we're not
                        // just going to find the one we're putting in
                        int numEntries = countEntries(newFilter);
                        // Deletes rows with the new name until only the flagged edited row is
                        // left. With matches at rows 1 and 3 (edited): findEntry 1, dupCheck 3, so
                        // row 1 is deleted. Then findEntry 2, dupCheck 2 and numEntries 1, so the
                        // loop stops.
                        while (numEntries > 0)
                        {
                            int duplicate = findEntry(newFilter);
                            int dupCheck =  findEditedEntry();
                            if (numEntries == 1 && duplicate == dupCheck) break;
                            filterListBox.delItem(duplicate);
                            numEntries--;
                        }
                        
                    }
                    
                    // The row is found by edit flag because the name may have changed. Its column
                    // array is changed in place to the new name, and repaint shows it.
                    int edited =  findEditedEntry();
                    ListItem editedItem = filterListBox.getItem(edited);
                    String[]columns = editedItem.getColumns();
                    columns[0] = 
                        ((ConString)((ClientObject)newFilter).get("Name"))
                            .getValue();
                    filterListBox.repaint(); 
                    filterListBox.select(edited);
                    // go to edit one
                    filterListBox.makeVisible(edited);
                }
            }
            // Reset on every dismissal of this dialog, whether the result was an add, an edit or a
            // cancel.
            adding = false;
        }
    }
    
    public void paint(Graphics g)
    {
        filterListBox.repaint();
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        // A selection enables the buttons, a deselection disables them, and events from other
        // sources are ignored.
        switch (e.getStateChange())
        {
            case ItemEvent.SELECTED:
                if (e.getSource() == filterListBox)
                    handleListSelect();
                break;
            case ItemEvent.DESELECTED:
                if (e.getSource() == filterListBox)
                    noSelectionUpdate();
                break;
        }
    }
    
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == buttonAdd) {
            handleAdd(e);
        }
        else if (e.getSource() == buttonEdit 
            || e.getSource() == filterListBox)
        {
            handleEdit(e);            
        }
        else if (e.getSource() == buttonRemove) {
            handleRemove(e);
        }
    }

    /**
     * Returns the first row whose name column equals the filter's name, or -1. It matches by name,
     * not by object, so a different filter with the same name also matches.
     */
    public int findEntry(IPFilterElementList element)
    {
        String name = ((ConString)((ClientObject)element).get("Name"))
            .getValue();
        for (int i = 0; i < filterListBox.countItems(); i++)
        {
            ListItem displayed = filterListBox.getItem(i);
            String[] columns = displayed.getColumns();
            if (name.equals(columns[0])) return i;
        }
        return -1;
    }

    /**
     * Counts the rows whose name column equals the filter's name; dialogDismissed uses this count
     * to bound its deletion loop.
     */
    public int countEntries(IPFilterElementList element)
    {
        String name = ((ConString)((ClientObject)element).get("Name"))
            .getValue();
        int count = 0;
        for (int i = 0; i < filterListBox.countItems(); i++)
        {
            ListItem displayed = filterListBox.getItem(i);
            String[] columns = displayed.getColumns();
            if (name.equals(columns[0])) count++;
        }
        return count;
    }
    
    /**
     * Returns the first row whose tagalong filter has its edit flag set, or -1 if none has.
     */
    public int findEditedEntry()
    {
        for (int i = 0; i < filterListBox.countItems(); i++)
        {
            IPFilterElementList el = 
                (IPFilterElementList)filterListBox.getItem(i).getTagalong();
            if (((ConfigObject)el).getEditFlag()) return i;
        }
        return -1;
    }
}
