/*
 * Edits the remote IP address pool of a TCPIP client object. A checkbox panel sets whether the
 * pool is used, and it holds start and end fields with an Add button and a two-column list of
 * ranges with a Remove button. InitialiseControls needs the controls from CreateControls and fills
 * them from the "UsePoolAddr" and "RemoteAddressPool" entries. Add and Remove change the pool list
 * at once, and each list row carries its TCPIPPool. Ranges are stored as a start address and a
 * count, and the helpers convert between that and a start and end that differ only in the last
 * octet.
 */
package shiva.nm.dialogs.ip;

import java.awt.Button;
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

import shiva.nm.clientconfig.TCPIP;
import shiva.nm.clientconfig.TCPIPPool;
import shiva.nm.clientconfig.TCPIPPoolList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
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
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPAddressMandatory;

public class IPPool extends DialogPanel
	implements DialogClient, ActionListener, ItemListener
	{
	/**
	 * Set once CreateControls has built the controls, so later calls do nothing.
	 */
	boolean fInitialized = false;
    /**
     * Set when no TCPIP object was given, and the other methods then return early without touching
     * client data.
     */
    boolean allNull = false;
	/**
	 * True while an Add or Remove is being handled, so actionPerformed ignores further button
	 * clicks until it finishes.
	 */
	boolean buttonClicked = false;
	static  ErrorList errorList;
	Device dev;
	TCPIP m_tcpip;
	// created in createcontrols
	PicturePanel picturePanel;
	Image        bigImage;
	GroupPanel   entryPanel;
	GrayLabel    labelstart;
	TSLtdTextField    start;
	GrayLabel    labelend;
	TSLtdTextField    end;
	MyPanel      entryButtonsPanel;
	Button       add;
	MultiColumnList   list;
	MyPanel      listButtonsPanel;
	Button       remove;
	TSCheckBoxPanel poolEnabled;
	// linked to client objects
	Bool             co_useAddrPool;
	TCPIPPoolList    co_poolList;
	IPAddressMandatory    co_startAddr;
	IPAddressMandatory    co_endAddr;

    /**
     * Uses reflection to set each field declared by the object's runtime class to null, then calls
     * the superclass disposal. Failures are swallowed, so primitive fields such as the flags keep
     * their values, while the static errorList is also cleared when IPPool is the runtime class.
     */
    public boolean dispose()
        {
        // speedup garbage collection
        Field [] refs = getClass().getDeclaredFields();
        for(int i = 0; i < refs.length; ++i )
            {
            try { refs[i].set( this, null ); } catch( Exception e ){}
            }
        return super.dispose();
        }

    public IPPool(Device d, TCPIP tcpip)
		{
		dev = d;
		m_tcpip = tcpip;
		bigImage = Toolkit.getDefaultToolkit().
						getImage (DialogUtil.getImageURL (
										StringTable.get ("IDR_IP32")));

	}
    // create dialog objects, locate and set up
	@Override
    public boolean CreateControls()
		{
		// Returns false on a repeat call so the controls are not built twice.
		if (fInitialized)
			return false;

		setLayout (new GridBagLayout ());

		// helpid definition
		setHelpID ("IDH_IPAddressPool");

		picturePanel = new PicturePanel (bigImage,StringTable.get ("IDS_EnterAddressPool"));
		DialogUtil.constrain (this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);

		/* poolEnabled panel, contains buttons adn list box */
		poolEnabled = new TSCheckBoxPanel (StringTable.get("IDS_PoolEnabled"),false);
		// The checkbox panel lays out four parts in a two-by-two grid: the entry group and Add on
		// row 0, and the list and Remove on row 1.
		poolEnabled.setLayout (new GridBagLayout ());
		DialogUtil.constrain (this,poolEnabled,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);


		/* Entry panel, contains start and end addresses, add button */
		entryPanel = new GroupPanel (StringTable.get("IDS_IPAddressRange"));
		entryPanel.setAlignLeft();
		entryPanel.setLayout (new GridBagLayout ());
		DialogUtil.constrain (poolEnabled,entryPanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.8,0.0,0,10,10,0);
		labelstart = new GrayLabel(StringTable.get("IDS_StartIPAddress:"));
		DialogUtil.constrain (entryPanel,labelstart,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		start = new TSLtdTextField (15,15,LtdTextField.IP_DIGITS,true);
		DialogUtil.constrain (entryPanel,start,1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

		labelend = new GrayLabel(StringTable.get("IDS_EndIPAddress:"));
		DialogUtil.constrain (entryPanel,labelend,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
		end = new TSLtdTextField (15,15,LtdTextField.IP_DIGITS,true);
		DialogUtil.constrain (entryPanel,end,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,0,0);
	
		entryButtonsPanel = new MyPanel ();
		entryButtonsPanel.setLayout (new GridLayout(2,1,0,10));
		DialogUtil.constrain(poolEnabled,entryButtonsPanel,1,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.2,0.0,0,10,0,10);

		// add button
		add = new Button (StringTable.get("IDS_Add"));
		add.addActionListener (this);
		entryButtonsPanel.add(add);


		/* list box, contains start and end addresses */
		String [] listHeadings = new String [2];
		listHeadings[0] = StringTable.get ("IDS_StartIPAddress");
		listHeadings[1] = StringTable.get ("IDS_EndIPAddress");

		list = new MultiColumnList (listHeadings);
		// The list reports selection changes, which refresh the buttons. It also reports action
		// events, which match neither button in actionPerformed and are ignored.
		list.addItemListener (this);
		list.addActionListener(this);
		DialogUtil.constrain(poolEnabled,list,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,0.8,1.0,0,10,10,0);


		/* buttons panel, alongside list */
		listButtonsPanel = new MyPanel ();
		listButtonsPanel.setLayout (new GridLayout(1,1,0,0));
		DialogUtil.constrain (poolEnabled,listButtonsPanel,1,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.2,1.0,0,10,0,10);

		// remove button
		remove = new Button (StringTable.get("IDS_Remove"));
		remove.addActionListener (this);
		listButtonsPanel.add (remove);


		fInitialized = true;
		return true;
		}

	// initialise controls to initial settings
	@Override
    public boolean InitialiseControls()
		{
		// With no TCPIP object the controls stay as built and the checkbox is not set.
		if (m_tcpip== null)
			{
			allNull = true;
			return true;
			}

		co_useAddrPool = (Bool)m_tcpip.get("UsePoolAddr");
		co_poolList = (TCPIPPoolList)m_tcpip.get ("RemoteAddressPool");
		// A missing pool list disables every entry and list control. Otherwise the rows are filled
		// and the first row, if there is one, is selected so Remove starts enabled.
		if (co_poolList != null)
			{
			updateList ();

			int length = list.countItems ();

			if (length > 0)
				list.select (0);

			greyAndFill ();
			}
		else
			greyPanels ();

		DialogUtil.setValue (co_useAddrPool,poolEnabled);
		return true;
		}

	// check controls to corespond with current client record
	@Override
    public boolean checkControls ()
		{

		if (allNull)
			return true;

		return true;
		}

	// propagate OK to client object
	@Override
    public boolean OKClicked()
		{
		if (allNull)
			return true;

		// Only the checkbox is copied here, because pool entries were added to or removed from
		// co_poolList when the buttons were pressed.
		DialogUtil.getValue (co_useAddrPool,poolEnabled);
		return true;
		}

	public static ErrorList getErrors ()
		{
		return errorList;
		}

	//  DialogClient methods
	public void dialogDismissed (Dialog dialog)
		{
		}

	// Action listener methods
	public void actionPerformed (ActionEvent event)
		{
		if(event.getSource() == add)
			{
			if (!buttonClicked)
			handleAdd();
			}
		else if (event.getSource() == remove)
			{
			if (!buttonClicked)
			handleRemove();
			}
		}
	// item listener methods
	public void itemStateChanged (ItemEvent event)
		{
		if( event.getSource() == list)
			greyAndFill();
		}

	/**
	 * Rebuilds every row from co_poolList, working out the end column from each entry's Address
	 * and Count. Each TCPIPPool is attached to its row so Remove can find the entry to delete.
	 */
	public void updateList()
		{
		if (allNull)
			return;

		list.clear ();

		for(int i = 0; i < co_poolList.size(); i++)
			{
			TCPIPPool entryToDisplay = (TCPIPPool) co_poolList.elementAt (i);
			String startAddr =((IPAddress) entryToDisplay.get("Address")).getValue();
			int count = ((ConInt)entryToDisplay.get("Count")).getValue();
			String endAddress = getEndAddr(startAddr,count);
			String [] itemStrings = new String [2];
			itemStrings[0] = startAddr;
			itemStrings[1] = endAddress;
			ListItem routeItem = new ListItem (itemStrings,entryToDisplay);

			list.addItem (routeItem);
			}
		list.repaint ();
		}

	public void greyAndFill()
		{
		// Both branches clear the start and end fields, and the selection only decides whether
		// Remove is enabled, so Remove is off whenever no row is selected.
		if(list.getSelectedIndex() == -1)
			{
			remove.setEnabled(false);
			((LtdTextField)start).setText("");
			((LtdTextField)end).setText("");
			}

		else
			{
			remove.setEnabled(true);
			((LtdTextField)start).setText("");
			((LtdTextField)end).setText("");
			}
		}

	// called on init if the pool list is null
	public void greyPanels()
		{
		entryPanel.setEnabled(false);
		labelstart.setEnabled(false);
		start.setEnabled(false);
		labelend.setEnabled(false);
		end.setEnabled(false);
		add.setEnabled(false);
		list.setEnabled (false);
		remove.setEnabled(false);
		}

	// handles an add, not an edit
	// Updates list and client data
	public void handleAdd()
		{
		TCPIPPool locEntry;
		String startText ;
		String endText;
		boolean entryAdded = false;

		// buttonClicked and the wait state are reset on each of the three exits below: failed
		// validation, errors not ignored, and success.
		buttonClicked = true;
		DialogUtil.waitOn(add);
		// construct entry from text in textfields
		startText = ((TextComponent)start).getText();
		endText = ((TextComponent)end).getText();

		// check if one side only is entered
		if (endText.equals(""))
			{
			endText = startText;
			}

		// create the entry and update it

		locEntry = (TCPIPPool)co_poolList.newEntry ();

		// set address and count

		IPAddressMandatory tmpIP = new IPAddressMandatory(startText);

		try
			{
			// The checks run in the order start, end, then the pair, and each UserException names
			// the field the message refers to. On this path the entry from newEntry is not added
			// to the pool.
			if (!tmpIP.isValid(startText))
				throw new UserException ("IDS_YouHaveEnteredAnInvalidStartAddress",start);
			if (!tmpIP.isValid(endText))
				throw new UserException ("IDS_YouHaveEnteredAnInvalidEndAddress",end);
			if (!validPair(startText,endText))
				throw new UserException ("IDS_YouHaveEnteredAnInvalidPairOfAddresses",end);
			}
		catch (UserException e)
			{
			DialogUtil.messageBox(e);
			buttonClicked = false;
			DialogUtil.waitOff(add);
			return;
			}

		DialogUtil.getValue ((IPAddress)locEntry.get ("Address"),start);

		ConInt cnt = (ConInt)locEntry.get("Count");
		cnt.setValue (getCount(startText,endText));
		((ConfigObject)locEntry).setName( startText+","+cnt);
		// A non-null error list blocks the add unless the user picks IGNORE. In that case the
		// entries it overrides are removed, the new entry is appended, and the whole list is
		// rebuilt from the pool.
		ErrorList tempErrorList = co_poolList.whatsWrongWithEntry (locEntry);

		// errors
		if (tempErrorList != null)
			{
			if( ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList,super.panelName ) != ErrorBox.IGNORE )
				{
				buttonClicked = false;
				DialogUtil.waitOff(add);
				return;
				}
			else
					{
					// remove overriden entries
					co_poolList.removeDuplicates (locEntry);
					//add anyway
					co_poolList.addElement(locEntry);
					entryAdded = true;
					updateList ();
					}
			}

		if (!entryAdded)
			co_poolList.addElement (locEntry);

		// update list
		int index = entryAdded ? list.countItems()-1 : findDuplicate (startText,endText);
		if (index == -1)
			{
			// construct new item and update list
			String [] newStrings = new String [2];
			newStrings[0] = startText;
			newStrings[1] = endText;

			ListItem newItem = new ListItem(newStrings,locEntry);
			list.addItem (newItem);
			list.select(list.countItems()-1);
			}
		else
			list.select (index);

		// enslave buttons
		greyAndFill();

		buttonClicked = false;
		DialogUtil.waitOff(add);

		}

	// handles a remove. updates list and client data
	public void handleRemove()
		{
		buttonClicked = true;
		// Needs a selected row, and greyAndFill keeps Remove disabled when there is none.
		int selected = list.getSelectedIndex ();

		// get selected item from client object and list box
		TCPIPPool entryToRemove = (TCPIPPool) list.getSelectedItem().getTagalong();
		// send warning message
		int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet(this),DialogUtil.getFrame(this),StringTable.get("IDS_AreYouSureYouWantToRemoveThisEntry?"),StringTable.get("IDS_Confirmation"),12312);
		// Answering No leaves the pool and the list unchanged.
		if (yesOrNo == MessageBox.NO)
			{
			buttonClicked = false;
			return;
			}
		/* remove the entry from both the list box and the routelist */
		co_poolList.removeElement(entryToRemove);
		list.delItem (selected);

		// reselect correct item
		int length = list.countItems ();

		if (length > 0)
			{
			// Keeps the same index selected, or the one before it if the last row was removed:
			// with three rows and index 2 removed, two rows remain and index 1 is selected.
			if (selected > length -1)
				selected--;
			list.select (selected);
			}

		// handle nothing is selected.
		greyAndFill();

		buttonClicked = false;
		}


	public int findDuplicate (String startText,String endText)
		{
		int i;

		for (i = 0;i < list.countItems(); i++)
			{
			// Rows match only when both columns are the exact same strings, so the comparison is
			// on the text, not on the addresses.
			ListItem displayed = list.getItem(i);
			String [] displayedStrings = displayed.getColumns();
			if(displayedStrings[0].equals(startText)  && displayedStrings[1].equals(endText))

				return i;
			}

		return -1;
		}


	/**
	 * @param String startAddr
	 * @param int count
	 * @return String endAddr
	 */	
	private String getEndAddr(String startAddr,int count)
		{
		// separate last octet
		int lastDot = startAddr.lastIndexOf('.');
		String prefix = startAddr.substring (0,lastDot);
		String suffix = startAddr.substring(lastDot+1);
		// extract integer from last octet
		int start = Integer.parseInt(suffix);

		return (prefix+"."+(start+count-1));
		}		
		
	/**
	 * @param String startAddr
	 * @param String endAddr
	 * @return int count
	 */
	private int getCount(String startAddr,String endAddr)
		{
		// separate last octet
		int lastDot = startAddr.lastIndexOf('.');
		String startPrefix = startAddr.substring (0,lastDot);
		String startSuffix = startAddr.substring (lastDot+1);
		String endSuffix = endAddr.substring (lastDot+1);
		// validPair has already checked that both have the same prefix
		int start = Integer.parseInt(startSuffix);
		int end = Integer.parseInt(endSuffix);
			
		return (end-start+1);
		}

	private boolean validPair(String startAddr, String endAddr)
		{
		int startLtDot,endLtDot;
		String startPrefix,endPrefix,startSuffix,endSuffix;
		int start,end;


		if(startAddr == null || endAddr ==null)
			return false;

		if(startAddr.equals("") ||endAddr.equals(""))
			return false;

		startLtDot = startAddr.lastIndexOf('.');
		endLtDot = endAddr.lastIndexOf('.');

		if (startLtDot != endLtDot) //check for correct last dot position
			return false;

		startPrefix = startAddr.substring (0,startLtDot);
		endPrefix = endAddr.substring (0,endLtDot);

		if (!startPrefix.equals(endPrefix)) //check if endAddr and startAddr have the same prefix
			return false;

		startSuffix = startAddr.substring (startLtDot+1);
		endSuffix = endAddr.substring (endLtDot+1);

		start = Integer.parseInt(startSuffix);
		end = Integer.parseInt(endSuffix);

		// check if there are any addresses in the range (including both ends)
		if ((end - start + 1) < 1)
			return false;
		else
			return true;
		}
	}
