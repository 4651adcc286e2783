/*
 * Builds and runs the main window from a command line. The constructor reads options for the
 * runtime folder, debug logging, stream redirection and resource checking, then calls init().
 * init() places a NetManager panel in the frame, or an IDVNetManager when an ip or mac option is
 * given, and shows the frame. It then runs the panel as an applet through initApplet(), which
 * works out codebase and docbase URLs, gives the panel a stub and context, and calls its init. The
 * panel's start() runs last, and a window-closing event passes control back to the panel.
 */
package com.pelberel.nm.frontend;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;
import com.pelberel.util.CommandLine;
import com.pelberel.util.RuntimeFolder;
import com.pelberel.util.debug.Debug;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;

import shiva.nm.dialogs.utils.BaseFrame;

/**
 * This class constitutes the frame from which all the functionality of
 * NetManager is accessed. Usually, when initialized through the main() method,
 * it contains only a {@link NetManager} panel and acts as the main NetManager
 * window.
 */
public class SNMJ extends BaseFrame {
    /**
     * Set by init() and null before then, so getNetManager callers and setEnabled check it before
     * use.
     */
    NetManager netManager;
    /**
     * Option names read through CommandLine.valueOf; the cast applied at each lookup (String or
     * Boolean) fixes the type each option must have, and a mismatch is caught and reported.
     */
    private static final String PARAM_USERDIR = "userdir";
    private static final String PARAM_RUNTIME = "r";
    private static final String PARAM_LOGFILE = "logfile";
    private static final String PARAM_APPENDLOG = "appendlog";
    private static final String PARAM_DEBUG = "debug";
    private static final String PARAM_CHECKRES = "checkres";
    private static final String PARAM_SYSOUT = "out";
    private static final String PARAM_SYSERR = "err";
    private static final String PARAM_CODEBASE = "code";
    private static final String PARAM_DOCBASE = "doc";

    private static final String PARAM_IP = "ip";
    private static final String PARAM_MAC = "mac";

    /**
     * Parsed into every command line by the constructor, so its runtime folder and resource bundle
     * options are parsed in even when main receives no arguments.
     */
    private static final String defaultCommandLine = "-r shiva/nm/runtimefiles -p -resource com.pelberel.nm.frontend.NetManagerBundle";

    private CommandLine _commandLine;

    /**
     * Main method for starting the application from command line.
     *
     * @param argv
     *            command line parameters
     */
    public static void main(String[] argv) {
        SNMJ snmj = new SNMJ(new CommandLine(argv));
        snmj.show();
    }

    public SNMJ() {
        this(defaultCommandLine);
    }

    protected SNMJ(String cmdLine) {
        this(new CommandLine(cmdLine));
    }

    protected SNMJ(CommandLine commandLine) {
        super(" ");

        // A non-debugging instance is fetched first so debug is never null, even if the cast of
        // the "debug" option below throws.
        Debug debug = Debug.getInstance(false);

        _commandLine = commandLine;
        // The defaults are added before any option is read, so the lookups below see them.
        commandLine.parse(defaultCommandLine);
        // The runtime files are found in the "-r" folder; a name that is no folder (as the
        // default one) leaves the current folder.
        Object runtime = commandLine.valueOf(PARAM_RUNTIME);
        RuntimeFolder.set(runtime instanceof String ? (String) runtime : null);

        try {
            Boolean dbg = (Boolean) commandLine.valueOf(PARAM_DEBUG);
            debug = Debug.getInstance(
                    dbg == null ? false : dbg.booleanValue());
        } catch (ClassCastException e) {
            System.out.println("Wrong debug parameter / debug set to OFF");
        }
        // The log file and stream redirection options are applied only in debug mode; without
        // "debug" they are ignored.
        if (debug.on()) {
            System.out.println("Debug is ON");
            try {
                String logFile = (String) commandLine.valueOf(PARAM_LOGFILE);
                Boolean appendLog = (Boolean) commandLine.valueOf(PARAM_APPENDLOG);
                // appendlog only matters together with logfile; when it is absent, false is
                // passed.
                if (logFile != null)
                    debug.setLogFile(logFile, appendLog == null
                            ? false : appendLog.booleanValue());
            } catch (ClassCastException e) {
                System.out.println("Wrong command line options for log");
            }
            try {
                String out = (String) commandLine.valueOf(PARAM_SYSOUT);
                String err = (String) commandLine.valueOf(PARAM_SYSERR);
                if (out != null) {
                    debug.setSystemOut(out, true);
                    // With only "out" given, standard error follows it; for example out=x with no
                    // err sends both streams to x, while err alone does nothing.
                    debug.setSystemErr(err == null ? out : err, true);
                }
            } catch (ClassCastException e) {
                System.out.println("Wrong options for sysout/syserr parameter");
            }
        }

        Boolean checkRes = null;
        try {
            checkRes = (Boolean) commandLine.valueOf(PARAM_CHECKRES);
        } catch (ClassCastException e) {
            System.out.println(
                    "Wrong command line argument for \"" + PARAM_CHECKRES + "\"");
        }
        // A missing or mistyped checkres option leaves resource checking off.
        ResUtil.setChecking(checkRes == null ? false : checkRes.booleanValue());
        init();
    }

