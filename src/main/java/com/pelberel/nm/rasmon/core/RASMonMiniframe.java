package com.pelberel.nm.rasmon.core;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.rasmon.actions.RASMonActions;
import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.util.Enumeration;

import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SelectedItem;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.utilities.Trace;

/**
 * RASMonMiniframe
 *
 * The window of one monitor: it builds the ModularDisplayPanel named by
 * its class (constructed with this frame and the devices), shows it and
 * starts its collection.  Each device gets one Collector, kept in the
 * device under "Collector", and a frame relay selection under
 * "FRSelectionInfo".  The actions the panel raises (line modes, sessions)
 * are carried out here.  Closing the window tells the client, which
 * disposes the frame; without a client the frame disposes itself.
 */
public class RASMonMiniframe extends Frame implements RASMonMiniframeInterface, ActionCallbackListener
    {
    protected RASMonClient client;
    protected Device[] devices;
    protected ModularDisplayPanel mdp;
    protected int selectedSlot = -1;

    public RASMonMiniframe(String title, RASMonClient client, Device[] devices, String MDPToInitialize)
        {
        super(title);
        this.client = client;
        this.devices = devices;
        ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");

        for (int i = 0; i < devices.length; i++)
            {
            getCollector(devices[i]);
            if (devices[i].get("FRSelectionInfo") == null)
                devices[i].put("FRSelectionInfo", new LRASFRSelectionInfo(devices[i]).getClientObject());
            }
        selectedSlot = findSelectedSlot();

        setLayout(new BorderLayout());
        mdp = createMDP(MDPToInitialize);
        add("Center", mdp);

        addWindowListener(new WindowAdapter()
            {
            public void windowClosing(WindowEvent e)
                {
                dismiss();
                }
            });
        pack();
        Dimension d = getSize();
        setSize(Math.max(d.width, 400), Math.max(d.height, 300));
        mdp.startCollecting();
        }

    /** Builds the panel of class name through its (RASMonMiniframeInterface, Device[]) constructor. */
    protected ModularDisplayPanel createMDP(String name)
        {
        try
            {
            Constructor c = Class.forName(name).getConstructor(new Class[] {RASMonMiniframeInterface.class, Device[].class});
            return (ModularDisplayPanel) c.newInstance(new Object[] {this, devices});
            }
        catch (java.lang.reflect.InvocationTargetException e)
            {
            Trace.error("RASMonMiniframe: cannot build " + name + ": " + e.getTargetException());
            e.getTargetException().printStackTrace();
            throw new IllegalStateException(name + ": " + e.getTargetException());
            }
        catch (Exception e)
            {
            Trace.error("RASMonMiniframe: cannot build " + name + ": " + e);
            throw new IllegalStateException(name + ": " + e);
            }
        }

    /** The slot selected in the device's window when the frame opened, -1 when none. */
    protected int findSelectedSlot()
        {
        if (devices.length != 1)
            return -1;
        ClientObject sel = devices[0].get("SelectionInfo");
        if (!(sel instanceof SelectionInfo))
            return -1;
        Object list = sel.get("SelectedSlotsList");
        if (!(list instanceof SelectedSlotsList))
            return -1;
        Enumeration e = ((SelectedSlotsList) list).elements();
        if (e != null && e.hasMoreElements())
            {
            Object slot = e.nextElement();
            if (slot instanceof SelectedItem)
                return ((SelectedItem) slot).getNumber();
            }
        return -1;
        }

    public Device[] getDevices()
        {
        return devices;
        }

    public int getSelectedSlot()
        {
        return selectedSlot;
        }

    public ModularDisplayPanel getMDP()
        {
        return mdp;
        }

    // -- RASMonMiniframeInterface --

    public RASMonMiniframe launchMiniframe(String title, RASMonClient clients, Device[] devices, String MDPToInitialize)
        {
        RASMonMiniframe f = new RASMonMiniframe(title, clients, devices, MDPToInitialize);
        f.setVisible(true);
        return f;
        }

    public RASMonMiniframe launchMiniframe(String title, Device[] devices, String MDPToInitialize)
        {
        return launchMiniframe(title, null, devices, MDPToInitialize);
        }

    /** The collector of d, made and kept in d on first use. */
    public Collector getCollector(Device d)
        {
        synchronized (d)
            {
            Object c = d.get("Collector");
            if (c instanceof Collector)
                return (Collector) c;
            Collector n = new Collector(d);
            d.put("Collector", n);
            return n;
            }
        }

    public Object getTopLevel()
        {
        return this;
        }

    public void repack()
        {
        invalidate();
        validate();
        }

    public boolean RequestNewMDP(ModularDisplayPanel currentMDP, ModularDisplayPanel nextMDP)
        {
        if (currentMDP != mdp || nextMDP == null)
            return false;
        mdp.dispose();
        remove(mdp);
        mdp = nextMDP;
        add("Center", mdp);
        validate();
        mdp.startCollecting();
        return true;
        }

    public boolean MDPWantsToClose(ModularDisplayPanel briefcase)
        {
        dismiss();
        return true;
        }

    /** Tells the client that the frame is dismissed; without a client the frame closes itself. */
    public void dismiss()
        {
        if (client != null)
            client.frameDismissed(this);
        else
            {
            setVisible(false);
            dispose();
            }
        }

    /** Stops the collection and frees the window. */
    public void dispose()
        {
        if (mdp != null)
            {
            mdp.dispose();
            mdp = null;
            }
        super.dispose();
        }

    /** Drops what the frame holds, after dispose(). */
    public void postDispose()
        {
        removeAll();
        client = null;
        }

    // -- ActionCallbackListener --

    /**
     * Line actions (1 down, 2 busy out, 3 reset) take a Vector of the lines, session actions
     * (4 disconnect, 5 suspend, 6 resume) a Vector of the session rows.
     */
    public boolean callback(int whatAction, Device whichDevice, Object option)
        {
        switch (whatAction)
            {
            case ACTION_BUSY_OUT_LINE:
                return RASMonActions.busyOutLines(this, whichDevice, option);
            case ACTION_IDLE_BUSY_OUT_LINE:
                return RASMonActions.idleBusyOutLines(this, whichDevice, option);
            case ACTION_RESET_LINE:
                return RASMonActions.resetLines(this, whichDevice, option);
            case ACTION_KILL_SESSION:
                return RASMonActions.manageSessions(this, whichDevice, option, 2);
            case ACTION_SUSPEND_SESSION:
                return RASMonActions.manageSessions(this, whichDevice, option, 3);
            case ACTION_RESUME_SESSION:
                return RASMonActions.manageSessions(this, whichDevice, option, 4);
            case ACTION_CLOSE:
                dismiss();
                return true;
            case ACTION_STATUS_MESSAGE:
                if (mdp != null && mdp.getStatusBar() != null && option != null)
                    {
                    mdp.getStatusBar().update(ModularDisplayPanel.STATUS_PANEL_TIME, option.toString());
                    return true;
                    }
                return false;
            default:
                return false;
            }
        }
    }
