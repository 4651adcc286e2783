package com.pelberel.nm.rasmon.core;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SettingsPanel;
import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;

import symantec.itools.awt.util.ProgressBar;

/**
 * ModularDisplayPanel
 *
 * The page a RASMonMiniframe shows: a client area that the subclass fills
 * with its dashboards, a button bar (Settings, Close, Help unless the
 * subclass builds its own) and a status bar ("time", "deviceconn" and, when
 * showProgressBar(), "progressbar").  The bars are built while this
 * constructor runs, so an override of buildButtonBar() or buildStatusBar()
 * may only set fields that have no initializer.
 *
 * Dashboards register themselves with registerDashboard(); once the frame
 * has built the panel it calls startCollecting(), and each dashboard then
 * collects from the collector of every device.  Actions the dashboards
 * raise through callback() go on to the miniframe.
 */
public class ModularDisplayPanel extends Panel
    implements ModularDisplayPanelInterface, DashboardContainer, ActionCallbackListener, ActionListener, DialogClient
    {
    /** status bar item of the last refresh time and the status messages */
    public static final String STATUS_PANEL_TIME = "time";
    /** status bar item telling that the device does not answer */
    public static final String STATUS_PANEL_CONNECTION = "deviceconn";
    /** status bar item of the progress bar */
    public static final String STATUS_PANEL_PROGRESS = "progressbar";

    protected RASMonMiniframeInterface miniframeInterface;
    protected Device[] devices;

    protected Button _bClose;
    protected Button _bHelp;
    protected Button _bSettings;

    protected MDPClientArea clientArea;
    protected ButtonPanel buttonBar;
    protected StatusBar statusBar;
    protected String helpReference;

    protected Vector dashboards = new Vector();
    protected boolean collecting;

    protected SettingsPanel settingsPanel;
    protected RASMonOCHDialog settingsDialog;

    public ModularDisplayPanel(RASMonMiniframeInterface ifc, Device[] devices)
        {
        miniframeInterface = ifc;
        this.devices = devices;

        setLayout(new BorderLayout());
        clientArea = new MDPClientArea();
        add("Center", clientArea);

        buttonBar = buildButtonBar();
        statusBar = buildStatusBar();
        Panel south = new Panel();
        south.setLayout(new BorderLayout());
        if (buttonBar != null)
            south.add("North", buttonBar);
        if (statusBar != null)
            south.add("South", statusBar);
        add("South", south);
        }

    /** The area the subclass lays its dashboards out in. */
    public Container getClientArea()
        {
        return clientArea;
        }

    public void setHelpReference(String helpID)
        {
        helpReference = helpID;
        }

    public String getHelpReference()
        {
        return helpReference;
        }

    /** Builds the Close, Help and Settings buttons, this panel listening to each. */
    protected void buildStandardButtons()
        {
        _bClose = new Button(ResUtil.get("IDS_Close"));
        _bHelp = new Button(ResUtil.get("IDS_Help"));
        _bSettings = new Button(ResUtil.get("IDS_Settings"));
        _bClose.addActionListener(this);
        _bHelp.addActionListener(this);
        _bSettings.addActionListener(this);
        }

    public ButtonPanel buildButtonBar()
        {
        return buildButtonBar(true);
        }

    /** The default bar: Settings, Close and Help. */
    public ButtonPanel buildButtonBar(boolean showLine)
        {
        buildStandardButtons();
        ButtonPanel bp = new ButtonPanel(showLine);
        bp.add(_bSettings);
        bp.add(_bClose);
        bp.add(_bHelp);
        return bp;
        }

    /** The default status bar: refresh time, device connection and (if shown) progress. */
    public StatusBar buildStatusBar()
        {
        StatusBar sb = new StatusBar();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 1.0;

        gbc.gridx = 0;
        gbc.weightx = 0.6;
        sb.addItem("", STATUS_PANEL_TIME, gbc);
        gbc.gridx = 1;
        gbc.weightx = 0.4;
        sb.addItem("", STATUS_PANEL_CONNECTION, gbc);
        if (showProgressBar())
            {
            gbc.gridx = 2;
            gbc.weightx = 0.2;
            sb.addItem(new ProgressBar(), STATUS_PANEL_PROGRESS, gbc);
            }
        return sb;
        }

    // -- DashboardContainer --

    public StatusBar getStatusBar()
        {
        return statusBar;
        }

    public boolean showProgressBar()
        {
        return false;
        }

    public void repack()
        {
        if (miniframeInterface != null)
            miniframeInterface.repack();
        }

    public Container getTopLevel()
        {
        return miniframeInterface == null ? null : (Container) miniframeInterface.getTopLevel();
        }

    /**
     * A dashboard registered after startCollecting() starts collecting at once.
     */
    public void registerDashboard(Dashboard d)
        {
        if (dashboards.contains(d))
            return;
        dashboards.addElement(d);
        if (collecting)
            startCollecting(d);
        }

    /** Every registered dashboard starts collecting from each device's collector. */
    public void startCollecting()
        {
        collecting = true;
        Vector v = (Vector) dashboards.clone();
        for (int i = 0; i < v.size(); i++)
            startCollecting((Dashboard) v.elementAt(i));
        }

    protected void startCollecting(Dashboard d)
        {
        for (int i = 0; i < devices.length; i++)
            d.startCollecting(miniframeInterface.getCollector(devices[i]));
        }

    public void stopCollecting()
        {
        collecting = false;
        if (miniframeInterface == null)
            return;
        for (int k = 0; k < dashboards.size(); k++)
            {
            Dashboard d = (Dashboard) dashboards.elementAt(k);
            for (int i = 0; i < devices.length; i++)
                {
                try
                    {
                    d.stopCollecting(miniframeInterface.getCollector(devices[i]));
                    }
                catch (RuntimeException e)
                    {
                    // a dashboard that never started has nothing to stop
                    }
                }
            }
        }

    public Vector getDashboards()
        {
        return dashboards;
        }

    // -- refresh interval, in seconds --

    /** @return the refresh interval of the first dashboard, seconds (30 when none) */
    public int getRefreshInterval()
        {
        if (dashboards.isEmpty() || devices.length == 0)
            return 30;
        long ms = ((Dashboard) dashboards.elementAt(0)).getRefreshInterval(miniframeInterface.getCollector(devices[0]));
        return ms <= 0 ? 30 : (int) (ms / 1000);
        }

    /** Sets the refresh interval of every dashboard on every device, seconds. */
    public void setRefreshInterval(int seconds)
        {
        for (int k = 0; k < dashboards.size(); k++)
            for (int i = 0; i < devices.length; i++)
                ((Dashboard) dashboards.elementAt(k)).setRefreshInterval(
                    miniframeInterface.getCollector(devices[i]), seconds * 1000L);
        }

    /** Opens the settings dialog of the refresh interval. */
    public void settings()
        {
        settingsPanel = new SettingsPanel(getRefreshInterval());
        settingsDialog = new RASMonOCHDialog((Frame) getTopLevel(), this, settingsPanel,
            ResUtil.get("IDS_Settings"), true, true, helpReference);
        settingsDialog.setVisible(true);
        }

    public void dialogDismissed(Dialog d)
        {
        if (d == settingsDialog && settingsDialog != null)
            {
            settingsDialog.setVisible(false);
            if (!settingsDialog.wasCancelled())
                setRefreshInterval(settingsPanel.getRefreshInterval());
            settingsDialog = null;
            }
        }

    // -- events --

    public void actionPerformed(ActionEvent event)
        {
        Object src = event.getSource();
        if (src == _bClose && _bClose != null)
            close();
        else if (src == _bHelp && _bHelp != null)
            DialogUtil.LaunchHelp(helpReference);
        else if (src == _bSettings && _bSettings != null)
            settings();
        }

    /** Asks the miniframe to close this panel. */
    public void close()
        {
        if (miniframeInterface != null)
            miniframeInterface.MDPWantsToClose(this);
        }

    /** Actions not handled by the subclass go on to the miniframe. */
    public boolean callback(int whatAction, Device whichDevice, Object option)
        {
        if (whatAction == ACTION_CLOSE)
            {
            close();
            return true;
            }
        if (whatAction == ACTION_HELP)
            {
            DialogUtil.LaunchHelp(option instanceof String ? (String) option : helpReference);
            return true;
            }
        if (miniframeInterface instanceof ActionCallbackListener)
            return ((ActionCallbackListener) miniframeInterface).callback(whatAction, whichDevice, option);
        return false;
        }

    public boolean isRoot()
        {
        return true;
        }

    /** Stops collecting and disposes every dashboard. */
    public void dispose()
        {
        stopCollecting();
        for (int k = 0; k < dashboards.size(); k++)
            {
            try
                {
                ((Dashboard) dashboards.elementAt(k)).dispose();
                }
            catch (RuntimeException e)
                {
                // a dashboard half torn down already
                }
            }
        dashboards.removeAllElements();
        removeAll();
        }
    }