    /**
     * Lays out the frame with a {@link NetManager} panel (an
     * {@link IDVNetManager} when started by IDV), initializes the panel as an
     * applet and starts it.
     */
    protected void init() {
        try {
            this.setLayout(new BorderLayout());
            // The panel type depends on the ip and mac options; see startedByIDV.
            netManager =
                    startedByIDV()
                            ? new IDVNetManager()
                            : new NetManager();

            this.add(BorderLayout.CENTER, netManager);

            this.setSize(800, 500);
            AWTUtil.centerOnScreen(this);
            setVisible(true);

            // Called after the panel is added and the frame is visible, so the applet's init runs
            // inside a shown frame.
            initApplet(netManager);

            // Needed so processWindowEvent receives the closing event.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        } catch (Exception e) {
            Debug.getInstance().crashErrorMessage(e,
                    "SNMJ.init() failed : Invalid Startup parameters",
                    true);
        } finally {
            try {
                // Runs in the finally block, so start() is attempted even when the setup above
                // threw.
                netManager.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static boolean LRAServerAvailable() {
        return false;
    }

    /**
     * Processes the {@link WindowEvent}s for a JFrame.
     *
     * @param we a {@link WindowEvent}
     */
    protected void processWindowEvent(WindowEvent we) {
        // Closing is left to the panel, which exits only if canExit agrees; otherwise a message is
        // shown instead.
        super.processWindowEvent(we);
        if (we.getID() == WindowEvent.WINDOW_CLOSING) {
            if ((getNetManager() != null)) {
                if (getNetManager().canExit())
                    getNetManager().exit();
                else
                    getNetManager().MessageBox(ResUtil.get("IDP_NOEXITWITHPLUGINS"));
            }

        }
    }

    public void setEnabled(boolean b) {
        if (netManager != null) {
            // XOR makes the title change only when the enabled state actually flips; enabling
            // clears it, and disabling names the reason (an open wizard or a disabled frame).
            if (isEnabled() ^ b) {
                if (b) {
                    netManager.setTitle(null);
                } else {
                    if ((netManager.getDeviceManager() != null) &&
                            (netManager.getDeviceManager().isWizardOpen()))
                        netManager.setTitle(ResUtil.get("IDS_WIZARDISOPEN"));
                    else
                        netManager.setTitle(ResUtil.get("IDS_FRAMEDISABLED"));
                }
            }

        }
        super.setEnabled(b);
    }

    /**
     * @return the {@link NetManager} component of this applet
     */
    public NetManager getNetManager() {
        return netManager;
    }

    protected CommandLine getCommandLine() {
        return _commandLine;
    }

    /**
     * Builds the codebase and docbase, optionally replaces user.dir, then wires a stub and context
     * into the applet and calls its init. The order matters, because the default codebase is read
     * from user.dir after the override.
     */
    protected Applet initApplet(Applet applet)
            throws java.net.MalformedURLException {
        // Use the codebase/docbase from the command line if given, otherwise fall back to the user directory
        URL codeBase = null;
        URL docBase = null;
        try {
            String cmdLnCodeBase =
                    (String) _commandLine.valueOf(PARAM_CODEBASE);
            String cmdLnDocBase = (String) _commandLine.valueOf(PARAM_DOCBASE);
            // docbase defaults to codebase, and both get a trailing slash; for example code=C:/nm
            // with no doc gives file:/C:/nm/ for both.
            if (cmdLnCodeBase != null) {
                System.out.println("Setting custom codebase");
                cmdLnDocBase =
                        cmdLnDocBase == null ? cmdLnCodeBase : cmdLnDocBase;

                docBase = new URL(
                        "file:/" + cmdLnDocBase
                                + (cmdLnDocBase.endsWith("/") ? "" : "/"));
                codeBase = new URL(
                        "file:/" + cmdLnCodeBase
                                + (cmdLnCodeBase.endsWith("/") ? "" : "/"));
            }
        } catch (MalformedURLException
                | ClassCastException e) {
            // A malformed URL or mistyped option falls back to the default codebase below.
            codeBase = null;
        }
        try {
            // Done before the default codebase is built, so a userdir option also moves that
            // default.
            String userDir = (String) _commandLine.valueOf(PARAM_USERDIR);
            if (userDir != null) {
                Properties props = System.getProperties();
                String key = new String("user.dir");
                props.remove(key);
                props.put(key, userDir);
            }
        } catch (ClassCastException e) {
            System.out.println(
                    "Wrong command line argument for \"" + PARAM_USERDIR + "\"");
        } catch (SecurityException e) {
            System.out.println(
                    "You cannot set the user directory from your applet ! (Security Exception)");
        }
        if (codeBase == null) {
            System.out.println("Using default codebase");
            String cln = getClass().getName();
            String clnResource = cln.replace('.', '/').concat(".class");
            URL url = ClassLoader.getSystemResource(clnResource);
            if (url != null) {
                String s = url.toExternalForm();
                if (s.endsWith(clnResource)) {
                    s = s.substring(0, s.length() - clnResource.length());
                }
            }
            String userDir;
            try {
                userDir = System.getProperty("user.dir");
            } catch (SecurityException e) {
                userDir = ".";
            }
            // A path starting with a slash or backslash gets "file:" alone and others get
            // "file:/"; for example /home/nm gives file:/home/nm/ and C:/nm gives file:/C:/nm/.
            codeBase = (userDir.charAt(0) == '\\'
                    || userDir.charAt(0) == '/')
                    ? new URL("file:" + userDir + "/")
                    : new URL("file:/" + userDir + "/");
            docBase = codeBase;
        }

        try {
            System.out.println(
                    "User Directory is " + System.getProperty("user.dir"));
        } catch (SecurityException e) {
            System.out.println(
                    "System Propery \"user.dir\" not accessible (Security exception)");
        }
        System.out.println("Codebase is  " + codeBase.toString());
        System.out.println("Docbase  is  " + docBase.toString());

        NetManagerContext context = new NetManagerContext(applet);
        // The URLs are stored in the command line before the stub is created from it.
        getCommandLine().add("codebase", codeBase);
        getCommandLine().add("docbase", docBase);
        NetManagerStub stub =
                new NetManagerStub(applet, context, getCommandLine());
        applet.setStub(stub);

        applet.init();

        // The stub is marked active only after applet.init() returns.
        stub.active = true;
        return applet;
    }

    public InetAddress getIPAddress() {
        Object valueOfIP = _commandLine.valueOf(PARAM_IP);
        String strIP;

        InetAddress ip = null;
        // A missing ip option, or a name that does not resolve, yields null.
        if (valueOfIP != null) {
            strIP = (String) valueOfIP;
            try {
                ip = InetAddress.getByName(strIP);
            } catch (UnknownHostException uhe) {
            }
        }

        return ip;
    }

    public String getMACAddress() {
        return (String) _commandLine.valueOf(PARAM_MAC);
    }

    public boolean startedByIDV() {
        // True when a mac option is present or the ip option resolves; each call resolves the ip
        // again.
        return getMACAddress() != null || getIPAddress() != null;

    }
}
