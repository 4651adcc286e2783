/*
 * Fills a monitor miniframe's client area with one IPRouteDash and builds its button bar of
 * Settings, Close and Help. The route bundle is registered in the constructor before any of its
 * keys are looked up. Settings clicks are forwarded to the dashboard's getProperties, and every
 * other action goes to the superclass. This panel passes itself to the dashboard as its
 * DashboardContainer.
 */
package com.pelberel.nm.rasmon.iproute;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

/**
 * The display panel containing everything in a RASMonMiniframe dialog
 */

public class IPRouteMDP extends ModularDisplayPanel  implements GridBagShortcuts, DashboardContainer, ActionListener
{
    IPRouteDash ipRouteDash;

    //Buttons
    Button _bProperties;

    Device dev;

    public IPRouteMDP (RASMonMiniframeInterface mfi, Device[] devices)
    {
        super(mfi, devices);

        // Must come before buildDisplay, whose dashboard looks up the route headings and title.
        ResUtil.registerBundle("com.pelberel.nm.rasmon.iproute.IPRouteBundle");

        setHelpReference("IDH_IPRouteTable");

        // With zero or several devices, dev stays null and the dashboard shows no device name.
        if (devices.length == 1)
            dev = devices[0];

        buildDisplay(mfi);
    }

    public void buildDisplay(RASMonMiniframeInterface mfi)
    {
        ipRouteDash = new IPRouteDash(mfi, this, dev);

        Container clientArea = getClientArea();
        clientArea.setLayout (new GridBagLayout());
        DialogUtil.constrain(clientArea, ipRouteDash, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 5, 5, 5, 5);
    }

    public ButtonPanel buildButtonBar(boolean bDivide)
    {
        // Creates _bClose and _bHelp, which are added after the Settings button below.
        buildStandardButtons();

        _bProperties = new Button (ResUtil.get("IDS_Settings"));
        _bProperties.addActionListener (this);

        ButtonPanel bP =new ButtonPanel (bDivide);

        bP.add (_bProperties);
        bP.add (_bClose);
        bP.add (_bHelp);

        return bP;
    }

    public void actionPerformed (ActionEvent e)
    {
        Object source = e.getSource();

        // Any source other than _bProperties falls through to the superclass's button handling.
        if (source == _bProperties)
            ipRouteDash.getProperties();
        else
            super.actionPerformed(e);
    }

    public void dispose()
    {
        Trace.debug(this, "dispose()");

        super.dispose();

        ipRouteDash = null;

        dev = null;
    }

}
