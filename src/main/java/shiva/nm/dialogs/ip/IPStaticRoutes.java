/*
 * Edits the static IP routes held in a TCPIP configuration's "Route" list as one tab panel.
 * CreateControls builds the entry fields, the Add and Remove buttons and a four-column list.
 * InitialiseControls then fills the list from the route list, or greys everything when there is no
 * configuration or no list. Add builds a new route entry from the fields, validates it, appends it
 * to the route list and shows it. Remove deletes the selected route from both the route list and
 * the display, and the buttonClicked flag keeps one button action from starting while another is
 * still running.
 */
package shiva.nm.dialogs.ip;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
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

import shiva.nm.clientconfig.TCPIP;
import shiva.nm.clientconfig.TCPIPRoute;
import shiva.nm.clientconfig.TCPIPRouteList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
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
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class IPStaticRoutes extends DialogPanel implements DialogClient, ActionListener, ItemListener
{
	/**
	 * Set once CreateControls has built the controls, so a second call builds nothing.
	 */
	boolean fInitialized=false;
	/**
	 * True when no TCPIP configuration was given; updateList then does nothing.
	 */
	boolean allNull=false;
	static ErrorList errorList;
	/**
	 * True while handleAdd or handleRemove runs; actionPerformed ignores Add and Remove events
	 * until the flag is cleared again on the handler's exit paths.
	 */
	boolean buttonClicked=false;
	
	Device dev;
	TCPIP m_tcpip;
	
	ConString routeDestination,routeNextHop,routeNetMask;
	ConInt routeMetric;
	/**
	 * The live route list taken from the configuration; adds and removes change it directly, and
	 * each displayed row carries its route object as the tagalong.
	 */
	TCPIPRouteList routeList;
	
	PicturePanel picturePanel; 
	Image bigImage;

	MyPanel mainPanel;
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
	 * Nulls every field declared by the runtime class through reflection, then calls the
	 * superclass dispose; a field that cannot be set is skipped silently. The static errorList is
	 * cleared as well, since setting a static field ignores the object argument.
	 */
	public boolean dispose()
	{
		Field refs[] = this.getClass().getDeclaredFields();
		for ( int i = 0; i < refs.length; i ++ )
			try { refs[i].set( this, null ); }
			catch ( Exception e ) { }
			
		return super.dispose();
	}
	

	public IPStaticRoutes(Device device,TCPIP tcpip)
	{
		dev = device;
		m_tcpip=tcpip;
		// The image is requested here and handed to the picture panel that CreateControls builds.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_IP32")));
	}
	
	public boolean CreateControls()
	{
		// A second call returns false and leaves the existing controls in place.
		if (fInitialized)
			return false;
			// Set up gridbag layout manager
		setLayout(new GridBagLayout());

			// Set up help ID
		setHelpID("IDH_IPStaticRoutes");

			// Big image
		picturePanel = new PicturePanel (bigImage, StringTable.get("IDS_EnterIPStaticRoutes"));
		// Row 0 holds the picture banner at a fixed height; row 1 holds mainPanel, which takes all
		// extra space with weight 1.0 in both directions.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		mainPanel = new MyPanel();
			mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		entryPanel = new GroupPanel(StringTable.get("IDS_StaticRouteEntry"));
		entryPanel.setAlignLeft();
			entryPanel.setLayout(new GridBagLayout());
		// Inside mainPanel, column 0 holds the entry group above the list and column 1 holds the
		// button panels, splitting the width 0.8 to 0.2.
		DialogUtil.constrain(mainPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, .8, 0.0, 0, 0, 10, 0);
		labeldestination = new GrayLabel(StringTable.get("IDS_Destination:"));
		DialogUtil.constrain(entryPanel, labeldestination, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		destination = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, destination, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labelnetMask = new GrayLabel(StringTable.get("IDS_NetMask:"));
		DialogUtil.constrain(entryPanel, labelnetMask, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
		netMask = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, netMask, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		labelnextHop = new GrayLabel(StringTable.get("IDS_NextHop:"));
		// Next hop and metric take columns 2 and 3, beside destination and net mask in columns 0
		// and 1.
		DialogUtil.constrain(entryPanel, labelnextHop, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 20, 0, 0);
		// Unlike destination and net mask, this field is built without the IP_DIGITS argument.
		nextHop = new TSLtdTextField(15, 15);
		DialogUtil.constrain(entryPanel, nextHop, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 10);
		labelmetric = new GrayLabel(StringTable.get("IDS_Metric:"));
		DialogUtil.constrain(entryPanel, labelmetric, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 20, 3, 0);
		metric = new TSSpinBox(2);
		DialogUtil.constrain(entryPanel, metric, 3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 3, 0);
		
		entryButtonsPanel = new MyPanel();
			entryButtonsPanel.setLayout(new GridLayout(2, 1, 0, 10));
		DialogUtil.constrain(mainPanel, entryButtonsPanel,1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 0);
		add = new Button(StringTable.get("IDS_Add"));
		add.addActionListener(this);
		entryButtonsPanel.add(add);
		
			String listHeadings[] = {StringTable.get("IDS_Destination"), StringTable.get("IDS_NetMask"), StringTable.get("IDS_NextHop"), StringTable.get("IDS_Metric")};
		list = new MultiColumnList(listHeadings);
		// Item events refresh the entry area through greyAndFill; action events from the list
		// reach actionPerformed, which acts only on the two buttons.
		list.addItemListener(this);
		list.addActionListener(this);
		DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0.8, 1.0, 0, 0, 0, 0);
		
		listButtonsPanel = new MyPanel();
		listButtonsPanel.setLayout(new GridLayout(1, 1, 0, 0));
		DialogUtil.constrain(mainPanel, listButtonsPanel,1, 1, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 0);
		remove = new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
		listButtonsPanel.add(remove);
		fInitialized = true;
		return true;
	}
	
	public boolean InitialiseControls()
	{
		// With no TCPIP configuration every control is greyed, and allNull stops later list
		// rebuilds.
		if (m_tcpip == null)
		{
			allNull = true;
			greyAll();
			return true;
		}
		routeList=(TCPIPRouteList)m_tcpip.get("Route");
		if (routeList != null)
		{
			updateList();
			int length = list.countItems();
			// The first route is selected so that Remove starts enabled when routes exist.
			if (length > 0)
				list.select(0);
			greyAndFill();
		}
		else
		{
			// A configuration without a Route list disables the same controls as greyAll, but
			// allNull stays false.
			entryPanel.setEnabled(false);
			labeldestination.setEnabled(false);
			destination.setEnabled(false);
			labelnetMask.setEnabled(false);
			netMask.setEnabled(false);
			labelnextHop.setEnabled(false);
			nextHop.setEnabled(false);
			labelmetric.setEnabled(false);
			metric.setEnabled(false);
			add.setEnabled(false);
			list.setEnabled(false);
			remove.setEnabled(false);
		}
		return true;
	}
	
	/**
	 * Accepts unconditionally; each route was already checked and written into routeList when it
	 * was added.
	 */
	public boolean checkControls()
	{
		return true;
	}
	
	public boolean OKClicked()
	{
		return true;
	}
	
	/**
	 * The field is static, so every instance shares the value, and dispose on any instance clears
	 * it.
	 */
	public static ErrorList getErrors()
	{
		return errorList;
	}
	
	public void dialogDismissed(Dialog dialog)
	{
		;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// The buttonClicked test drops a second click that arrives while an add or remove is still
		// being handled.
		if((event.getSource() == add)&& (!buttonClicked))
		{
		   handleAdd();
		}
		else if((event.getSource() ==remove) && (!buttonClicked))
		{
		   handleRemove();
		}
	}
	
	public void itemStateChanged(ItemEvent event)
	{
		if(event.getSource() == list)
		{
			// Any selection change resets the entry fields and updates the state of Remove; a
			// selected row is not copied into the fields.
			greyAndFill();
		}
	}
	
	//rebuilds the displayed list from the route list
	public void updateList()
	{
		// Without a configuration routeList was never read, so there is nothing to rebuild.
		if(allNull)
		   return;
		list.clear();
		for (int i = 0; i < routeList.size(); i++)
		{
			TCPIPRoute entryToDisplay=(TCPIPRoute)routeList.elementAt(i);
			String destString=((ConString)entryToDisplay.get("Destination")).getValue();
			String maskString=((ConString)entryToDisplay.get("NetMask")).getValue();
			String nextString=((ConString)entryToDisplay.get("NextHop")).getValue();
			String metricString=String.valueOf(((ConInt)entryToDisplay.get("Metric")).getValue());
			String s[] = new String[4];
			s[0] = destString;
			s[1] = maskString;
			s[2] = nextString;
			s[3] = metricString;
			// The route object rides along with its row so that handleRemove can find it again
			// with getTagalong.
			ListItem routeItem=new ListItem(s, entryToDisplay);
			list.addItem(routeItem);
		}
		this.repaint();
	}
	
	public void greyAll()
	{
		entryPanel.setEnabled(false);
		labeldestination.setEnabled(false);
		destination.setEnabled(false);
		labelnetMask.setEnabled(false);
		netMask.setEnabled(false);
		labelnextHop.setEnabled(false);
		nextHop.setEnabled(false);
		labelmetric.setEnabled(false);
		metric.setEnabled(false);
		add.setEnabled(false);
		list.setEnabled(false);
		remove.setEnabled(false);
	}
	
	public void greyAndFill()
	{
		// Remove is enabled only while a row is selected.
		if(list.getSelectedIndex() == -1)
		remove.setEnabled(false);
		else
			remove.setEnabled(true);
		destination.setText("");
		nextHop.setText("");
		netMask.setText("");
		if (routeList != null)
		{
			// A fresh, unattached entry supplies the range and default for the metric spin box, so
			// the box follows the configuration's limits.
			TCPIPRoute tmpRoute=(TCPIPRoute)routeList.newEntry();
			ConInt met = (ConInt)tmpRoute.get("Metric");
			IntLimits lims = met.getLimits();
			metric.setMinimum(lims.low);
			metric.setMaximum(lims.high);
			metric.setValue(met.getDefault());
		}
		else
		{
			// Without a route list the metric falls back to a range of 0 through 15, starting at
			// 0.
			metric.setMinimum(0);
			metric.setMaximum(15);
			metric.setValue(0);
		}
	}
	
	public void handleAdd()
	{
		buttonClicked=true;
		boolean entryAdded=false;
		// waitOn is paired with waitOff, and buttonClicked is reset, on each of the four exits
		// below.
		DialogUtil.waitOn(add);
		// The fields are copied into a new entry first. checkValue then tests each field against
		// that entry in the order destination, net mask, next hop, metric, and the first failure
		// throws a UserException naming the offending control.
		TCPIPRoute entryToAdd=(TCPIPRoute)routeList.newEntry();
		DialogUtil.getValue((ConString)entryToAdd.get("Destination"),destination);
		DialogUtil.getValue((ConString)entryToAdd.get("NetMask"),netMask);
		DialogUtil.getValue((ConString)entryToAdd.get("NextHop"),nextHop);
		DialogUtil.getValue((ConInt)entryToAdd.get("Metric"),metric);
		try
		{
			if (! DialogUtil.checkValue((ConString)entryToAdd.get("Destination"),destination))
				throw new UserException("IDS_YouHaveEnteredAnInvalidDestination", destination);
			if (! DialogUtil.checkValue((ConString)entryToAdd.get("NetMask"),netMask))
				throw new UserException("IDS_YouHaveEnteredAnInvalidNetMask", netMask);
			if (! DialogUtil.checkValue((ConString)entryToAdd.get("NextHop"),nextHop))
				throw new UserException("IDS_YouHaveEnteredAnInvalidNextHop", nextHop);
			if(! DialogUtil.checkValue((ConInt)entryToAdd.get("Metric"),metric))
				throw new UserException("IDS_YouHaveEnteredAnInvalidMetric", metric);
		}
		catch(UserException e)
		{
			DialogUtil.messageBox(e);
			buttonClicked=false;
			DialogUtil.waitOff(add);
			return;
		}
		entryToAdd.setName(((ConString)entryToAdd.get("Destination")).getValue()+ "," + ((ConString)entryToAdd.get("NextHop")).getValue() + "," + ((ConString)entryToAdd.get("NetMask")).getValue() + "," + ((ConInt)entryToAdd.get("Metric")).getValue());
		// Errors in the entry itself abort the add unless the user picks Ignore in the error box.
		ErrorList tempErrorList=((ConfigObject)entryToAdd).whatsWrong();
		if(tempErrorList != null)
		{
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, super.panelName) != ErrorBox.IGNORE)
			{
				buttonClicked=false;
				DialogUtil.waitOff(add);
				return;
			}
		}
		// A second check compares the entry with the routes already in the list; if the user
		// ignores these errors, routeList.removeDuplicates runs on the new entry before it is
		// appended.
		tempErrorList=routeList.whatsWrongWithEntry(entryToAdd);
		if(tempErrorList !=null)
		{
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, super.panelName) != ErrorBox.IGNORE)
			{
				buttonClicked=false;
				DialogUtil.waitOff(add);
				return;
			}
			routeList.removeDuplicates(entryToAdd);
			routeList.addElement(entryToAdd);
			entryAdded=true;
		}
		if(!entryAdded)
		{
			routeList.addElement(entryToAdd);
	    }
		// Once a clash is ignored the rows are shown again from the list, the new route last.
		if(entryAdded)
			updateList();
		// After a rebuild the new route is the last row. Otherwise an identical displayed row is
		// looked up, and if none exists a row is appended and selected; with three rows shown and
		// no match, the new row becomes index 3.
		int index=entryAdded ? list.countItems() - 1 : findDuplicate(entryToAdd);
		if(index == -1)
		{
			String newStrings[]= new String[4];
			newStrings[0] = ((ConString)entryToAdd.get("Destination")).getValue();
			newStrings[1] = ((ConString)entryToAdd.get("NetMask")).getValue();
			newStrings[2] = ((ConString)entryToAdd.get("NextHop")).getValue();
			// The metric column uses ConInt.toString here, the same form findDuplicate compares
			// against.
			newStrings[3] = ((ConInt)entryToAdd.get("Metric")).toString();
			ListItem newItem=new ListItem(newStrings, entryToAdd);
			list.addItem(newItem);
			list.select(list.countItems() - 1);
		}
		else
			list.select(index);
		// Clears the fields and resets the metric, ready for the next entry.
		greyAndFill();
		buttonClicked=false;
		DialogUtil.waitOff(add);
	}
	
	public void handleRemove()
	{
		buttonClicked=true;
		// The selected row's index and its tagged route object are both read before the
		// confirmation, because both are needed afterwards.
		int selected = list.getSelectedIndex();
		TCPIPRoute entryToRemove=(TCPIPRoute)list.getSelectedItem().getTagalong();
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),StringTable.get("IDS_RemoveStaticRoute?"), StringTable.get("IDS_Confirmation"), 12312);
			// Declining leaves the route list and the display untouched.
			if (yesOrNo == MessageBox.NO)
			{
				buttonClicked=false;
				return;
			}
		// The route object is removed from routeList and its row from the display, which keeps the
		// two in step.
		routeList.removeElement(entryToRemove);
		list.delItem(selected);		
		int length = list.countItems();
		// The selection stays at the same index, or moves up one if the last row was removed:
		// removing row 2 of 3 leaves 2 rows, so 2 > 1 and row 1 is selected.
		if (length > 0)
        {
			if (selected > length - 1)
				{
					selected--;
				}
				list.select(selected);
		}
		// With no rows left nothing is selected, so greyAndFill disables Remove.
		greyAndFill();
		buttonClicked=false;
	}
	
	/**
	 * Returns the index of the first displayed row whose four column strings equal the entry's
	 * destination, net mask, next hop and metric, or -1 when none match; the metric is compared in
	 * its ConInt.toString form.
	 */
	public int findDuplicate(TCPIPRoute entry)
	{
		String destStr=((ConString)entry.get("Destination")).getValue();
		String maskStr=((ConString)entry.get("NetMask")).getValue();
		String nextStr=((ConString)entry.get("NextHop")).getValue();
		String metricStr=((ConInt)entry.get("Metric")).toString();
		for (int i = 0; i < list.countItems(); i++)
		{
			ListItem displayed=list.getItem(i);
			String displayedStrings[]=displayed.getColumns();
			if( displayedStrings[0].equals(destStr) && displayedStrings[1].equals(maskStr) && displayedStrings[2].equals(nextStr) && displayedStrings[3].equals(metricStr))
				return i;
		}
		return -1;
	}
}
