package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/**
 *  This class is intended to be the page that the user sees by default with a
 * tab label of "General".  It contains a set of dashboards that the user can
 * use to get important information about the device.
 */
public class DevGeneralMDP extends ModularDisplayPanel
                             implements GridBagShortcuts, DashboardContainer
{
    ///////////////
    // Constants //
    ///////////////

    // Debugging flags.
    static final boolean DEBUG = false;

    ////////////////////////
    // Discrete Variables //
    ////////////////////////

    Dashboard _dashVersion;
    Dashboard _dashAddress;
    Dashboard _dashTime;
    Dashboard _dashMemory;

    // Buttons.
    Button _bRefresh;

    // Data members.
    Device dev;

    ///////////////////////////////
    // Constructors & Destructor //
    ///////////////////////////////

    /**
     * The only constructor; instantiates a DevGeneralMDP for the given
     * devices.
     */
    public DevGeneralMDP(RASMonMiniframeInterface ifc, Device[] devices)
    {
        super(ifc, devices);

        setHelpReference("IDH_DeviceGeneral");

        // Registered before buildDisplay because the dashboard constructors look up their titles
        // through ResUtil.
        ResUtil.registerBundle("com.pelberel.nm.rasmon.device.DeviceBundle");

        // dev is set only for a single selection. With several devices it stays null and the title
        // omits a name.
        if (devices.length == 1)
            dev = devices[0];
        
        buildDisplay();
    }

    /* buildDisplay()
     *
     * Create the dashboards and lay them out below a title panel that
     * shows the device name when a single device is selected.
     */
    public void buildDisplay()
    {
        _dashTime = new DevTimeDash(this);
        _dashVersion = new DevVersionDash(this);
        _dashAddress = new DevAddressDash(this);
        _dashMemory = new DevMemoryDash(this);

        // With no single device the suffix is empty, so the title is just IDS_DeviceProperties.
        String dName = "";
        if (dev != null)
        {
            // Requires the device to hold DeviceInfo with a DeviceName entry.
            DeviceInfo dInfo = (DeviceInfo)dev.get("DeviceInfo");
            dName =  new StringBuffer(" - ").append
                (((ConString)dInfo.get("DeviceName")).toString()).toString();
        }
        PicturePanel picPanel = new PicturePanel(DialogUtil.getImage("IDR_DevGen32"), 
                                                 new StringBuffer(String.valueOf(ResUtil.get("IDS_DeviceProperties"))).append(dName).toString());

        // Place the components on the display.
        Container area = getClientArea();
        area.setLayout(new GridBagLayout());

        DialogUtil.constrain(area, picPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(area, _dashAddress, 0, -1, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 
                  5, 5, 5, 0);
        DialogUtil.constrain(area, _dashTime, -1, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 
                  5, 5, 0, 5);
        DialogUtil.constrain(area, _dashVersion, -1, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 
                  5, 5, 5, 5);
        DialogUtil.constrain(area, _dashMemory, -1, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 
                  5, 5, 0, 0);
    }

    public void dispose()
    {
        super.dispose();

        _dashVersion = null;
        _dashAddress = null;
        _dashTime = null;
        _bRefresh = null;
        dev = null;
    }
}
