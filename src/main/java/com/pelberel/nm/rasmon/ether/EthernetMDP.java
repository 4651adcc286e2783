/*
 * Builds the Ethernet monitor panel. An EtherDash over the given devices fills the center of the
 * client area. When a banner image is found, a picture header above the dashboard shows the
 * localized title, followed by the device name if exactly one device was passed. The Ethernet
 * resource bundle is registered before the title is looked up, and dispose drops the dashboard and
 * device references after the superclass disposes.
 */
package com.pelberel.nm.rasmon.ether;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import gjt.Assert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

public class EthernetMDP extends ModularDisplayPanel implements GridBagShortcuts
{
    EtherDash etherDash;

    Device dev;

    public EthernetMDP(RASMonMiniframeInterface rmi, Device[] devices)
    {
        super(rmi, devices);
        setHelpReference("IDH_Ethernet");
        etherDash = new EtherDash(this, devices);
		Assert.notNull(etherDash); 
		
        Container cPane = getClientArea();
        // dev stays null for zero or several devices, which later leaves the title without a
        // device-name suffix.
        if(devices.length == 1)
            dev = devices[0];

        ResourceBundle bundle = ResourceBundle.getBundle("com.pelberel.nm.rasmon.ether.EtherBundle");
        if(bundle != null)
            ResUtil.registerBundle(bundle);
        // If the key is missing from the bundle, the key text itself ends up as the title.
        String title = new String("IDS_EtherTitle");
        try
        {
            title = bundle.getString("IDS_EtherTitle");
        }
        catch(MissingResourceException me)
        {
        }
        cPane.setLayout(new BorderLayout());
        cPane.add("Center", etherDash);

        String dName = "";
        if(dev != null)
        {
            // For a single device the suffix becomes " - " plus its DeviceName value, e.g. " -
            // Router1".
            DeviceInfo dInfo = (DeviceInfo) dev.get("DeviceInfo");
            ConString cstr = (ConString) ((ClientObject)dInfo).get("DeviceName");
            dName = " - "+cstr.toString();
        }

        Image image = DialogUtil.getImage("IDR_Ethernet32");
        if(image != null)
        {
            PicturePanel picPanel = new PicturePanel(image, title+dName);
            cPane.add("North", picPanel);
        }
    }

    public void dispose()
    {
        Trace.debug(this, "dispose()");
        super.dispose();
        // Cleared only after super.dispose has run, so the superclass teardown still sees both
        // references.
        etherDash = null;
        dev = null;
    }
}
