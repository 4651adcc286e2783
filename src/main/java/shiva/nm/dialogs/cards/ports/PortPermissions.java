/*
 * Builds the per-line permissions page: a grid of checkboxes with dial-in, optional dial-out and
 * LAN-to-LAN rows against IP, IPX and AppleTalk columns, plus LAN-to-LAN originate, answer and
 * optional leased-line boxes and two virtual-connection boxes. The constructor flags decide which
 * optional controls exist. PortPermissionsProperties reads the checkbox fields through package
 * access and checks the same flags before touching them. With no line list attached, values move
 * between the controls and the card's first serial line on initialise and OK. With a line list,
 * selected and unselected move them for whichever line the list hands over.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Serial;
import shiva.nm.clientconfig.SerialList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.Assert;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

public class PortPermissions extends DialogPanel implements DialogClient, LineListClient 
{
	/**
	 * fInitialized records a successful CreateControls so a repeat call returns false; allNull is
	 * read only by checkControls.
	 */
	boolean fInitialized = false, allNull = false;
	/**
	 * Static, so getErrors returns the same list for every instance.
	 */
	static ErrorList errorList;
	Slot slot;
	Card card;
	/**
	 * Overwritten by every constructor. When a flag is false, the matching controls are never
	 * created and their fields stay null.
	 */
	boolean doDialOut = true, doLeasedLine = true, doPicturePanel = true;
	PicturePanel picturePanel;
	MyPanel mainPanel;
	GroupPanel protocolsPanel;
	GrayLabel labeldialIn, labeldialOut, labellantoLan, labelip, labelipx, labelat, labelnetBeui;
	TSCheckbox atDialIn, atLantoLan, atDialOut;
	TSCheckbox ipDialIn, ipDialOut, ipLantoLan;
	TSCheckbox ipxDialIn, ipxDialOut, ipxLantoLan, netBeuiDialIn;
	GroupPanel virtualConnectionsPanel;
	TSCheckbox dialIn, lantoLan;
	GroupPanel lantoLanPanel;
	TSCheckbox originate, answer, leasedLine;
	/**
	 * When null, the page loads from and saves to the card's first serial line; when set, per-line
	 * values arrive through selected and unselected.
	 */
	protected LineListPanel m_lineListPanel;	
	/**
	 * Holds the model objects of the current serial line and copies them to and from this page's
	 * checkboxes.
	 */
	protected PortPermissionsProperties        m_properties;
	
	public PortPermissions(Slot sl, boolean dialOut, boolean ll, boolean pp)
	{
		// The card is taken from the slot's "CardObject" property.
		this(sl, (Card)((ClientObject)sl).get("CardObject"), dialOut, ll, pp);
	}
	
	public PortPermissions(Slot sl, boolean dialOut, boolean ll)
	{
		// The picture panel is shown by default.
		this(sl, dialOut, ll, true);
	}
	
	public PortPermissions(Slot sl, Card c, boolean dialOut, boolean ll, boolean pp)
	{
		// Only the slot is checked. The card must be non-null whenever no line list is attached,
		// because InitialiseControls and OKClicked read its serial lines.
		Assert.True(sl != null, this+"slot param is null !");
		card = c;
		slot = sl;
		doDialOut = dialOut;
		doLeasedLine = ll;
		doPicturePanel = pp;
		m_properties               = new PortPermissionsProperties(this);
	}
	
	public void setLineListParent(LineListPanel lineListpanel)
	{
		m_lineListPanel = lineListpanel;
	}
	
	public boolean CreateControls()
	{
		// A repeat call returns false and rebuilds nothing.
		if (fInitialized)
			return false;
		
		setHelpID("IDH_PortsLRPermissions");
		
		setLayout(new GridBagLayout());
		
		// The picture goes in row 0 above the main panel in row 1.
		if (doPicturePanel)
		{
			picturePanel = new PicturePanel(SLUtil.getBigSlotImage(slot), ResUtil.get("IDS_EnterPermissionSerialSettings"));
			DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 0, 10);
		}
		
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 10, 10, 10, 10);
		
		protocolsPanel = new GroupPanel(ResUtil.get("IDS_Protocols"));
		protocolsPanel.setLayout(new GridBagLayout());
		protocolsPanel.setAlignLeft();
		// The protocols group spans both columns of the main panel; the LAN-to-LAN and
		// virtual-connection groups sit side by side beneath it in row 1.
		DialogUtil.constrain(mainPanel, protocolsPanel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10, 0);
		
		// Inside the protocols group, row 0 holds the IP, IPX and AppleTalk headers in columns 1
		// to 3, and column 0 holds the row labels for dial-in (row 1), dial-out (row 2) and
		// LAN-to-LAN (row 3). For example, ipxLantoLan at (2, 3) is the IPX column of the
		// LAN-to-LAN row.
		labeldialIn = new GrayLabel(ResUtil.get("IDS_Dial-In"));
		DialogUtil.constrain(protocolsPanel, labeldialIn, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		
		// Without dial-out, row 2 is never built and the three dial-out checkbox fields stay null.
		if (doDialOut)
		{
			labeldialOut = new GrayLabel(ResUtil.get("IDS_Dial-Out"));
			DialogUtil.constrain(protocolsPanel, labeldialOut, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			
			// The grid checkboxes carry no text of their own; the row and column labels name them.
			ipDialOut = new TSCheckbox(null);
			DialogUtil.constrain(protocolsPanel, ipDialOut, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
			
			ipxDialOut = new TSCheckbox(null);
			DialogUtil.constrain(protocolsPanel, ipxDialOut, 2, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
			
			atDialOut = new TSCheckbox(null);
			DialogUtil.constrain(protocolsPanel, atDialOut, 3, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		}
		labellantoLan = new GrayLabel(ResUtil.get("IDS_Lan-To-Lan"));
		DialogUtil.constrain(protocolsPanel, labellantoLan, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);
		
		labelip = new GrayLabel(ResUtil.get("IDS_IP"));
		DialogUtil.constrain(protocolsPanel, labelip, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		labelipx = new GrayLabel(ResUtil.get("IDS_IPX"));
		DialogUtil.constrain(protocolsPanel, labelipx, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		labelat = new GrayLabel(ResUtil.get("IDS_AppleTalk"));
		DialogUtil.constrain(protocolsPanel, labelat, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		ipDialIn = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, ipDialIn, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		ipLantoLan = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, ipLantoLan, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		ipxDialIn = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, ipxDialIn, 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		ipxLantoLan = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, ipxLantoLan, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		atDialIn = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, atDialIn, 3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		atLantoLan = new TSCheckbox(null);
		DialogUtil.constrain(protocolsPanel, atLantoLan, 3, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
		
		lantoLanPanel = new GroupPanel(ResUtil.get("IDS_Lan-To-Lan"));
		lantoLanPanel.setLayout(new GridBagLayout());
		lantoLanPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, lantoLanPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		
		originate = new TSCheckbox(ResUtil.get("IDS_Originate"));
		DialogUtil.constrain(lantoLanPanel, originate, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		
		answer = new TSCheckbox(ResUtil.get("IDS_Answer"));
		DialogUtil.constrain(lantoLanPanel, answer, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		
		// Without this flag leasedLine stays null, and the properties object skips it on the same
		// flag.
		if (doLeasedLine)
		{
			leasedLine = new TSCheckbox(ResUtil.get("IDS_LeasedLine"));
			DialogUtil.constrain(lantoLanPanel, leasedLine, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		}
		
		virtualConnectionsPanel = new GroupPanel(ResUtil.get("IDS_Virtual_Connections"));
		virtualConnectionsPanel.setLayout(new GridBagLayout());
		virtualConnectionsPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, virtualConnectionsPanel, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		
		dialIn = new TSCheckbox(ResUtil.get("IDS_Dial-In"));
		DialogUtil.constrain(virtualConnectionsPanel, dialIn, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		
		lantoLan = new TSCheckbox(ResUtil.get("IDS_Lan-To-Lan"));
		DialogUtil.constrain(virtualConnectionsPanel, lantoLan, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		// Loading runs last, so every checkbox already exists. setLineListParent must be called
		// before this point, otherwise the values are loaded from the card instead.
		fInitialized = InitialiseControls();
		return fInitialized;
	}
	
	public boolean InitialiseControls()
	{                                                         
		if( m_lineListPanel == null )
		{
			// "SerialLines" must hold at least one line, since element 0 is read.
			Serial serialLine = (Serial)(((SerialList)((ClientObject)card).get( "SerialLines")).elementAt(0));
			m_properties.getValues(serialLine);
			m_properties.setDialogValues();
		}		
		return true;
	}
	
	public boolean checkControls()
	{
		// Both paths return true, so the page never rejects its input here.
		if (allNull)
			return true;
		return true;
	}
	
	public boolean OKClicked()
	{
		if( m_lineListPanel == null )
		{
			// The model objects are re-read from the first serial line before the checkbox states
			// are written into them.
			Serial serialLine = (Serial)(((SerialList)((ClientObject)card).get( "SerialLines")).elementAt(0));
			m_properties.getValues(serialLine);
			m_properties.getDialogValues();
		}	
		return true;
	}
	
	public static ErrorList getErrors()
	{
		return errorList;
	}
	
	public void dialogDismissed(Dialog dialog)
	{
	}
	
	public void selected(ConfigObject configobject)
	{		
		// The object passed in must be a Serial, or the cast fails.
		m_properties.getValues((Serial)configobject);
		m_properties.setDialogValues();
	}
	
	public boolean unselected(ConfigObject configobject)
	{
		// Saves the checkboxes into the line being left. The line list must be attached, since it
		// is dereferenced next.
		m_properties.getValues((Serial) configobject);
		m_properties.getDialogValues();
		Vector allLines = m_lineListPanel.getUnselectedObjects();
			// With two or more unselected lines, the list is passed to the object's
			// updateMultiEntry; a single line goes no further.
			if(allLines.size() >1)
				configobject.updateMultiEntry(allLines);
		return true;
	}
	
	public void assistClicked(ConfigObject configobject)
	{
	}
}
