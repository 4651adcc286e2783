/*
 * Builds the frame relay overview panel inside a miniframe. It shows a picture header, the
 * overview dashboard and a Properties button, and the header title gets a device name only when
 * exactly one device is given. The dashboard reports back through callback, which launches circuit
 * or interface child miniframes, turns the Properties button on or off as items are selected or
 * unselected, and sends status messages to the status bar. Child frames are kept in childFrames,
 * so frameDismissed acts only on frames this panel launched. Anything not handled here goes to the
 * superclass.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/**
 * FROverviewMDP - Frame relay overview dash panel
 *
 */
public
class FROverviewMDP extends ModularDisplayPanel implements GridBagShortcuts, ActionListener, DashboardContainer, ActionCallbackListener, RASMonClient
{
    /**
     * The devices passed in, handed unchanged to every child miniframe launched from callback.
     */
    Device[]            _devices;
    Button                _bProperties;
    FROverviewDash        _dashOverview;
    /**
     * Set only when exactly one device is passed; otherwise it stays null and the title gets no
     * device suffix.
     */
    Device                dev;

    /* We keep references back to all frame that spawn from this dialog */
    RASMonClient        client;
    /**
     * Child miniframes launched by callback; frameDismissed removes each one again.
     */
    Vector                childFrames = new Vector();
    private static final boolean DEBUG = false;

public FROverviewMDP(RASMonMiniframeInterface ifc, Device[] devices)
{
    super(ifc, devices);
    _devices = devices;

    setHelpReference("IDH_FROverview");

    // Registered before buildDisplay, which looks up its labels with ResUtil.get.
    ResUtil.registerBundle("com.pelberel.nm.rasmon.fr.FRBundle");

    /* Extract device pointer if only one device exists */
    if (devices.length == 1)
        dev = devices[0];

    // Runs last because buildDisplay reads dev, which must already be set.
    buildDisplay();
}
/**
 * Displays the interface
 */
public void buildDisplay()
{
     _dashOverview = new FROverviewDash(this);

    Container area = getClientArea();
    PicturePanel picPanel;
    area.setLayout(new GridBagLayout());

    // Empty unless a single device is known; a device named Edge gives the suffix " - Edge" after
    // the overview title.
    String dName = "";
    if (dev != null)
    {
        DeviceInfo dInfo = (DeviceInfo) dev.get("DeviceInfo");
        dName = new StringBuffer(" - ").append(((ConString) dInfo.get("DeviceName")).toString()).toString();
    }

    picPanel = new PicturePanel(DialogUtil.getImage("IDR_FRMonitor32"), new StringBuffer(String.valueOf(ResUtil.get("IDS_FrameRelayOverview"))).append(dName).toString());

    _bProperties = new Button(ResUtil.get("IDS_Properties..."));
    // Stays disabled until the dashboard reports an interface or circuit selection through
    // callback.
    _bProperties.setEnabled(false);
    _bProperties.addActionListener(this);

    DialogUtil.constrain(area, picPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0d, 0.0d, 5, 5, 5, 5);
    DialogUtil.constrain(area, _dashOverview, 0, -1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0d, 1.0d, 5, 5, 5, 5);
    DialogUtil.constrain(area, _bProperties, 0, -1, 0, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0d, 0.0d, 0, 5, 10, 5);
}
/**
 * Miniframe has been dismissed and is being disposed
 */
public void frameDismissed(RASMonMiniframe f)
{
    // Frames this panel did not launch are ignored; a child is hidden, disposed, then dropped from
    // childFrames.
    if (childFrames.contains(f))
    {
        ((Component) f).setVisible(false);
        f.dispose();
        childFrames.removeElement(f);
    }
}
/**
 * This method responds to UI events and acts upon them.
 */
public void actionPerformed(ActionEvent event)
{
    Object src = event.getSource();

    // Only the Properties button is handled here, by delegating to the dashboard; other sources go
    // to the superclass.
    if (src == _bProperties)
        _dashOverview.properties();

    else
        super.actionPerformed(event);
}
/**
 * Handles callbacks from the dashboards
 */
public boolean callback(int callbackID, Device dev, Object arg)
{
    switch (callbackID)
    {
    case ACTION_NEW_CIRCUIT_DASHBOARD:
        // The returned frame is recorded so that frameDismissed can later dispose of it.
        childFrames.addElement(miniframeInterface.launchMiniframe("Circuit", this, _devices, "com.pelberel.nm.rasmon.fr.FRCircuitMDP"));
        return true;

    case ACTION_NEW_INTERFACE_DASHBOARD:
        childFrames.addElement(miniframeInterface.launchMiniframe("Interface", this, _devices, "com.pelberel.nm.rasmon.fr.FRInterfaceMDP"));
        return true;

    // Selecting an interface or a circuit enables Properties; ACTION_UNSELECT disables it again.
    case ACTION_SELECT_INTERFACE:
    case ACTION_SELECT_CIRCUIT:
        _bProperties.setEnabled(true);
        return true;

    case ACTION_UNSELECT:
        _bProperties.setEnabled(false);
        return true;

    case ACTION_STATUS_MESSAGE:
        // Counts as handled only when a status bar exists; otherwise break passes the message to
        // the superclass.
        if (sendStatusMessage((String) arg))
            return true;
        break;
    }

    // Reached for IDs not matched above, and for status messages when there is no status bar.
    return super.callback(callbackID, dev, arg);
}
/**
 * Send a message to the status bar
 */
public boolean sendStatusMessage(String sMessage)
{
    // Returns false with no status bar, so callback can pass the message on; otherwise writes it
    // to the STATUS_PANEL_TIME panel.
    StatusBar sb = getStatusBar();
    if (sb == null)
        return false;

    sb.update(STATUS_PANEL_TIME, sMessage);
    return true;
}
}
