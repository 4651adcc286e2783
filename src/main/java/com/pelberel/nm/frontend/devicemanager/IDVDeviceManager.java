/*
 * Opens the device manager at startup on one specific device: with an IP address from the main
 * frame it discovers that host, otherwise it asks a bootp helper, by MAC address, whether the
 * device needs firmware. The helper's answer reaches update, which shows either a firmware
 * recovery dialog or an IP-setup dialog. The idv_start flag routes the first discovery result
 * through this class's own handling; once that result arrives the flag drops and later discoveries
 * and additions fall through to the inherited DeviceManager behaviour.
 */
package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.dialogs.discovery.IDVNonIPDiscoveredDeviceHolder;
import com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverDialogHolder;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import shiva.nm.core.bootp2.DoesIDVDeviceNeedFirmware;
import shiva.nm.core.bootp2.IDVBootpInfo;
import shiva.nm.core.bootp2.MacAddress;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

public class IDVDeviceManager extends DeviceManager
            implements Observer
{

    public IDVDeviceManager()
    {
        // Starts true so the first discovery result is treated as the startup lookup.
        idv_start = true;
    }

    public IDVDeviceManager(NetManager netmanager)
    {
        super(netmanager);
        idv_start = true;
    }

    public boolean initialise()
    {
        // The tree is loaded from a file whose name comes from a resource, then the item listener
        // is attached and the children announced before commands are set.
        String filename = ResUtil.get("IDS_SNMDEV");
        DeviceTreeView devicetreeview = getDeviceTreeView();
        devicetreeview.initialise();
        devicetreeview.readFile(filename);
        devicetreeview.addItemListener(this);
        devicetreeview.childrenAdded();
        setCommands();
        // The frame is cast to the SNMJ main window, which supplies both the IP and the MAC
        // address used below.
        InetAddress inetaddress = ((SNMJ)getFrame()).getIPAddress();
        Frame frame = DialogUtil.getFrame(getNetManager());
        if(inetaddress != null)
        {
            Vector ipStrings = new Vector(1);
            System.out.println((new StringBuffer("inet address = ")).append(inetaddress).toString());
            ipStrings.addElement(inetaddress.getHostAddress());
            // Results come back through discoveryFinished, since each DeviceDiscovery is given
            // this manager as its listener.
            addIDVDevices(ipStrings);
        } else
        {
            // no IP address known: look for the device by its MAC address
            String macAddress = ((SNMJ)frame).getMACAddress();
            if(macAddress != null)
            {
                // The observer is registered before start so that a result produced once the
                // helper starts reaches update.
                needFirmware = new DoesIDVDeviceNeedFirmware(new MacAddress(macAddress).getBytes());
                needFirmware.addObserver(this);
                needFirmware.start();
            }
        }
        return true;
    }

    public void addIDVDevices(Vector deviceNames)
    {
        DeviceTreeView devicetreeview = getDeviceTreeView();
        DialogUtil.waitOn(getNetManager());
        devicetreeview.getCanvas().removeMultiSelect();
        Vector notFound = new Vector();
        // The DiscoveryTimeout preference is in seconds with a default of 10, converted to
        // milliseconds: 10 gives 10000.
        long timeout = getNetManager().getPreferences().getEntry("DiscoveryTimeout", 10) * 1000L;
        String community = getNetManager().getPreferences().getEntry("CommunityName", "public");
        InetAddress inetaddress = null;
        for(Enumeration enumeration = deviceNames.elements(); enumeration.hasMoreElements();)
        {
            String dnsName = (String)enumeration.nextElement();
            // Null or empty names are skipped; each resolvable name gets its own DeviceDiscovery
            // sharing the same timeout and community.
            if(dnsName != null && dnsName.length() > 0)
                try
                {
                    inetaddress = InetAddress.getByName(dnsName);
                    if(inetaddress != null)
                    {
                        DeviceDiscovery devicediscovery = new DeviceDiscovery(getNetManager(), this);
                        devicediscovery.setTimeout(timeout);
                        devicediscovery.discoverDevice(inetaddress.getHostAddress(), community);
                    }
                }
                catch(UnknownHostException unknownhostexception)
                {
                    // Unresolvable names are collected so they can be reported together in one
                    // message.
                    notFound.addElement(dnsName);
                }
        }

        if(notFound.size() > 0)
        {
            // The message is the base text followed by each failed name on its own line, so two
            // failures give three lines.
            String message = ResUtil.get("IDS_OVDNSERROR");
            Enumeration enumeration = notFound.elements();
            while(enumeration.hasMoreElements()) 
                message = (new StringBuffer(String.valueOf(message))).append("\n").append((String)enumeration.nextElement()).toString();
            getNetManager().MessageBox(message, 8193);
        }
        // Ends the wait state begun by waitOn at the top of the method.
        DialogUtil.waitOff(getNetManager());
    }

    public void discoveryFinished(DeviceDiscovery devicediscovery, Vector devicesDiscovered)
    {
        if(idv_start)
        {
            // With a target host, an empty result reports that host and a non-empty one adds the
            // devices, with open running in both cases; with no host, only an empty result gets a
            // message, naming the subnet when there is one.
            if(devicesDiscovered != null)
                if(devicediscovery.getHost() != null)
                {
                    if(devicesDiscovered.isEmpty())
                        getNetManager().MessageBox(ResUtil.get("IDP_DEVNOTFOUND", devicediscovery.getHost()), 8193);
                    else
                        addDevices(devicesDiscovered);
                    open();
                } else
                if(devicesDiscovered.isEmpty())
                    if(devicediscovery.getSubnet() != null)
                        getNetManager().MessageBox(ResUtil.get("IDP_NODEVFOUNDONSUBNET", devicediscovery.getSubnet()), 8193);
                    else
                        getNetManager().MessageBox(ResUtil.get("IDP_NODEVFOUND"), 8193);
            // Cleared even when the list is null, so every later result goes to the superclass.
            idv_start = false;
        } else
        {
            super.discoveryFinished(devicediscovery, devicesDiscovered);
        }
    }

    protected void addDevices(Vector ipDevices)
    {
        // Reached from discoveryFinished before idv_start is cleared, so the startup results take
        // this branch.
        if(idv_start)
        {
            DeviceTreeView devicetreeview = getDeviceTreeView();
            // Selection is narrowed to folders before adding and to devices afterwards, only when
            // there is something to add.
            if(ipDevices.size() > 0)
                devicetreeview.keepFolderSelectionOnly();
            // Each device is added with a flag that is true when the superclass has no selected
            // device.
            for(Enumeration enumeration = ipDevices.elements(); enumeration.hasMoreElements(); devicetreeview.addDevice((IPDevice)enumeration.nextElement(), super.selectedDevices == null));
            if(ipDevices.size() > 0)
                devicetreeview.keepDeviceSelectionOnly();
            devicetreeview.repaint();
        } else
        {
            super.addDevices(ipDevices);
        }
    }

    public void update(Observable observable, Object observed)
    {
        // Anything other than an IDVBootpInfo, including null, is taken to mean the bootp helper
        // could not start, and is only logged.
        if(observed != null && (observed instanceof IDVBootpInfo))
        {
            IDVBootpInfo idvbootpinfo = (IDVBootpInfo)observed;
            Frame frame = DialogUtil.getFrame(getNetManager());
            String macAddress = ((SNMJ)frame).getMACAddress();
            // The remote-discovery notice comes first; one of the two dialogs below follows in
            // either case.
            if(idvbootpinfo.getIsRemote())
                getNetManager().MessageBox(ResUtil.get("IDS_DISCOVEREDREMOTELY"), 8193);
            // Needing firmware opens the recovery dialog, otherwise a dialog to set an IP address
            // for the MAC; both relabel their OK button as a close button.
            if(idvbootpinfo.getNeedFirmware())
            {
                OCHDialog ochdialog = new OCHDialog(frame, this, new FirmwareRecoverDialogHolder(frame, macAddress), ResUtil.get("IDS_RECOVERDEVICE"), true, true, true, true, false);
                ochdialog.getOKButton().setLabel(ResUtil.get("IDS_Close"));
                ochdialog.setVisible(true);
            } else
            {
                OCHDialog ochdialog = new OCHDialog(frame, this, new IDVNonIPDiscoveredDeviceHolder(macAddress), "Set IP Address", true, true, true, true, false);
                ochdialog.getOKButton().setLabel(ResUtil.get("IDS_Close"));
                ochdialog.setVisible(true);
            }
        } else
        {
            System.out.println("Null returned, couldn't initialize idv bootp server");
        }
    }

    boolean idv_start;
    DoesIDVDeviceNeedFirmware needFirmware;
}
