/*
 * Edits the IP address, net mask and broadcast address of the first line in a LAN list through
 * three text fields. CreateControls builds the fields once, and InitialiseControls fills them from
 * the objects that the line's IP protocol returns for those keys. checkControls validates each
 * field, and OKClicked writes the text back into the same objects. Unlike the AppleTalk panel, no
 * copy() is taken and line.set is never called.
 */
package shiva.nm.dialogs.cards.lan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANIPProtocol;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.slotman.SLUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.IPAddressMandatory;
import shiva.nm.primitives.IPBroadcastAddress;
import shiva.nm.primitives.IPNetMask;

public class IP extends DialogPanel implements DialogClient 	{
	boolean fInitialized=false;
	boolean allNull=false;
	static ErrorList errorList;
	private Device m_device;
	private Slot m_slot;
	private LANList m_lines;
	PicturePanel picturePanel;
	private Image bigImage;
	GroupPanel addressPanel;
	GrayLabel labeladdress;
	TSLtdTextField address;
	GrayLabel labelnetmask;
	TSLtdTextField netmask;
	GrayLabel labelbroadcast;
	TSLtdTextField broadcast;
	IPAddressMandatory co_address;
	IPNetMask co_netmask;
	IPBroadcastAddress co_broadcast;

	public boolean dispose() {
		Field[] refs=getClass().getDeclaredFields();
		for(int i=0;i<refs.length;i++) {
			try {
				refs[i].set(this,null);
			}
			catch(Exception e) {}
		}
        return super.dispose();
	}

	public IP(Device d,Slot sl,LANList lines) {
		m_device=d;
		m_slot=sl;
		m_lines=lines;
		// allNull depends only on the slot; a null slot also selects the generic LAN card image.
		if(sl==null) {
			allNull=true;
			bigImage=DialogUtil.getImage(ResUtil.get("IDR_LANCARD_32GIF"));
		}
		else {
			bigImage=SLUtil.getBigSlotImage(sl);
		}
	}

	/**
	 * Returns false on a second call so the widgets are built only once.
	 */
	public boolean CreateControls() {
		if(fInitialized)
			return false;
		setLayout(new GridBagLayout());
		setHelpID("IDH_LanIP");

		picturePanel = new PicturePanel(bigImage,ResUtil.get("IDS_EnterLanCardIPDetails"));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.NONE,
			GridBagConstraints.NORTHWEST,1.0,0,10,10,20,10);

		addressPanel = new GroupPanel(ResUtil.get("IDS_IPAddresses"));
		addressPanel.setLayout(new GridBagLayout());
		addressPanel.setAlignLeft();
		DialogUtil.constrain(this,addressPanel,0,1,1,1,GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

			labeladdress = new GrayLabel(ResUtil.get("IDS_IPAddress:"));
			DialogUtil.constrain(addressPanel,labeladdress,0,0,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
			address = new TSLtdTextField(15,15);
			DialogUtil.constrain(addressPanel,address,1,0,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

			labelnetmask = new GrayLabel(ResUtil.get("IDS_NetMask:"));
			DialogUtil.constrain(addressPanel,labelnetmask,0,1,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
			netmask = new TSLtdTextField(15,15);
			DialogUtil.constrain(addressPanel,netmask,1,1,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

			labelbroadcast = new GrayLabel(ResUtil.get("IDS_Broadcast:"));
			DialogUtil.constrain(addressPanel,labelbroadcast,0,2,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,0.0,1.0,0,10,0,0);
			broadcast = new TSLtdTextField(15,15);
			DialogUtil.constrain(addressPanel,broadcast,1,2,1,1,GridBagConstraints.NONE,
				GridBagConstraints.WEST,1.0,1.0,0,10,0,0);

		fInitialized=true;
		return true;
	}

	public boolean InitialiseControls() {
		if(allNull)
			return true;

		// Only the first LAN in the list is read, and its IP protocol's Address, NetMask and
		// Broadcast entries are bound to the three fields.
		LAN line=(LAN)m_lines.elementAt(0);
		LANIPProtocol eIP=(LANIPProtocol)line.get("IP");
		co_address=(IPAddressMandatory)eIP.get("Address");
		co_netmask=(IPNetMask)eIP.get("NetMask");
		co_broadcast=(IPBroadcastAddress)eIP.get("Broadcast");
		DialogUtil.setValue(co_address,address,labeladdress);
		DialogUtil.setValue(co_netmask,netmask,labelnetmask);
		DialogUtil.setValue(co_broadcast,broadcast,labelbroadcast);

		return true;
	}

	/**
	 * The fields are checked in order: address, net mask, broadcast. The first failure shows its
	 * message, brings this panel forward and returns false. There is no tristate skip here, unlike
	 * the AppleTalk start and end network checks.
	 */
	public boolean checkControls() {
		if(allNull)
			return true;
		try {
			if(!DialogUtil.checkValue(co_address,address))
				throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress",address);
			if(!DialogUtil.checkValue(co_netmask,netmask))
				throw new UserException("IDS_YouHaveEnteredAnInvalidNetMask",netmask);
			if(!DialogUtil.checkValue(co_broadcast,broadcast))
				throw new UserException("IDS_YouHaveEnteredAnInvalidBroadcast",broadcast);
		}
		catch( UserException e) {
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
		return true;
	}

	/**
	 * Writes each field into the object bound in InitialiseControls; an inert panel writes
	 * nothing.
	 */
	public boolean OKClicked() {
		if(allNull)
			return true;
		DialogUtil.getValue(co_address,address);
		DialogUtil.getValue(co_netmask,netmask);
		DialogUtil.getValue(co_broadcast,broadcast);
		return true;
	}

	public void dialogDismissed(Dialog d) {
		return;
	}
}
