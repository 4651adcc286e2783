/*
 * Lets the user edit one IP filter: its name in a text field and its elements in a three-column
 * list. Each row is built from one element's permission, address and protocol fields, and the row
 * carries that element object as its tagalong. Add and Edit open an IPFilterElementDlg inside an
 * OCHDialog with this panel as client. When that dialog closes, dialogDismissed appends or redraws
 * a row, and the adding and editting flags tell it which case applies. Remove and the move buttons
 * change elementList and the rows together so their order matches. CreateControls must run before
 * InitialiseControls. checkControls validates a copy of the filter against filtersList and keeps
 * the result in a static field.
 */
package shiva.nm.dialogs.ipfilter;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.IPFilterElement;
import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.TCPServices;
import shiva.nm.primitives.UDPServices;

/**  <p>

  Panel for editing a single IP filter: its name and its list of
  elements.
	  					<p>

  This panel is responsible for:

  <ul>
  <li> Editting and setting the name
  <li> Adding, editting, removing and reordering the elements
       of the filter
  </ul>

  @see shiva.nm.dialogs.ipfilter.IPFiltersDlg
 */

public class IPFilterElementsListPanel extends DialogPanel implements
		DialogClient,
		ActionListener,
		ItemListener
{

	/**
	 * Static, so it holds the result of the most recent checkControls call made by any instance;
	 * getErrors reads it, and it is null when nothing was wrong.
	 */
	static ErrorList errorList;	

	// flag for duplicate filter
	boolean duplicateFilter = false;

	// subdialogs
	OCHDialog elementDialog;
	/**
	 * elementDialog wraps elementDlg; dialogDismissed compares the closed dialog against
	 * elementDialog to recognise the element editor.
	 */
	IPFilterElementDlg elementDlg;

	// device and cached data for device
	Device dev;
	// filtersList is used to validate the edited filter
	IPFiltersList filtersList;
	/**
	 * The filter being edited; updateList builds row i from entry i.
	 */
	IPFilterElementList elementList;
	/**
	 * The "Name" value of whichever list getData last read; setData writes the text field into it.
	 */
	ConString filterName;
	String originalName;

	// services are for lookup of port name by portnum
	UDPServices udpServices = new UDPServices();
	/**
	 * Port-number to service-name tables used by formListboxEntry for tcp and udp entries.
	 */
	TCPServices tcpServices = new TCPServices();

	// local adding and editting we need a local
	// ipfilter to make changes to

	IPFilterElement newElement;
	/**
	 * adding and editting are set while the element dialog is open for that purpose;
	 * actionPerformed ignores further Add or Edit clicks while the matching flag is set, and
	 * dialogDismissed clears both flags.
	 */
	boolean adding = false;
	boolean editting = false;
	/**
	 * Selected row index, set to -1 by noSelectionUpdate; handleRemove uses it to pick the next
	 * selection, and dialogDismissed uses it to replace the edited row.
	 */
	int curIndex;

	// controls
	PicturePanel picturePanel;
	GrayLabel labelName;
	TSLtdTextField name;

	// elements list

	GroupPanel listPanel;
	Panel buttonPanel;

	Button elAdd, elEdit, elRemove;
	Button elMoveUp, elMoveDown;
	MultiColumnList elList;

	/**
	 * Only stores the references; the controls are built later in CreateControls and filled in
	 * InitialiseControls.
	 */
	public IPFilterElementsListPanel(Device d,
																	 IPFiltersList filters, IPFilterElementList e)
	{
		dev = d;
		filtersList = filters;
		elementList = e;
	}

	/**
	 * Lays out three grid rows: the picture across the top, then the name label and field, then a
	 * group box holding the list and the button column, which takes all spare space.
	 */
	public boolean CreateControls()
	{
		setLayout(new GridBagLayout());
		setHelpID("IDH_IPFilter");

		Image image = Toolkit.getDefaultToolkit().getImage(
			DialogUtil.getImageURL(ResUtil.get("IDR_IPFILTERELGIF")));

		picturePanel = new PicturePanel(image,
															ResUtil.get("IDS_FILTER_ELEMENTS_INTRO"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 2, 1,
												 java.awt.GridBagConstraints.HORIZONTAL, 
												 java.awt.GridBagConstraints.NORTHWEST,
												 1.0, 0.0,
												 10, 10, 0, 10);

		labelName = new GrayLabel(ResUtil.get("IDC_NAME:"));
		DialogUtil.constrain(this, labelName, 0, 1, 1, 1,
												 java.awt.GridBagConstraints.NONE, 
												 java.awt.GridBagConstraints.WEST,
												 0.0, 0.0,
												 0, 10, 3, 0);
		name = new TSLtdTextField(32, 32);
		DialogUtil.constrain(this, name, 1, 1, 1, 1,
												 java.awt.GridBagConstraints.HORIZONTAL, 
												 java.awt.GridBagConstraints.WEST,
												 1.0, 0.0,
												 0, 10, 3, 10);

		GroupPanel listPanel = new GroupPanel(ResUtil.get("IDC_ELEMENTS"));
		listPanel.setLayout(new GridBagLayout());
		listPanel.setAlignLeft();
		DialogUtil.constrain(this, listPanel, 0, 2, 2, 1,
												 java.awt.GridBagConstraints.BOTH, 
												 java.awt.GridBagConstraints.NORTH,
												 1.0, 1.0,
												 0, 10, 10, 10);

		String listHeadings[] =
		{
			ResUtil.get("IDC_PERMISSION"),
			ResUtil.get("IDC_ADDRESS"),
			ResUtil.get("IDC_PROTOCOL")
		};
		// Column order must match the indices 0 to 2 filled in by formListboxEntry.
		elList = new MultiColumnList(listHeadings);
		elList.addActionListener(this);
		elList.addItemListener(this);
		elList.setSortable(false); // order is set with the move buttons
		DialogUtil.constrain(listPanel, elList, 0, 0, 1, 1,
												 java.awt.GridBagConstraints.BOTH, 
												 java.awt.GridBagConstraints.NORTHWEST,
												 1.0, 1.0,
												 0, 10, 10, 10);

		
		buttonPanel = new Panel();
		// Six rows for five buttons, so one slot stays empty and each button gets a sixth of the
		// column's height.
		buttonPanel.setLayout(new GridLayout(6, 1, 0, 10));
		DialogUtil.constrain(listPanel, buttonPanel, 1, 0, 1, 6,
												 java.awt.GridBagConstraints.HORIZONTAL, 
												 java.awt.GridBagConstraints.NORTHWEST,
												 0.1, 1.0,
												 0, 0, 10, 10);

		/* Button Panel controls
			 
		Add Button
		Edit Button
		Move Up Button
		Move Down Button
		Remove Button
		  
		*/

		elAdd = new Button(ResUtil.get("IDS_Add..."));
		elAdd.addActionListener(this);
		buttonPanel.add(elAdd);

		elEdit = new Button(ResUtil.get("IDS_Edit..."));
		elEdit.addActionListener(this);
		buttonPanel.add(elEdit);

		elMoveUp = new Button(ResUtil.get("IDC_MOVE_UP"));
		elMoveUp.addActionListener(this);
		buttonPanel.add(elMoveUp);

		elMoveDown = new Button(ResUtil.get("IDC_MOVE_DOWN"));
		elMoveDown.addActionListener(this);
		buttonPanel.add(elMoveDown);

		elRemove = new Button(ResUtil.get("IDS_Remove"));
		elRemove.addActionListener(this);
		buttonPanel.add(elRemove);

		return true;
	}

	/**
	 * Takes the list as a parameter so checkControls can point filterName at a copy and later back
	 * at elementList.
	 */
	void getData(IPFilterElementList elementList)
	{
		filterName = (ConString)elementList.get("Name");
	}

	/**
	 * Writes into whichever list getData last bound, so the order of getData and setData calls
	 * decides which list receives the typed name.
	 */
	void setData()
	{
		DialogUtil.getValue(filterName, name);
	}

	/**
	 * Binds filterName to elementList, shows the name, then fills the rows and sets the button
	 * enables.
	 */
	public boolean InitialiseControls()
	{
		getData(elementList);

		DialogUtil.setValue(filterName, name, labelName);
		updateList();
		return true;
	}

	/**
	 * Refuses a name containing a space character (other whitespace is not checked) and returns
	 * false; otherwise commits the typed name into the list's name value.
	 */
	public boolean OKClicked()
	{
		// any spaces in filter name?
		if(name.getText().indexOf(' ') != -1) {
			 MessageBox.DoModal(DialogUtil.getApplet(this),
                                         DialogUtil.getFrame(this),
					             "The IP Filter Name can not contain spaces",
								 "Error", MessageBox.OK);
   	    	 return false;
		} else {
			setData();
			return true;
		}
	}


	public static ErrorList getErrors()
	{
		return errorList;
	}

	/**
	 * Returns false if the name fails DialogUtil.checkValue or the user does not choose IGNORE in
	 * the error box. It returns true when filtersList finds nothing wrong or when the user ignores
	 * the reported errors.
	 */
	public boolean checkControls()
	{
		// name check
		try
		{
			if (!DialogUtil.checkValue(filterName, name))
			{
				throw new UserException("IDP_INVALID_FILTER_NAME", name);
			}
		}
		catch (UserException e)
		{
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}

		// validate a copy of the filter against the filters list
		if(elementList.getName() == null)
			elementList.setName(name.getText().toLowerCase());
		// The typed name is written into this copy, not into elementList, so validation sees the
		// new name without changing the real filter.
		IPFilterElementList l =
			(IPFilterElementList)((ConfigObject)elementList).copy();
		
		// getData(l) binds filterName to the copy, so the next setData writes the text field into
		// the copy.
		getData(l);
		setData();

		// now determine whats wrong
		errorList = ((ConfigList)filtersList).whatsWrongWithEntry(l);
		// we need to get data again, which we should've now checked
		// into the elementList cache
		getData(elementList);

		// modify error list if necessary
		if(errorList != null)
		{
			// Now let the error box figure out the worst
			if( ErrorBox.ShowErrors(DialogUtil.getApplet(this),
															DialogUtil.getFrame(this),
															dev,
															errorList,
															ResUtil.get("IDC_FILTER"))
					== ErrorBox.IGNORE )
				
				// need to iterate through error list and set a global var if
				// it is a duplicate filter condition
				{
					// Any error whose key is IDS_DUPLICATE_FILTER sets duplicateFilter; this is
					// the only place that sets it.
					for(int i=0; i < errorList.size(); i++)
					{
						String errorKey = errorList.elementAt(i).getError().key();  
						if (errorKey.equals("IDS_DUPLICATE_FILTER")) 
						// if Duplicate Filter flag is set, the filter should be
						// removed before the IP Filter Dialog exits.
							{
								duplicateFilter = true;
							}
					}
					
				// Choosing IGNORE accepts the filter despite the listed errors.
				return true;
			}
			else
				return false;
		}
		return true;
	}

	/**
	 * Blocked by the same space check as OKClicked. The new entry is only created here;
	 * dialogDismissed adds it to elementList and the rows unless the dialog was cancelled.
	 */
	void handleAdd(ActionEvent event)
	{
		
		if(name.getText().indexOf(' ') != -1) {
			 MessageBox.DoModal(DialogUtil.getApplet(this),
                                         DialogUtil.getFrame(this),
					             "The IP Filter Name can not contain spaces",
								 "Error", MessageBox.OK);
		} else {

			DialogUtil.waitOn(elAdd);
			adding = true;
			
			newElement = (IPFilterElement)elementList.newEntry();
			// The new element needs a name; use a free index so it is
			// unique within the list.
			elementList.size();
			newElement.setName(String.valueOf(elementList.findFree()));
			elementDlg =
				new IPFilterElementDlg(dev, elementList, newElement);
			String title = ResUtil.get("IDS_ADD_ELEMENT");
			// This panel is passed as the DialogClient, and dialogDismissed handles the outcome.
			elementDialog = new OCHDialog(DialogUtil.getFrame(this), this, 
																		elementDlg, title, true);
			elementDialog.setVisible(true);
		}
	}

	/**
	 * The dialog receives the selected element object itself, so changes apply to it in place;
	 * dialogDismissed then redraws its row.
	 */
	void handleEdit(ActionEvent event)
	{
		 
	 	 if(name.getText().indexOf(' ') != -1) {
	 		 MessageBox.DoModal(DialogUtil.getApplet(this),
                                         DialogUtil.getFrame(this),
					             "The IP Filter Name can not contain spaces",
								 "Error", MessageBox.OK);
		} else {

			DialogUtil.waitOn(elEdit);
			editting = true;
			
			// give the dialog the selected entry to edit
			IPFilterElement element =
				(IPFilterElement)elList.getSelectedItem().getTagalong();
			
			elementDlg = new
				IPFilterElementDlg(dev, elementList, element);
			// The title uses a 1-based position: the first row gives "1", alongside the filter
			// name.
			String index = String.valueOf(elList.getSelectedIndex() + 1);
			Object args[] = { name.getText(), index }; 
			String title = ResUtil.get("IDS_EDIT_ELEMENT", args);
			
			elementDialog = new OCHDialog(DialogUtil.getFrame(this), this, 
																		elementDlg, title, true);
			elementDialog.setVisible(true);
		}
	}

	void handleRemove(ActionEvent event)
	{
		// Asks for confirmation before removing the selected element and its row.
		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),
															 DialogUtil.getFrame(this),
															 ResUtil.get("IDP_REMOVE_ELEMENT"),
															 ResUtil.get("IDS_Confirmation"),
															 12312);
		// Only an explicit NO aborts; any other result goes ahead with the removal.
		if(yesOrNo == MessageBox.NO) 
			return;
			
		// The element is removed by identity, using the tagalong object, and its row is removed by
		// index, keeping the two in step.
		elementList.
			removeElement((IPFilterElement)elList.getSelectedItem().getTagalong());
		elList.delItem(elList.getSelectedIndex());
		// The next selection is the row that moved into the removed slot, or the last row if the
		// removed one was last. For example, with 3 rows and curIndex 2, ecount becomes 2, so row
		// 1 is selected.
		int ecount = elementList.size();
		if(curIndex < ecount)
		{	
			elList.select(curIndex);
		}
		else
			if(ecount > 0)
			{
				elList.select(ecount-1);
			}

		handleListSelect();
	}

	/**
	 * Move Up is disabled on the first row, so when this is triggered by that button, ndx-1 stays
	 * in range. For example, with ndx 2, elements 2 and 1 swap and the same ListItem is reinserted
	 * at 1 and selected.
	 */
	void handleMoveUp()
	{
		int ndx = elList.getSelectedIndex();
		// swap the element with the one above it
		elementList.swap(ndx, ndx-1);
		ListItem
			li = elList.getItem(ndx);
		elList.delItem(ndx);
		elList.addItem(li, ndx-1);
		elList.select(ndx-1);
		handleListSelect();
	}

	/**
	 * Mirror of handleMoveUp; Move Down is disabled on the last row, so ndx+1 stays within the
	 * list when triggered by that button.
	 */
	void handleMoveDown()
	{
		int ndx = elList.getSelectedIndex();
		elementList.swap(ndx, ndx+1);
		ListItem
			li = elList.getItem(ndx);
		elList.delItem(ndx);
		elList.addItem(li, ndx+1);
		elList.select(ndx+1);
		handleListSelect();
	}


	/**
	 * Returns the three column strings: permission, address, and protocol with port detail.
	 */
	String[] formListboxEntry(IPFilterElement entry)
	{
		String line[] = new String[3];
		ConString ciIPAddress;
		ConString ciNetMask;
		ConStringTable cstPermission, cstProtocol;
		cstPermission = (ConStringTable)entry.get("Permission");
		line[0] = DialogUtil.getTriStateString(cstPermission);
			
				
		// The address column reads "ident operator value", with "=" used when AddressCompare is
		// absent.
		ConStringTable cstIPIdentifier = (ConStringTable)entry.get("AddressIdent");
		ConStringTable cstIPOpcode = (ConStringTable)entry.get("AddressType");
		ConStringTable cstIPOperator = (ConStringTable)entry.get("AddressCompare");
				
	/*
	 * Address column.
	 */
		
	   line[1] = DialogUtil.getTriStateString(cstIPIdentifier) + " " +
					(cstIPOperator == null ? "=" :
					 DialogUtil.getTriStateString(


					  cstIPOperator)) + " ";
					 
				// For "Address Mask" the value is the address, followed by ":mask" when NetMask is
				// non-empty. For "Host" it is the host string. For any other type it is the type's
				// own text.
				if (cstIPOpcode.toString().equals("Address Mask"))
				{
					  ciIPAddress = (ConString)entry.get("IPAddress");
						ciNetMask = (ConString)entry.get("NetMask");
					  if (! ciNetMask.toString().equals("")) {
							line[1] += DialogUtil.getTriStateString(ciIPAddress) +
								       ":" + DialogUtil.getTriStateString(ciNetMask);
						} else {
							line[1] += DialogUtil.getTriStateString(ciIPAddress) ;
						}
				} 
				else if (cstIPOpcode.toString().equals("Host"))
				{
					ConString csHost = (ConString)entry.get("Host");
					line[1] += DialogUtil.getTriStateString(csHost);
				}
				else
					line[1] += DialogUtil.getTriStateString(cstIPOpcode);
				

	/*
	 * Protocol column.
	 */
			ConStringTable cstPort;
     
     		// A missing Protocol field shows the IDS_ANY text.
     		cstProtocol = (ConStringTable)entry.get("Protocol");

			if (cstProtocol == null)
			{
			  line[2] = ResUtil.get("IDS_ANY");
			}
			else
			{
			  line[2] = DialogUtil.getTriStateString(cstProtocol);
	  
			  // Only tcp and udp get port detail, compared case-insensitively.
			  if (cstProtocol.toString().equalsIgnoreCase("tcp") ||
								 cstProtocol.toString().equalsIgnoreCase("udp"))
			  {
				  cstPort = (ConStringTable)entry.get("PortCompare");
				// A port comparison of "any" appends its looked-up text. Otherwise the text reads
				// "compare IDS_PORT number", followed by a service name when the number is not
				// tristate.
				if (cstPort.toString().equalsIgnoreCase("any"))
					line[2] += " " + cstPort.lookup();
				else
				{
				  ConInt ciPort = (ConInt)entry.get("PortNumber");
					line[2] += " " +
								 DialogUtil.getTriStateString(cstPort) + " " +
								   ResUtil.get("IDS_PORT") + " " +
								   DialogUtil.getTriStateString(ciPort);
			      if (! ((Primitive)ciPort).isTristate())
				  {
				    StringMap sm;

					ConStringTable cst;
					if(cstProtocol.toString().equalsIgnoreCase("tcp"))
						 cst = tcpServices;
					else
						cst = udpServices;
					// look up the service name for the port number
					sm = cst.lookup(ciPort.toString());
					// A port missing from the table falls back to the table's "unknown" entry.
					if (sm == null)
						sm = cst.lookup("unknown");
	
								line[2] += " (" + sm.map() + ")";
				  }
				 }
			  }
			}
		return line;	
	}

	/**
	 * The icon file name is the permission's string value plus ".gif".
	 */
	Image getImage(IPFilterElement entry)
	{
		// the image is named after the permission
		ConStringTable cstPermission =
			(ConStringTable)entry.get("Permission");
		Image i =
			DialogUtil.getImage(cstPermission.toString()+".gif");
		return i;
	}

	/**
	 * Leaves only Add enabled and marks that nothing is selected.
	 */
	void noSelectionUpdate()
	{
		elEdit.setEnabled(false);
		elRemove.setEnabled(false);
		elMoveUp.setEnabled(false);
		elMoveDown.setEnabled(false);
		curIndex = -1;
	}

	/**
	 * Inserts a row at ndx, selects it and sets curIndex; the element rides along as the row's
	 * tagalong, which edit and remove read back.
	 */
	void addEntry(IPFilterElement entry, int ndx)
	{
		// build multicolumn list box string
		String l[] = formListboxEntry(entry);
		Image i = getImage(entry);
		ListItem li = new ListItem(l, i, entry);
		elList.addItem(li, ndx);
		elList.select(ndx);
		curIndex = ndx;
	}

	/**
	 * Rebuilds every row from elementList. Each addEntry selects its row, so the last row added is
	 * the last selected, and handleListSelect then sets the enables.
	 */
	void updateList()
	{
		elList.clear();
		int c = elementList.size();
		for(int i = 0; i < c; i++)
		{
			IPFilterElement
			element = (IPFilterElement)elementList.elementAt(i);
			addEntry(element, i);
		}
		// check state of button enables

		handleListSelect();
	}
		
	// list handlers
	void handleListSelect()
	{
		int size = elementList.size();
		elEdit.setEnabled(size > 0);
		elRemove.setEnabled(size > 0);
		curIndex = elList.getSelectedIndex();
		if(curIndex == 0 || size == 0)
			elMoveUp.setEnabled(false);
		else
			elMoveUp.setEnabled(true);
		if(curIndex == (elementList.size()-1)
			 || size == 0)
			elMoveDown.setEnabled(false);
		else
			elMoveDown.setEnabled(true);
	}

	// overrides for dialogClient interface
	public void dialogDismissed(Dialog dialog)
	{
		DialogUtil.waitOff(elEdit);
 
		if(dialog == elementDialog)
		{
			// editted?
			if(!elementDialog.wasCancelled())
			{
				// The new element is appended to the model and its row is placed at the last
				// index. For example, with 4 elements, the size becomes 5 and the row goes to
				// index 4.
				if(adding)
				{
					elementList.addElement(newElement);
					// the last position
					int ecount = elementList.size() - 1;
					addEntry(newElement, ecount);
					// select what we just added
					elList.select(ecount);
					// enable necessary buttons
					handleListSelect();
				}
				else
				{
					// The dialog edited this element object in place, so deleting and re-adding
					// its row at curIndex refreshes the text and image.
					IPFilterElement
						element = (IPFilterElement)elList.getSelectedItem().getTagalong();
					// need to clear and re-add the entry
					elList.delItem(curIndex);
					addEntry(element, curIndex);
				}
			}
			// Cleared even on cancel so that Add and Edit respond again.
			adding = false;
			editting = false;
		}
	}

	// and other
	public void paint(Graphics g)
	{
		// Painting the panel only asks the element list to repaint.
		elList.repaint();
	}

	// action and item listeners
	// can use action listener for paintable list
	public void actionPerformed(ActionEvent event)
	{
		// An action event from elList is handled like the Edit button. Add and Edit are ignored
		// while their dialog flag is set.
		if(event.getSource() == elAdd && !adding)
			handleAdd(event);
		else if(((event.getSource() == elEdit) ||
						 (event.getSource() == elList)) && !editting)
			handleEdit(event);
		else if(event.getSource() == elRemove)
			handleRemove(event);
		else if(event.getSource() == elMoveUp)
			handleMoveUp();
		else if(event.getSource() == elMoveDown)
			handleMoveDown();
	}

	/**
	 * Selection recomputes the button enables; deselection disables everything except Add.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// react to item selections / deselections
		if(event.getSource() == elList)
		{
			switch(event.getStateChange())
			{
				case ItemEvent.SELECTED:
					handleListSelect();
					break;
				case ItemEvent.DESELECTED:
					noSelectionUpdate();
					break;
			}
		}
	}
	// true if validation reported a duplicate filter name
	public boolean isDuplicateFilter()
	{
			// Set only by checkControls when the user ignores a duplicate-filter error.
			return duplicateFilter;
	}
}
