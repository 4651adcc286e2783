/*
 * Edits the DIRDO IP routes of one LAN-to-LAN site. CreateControls must run first and builds the
 * controls once. InitialiseControls then reads the site's DIRDOEnabled flag and works on a private
 * copy of its DIRDORoutes list, and handleAdd and handleRemove change that copy and the
 * multi-column list box together. OKClicked writes the flag back and stores the copy on the site
 * only when the site already had a route list and the checkbox is ticked. With no site, every
 * control is greyed and the check and OK methods just return true.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCSpinBox;
import shiva.nm.clientconfig.LtoLDirdoRoute;
import shiva.nm.clientconfig.LtoLDirdoRouteList;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.v4p5p7.LRASMetricv4p5p7;

public class SiteDIRDO extends DialogPanel
						   implements DialogClient, ActionListener, ItemListener
{
	/**
	 * Guards CreateControls so the controls are built only once; a second call returns false and
	 * builds nothing.
	 */
	boolean fInitialized = false;
    /**
     * Set when the panel has no site; routeList and siteDirdoEnabled then stay null, so
     * updateList, checkControls and OKClicked return early instead of using them.
     */
    boolean allNull = false;

	/**
	 * Static, so it is shared by every instance of this panel; getErrors returns it.
	 */
	static ErrorList errorList;

	// set while an add or remove is being handled,
	// to ensure user doesn't add or remove entries in error condition:
	boolean buttonClicked = false;

	/**
	 * Passed to ErrorBox.ShowErrors when a new route has problems.
	 */
	Device dev;

	LtoLSiteList siteList;
	LtoLSite site;
	Bool siteDirdoEnabled;

	/**
	 * The working copy made in InitialiseControls; it stays null when the site has no route list.
	 */
	LtoLDirdoRouteList routeList;
	ConString routeDestination;
    ConString routeNextHop;
	ConString routeNetMask;
	ConInt routeMetric;

	Image bigImage;
	PicturePanel picturePanel;
	TSCheckBoxPanel dirdoEnabled;
	GroupPanel entryPanel;
	GrayLabel labeldestination;
	TSLtdTextField destination;
	GrayLabel labelnetMask;
	TSLtdTextField netMask;
	GrayLabel labelnextHop;
	TSLtdTextField nextHop;
	GrayLabel labelmetric;
	TSSpinBox metric;
	MyPanel entryButtonsPanel;
	Button add;
	MultiColumnList list;
	MyPanel listButtonsPanel;
	Button remove;

	/**
	 * Disposes the shared error list, then sets each field declared in this class to null through
	 * reflection, so the panel drops its references to the device, site, lists and controls. This
	 * includes the static errorList. Fields that cannot hold null, such as the boolean flags, make
	 * set throw; the exception is swallowed and they keep their values.
	 */
	public boolean dispose()
	{
        if(errorList != null)
            errorList.dispose();

        Field[] refs = this.getClass().getDeclaredFields();
        for(int i=0; i<refs.length; i++)
        {
            try{ refs[i].set(this, null); }
            catch(Exception e){}
        }

        return super.dispose();
    }

	// -------------------------------------------------------
	public SiteDIRDO( Device d, LtoLSiteList sList, LtoLSite s )
	{
		// Only stores references and starts loading the picture; no controls exist until
		// CreateControls runs.
		dev = d;
		siteList = sList;
		site = s;
		bigImage = Toolkit.getDefaultToolkit().getImage(
				DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
	}

	// -------------------------------------------------------
	public boolean CreateControls()
	{
		if (fInitialized) return false;

		setLayout(new GridBagLayout());
        setHelpID("IDH_LtLDIRDO");
		picturePanel = new PicturePanel( bigImage, StringTable.get("IDS_EnterIPRoutesForDIRDO"));

		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);


	    dirdoEnabled = new TSCheckBoxPanel(StringTable.get("IDS_DIRDOEnabled"), false);
        // The checkbox panel gets its own GridBagLayout because the entry group, both button
        // panels and the route list are placed inside it rather than in this panel.
        dirdoEnabled.setLayout(new GridBagLayout());

		DialogUtil.constrain(this, dirdoEnabled, 0, 1, 1, 1, GridBagConstraints.BOTH,
					GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		entryPanel = new GroupPanel(StringTable.get("IDS_DIRDORoute"));
		entryPanel.setAlignLeft();
		entryPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(dirdoEnabled, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);

		labeldestination = new GrayLabel(StringTable.get("IDS_Destination:"));
		DialogUtil.constrain(entryPanel, labeldestination, 0, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		destination = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, destination, 1, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelnetMask = new GrayLabel(StringTable.get("IDS_NetMask:"));
		DialogUtil.constrain(entryPanel, labelnetMask, 0, 1, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		netMask = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, netMask, 1, 1, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelnextHop = new GrayLabel(StringTable.get("IDS_NextHop:"));
		DialogUtil.constrain(entryPanel, labelnextHop, 2, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		nextHop = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, nextHop, 3, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelmetric = new GrayLabel(StringTable.get("IDS_Metric:"));
		DialogUtil.constrain(entryPanel, labelmetric, 2, 1, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 3, 0);
		// The spin box gets no limits here; InitialiseControls, greyAll and greyAndFill set them
		// from a metric object.
		metric = new TSSpinBox();
		DialogUtil.constrain(entryPanel, metric, 3, 1, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 3, 0);

		entryButtonsPanel = new MyPanel();
		entryButtonsPanel.setLayout(new GridLayout(2, 1, 0, 10));
		DialogUtil.constrain(dirdoEnabled, entryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10);

		add = new Button(StringTable.get("IDS_Add"));
		add.addActionListener(this);
		entryButtonsPanel.add(add);

		// The column order is destination, mask, next hop, metric. updateList and handleAdd fill
		// item strings in this order, and findEntry compares columns 0 to 3 in this order.
		String[] listHeadings = { 	StringTable.get("IDS_Destination"),
									StringTable.get("IDS_NetMask"),
									StringTable.get("IDS_NextHop"),
									StringTable.get("IDS_Metric") };
        list = new MultiColumnList(listHeadings);
		// Selection changes reach itemStateChanged, which refreshes the remove button and clears
		// the fields. List actions reach actionPerformed, which ignores them because it reacts
		// only to add and remove.
		list.addItemListener(this);
		list.addActionListener(this);
        DialogUtil.constrain(dirdoEnabled, list, 0, 1, 1, 1, GridBagConstraints.BOTH,
            GridBagConstraints.NORTH, 0.8, 1.0, 0, 10, 10, 0);

		listButtonsPanel = new MyPanel();
		listButtonsPanel.setLayout(new GridLayout(1, 1, 0, 0));
		DialogUtil.constrain(dirdoEnabled, listButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 10);
		remove = new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
  		listButtonsPanel.add(remove);

        fInitialized = true;
        return true;
	}

	// -------------------------------------------------------
	public boolean InitialiseControls()
	{
		LtoLDirdoRouteList realRouteList = null;
		// Without a site nothing can be read or saved, so everything is greyed and allNull makes
		// the later methods skip their work.
		if(site == null)
        {
            allNull = true;
			greyAll();
            return true;
        }

		// if the site has no dirdo route list,
		// grey all entry fields:
		siteDirdoEnabled = (Bool)site.get("DIRDOEnabled");
		// A null route list means the site does not support DIRDO routes; the else branch below
		// then disables the entry controls.
		realRouteList = (LtoLDirdoRouteList)site.get("DIRDORoutes");
		if(realRouteList != null)
		{
			// else display dirdo panel, and get values:
			// copy contents of the actual object to our real object
			// routeList, so we don't have to remember to use copies
			// in the rest of the class:
			routeList = (LtoLDirdoRouteList)realRouteList.copy();
			// The list box is filled from the copy, so its rows carry the copied route objects
			// rather than the site's own.
			updateList();
			int length = list.countItems();
			if(length > 0)
			{
				// Selecting the first row lets greyAndFill enable remove; with no routes, remove
				// stays disabled.
				list.select(0);
			}
			greyAndFill();
		}
		else // not displaying entry panel:
		{
			// Unlike greyAll, this branch leaves the checkbox enabled and the metric spin box
			// enabled. It still gives the spin box its limits and default value.
			entryPanel.setEnabled(false);
			labeldestination.setEnabled(false);
			destination.setEnabled(false);
			labelnetMask.setEnabled(false);
			netMask.setEnabled(false);
			labelnextHop.setEnabled(false);
			nextHop.setEnabled(false);
			labelmetric.setEnabled(false);
			ConInt tempRouteMetric = new LRASMetricv4p5p7(null);
			metric.setLimits(tempRouteMetric.getLimits());
			metric.setValue(tempRouteMetric.getDefault());
			add.setEnabled(false);
			list.setEnabled(false);
			remove.setEnabled(false);
		}

		// Runs in both branches, so the checkbox shows the site's flag even when there is no route
		// list.
		DialogUtil.setValue( siteDirdoEnabled, dirdoEnabled );
		return true;
	}

	// -------------------------------------------------------
	public boolean checkControls()
	{
        // Both paths return true; no field is checked here because handleAdd checks each route as
        // it is added.
        if(allNull)
            return true;

        return true;
	}

	// -------------------------------------------------------
	// Called when OK is clicked in the enclosing dialog.
	public boolean OKClicked()
	{
        if(allNull)
            return true;

        // The flag is read back whenever a site exists. The routes are stored only if the site had
        // a list and the box is ticked, so unticking it leaves the site's original list in place.
        DialogUtil.getValue( siteDirdoEnabled, dirdoEnabled );
		if(site.get("DIRDORoutes") != null)
		{
			// saved even with 0 routes:
			if(dirdoEnabled.isTrue())
				site.set("DIRDORoutes", routeList);
		}

		return true;
	}

	// -------------------------------------------------------
	public static ErrorList getErrors() { return errorList; }

	// -------------------------------------------------------
	public void dialogDismissed( Dialog d )
	{
	}

	// -------------------------------------------------------
	public void actionPerformed(ActionEvent event)
	{
		// While one add or remove is running, which may have a modal box open, a further click on
		// either button is ignored.
		if(event.getSource()==add && !buttonClicked)
		{
			handleAdd();
		}
		else if(event.getSource()==remove && !buttonClicked)
		{
			handleRemove();
		}
	}

	// -------------------------------------------------------
	public void itemStateChanged(ItemEvent event)
	{
		// Any selection change clears the entry fields and sets remove from whether a row is now
		// selected.
		if(event.getSource()==list)
		{
			greyAndFill();
        }
	}

	// -------------------------------------------------------
	// dest	mask	next	metric
	// dest	mask	next	metric
	// dest	mask	next	metric

	public void updateList()
	{
        // The list box is cleared and rebuilt from routeList. Each ListItem carries its route
        // object as the tagalong, which handleRemove uses to find the object to delete.
        if(allNull)
            return;

		list.clear();
		for(int i=0; i<routeList.size(); i++)
		{
			LtoLDirdoRoute entryToDisplay = (LtoLDirdoRoute)routeList.elementAt(i);
			String destString = ((ConString)entryToDisplay.get("Destination")).getValue();
			String maskString = ((ConString)entryToDisplay.get("Netmask")).getValue();
			String nextString = ((ConString)entryToDisplay.get("NextHop")).getValue();
			String metricString = String.valueOf(((ConInt)entryToDisplay.get("Metric")).getValue());
			String[] itemStrings = new String[4];
			itemStrings[0] = destString;
			itemStrings[1] = maskString;
			itemStrings[2] = nextString;
			itemStrings[3] = metricString;
			ListItem routeItem = new ListItem(itemStrings, entryToDisplay);
			list.addItem(routeItem);
		}
        list.repaint();
	}

	// -------------------------------------------------------
	public void greyAll()
	{
		// Disables the checkbox as well, which the no-route-list branch of InitialiseControls does
		// not.
		dirdoEnabled.setEnabled(false);
		entryPanel.setEnabled(false);
		labeldestination.setEnabled(false);
		destination.setEnabled(false);
		labelnetMask.setEnabled(false);
		netMask.setEnabled(false);
		labelnextHop.setEnabled(false);
		nextHop.setEnabled(false);
		labelmetric.setEnabled(false);
        // The limits are set but no value, and the spin box is then disabled.
        ConInt tempRouteMetric = new LRASMetricv4p5p7(null);
        metric.setLimits(tempRouteMetric.getLimits());
		metric.setEnabled(false);
		add.setEnabled(false);
		list.setEnabled(false);
		remove.setEnabled(false);
	}

	// -------------------------------------------------------
	// set default values for the new entry first,
	// so the box can default to something, also we don't
	// want any entry values being remembered for the newly
	// selected list item:
	public void greyAndFill()
	{
		// remove is only available with a selection; the fields
		// are always cleared and the metric set to its default value:
		if(list.getSelectedIndex() == -1)
		{
			// Remove needs a selection because handleRemove reads the selected row's tagalong
			// without a null check.
			remove.setEnabled(false);
		}
		else
		{
			remove.setEnabled(true);
		}
		destination.setText("");
		nextHop.setText("");
		netMask.setText("");
		// A throwaway metric object supplies the allowed range and default, so each new entry
		// starts from the same metric.
		ConInt tempRouteMetric = new LRASMetricv4p5p7(null);
		metric.setLimits(tempRouteMetric.getLimits());
		metric.setValue(tempRouteMetric.getDefault());
	}

	// -------------------------------------------------------
	public Bool getDirdoEnabled()
	{
        // Returns null when the checkbox is tristate or disabled, for example after greyAll;
        // otherwise it returns a new Bool holding the ticked state.
        if(!(dirdoEnabled.isTristate()) && dirdoEnabled.isEnabled())
            return new Bool(dirdoEnabled.isTrue());

        return null;
	}

	// -------------------------------------------------------
	public LtoLDirdoRouteList getDirdoRoutes()
	{
		LtoLDirdoRouteList returnList = null;
		LtoLDirdoRouteList realObject = null;
		// Needs a non-null site. A copy is returned only when the site has a route list, which is
		// also the case in which InitialiseControls set routeList, so callers cannot change the
		// panel's working list.
		if((realObject = (LtoLDirdoRouteList)site.get("DIRDORoutes")) != null)
		{
			returnList = (LtoLDirdoRouteList)routeList.copy();
			return returnList;
		}

		return null;
	}

	// -------------------------------------------------------
	public void handleAdd()
	{
		// Set first so clicks that arrive while a message box or error box is open are ignored;
		// every return path below clears it again.
		buttonClicked = true;
		boolean entryAdded = false;

		// new object added to list object
		LtoLDirdoRoute entryToAdd = (LtoLDirdoRoute)routeList.newEntry();
		((ConfigObject)entryToAdd).setName(destination.getText()+","+
							nextHop.getText()+","+netMask.getText()+","+
							metric.getValue());

		// The field values go into the entry before they are checked, so the checks below test the
		// entry's own objects against the controls.
		DialogUtil.getValue( (ConString)entryToAdd.get("Destination"), destination );
		DialogUtil.getValue( (ConString)entryToAdd.get("Netmask"), netMask );
		DialogUtil.getValue( (ConString)entryToAdd.get("NextHop"), nextHop );
		int metricValue = new Integer(metric.getValue()).intValue();
		((ConInt)entryToAdd.get("Metric")).setValue(metricValue);


		// check each field of the new entry before it is accepted:
        try
		{
			// check valid IP address for destination field:
			if(DialogUtil.checkValue( (ConString)entryToAdd.get("Destination"), destination ) == false)
				throw new UserException("IDS_YouHaveEnteredAnInvalidDestination", destination);
			// check valid IP address for net mask field:
			if(DialogUtil.checkValue( (ConString)entryToAdd.get("Netmask"), netMask ) == false)
				throw new UserException("IDS_YouHaveEnteredAnInvalidNetMask", netMask);
			// check valid IP address for next hop field:
			if(DialogUtil.checkValue( (ConString)entryToAdd.get("NextHop"), nextHop ) == false)
				throw new UserException("IDS_YouHaveEnteredAnInvalidNextHop", nextHop);
			// check valid metric:
			if(DialogUtil.checkValue( (ConInt)entryToAdd.get("Metric"), metric ) == false)
				throw new UserException("IDS_YouHaveEnteredAnInvalidDIRDOMetric", metric);
		}
		catch(UserException e)
		{
			DialogUtil.messageBox(e);
			buttonClicked = false;
			return;
		}

		// Checks the entry against the routes already in the list; a null result means no
		// problems, and the entry is added below.
		ErrorList tempErrorList = routeList.whatsWrongWithEntry(entryToAdd);
		if(tempErrorList != null)
		{
			int ret = ErrorBox.ShowErrors( DialogUtil.getApplet(this),
										   DialogUtil.getFrame(this),
										   dev, tempErrorList, super.panelName );
   			// Any result other than Ignore leaves both lists unchanged.
   			if(ret != ErrorBox.IGNORE)
			{
				// user cancelled
				buttonClicked = false;
				return;
			}
			else
			{
				// user wants to continue, so take this new entry and
				// remove any duplicates of it from the route list and the list box:
				routeList.removeDuplicates(entryToAdd);
				int duplicate = findEntry(entryToAdd);
				while(duplicate != -1)
				{
					list.delItem(duplicate);
					duplicate = findEntry(entryToAdd);
				}
				routeList.addElement(entryToAdd);
				entryAdded = true;
			}
		}

		// Stops the entry from being added a second time when the Ignore branch has already added
		// it.
		if(!entryAdded)
			routeList.addElement(entryToAdd);
			
		String destString = ((ConString)entryToAdd.get("Destination")).getValue();
		String maskString = ((ConString)entryToAdd.get("Netmask")).getValue();
		String nextString = ((ConString)entryToAdd.get("NextHop")).getValue();
		String metricString = String.valueOf(((ConInt)entryToAdd.get("Metric")).getValue());
		String[] itemStrings = new String[4];
		itemStrings[0] = destString;
		itemStrings[1] = maskString;
		itemStrings[2] = nextString;
		itemStrings[3] = metricString;
		// The row is appended to the list box, selected and scrolled into view, and the fields are
		// cleared for the next entry.
		ListItem routeItem = new ListItem(itemStrings, entryToAdd);
		list.addItem(routeItem);
		int length = list.countItems();
		list.select(length -1);
		list.makeVisible(length -1);
		greyAndFill();
		buttonClicked = false;
	}

	// -------------------------------------------------------
	public void handleRemove()
	{
		buttonClicked = true;
		// Assumes a row is selected; greyAndFill enables remove only when there is one.
		int selected = list.getSelectedIndex();
		// The tagalong is the same route object that updateList or handleAdd put in the row, so
		// removeElement deletes that exact object from routeList.
		LtoLDirdoRoute entryToRemove = (LtoLDirdoRoute)list.getSelectedItem().getTagalong();
		String destPart = ((ConString)entryToRemove.get("Destination")).getValue();
		String maskPart = ((ConString)entryToRemove.get("Netmask")).getValue();
		String hopPart = ((ConString)entryToRemove.get("NextHop")).getValue();
		String metricPart = String.valueOf(((ConInt)entryToRemove.get("Metric")).getValue());

		// Are you sure..?
		int yesOrNo = MessageBox.DoModal( DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				StringTable.get("IDS_RemoveDirdoRoute0,1,2,3?", destPart, maskPart, hopPart, metricPart),
												StringTable.get("IDS_Confirmation"),
												12312);

		// No leaves both lists unchanged.
		if(yesOrNo == MessageBox.NO)
		{
			buttonClicked = false;
			return;
		}

		// remove item from object:
		routeList.removeElement(entryToRemove);

		// remove item from list box:
		list.delItem(selected);
		// Keeps a selection after the delete. With three rows, removing index 2 leaves two rows,
		// so 2 > 1 moves the selection to index 1. Removing index 0 selects index 0, the row that
		// used to be second.
		int length = list.countItems();
		if(length > 0)
		{
			// if item was last in list, select new last item:
			if(selected > length -1)
				selected--;
			list.select(selected);
		}
		greyAndFill();
		buttonClicked = false;
	}

	// -------------------------------------------------------
	public int findEntry(LtoLDirdoRoute entry)
	{
		// Builds the same four strings a list row shows and returns the index of the first row
		// whose columns all match, or -1 if none does.
		String destStr = ((ConString)entry.get("Destination")).getValue();
		String maskStr = ((ConString)entry.get("Netmask")).getValue();
		String nextStr = ((ConString)entry.get("NextHop")).getValue();
		// Here the metric text comes from the ConInt's toString, whereas the rows are built from
		// String.valueOf(getValue()).
		String metricStr = ((ConInt)entry.get("Metric")).toString();
		for(int i=0; i<list.countItems(); i++)
		{
			ListItem displayed = list.getItem(i);
			String[] displayedStrings = displayed.getColumns();
			if(	displayedStrings[0].equals(destStr) &&
				displayedStrings[1].equals(maskStr) &&
				displayedStrings[2].equals(nextStr) &&
				displayedStrings[3].equals(metricStr))
				{
					return i;
				}
		}

		return -1;
	}

	// -------------------------------------------------------
}
