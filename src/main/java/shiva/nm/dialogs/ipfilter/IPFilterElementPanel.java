/*
 * Builds and runs the editing page for one IP filter element. CreateControls lays out the combo
 * boxes, text fields and card panels, and InitialiseControls then loads the element's values into
 * them through getData. The handle*Friends methods switch cards and enabled states whenever the
 * address type, protocol, port compare or radio choice changes. checkControls checks the fields
 * that are on screen, writes the controls into a copy of the element to ask what is wrong, then
 * checks the copy against the whole list. OKClicked writes into the real element. CreateControls
 * must run before InitialiseControls, and the el* fields always point at whichever element getData
 * saw last.
 */
package shiva.nm.dialogs.ipfilter;

import com.pelberel.resources.manager.ResUtil;

import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.IPFilterElement;
import shiva.nm.clientconfig.IPFilterElementList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorEntry;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.StringTab;
import shiva.nm.primitives.TCPServices;
import shiva.nm.primitives.UDPServices;

public class IPFilterElementPanel extends DialogPanel implements TextListener,ItemListener,JCItemListener
{

	/**
	 * Makes CreateControls build the controls only once; a second call returns false and adds
	 * nothing.
	 */
	boolean 					m_fInitialized=false;
	/**
	 * Static, so it is shared by every instance. It holds the error list from the most recent
	 * checkControls call in any panel, and getErrors returns it.
	 */
	static ErrorList			errorList;
	Device 					dev;
	IPFilterElementList		elementList;
	IPFilterElement 			element;

	ConStringTable 			elPermission;
	ConStringTable 			elAddressIdent;
	ConStringTable 			elAddressCompare;
	ConStringTable 			elAddressType;
	ConString 				elHost;
	ConString 				elIPAddress;
	ConString 				elNetMask;

	ConStringTable 			elProtocol;
	ConStringTable 			elPortCompare;
	ConInt					elPortNumber;
	ConString				elInterface;
	ConStringTable			elLogging;

//  Service tables
	UDPServices udpServices = new UDPServices("69");
	/**
	 * Each page has its own TCP and UDP service tables. handleProtocolFriends loads one of them
	 * into portService, and InitialiseControls falls back to the TCP table when no protocol choice
	 * has loaded one.
	 */
	TCPServices tcpServices = new TCPServices("23");

// What we're currently using
	ConStringTable 			currentServices;
 

	PicturePanel 				picturePanel;

	GroupPanel 				elementPanel;
	GrayLabel 				labelPermission;
	TSComboBox 				permission;
	GrayLabel 				labelAddressIdent;
	TSComboBox 				addressIdent;
	GrayLabel 				labelAddrCompare;
	TSComboBox 				addressCompare;

	GroupPanel 				addressPanel;
	GrayLabel 				labelAddressType;
	TSComboBox 				addressType;

	/**
	 * A card panel with the pages "Host", "Address Mask" and "Empty". handleAddressTypeFriends
	 * shows one of them based on the address type key.
	 */
	Panel 					addressOptions = new Panel();
	CardLayout				addressCard = new CardLayout();

	Panel 					hostPage  = new Panel();
	GrayLabel 				labelHost;
	TSLtdTextField 			host;
	
	Panel 					addressMaskPage = new Panel();
	GrayLabel 				labelAddress;
	TSLtdTextField 			ipAddress;
	GrayLabel 				labelNetMask;
	TSLtdTextField 			netMask;

	GroupPanel 				protocolPanel; 
	GrayLabel 				labelProtocol;
	TSComboBox 				protocol;

	/**
	 * Shows the port compare combo only for tcp or udp; any other protocol shows the "Empty" card.
	 */
	Panel 					portComparePanel = new Panel();
	CardLayout				portCompareCard = new CardLayout();

	Panel 					portComparePage = new Panel();
	GrayLabel 				labelPortCompare;
	TSComboBox 				portCompare;

	/**
	 * Shows the port number and service controls unless the port compare key is "any" or the
	 * protocol is not tcp or udp.
	 */
	Panel 					portNumberPanel = new Panel();
	CardLayout				portNumberCard = new CardLayout();

	Panel 					portNumberPage = new Panel();
	/**
	 * Groups the number and service radios so only one of them is chosen; that choice decides
	 * which of the two controls can be edited.
	 */
	TSRadioButtonGroup 	portRadioGroup = new TSRadioButtonGroup();
	TSRadioButton 			portNumberRadio;
	TSLtdTextField 			portNumber;						// Port number goes here
	TSRadioButton 			portServiceRadio;
 	TSComboBox 				portService;						// Named service goes here

