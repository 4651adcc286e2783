/*
 * Lets the user give IP settings to a device known only by its MAC address, and then checks that
 * the device answers at the new address. CreateControls lays out a picture header, a MAC label,
 * and a group with address, net mask and gateway fields beside a Set button. run reads the three
 * fields and passes them with the MAC address to deviceBPSetIPAddr.bootpSetIPaddr. It then starts
 * a DeviceDiscovery on the new address and waits on this object's monitor until discoveryFinished
 * calls notify. isLastDiscoverySuccessful carries the outcome between the two threads and is reset
 * to false when run ends.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.MultiColumnList;

import shiva.nm.device.bootpdevicediscovery.deviceBPSetIPAddr;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.IPAddress;

public class IDVNonIPDiscoveredDevice extends DiscoveredList implements Runnable{

    /**
     * Set at construction and never changed; it names the device in every set request and appears
     * in the label.
     */
    String mac_address;
    GrayLabel macLabel;
    Thread threadCache;

    public IDVNonIPDiscoveredDevice(String mac_address) {
	super();
	this.mac_address = mac_address;
    }

    /**
     * Builds the controls only once: after the first call fInitialized is true, and later calls
     * return false at once. Address and mask fill columns 0–1 of rows 0–1, and the gateway takes
     * columns 2–3 of row 0.
     */
    public boolean CreateControls() {
	if (fInitialized)
	    return false;
	String headings[] = new String[5];
	headings[0] = ResUtil.get("IDS_Type");
	headings[1] = ResUtil.get("IDS_Name");
	headings[2] = ResUtil.get("IDS_Disc_IPAddress");
	headings[3] = ResUtil.get("IDS_MACAddress");
	headings[4] = ResUtil.get("IDS_FWVersion");
	list = new MultiColumnList(headings);
	setLayout(new GridBagLayout());
	picturePanel = new PicturePanel(DialogUtil.getImageResource("IDR_DISCOVERY"), ResUtil.get("IDS_SetIPAddress", ResUtil.get("IDS_ShivaNetManager")));
	DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0, 0, 10, 10,
			     10, 10);
	mainPanel = new MyPanel();
	mainPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 0, 0, 0,
			     10, 10, 10);
	macLabel = new GrayLabel(ResUtil.get("MAC Address = "+mac_address));
	DialogUtil.constrain(mainPanel, macLabel, 0, 0, 1
			     , 1, GridBagConstraints.HORIZONTAL, 
			     GridBagConstraints.NORTHWEST, 0, 0, 0, 0, 0, 0);
	// Each field is 15 characters, the length of the widest dotted address: 4 groups of 3 digits
	// plus 3 dots.
	ipAddressTF = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
	ipAddressPrompt = new GrayLabel(ResUtil.get("IDS_SETADDRESSPROMPT"));
	setButton = new Button(ResUtil.get("IDC_SET"));
	setButton.addActionListener(this);
	netMaskTF = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
	netMaskLabel = new GrayLabel(ResUtil.get("IDS_SETNETMASKPROMPT"));
	defaultGatewayTF = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
	defaultGatewayLabel = new GrayLabel(ResUtil.get("IDS_SETDEFAULTGATEWAYPROMPT"));
	settingsPanel = new GroupPanel(ResUtil.get("IDS_SETIPSETTINGS"));
	settingsPanel.setAlignLeft();
	addressPanel = new MyPanel();
	addressPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(addressPanel, ipAddressPrompt, 0, 0, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 0, 10, 0, 10);
	DialogUtil.constrain(addressPanel, ipAddressTF, 1, 0, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 0, 5, 0, 5);
	DialogUtil.constrain(addressPanel, netMaskLabel, 0, 1, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 5, 10, 5, 10);
	DialogUtil.constrain(addressPanel, netMaskTF, 1, 1, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 5, 5, 5, 5);
	DialogUtil.constrain(addressPanel, defaultGatewayLabel, 2, 0, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 0, 20, 0, 10);
	DialogUtil.constrain(addressPanel, defaultGatewayTF, 3, 0, 1, 1, GridBagConstraints.NONE,
			     GridBagConstraints.WEST, 0, 0, 0, 5, 0, 5);
	DialogUtil.constrain(mainPanel, 
			     settingsPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, 
			     GridBagConstraints.NORTHWEST, 0, 0, 5, 0, 5, 0);
	DialogUtil.constrain(mainPanel, 
			     setButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, 
			     GridBagConstraints.NORTHWEST, 0, 0, 10, 10, 0, 0);
	settingsPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(settingsPanel, addressPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
			     GridBagConstraints.WEST, 0, 0, 0, 0, 0, 0);
	// The settings group and Set button are enabled and visible from the start, so values can be
	// entered right away.
	this.setExtendedFieldsEnabled(true);
	addressPanel.setEnabled(true);
	settingsPanel.setVisible(true);
	setButton.setEnabled(true);
	setButton.setVisible(true);
	fInitialized = true;
	return true;
    }

    /**
     * Each dotted string is resolved to an InetAddress. If any of them throws
     * UnknownHostException, the flag is cleared and the rest stay null, and bootpSetIPaddr is
     * still called with those values.
     */
    private void handleExtendedSetIPAddress(String IPaddrStr,String netMask,String defGateway) {
	deviceBPSetIPAddr mydeviceBPSetIPAddr = new deviceBPSetIPAddr(mac_address);
	InetAddress IPaddr  = null;
	InetAddress netMaskAddr = null;
	InetAddress defGatewayAddr = null;

	try {
	    IPaddr = InetAddress.getByName(IPaddrStr);
	    netMaskAddr = InetAddress.getByName(netMask);
	    defGatewayAddr = InetAddress.getByName(defGateway);
	} catch(UnknownHostException uhe) {
	    isLastDiscoverySuccessful = false;
	}
	mydeviceBPSetIPAddr.bootpSetIPaddr(IPaddr,netMaskAddr,defGatewayAddr);
    }

    /**
     * Called back by the discovery started in run. An empty result marks failure. Otherwise the
     * first element is cast to IPDevice, Set and the address panel are disabled, and the flag
     * becomes true. The finally block notifies even if the cast throws, so run's wait is always
     * released.
     */
    public void discoveryFinished(DeviceDiscovery deviceDiscovery, Vector devicesDiscovered) {
	try {
	    if (devicesDiscovered.isEmpty())
		isLastDiscoverySuccessful = false;
	    else {
		IPDevice device = (IPDevice)devicesDiscovered.firstElement();
		if (device != null) {
		    setButton.setEnabled(false);
		    addressPanel.setEnabled(false);
		}
		isLastDiscoverySuccessful = true;
	    }
	} finally {
	    // Restart the main thread
	    synchronized (this) {
		notify(); 
	    }
	}
    }


    /**
     * This panel needs no consistency check, so it always passes.
     */
    protected boolean checkDeviceConsistence() {
	return true;
    }

    /**
     * Worker body. With a timeout T, the loop sleeps T/3 at most twice, about 2T/3, before
     * blocking. For example, T = 9000 ms gives two 3000 ms pauses.
     */
    public void run() {

	try {
		IPAddress ip = new IPAddress(ipAddressTF.getText());
		IPAddress netmask = new IPAddress(netMaskTF.getText());
		IPAddress defaultGateway = new IPAddress(defaultGatewayTF
							 .getText());
		// Passing this as the listener makes discoveryFinished the callback.
		DeviceDiscovery discovery = new DeviceDiscovery(DialogUtil.getApplet(this), this);
		discovery.setTimeout(SET_IP_DISCOVERY_TIMEOUT);
		// The first set request is sent before the discovery starts.
		handleExtendedSetIPAddress(ip.toString(),netmask.toString(),defaultGateway.toString());
		synchronized (this) {
		    // Started inside the lock: discoveryFinished can only notify once wait() below has
		    // released it.
		    discovery.discoverDevice(ip.toString(), community);
		    // Up to two more requests, a third of the timeout apart. The loop stops early once
		    // discoveryFinished has set the flag.
		    for (int i = 0; i < 2; i++) {
			Thread.sleep(SET_IP_DISCOVERY_TIMEOUT / 3);
			handleExtendedSetIPAddress(mac_address,ip.toString(),netmask.toString(),defaultGateway.toString());
			if (isLastDiscoverySuccessful)
			    break;
		    }
		    // wait releases the lock so the callback can enter synchronized(this) and notify. An
		    // interrupt skips straight to the finally block.
		    this.wait();
		}
	    } catch (InterruptedException ie) {
	    } finally {
		// Runs after success, interrupt or exception alike. On failure it shows a modal error and
		// enables Set again.
		if (!isLastDiscoverySuccessful) {
		    MessageBox.DoModal(this.getParent(), ResUtil.get("IDS_ERRORSETTINGADDRESS"),
				       ResUtil.get("IDS_ERROR"), 16385);
		    setButton.setEnabled(true);
		}
		// Cleared so the next run starts from failure until a discovery succeeds.
		isLastDiscoverySuccessful = false;
		DialogUtil.waitOff(this);
	    }
    }

}