	GrayLabel 				labelInterface;
	TSLtdTextField 			intrface;
	GrayLabel 				labelLogging;
	TSComboBox 				logging;

	/**
	 * Only stores its arguments; no controls exist until CreateControls runs.
	 */
	public IPFilterElementPanel(Device dev,IPFilterElementList elementList,IPFilterElement element)
	{
		this.dev=dev;
		this.elementList=elementList;
		this.element=element;
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public boolean CreateControls()
	{
			Image 				image;

		if(m_fInitialized)
			return false;
		setLayout(new GridBagLayout());

		setHelpID("IDH_IPFiltElement");

		image=Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(
								ResUtil.get("IDR_IPFILTERELGIF")));
 		picturePanel = new PicturePanel(image,ResUtil.get("IDS_ELEMENT_DETAILS"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 
			0.0, 10, 10, 10, 10);

		elementPanel = new GroupPanel(ResUtil.get("IDC_ELEMENT"));
 		elementPanel.setLayout(new GridBagLayout());
		elementPanel.setAlignLeft();
		DialogUtil.constrain(this, elementPanel, 0, 1, 1, 1,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			0, 10, 10, 10);


		labelPermission = new GrayLabel(ResUtil.get("IDC_PERMISSION:"));
		DialogUtil.constrain(elementPanel, labelPermission, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);

		labelAddressIdent = new GrayLabel(ResUtil.get("IDC_ADDRESS_IDENT:"));
		DialogUtil.constrain(elementPanel, labelAddressIdent, 1, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);

		labelAddrCompare = new GrayLabel(ResUtil.get("IDC_ADDR_COMPARE:"));
		DialogUtil.constrain(elementPanel, labelAddrCompare, 2, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
 
		permission=new TSComboBox();
		DialogUtil.constrain(elementPanel, permission, 0, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
		addressIdent=new TSComboBox();
		DialogUtil.constrain(elementPanel, addressIdent, 1, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
		addressCompare=new TSComboBox();
		DialogUtil.constrain(elementPanel, addressCompare, 2, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);

//-------------------------------------------------------------------------------------------
		addressPanel = new GroupPanel(ResUtil.get("IDC_ADDRESS"));
 		addressPanel.setLayout(new GridBagLayout());
		addressPanel.setAlignLeft();
		// The address group spans all three columns under the row of permission, ident and compare
		// combos.
		DialogUtil.constrain(elementPanel, addressPanel, 0, 2, 3, 4,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			10, 10, 10, 10);


		labelAddressType = new GrayLabel(ResUtil.get("IDC_TYPE:"));
		DialogUtil.constrain(addressPanel, labelAddressType, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 1.0, 
			0, 10, 3, 0);

		addressType=new TSComboBox();
		// Listens so the address card follows the selected type.
		addressType.addItemListener(this);
		DialogUtil.constrain(addressPanel, addressType, 0, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 
			0, 10, 3, 0);
		// An empty filler that takes the spare vertical space, keeping the type label and combo at
		// the top of the group.
		DialogUtil.constrain(addressPanel, new Panel(), 0, 2, 1, 2,  
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 1.0, 
			0, 10, 0, 0);



		hostPage.setLayout(new GridBagLayout());
		labelHost = new GrayLabel(ResUtil.get("IDC_HOST:"));
		DialogUtil.constrain(hostPage, labelHost, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 1.0, 
			0, 10, 3, 0);

		host = new TSLtdTextField(12,16);
		DialogUtil.constrain(hostPage, host, 0, 1, 1, 1,  
			 GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 1.0, 
			0, 10, 3, 0);
	 	DialogUtil.constrain(hostPage, new Panel(), 0, 2, 1, 2,  
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 1.0, 
			0, 10, 0, 0);

		addressMaskPage.setLayout(new GridBagLayout());
		labelAddress = new GrayLabel(ResUtil.get("IDC_ADDRESS:"));
		DialogUtil.constrain(addressMaskPage, labelAddress, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
		ipAddress = new TSLtdTextField(12,15,LtdTextField.IP_DIGITS,true);
		DialogUtil.constrain(addressMaskPage, ipAddress, 0, 1, 1, 1,  
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);

		labelNetMask = new GrayLabel(ResUtil.get("IDC_MASK:"));
		DialogUtil.constrain(addressMaskPage, labelNetMask, 0, 2, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
		netMask = new TSLtdTextField(12,15,LtdTextField.IP_DIGITS,true);
		DialogUtil.constrain(addressMaskPage, netMask, 0, 3, 1, 1,  
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);

		// These card names must match the strings that handleAddressTypeFriends passes to show.
		addressOptions.setLayout(addressCard);
		addressOptions.add("Host",hostPage);
		addressOptions.add("Address Mask",addressMaskPage);
		addressOptions.add("Empty",new Panel());

		DialogUtil.constrain(addressPanel, addressOptions, 1, 0, 1, 4,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			0, 0, 0, 0);

//-------------------------------------------------------------------------------------------
	 	protocolPanel = new GroupPanel(ResUtil.get("IDC_PROTOCOL"));
 		protocolPanel.setLayout(new GridBagLayout());
		protocolPanel.setAlignLeft();
		DialogUtil.constrain(elementPanel, protocolPanel, 0, 7, 3, 2,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			10, 10, 10, 10);


	 	labelProtocol = new GrayLabel(ResUtil.get("IDC_TYPE:"));
		DialogUtil.constrain(protocolPanel, labelProtocol, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			10, 10, 3, 0);

		protocol= new TSComboBox();
		protocol.addItemListener(this);
		DialogUtil.constrain(protocolPanel, protocol, 0, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
 
//-------------------------------------------------------------------------------------------------
 		portComparePage.setLayout(new GridBagLayout());
	 	labelPortCompare = new GrayLabel(ResUtil.get("IDC_PORT_COMPARE:"));
		DialogUtil.constrain(portComparePage, labelPortCompare, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			10, 10, 3, 0);
		portCompare= new TSComboBox();
		portCompare.addItemListener(this);
		DialogUtil.constrain(portComparePage, portCompare, 0, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
 
 		portComparePanel.setLayout(portCompareCard);
		portComparePanel.add("Port Compare",portComparePage);
		portComparePanel.add("Empty",new Panel());

		// Within the protocol group, the type combo sits in column 0, the port compare card in
		// column 1 and the port number card in column 2.
		DialogUtil.constrain(protocolPanel, portComparePanel, 1, 0, 1, 2,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			0, 0, 0, 0);

//-------------------------------------------------------------------------------------------------

 		portNumberPage.setLayout(new GridBagLayout());
		portNumberRadio=new TSRadioButton(ResUtil.get("IDC_PORT_NUMBER:"),1,portRadioGroup);
		portNumberRadio.addItemListener(this);
		DialogUtil.constrain(portNumberPage, portNumberRadio, 0, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);
		portNumber = new TSLtdTextField(5,5);
		// Each edit of the port number reselects the matching service through textValueChanged.
		portNumber.addTextListener(this);							// To listen to changes
		DialogUtil.constrain(portNumberPage, portNumber, 1, 0, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 0, 0);

		portServiceRadio=new TSRadioButton(ResUtil.get("IDC_SERVICE:"),0,portRadioGroup);	// false
		portServiceRadio.addItemListener(this);
		DialogUtil.constrain(portNumberPage, portServiceRadio, 0, 1, 1, 1,  
			GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 
			0, 10, 3, 0);


		portService=new TSComboBox();
		portService.addItemListener(this);							// To listen to changes.
		DialogUtil.constrain(portNumberPage, portService, 1, 1, 1, 1,  
			GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 1.0, 
			0, 10, 0, 0);
 
 		portNumberPanel.setLayout(portNumberCard);
		portNumberPanel.add("Port Number",portNumberPage);
		portNumberPanel.add("Empty",new Panel());

		DialogUtil.constrain(protocolPanel, portNumberPanel, 2, 0, 1, 2,  
			GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 
			0, 0, 0, 0);
 
//-------------------------------------------------------------------------------------------------
		m_fInitialized=true;
		return true;
	}
/////////////////////////////////////////////////////////////////////////////////////////
	void getData(IPFilterElement element)
	{
		// Points each el* field at the named member of the given element. setData and the
		// handle*Friends methods then read and write that element.
		elPermission= (ConStringTable) ((ClientObject)element).get("Permission");
		elAddressIdent= (ConStringTable) ((ClientObject)element).get("AddressIdent");
		elAddressType =(ConStringTable) ((ClientObject)element).get("AddressType");
		elHost= (ConString) ((ClientObject)element).get("Host");
		elIPAddress= (ConString) ((ClientObject)element).get("IPAddress");
		elNetMask= (ConString) ((ClientObject)element).get("NetMask");
		elAddressCompare= (ConStringTable) ((ClientObject)element).get("AddressCompare");
		elProtocol= (ConStringTable) ((ClientObject)element).get("Protocol");
		elPortCompare=  (ConStringTable)((ClientObject)element).get("PortCompare");
		elPortNumber=  (ConInt)((ClientObject)element).get("PortNumber");
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public boolean InitialiseControls()
	{
		// Must run first so that the el* fields refer to the element being edited before values
		// are copied into the controls.
		getData(element);

		DialogUtil.setValue(elPermission, permission, labelPermission);
		DialogUtil.setValue(elAddressIdent, addressIdent,labelAddressIdent);
		DialogUtil.setValue(elAddressCompare, addressCompare,labelAddrCompare);
		{
			// Passes the type label and the whole address group to setValue together with the
			// combo.
			Component[] friends={ labelAddressType, addressPanel };
			DialogUtil.setValue(elAddressType, addressType,friends);
		}
		DialogUtil.setValue(elHost, host,labelHost);
		DialogUtil.setValue(elIPAddress, ipAddress,labelAddress);
		DialogUtil.setValue(elNetMask, netMask,labelNetMask);
		{
			Component[] friends={ labelProtocol, protocolPanel};
			DialogUtil.setValue(elProtocol, protocol,friends);
		}
		DialogUtil.setValue(elPortCompare, portCompare,labelPortCompare);

		{
			Component[] friends={ portNumberRadio, portServiceRadio,portService};
			DialogUtil.setValue(elPortNumber, portNumber,friends);
		}

		// Brings the cards, enabled states and service list in line with the values just loaded.
		// The protocol handler runs after handlePortFriends and can hide the port number card
		// again.
		handleAddressTypeFriends();
		handlePortFriends();
		handleProtocolFriends();
		handlePortRadioFriends();

		// Only reached while no tcp or udp protocol is selected, so the service combo still gets a
		// list to show.
		if(currentServices==null)
			changeServiceTypes(tcpServices);

		return true;

	}
/////////////////////////////////////////////////////////////////////////////////////////
 	public boolean checkControls()
	{
		try
		{

 		    // isShowing holds only for the visible card of a displayed panel. For example, with
 		    // address type "Host" the address and mask checks are skipped and only the host is
 		    // checked.
 		    if(addressMaskPage.isShowing())
		    {
				if(!IsIPFilter_OK(ipAddress))
					throw new UserException("IDP_INVALID_IPADDRESS",ipAddress);
				if(!IsIP_MaskOK(netMask))
					throw new UserException("IDP_INVALID_NETMASK",netMask);
			}
			if(hostPage.isShowing() && !DialogUtil.checkValue(elHost,host))
				throw new UserException("IDP_INVALID_HOST",host);
			// When port compare is "any", the port number page is on the "Empty" card, so the
			// number is not checked.
			if(portNumber.isShowing() && !DialogUtil.checkValue(elPortNumber,portNumber))
				throw new UserException("IDP_INVALID_PORTNUMBER",portNumber);
 
			// Works on a copy, so the edited element stays unchanged until OKClicked.
			IPFilterElement element2 = (IPFilterElement)((ConfigObject)element).copy();
			getData(element2);

			// setData writes into element2 here, because getData(element2) has just pointed the
			// el* fields at it.
			setData();		// put the data from the controls into the elements.
			errorList=((ConfigObject)element2).whatsWrong();
 
			// Points the el* fields back at the original element, so a later OKClicked writes to
			// it and not to the copy.
			getData(element);
 
	        // If the controls match the element as it stands, the page is accepted without any
	        // error check.
	        if(((ClientObject)element2).equals(element) ) 
				return true;
			else if(errorList!=null)
			{
				// Only the first error is reported, as a message tied to this panel.
				ErrorEntry errorEntry = errorList.elementAt(0);
				throw new UserException(errorEntry.getError().map(), this);
			}
			else
			{
				// The copy has no errors of its own, so it is checked against the rest of
				// elementList. It is accepted if there is no error or if the user chooses IGNORE
				// in the error box.
				errorList=((ConfigList)elementList).whatsWrongWithEntry(element2);
				if (errorList!=null)
					return ErrorBox.ShowErrors(DialogUtil.getApplet(this), 
						DialogUtil.getFrame(this), dev, errorList, 
						ResUtil.get("IDC_ELEMENT"))==ErrorBox.IGNORE;
				else
					return true;
			}
		}
		catch(UserException e)
		{
			// Shows the message and brings this page forward; the method then returns false.
			DialogUtil.messageBox(e);
			showMe();
		}

		return false;
	}
/////////////////////////////////////////////////////////////////////////////////////////
	void setData()
	{
		// Writes into whichever element getData last selected: the copy during checkControls, the
		// real element otherwise.
		DialogUtil.getValue(elPermission, permission);
		DialogUtil.getValue(elAddressIdent, addressIdent);
		DialogUtil.getValue(elAddressCompare, addressCompare);
		DialogUtil.getValue(elAddressType, addressType);

//  * more crud below -- just because we copy the entire server 
//  * object to an editor object and back again sometimes the host 
//  * field will become 0.0.0.0 even if the copied/edited/pasted 
//  * server was empty.  dunno why

		if(hostPage.isShowing())
			DialogUtil.getValue(elHost, host);
		else
			elHost.init(null);
			
		// Address and mask are stored only while their card is visible; otherwise both are
		// cleared, so a hidden page leaves no stale values.
		if(addressMaskPage.isShowing())
		{
			DialogUtil.getValue(elIPAddress, ipAddress);
			DialogUtil.getValue(elNetMask, netMask);
		}
		else
		{
			elIPAddress.init(null);
			elNetMask.init(null);
		}

		// Protocol and port compare are written whatever the visible cards show.
		DialogUtil.getValue(elProtocol, protocol);
		DialogUtil.getValue(elPortCompare, portCompare);

		if(portNumber.isShowing())
			DialogUtil.getValue(elPortNumber, portNumber);
		else
			elPortNumber.init((String) null);
		
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public boolean OKClicked()
	{
		// Commits the controls to the element held by the el* fields, which is the edited element
		// after InitialiseControls or checkControls.
		setData();
		return true;
	}
/////////////////////////////////////////////////////////////////////////////////////////
	public static ErrorList getErrors()
	{
		return errorList;
	}
	/**
	 * Maps the combo's selected index to the same position in elAddressType and shows the card for
	 * that entry's key. An index beyond the table's size leaves the current card as it is.
	 */
	void handleAddressTypeFriends()
	{
 		Component[] hostFriends=     {labelHost, host};
		Component[] addressFriends={ labelAddress, ipAddress,labelNetMask, netMask };

		if(elAddressType!=null)
		{
			int  					sl;
			StringMap   				tel;
			// Assumes the combo lists its items in the same order as the table, so position i in
			// one is entry i in the other.
			sl = ((Choice)addressType).getSelectedIndex();
			if(sl<((StringTab)elAddressType).size())
			{
				tel =((StringTab)elAddressType).elementAt(sl);
				// The keys are compared without regard to case. Any key other than "Host" or
				// "Address Mask" shows the blank "Empty" card.
				if (tel.key().equalsIgnoreCase("Host"))
					addressCard.show(addressOptions,"Host");
				else if (tel.key().equalsIgnoreCase("Address Mask"))
					addressCard.show(addressOptions,"Address Mask");
				else
					addressCard.show(addressOptions,"Empty");
			}
		}
	}
	/**
	 * Shows the port number page for every port compare key except "any", compared without regard
	 * to case.
	 */
	void handlePortFriends()
	{
		if(elPortCompare!=null)
		{
			int  					sl;
			StringMap   				tel;
			sl = ((Choice)portCompare).getSelectedIndex();
			if(sl<((StringTab)elPortCompare).size())
			{
				tel =((StringTab)elPortCompare).elementAt(sl);
				if (!tel.key().equalsIgnoreCase("any"))
					portNumberCard.show(portNumberPanel,"Port Number");
				else
					portNumberCard.show(portNumberPanel,"Empty");
 			}
		}
	}
	/**
	 * Enables the control that matches the chosen radio and updates the other one from it. With
	 * the number radio chosen, the service follows the typed number; with the service radio, the
	 * number is filled in from the chosen service.
	 */
	void handlePortRadioFriends()
	{
 		if(elPortNumber!=null)
		{
			if (portNumberRadio.isTrue())
			{
				portService.setEnabled(false);
				portNumber.setEnabled(true);
				updatePortService();
			}
			else
			{

				portNumber.setEnabled(false);
				portService.setEnabled(true);
				updatePortNumber();
			}
		}
	}
	/**
	 * Refills the service combo from the given table. currentServices is set before
	 * handlePortRadioFriends, so the sync that follows uses the new table.
	 */
	void changeServiceTypes(ConStringTable type)
	{
		portService.removeAll();
		DialogUtil.setValue(type,portService);	// fill the Combo with types

		//  alter the underlying data.
		currentServices=type;
		 handlePortRadioFriends();
	}
	/**
	 * For tcp or udp it shows the port compare card and loads the matching service table; for any
	 * other protocol it blanks both the port compare and port number cards.
	 */
	void handleProtocolFriends()
	{
		if(elProtocol!=null)
		{
			int  					sl;
			StringMap   				tel;
			sl = ((Choice)protocol).getSelectedIndex();
			if(sl<((StringTab)elProtocol).size())
			{
				tel =((StringTab)elProtocol).elementAt(sl);
				if (tel.key().equalsIgnoreCase("tcp") || tel.key().equalsIgnoreCase("udp"))
				{
					portCompareCard.show(portComparePanel,"Port Compare");
 					// Needed because choosing a protocol other than tcp or udp put the port number
 					// card on "Empty"; this shows it again unless the compare is "any".
 					handlePortFriends();
					if (tel.key().equalsIgnoreCase("tcp"))
						changeServiceTypes(tcpServices);
					else
						changeServiceTypes(udpServices);
 				}
				else
				{
					portCompareCard.show(portComparePanel,"Empty");
					portNumberCard.show(portNumberPanel,"Empty");
				}
			}
		}
	}
	/**
	 * Moves the table's index to the combo's selection and reads that entry's value into the port
	 * field. When the value is "unknown", the field is left as it is.
	 */
	void updatePortNumber()
	{
        	int item=((Choice)portService).getSelectedIndex();
			currentServices.setIndex(item);	// use the selected index.
			String value=currentServices.index();
			if(!value.equals("unknown"))		// an unknown service has no number
				((LtdTextField)portNumber).setText(value);
	}
	/**
	 * Looks up the typed port in the current table and falls back to the "unknown" entry when it
	 * is not found. It then selects that entry's map() text in the combo; for example, a port
	 * missing from the table selects "unknown".
	 */
	void updatePortService()
	{
		if(currentServices==null)
			return;
		String val;
		StringMap s;


		val=portNumber.getText();
		s=currentServices.lookup(val);
		if(s==null)
			s=currentServices.lookup("unknown");
		((Choice)portService).select(s.map());

	}
	/**
	 * Sends each AWT item event to the handler for its source combo.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if(e.getSource()==addressType)
			handleAddressTypeFriends();
		else if(e.getSource()==protocol)
			handleProtocolFriends();
		else if(e.getSource()==portCompare)
			handlePortFriends();
		else if(e.getSource()==portService)
			updatePortNumber();
	}
	/**
	 * The radio buttons raise JClass item events, not AWT ones, so they are handled here.
	 */
	public void itemStateChanged(JCItemEvent e)	// for the radioButtons
	{
		if(e.getSource()==portNumberRadio || e.getSource()==portServiceRadio)
			handlePortRadioFriends();
	}

	/**
	 * Runs on every change to the port number text, so the service combo tracks each keystroke.
	 */
	public void textValueChanged(TextEvent e)
	{
		if(e.getSource()==portNumber)
			updatePortService();
	}

	boolean  IsIP_MaskOK(TSLtdTextField TSip)
	{																	// allow blanks/no mask...
		String val=TSip.getText();
		if(val.equals(""))
			return true;

		if (val.endsWith("."))	// end on a '.' -- something is missing!! := BAD IP
			return false;
		CharSepList 		csl;
		String				token;
		csl = new CharSepList(val, ".");
		if (csl.countTokens() != 4)
			return false;
		while(csl.hasMoreTokens())
		{
			token=csl.nextToken();
			int i=Integer.parseInt(token);
			if(i<0 || i>255)
				return false;
		}
		return true;
	}
	/**
	 * Uses the same four-part, 0 to 255 check as IsIP_MaskOK but without accepting empty text
	 * early, so an empty address goes through the token count.
	 */
	boolean  IsIPFilter_OK(TSLtdTextField TSip)
	{
		String val=TSip.getText();
		if (val.endsWith("."))	// end on a '.' -- something is missing!! == BAD IP
			return false;
		CharSepList 		csl;
		String				token;
		csl = new CharSepList(val, ".");
		if (csl.countTokens() != 4)
			return false;
		while(csl.hasMoreTokens())
		{
			token=csl.nextToken();
			int i=Integer.parseInt(token);
			if(i<0 || i>255)
				return false;
		}
		return true;
	}
}
