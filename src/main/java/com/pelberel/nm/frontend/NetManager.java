package com.pelberel.nm.frontend;

import com.pelberel.controls.splashscreen.BorderedSplash;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.ExitCommand;
import com.pelberel.nm.frontend.commands.ExitCommandIF;
import com.pelberel.nm.frontend.commands.PreferencesCommand;
import com.pelberel.nm.frontend.commands.PreferencesCommandIF;
import com.pelberel.nm.frontend.commands.RescanPluginsCommand;
import com.pelberel.nm.frontend.commands.RescanPluginsCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpAboutCommand;
import com.pelberel.nm.frontend.commands.help.HelpAboutCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpContentsCommand;
import com.pelberel.nm.frontend.commands.help.HelpContentsCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpContextCommand;
import com.pelberel.nm.frontend.commands.help.HelpContextCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpDirectoryCommand;
import com.pelberel.nm.frontend.commands.help.HelpDirectoryCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpGlossaryCommand;
import com.pelberel.nm.frontend.commands.help.HelpGlossaryCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpIndexCommand;
import com.pelberel.nm.frontend.commands.help.HelpIndexCommandIF;
import com.pelberel.nm.frontend.commands.help.HelpSearchCommand;
import com.pelberel.nm.frontend.commands.help.HelpSearchCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceManagerLaunch;
import com.pelberel.nm.frontend.dialogs.about.AboutHolder;
import com.pelberel.nm.frontend.dialogs.preferences.PreferencesHolder;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;
import com.pelberel.nm.frontend.menus.NMMenuBar;
import com.pelberel.nm.frontend.toolbar.NetManagerToolbar;
import com.pelberel.nm.plugins.HasPluginManager;
import com.pelberel.nm.plugins.LicensingScheme;
import com.pelberel.nm.plugins.PluginManager;
import com.pelberel.nm.plugins.PluginManagerIF;
import com.pelberel.nm.plugins.event.PluginEvent;
import com.pelberel.nm.plugins.event.PluginEventListener;
import com.pelberel.resources.manager.ResManagerException;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ImageLoader;
import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;
import com.pelberel.util.AWTUtil;
import com.pelberel.util.debug.Assert;
import com.pelberel.util.debug.Debug;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuBar;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import shiva.nm.autoregistration.AutoRegistration;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MessageDialog;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.PasswordCache;
import shiva.nm.clienttrap.AuthenticationTrap;
import shiva.nm.clienttrap.CNDTrap;
import shiva.nm.clienttrap.MWITrap;
import shiva.nm.core.APSecurityMonitor;
import shiva.nm.core.TrapCallback;
import shiva.nm.core.TrapObject;
import shiva.nm.core.Trapable;
import shiva.nm.devicetrap.ap.APAuthenticationTrap;
import shiva.nm.devicetrap.ap.APCNDTrap;
import shiva.nm.devicetrap.ap.APMWITrap;
import shiva.nm.devicetrap.ap.APTrap;

/**
 * The Netmanager.  This class is the main class of the Java application.  As
 * such it does nearly all the high-level coordination between sub-systems.
 */
public class NetManager extends Applet implements DialogClient, ExitCommandIF, HasPluginManager,
			HelpDirectoryCommandIF, HelpIndexCommandIF, HelpContentsCommandIF, HelpSearchCommandIF,
			HelpGlossaryCommandIF, HelpAboutCommandIF, PreferencesCommandIF,
			HelpContextCommandIF, RescanPluginsCommandIF,
			TimerListener, PluginEventListener, TrapCallback
{
	MessageDialog msgBox;
	int initCount;
	NMMenuBar menuBar;
	InterfaceManager interfaceManager;
	DeviceManager deviceManager;
	CommandManager commandManager;
	PluginManager pluginManager;
	LicensingScheme licensingScheme;
	TimeoutCache timeoutCache;
	private Preferences preferences;
	BorderedSplash splashScreen;
	String splashScreenImage = "gifs/netmanager/splashscreen/splash.gif";
	long splashTime = 2000;

	/**
	 * Returns false for any exception. A ResManagerException is reported as non-fatal, and
	 * init then reports the failure and exits.
	 */
	private boolean preInit()
	{
		try
		{
			DialogUtil.setMainApplet(this);
			AWTUtil.setMainApplet(this);
			// The bundle must be registered before any ResUtil.get call below, because each of
			// them reads from it.
			ResUtil.registerBundleNow(this);

			// Set up things in the DialogUtil for the MessageBox/MessageDialog.
			String gifPath = getParameter("images");
			// An "images" applet parameter takes precedence over the IDR_GIFS_PATH resource.
			DialogUtil.setImageDirectory( (gifPath == null) ?  ResUtil.get("IDR_GIFS_PATH") : gifPath );
			preferences = new Preferences(ResUtil.get("IDR_INIFILE"));
			// getPasswordCache, preferences, clearCache and handlePreferences all go through
			// timeoutCache, so they need preInit to have succeeded.
			timeoutCache = new TimeoutCache(this);
		}
		catch(ResManagerException resExc)
		{
			Debug.getInstance().crashErrorMessage(resExc, "NetManager.preInit()", false);
			return false;
		}
		catch (Exception e)
		{
			Debug.getInstance().crashErrorMessage(e, "NetManager.preInit()", true);
			return false;
		}
		return true;
	}

	/**
	 * Called to give access to preferences set by the user.
	 * @return A Preferences object representing this applet's preferences.
	 */
	public Preferences getPreferences()
	{
		return preferences;
	}
	
	/**
	 * Called to give access to the cache of SNM passwords entered by the user.
	 * @return A PasswordCache full of passwords the user has entered.
	 */
	public PasswordCache getPasswordCache()
	{
		return timeoutCache.getPasswordCache();
	}

	/**
	 * The order of steps matters. The device manager is created before the interface manager, both
	 * are cross-linked before either is initialised, and commands are registered last.
	 */
	private boolean netManagerInit()
	{
		try
		{
			// Set the background color and font.
			Frame frame = getFrame();
			Assert.notNull(frame);
			frame.setBackground(Color.lightGray);
			frame.setFont(new Font("Dialog", Font.PLAIN, 12));
			// A null title gives the plain base title.
			setTitle(null);

			// Remove the old menu bar from the frame.
			MenuBar oldMenu = frame.getMenuBar();
			if (oldMenu != null)
				frame.remove(oldMenu);

			// Add a new menu bar.
			menuBar = new NMMenuBar(this);

			// Create the device manager.
			deviceManager = getNewDeviceManager();

			// Layout the applet.
			interfaceManager = new InterfaceManager(this, frame instanceof SNMJ);

			// Create the command manager.
			commandManager = new CommandManager(this);

			// Create the plugin manager.
			pluginManager = new PluginManager(this);
			// Registered so that plugin entry and exit refresh the command states.
			pluginManager.addPluginEventListener(this);

			// Connect things up.
			interfaceManager.setDeviceManager(deviceManager);
			// The two managers hold references to each other, so both links must exist before
			// initialise is called on either.
			deviceManager.setInterfaceManager(interfaceManager);
			menuBar.initialise();
			frame.setMenuBar(menuBar);

			// Now register commands.
			boolean fReturn = interfaceManager.initialise() && deviceManager.initialise();
			// Each command is bound to this object, which implements the matching can.../action
			// pair.
			commandManager.swapCommand(new ExitCommand (commandManager, this, null));
			commandManager.swapCommand(new HelpDirectoryCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpIndexCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpContentsCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpSearchCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpGlossaryCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpAboutCommand(commandManager, this, null));
			commandManager.swapCommand(new PreferencesCommand(commandManager, this, null));
			commandManager.swapCommand(new HelpContextCommand(commandManager, this, null));
			commandManager.swapCommand(new RescanPluginsCommand(commandManager, this, null));
			
			// Initialise the timer so that the splash screen will disappear after some time.
			TimerManager.addTimerListener(this, splashTime);

			// This runs after interfaceManager exists, so the status bar can be updated.
			updateCachePanel();

			// Listen for the traps of the access devices; they are shown in this window.
			startTrapMonitor();

			// The splash timer stays scheduled even when this returns false.
			return fReturn;
		}
		catch (Exception e)
		{
			Debug.getInstance().crashErrorMessage(e, "NetManager.init()", true);
		}
		return false;
	}
	
	/** Receives the devices' traps at the trap port; null until started. */
	APSecurityMonitor trapMonitor;

	void startTrapMonitor()
	{
		trapMonitor = new APSecurityMonitor();
		((Trapable)new APAuthenticationTrap(trapMonitor).getClientObject()).register(this, null);
		((Trapable)new APCNDTrap(trapMonitor).getClientObject()).register(this, null);
		((Trapable)new APMWITrap(trapMonitor).getClientObject()).register(this, null);
	}

	/**
	 * Shows a trap: a request in a message box (its answer, the code of the button pressed, goes
	 * back to the device when it asks for one), calls and messages waiting on the status line.
	 */
	public void trap(TrapObject obj, Object customRef)
	{
		if (obj instanceof AuthenticationTrap)
		{
			AuthenticationTrap a = (AuthenticationTrap)obj;
			int type = a.getType().getValue();
			int[] buttons = { MessageBox.OK, MessageBox.OK | MessageBox.CANCEL, MessageBox.RETRY | MessageBox.CANCEL,
				MessageBox.YES | MessageBox.NO | MessageBox.CANCEL, MessageBox.YES | MessageBox.NO, MessageBox.RETRY | MessageBox.CANCEL };
			int[] icons = { 0, MessageBox.ICON_ERROR, MessageBox.ICON_QUESTION, MessageBox.ICON_WARNING, MessageBox.ICON_INFORMATION };
			int b = type & AuthenticationTrap.BUTTONS_MASK, i = (type & AuthenticationTrap.DIALOG_MASK) >> 4;
			int answer = MessageBox(a.getMainText().toString(), a.getTitle().toString(),
				((b < buttons.length) ? buttons[b] : MessageBox.OK) | ((i < icons.length) ? icons[i] : 0));
			if (a.isSendResponse().isTrue())
				((APTrap)a.getContainer()).reply(a.getAddress(), String.valueOf(answer));
		}
		else if (obj instanceof CNDTrap)
		{
			CNDTrap c = (CNDTrap)obj;
			if (c.getType().toString().equals("call"))
				showStatus(c.getPhonePort() + ": " + c.getCallState() + " " + c.getDirectoryNumber() + " " + c.getPartyName());
			else
				showStatus(c.getPhonePort() + ": " + c.getDisplayLine1() + " " + c.getDisplayLine2());
		}
		else if (obj instanceof MWITrap)
		{
			MWITrap m = (MWITrap)obj;
			showStatus(m.getAddress().getHostAddress() + (m.getMessageWaiting().isTrue() ? ": message waiting" : ": no message waiting"));
		}
	}

	/** Called to remove the splash screen after a certain period of time */
	public void processTimerEvent(TimerEvent event)
	{
		// The listener is removed first so the event is handled only once. hideSplash does nothing
		// if a mouse click already hid the splash.
		TimerManager.removeTimerListener(this);
		hideSplash();
	}

	/**
	 * Only a non-cancelled OCHDialog whose panel is a PreferencesHolder has any effect. The About
	 * dialog's dismissal is ignored.
	 */
	public void dialogDismissed(Dialog dialog)
	{
		if (dialog != null)
		{
			if (dialog instanceof OCHDialog)
			{
				if (!((OCHDialog)dialog).wasCancelled())
				{
					Container mainPanel = ((OCHDialog)dialog).getMyPanel();
					if (mainPanel instanceof PreferencesHolder)
						handlePreferences((PreferencesHolder)mainPanel);
				}
			}
		}
	}

	/**
	 * Called by various things to look for the top level frame window on screen.  (This is the window
	 * that is used as the parent for message boxes etc.)
	 * @return The top-level frame window on screen.
	 */
	public Frame getFrame()
	{
		return DialogUtil.getFrame(this);
	}

	/**
	 * Called by various things to look for the default menu bar.
	 * @return The default menu bar.
	 */
	public NMMenuBar getMenuBar()
	{
		return menuBar;
	}

	/**
	 * Called by various things to look for the default toolbar.
	 * @return The default toolbar.
	 */
	public NetManagerToolbar getToolBar()
	{
		return interfaceManager.getNetManagerToolbar();
	}

	public void pluginEntry(PluginEvent pluginEvent)
	{
		getCommandManager().updateCommands();
	}

	public void pluginExit(PluginEvent pluginEvent)
	{
		// Return flag 1 asks for a redraw. Flag 2 asks for text mode with help brought to the
		// front. Both may be set.
		if (pluginEvent.getPluggableParams().isReturnFlagSet(1))
			updateGraphics();
		if (pluginEvent.getPluggableParams().isReturnFlagSet(2))
		{
			switchToText();
			DialogUtil.helpToFront();
		}

		getCommandManager().updateCommands();
	}

	/**
	 * Called to get a reference to the Command Manager.
	 *
	 * @return The CommandManager object for this application
	*/
	public CommandManager getCommandManager()
	{
		return commandManager;
	}


	public PluginManagerIF getPluginManager()
	{
		return pluginManager;
	}

	/**
	 * Called to get a reference to the InterfaceManager.  This class takes
	 * care of the view of our card images etc.
	 *
	 * @return The InterfaceManager object for this application.
	 */
	public InterfaceManager getInterfaceManager()
	{
		return interfaceManager;
	}


	public DeviceManager getDeviceManager()
	{
		return deviceManager;
	}

	/** Called to add an Overview device to the SNM Devices list */
	public void addOVDevices(Vector deviceNames)
	{
		// Make sure we can see the results, we may be iconised.
		getFrame().toFront();
		getDeviceManager().addOVDevices(deviceNames);
	}

	/**
	 * Returns the current selection as reported by the device manager.
	 * @return The current selected devices.
	 */
	public Device getSelectedDevices()
	{
		return deviceManager.getSelectedDevices();
	}

	/**
	 * Asks the device manager whether the stack view is active.
	 * @return true if the stack view is active, otherwise false.
	 */
	public boolean isStackViewActive()
	{
		return deviceManager.isStackViewActive();
	}

	/**
	 * Called to request that our applet redraws the view of the devices on the
	 * screen.  This is up to the application to do in the most appropriate manner.
	 */
	public void updateGraphics()
	{
		getDeviceManager().updateDeviceCards();
	}


	/**
	 * Called to set Netmanager to text mode.
	 */
	public void switchToText()
	{
		getInterfaceManager().switchToText();
	}

	/**
	 * Called to get the licensing scheme, which is created on first use.
	 * @return The licensing scheme for this java application.
	 */
	public LicensingScheme getScheme()
	{
		// Created on the first call and reused afterwards.
		if (licensingScheme == null)
		  licensingScheme = new DeviceManagerLaunch(this);
		
		return licensingScheme;
	}


	public String getAppletInfo()
	{
		return ResUtil.get("ID_APPLETINFO", ResUtil.get("ID_PRODUCT"), ResUtil.get("ID_VERSION"));
	}


	public String[][] getParameterInfo()
	{
		String[][] info =
		{
			{ "locale", "file name", "Language locale to use" },
		};
		return info;
	}

	/**
	 * Called to display a message box with the default title and default style.
	 * @param message The message in the message box.
	 * @returns The IDxxx code for the button pressed.
	 */
	public int MessageBox(String message)
	{
		return MessageBox(message, 4097);
	}


	/**
	 * Called to display a message box with a default title.
	 * @param message The message in the message box.
	 * @param style The message box style.
	 * @returns The IDxxx code for the button pressed.
	 */
	public int MessageBox(String message, int style)
	{
		return MessageBox.DoModal(this, message, ResUtil.get("ID_MSGBOXTITLE",
			ResUtil.get("ID_PRODUCT"),
			ResUtil.get("ID_LITE"),
			ResUtil.get("ID_VERSION")), style);
	}


	/**
	 * Called to display a message box.  The caption user is responsible for
	 * formatting the caption string passed in.
	 * @param message The message in the message box.
	 * @param caption The title of the message box.
	 * @param style The message box style.
	 * @returns The IDxxx code for the button pressed.
	 */
	public int MessageBox(String message, String caption, int style)
	{
		return MessageBox.DoModal(this, message, caption, style);
	}

	/**
	 * Called to show the splash screen
	 */
	private void showSplash()
	{
		// This goes through the overridden getImage, so the ImageLoader cache is tried first. If
		// it returns null, no splash is shown. hideSplash then never calls doStartupThings, and
		// the startup messages do not appear.
		Image splashImage = getImage(getCodeBase(), splashScreenImage);
		if (splashImage != null)
		{
			splashScreen = new BorderedSplash(getFrame(), splashImage);
			splashScreen.setVisible(true);
			DialogUtil.centerOnParent(splashScreen);
			splashScreen.toFront();
			splashScreen.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					hideSplash();
				}
			});
		}
	}

	/**
	 * Called to hide the splash screen and do start-up messages.
	 */
	public void hideSplash()
	{
		// The null check makes repeated calls from the timer and the mouse listener harmless, so
		// doStartupThings runs at most once.
		if (splashScreen != null)
		{
			splashScreen.dispose();
			splashScreen = null;
			doStartupThings();
		}
	}

	/**
	 * Called to do the startup messages after the SplashScreen has been removed.
	 */
	private void doStartupThings()
	{
		// Look for "Getting Started" or "TipOfTheDay" and show either or both.
		if (getPreferences().getEntry("GettingStarted", true))
		{
			// helpIndex runs only when the answer is Yes.
			if (MessageBox(ResUtil.get("IDP_SHOWGETTINGSTARTED"), 12312) == MessageBox.YES)
				helpIndex();
			// Cleared whatever the answer was. It is held in memory until writeFile runs on exit
			// or after a preferences change.
			getPreferences().setEntry("GettingStarted", false);
		}
		if (getPreferences().getEntry("TipOfTheDay", true))
			showTipOfTheDay();
		if (getPreferences().getEntry("OpenDevices", false))
			getDeviceManager().showDevice();
	}


	/**
	 * Checks whether the tip of the day file exists.
	 *
	 * @return true if the tip of the day file exists.
	 */
	public boolean canShowTipOfTheDay()
	{
		return (new File(ResUtil.get("IDR_TIPFILE"))).exists();
	}

	/** No tip of the day dialog is shown; always returns false. */
	public boolean showTipOfTheDay()
	{
		return false;
	}
	

	/**
	 * This function sets the title of the main window.  This window may be the browser window or the FrameWindow.
	 *
	 * @param strTitle A window title to set the current title to.
	 */
	public void setTitle( String strTitle )
	{
		Frame frame = getFrame();
		Assert.notNull(frame);
		// An empty or null title gives the base title alone. "Devices" gives "<base> - Devices".
		if ( strTitle == null || strTitle.length() == 0 )
			frame.setTitle(baseTitle());
		else
			frame.setTitle(baseTitle() + " - " + strTitle);
	}

	
	/**
	 * Generates the base title of the NetManager - with product version.
	 */
	private String baseTitle()
	{
		return ResUtil.get("ID_NETMANTITLE", 
			ResUtil.get("ID_PRODUCT"),
			ResUtil.get("ID_LITE"),
			ResUtil.get("ID_VERSION"));
	}


	/** 
	 * Called to show initialization progress.  An empty message shows the
	 * generic init message followed by one more dot each call.
	 */
	public void showInitialize(String message)
	{
		// A null message throws a NullPointerException. Each empty message adds one dot. For
		// example, the third empty call shows the init text followed by " . . . ".
		if (message.length() <= 0)
		{
			initCount++;
			String tmp = ResUtil.get("ID_NETMANINIT", ResUtil.get("ID_NETMAN")) + " ";
			for (int i = 0; i < initCount; i++)
				tmp += ". ";
			showStatus(tmp);
		}
		else
		{
			showStatus(message);
			// Non-empty messages are also echoed to standard output.
			System.out.println(message);
		}
	}


	/**
	 * Called to display a status message in this applet's standard location.
	 * @param msg The message.
	 */
	public void showStatus(String msg)
	{
		// Before netManagerInit builds the interface manager, messages go to the applet context's
		// status line.
		if (interfaceManager != null && interfaceManager.getStatusbar() != null)
			interfaceManager.getStatusbar().setText(msg);
		else
			super.showStatus(msg);
	}


	/**
	 * Called when the applet is first loaded.  This also does some work to indicate that we are loading.
	 */
	public void init()
	{
		// Set the default image directory - we're going to need it soon!!!
		DialogUtil.setImageDirectory("gifs");

		// If we're under Windows, run the auto registration.
		String OsName = System.getProperty("os.name");
		// Any os.name that contains "Win" runs auto registration.
		if (OsName.indexOf("Win") != -1)
		{
			new AutoRegistration("sw", "Shiva Configurator", false);
		}

		// Draw the splash screen.
		showSplash();
		// waitOn and waitOff bracket the whole initialisation, including the failure path.
		DialogUtil.waitOn(this);
		boolean wasInitProperly;

		// Now do the initialization.
		showInitialize("Initializing Java");
		super.init();

		showInitialize("Initializing language locale");
		// This is an assignment, not a comparison. netManagerInit runs only when preInit
		// succeeded.
		if (wasInitProperly = preInit())
		{
			showInitialize("");
			wasInitProperly = netManagerInit();
			showInitialize("Initialization finished");
		}
		DialogUtil.waitOff(this);

		if (!wasInitProperly)
		{
			Debug.getInstance().crashErrorMessage(new IllegalArgumentException("NetManager initialisation failed"),
					"Some resources and/or files are missing.", false);
			exit();
		}
	}
	
	public boolean canExit()
	{
		// Exit is blocked while any plugin is active.
		return !getPluginManager().pluginsActive();
	}
	
	/**
	 * Called to exit the Applet.  The application may or may not prompt the user for
	 * data protection or other information when this function is called.
	 * @return true if the application successfully exited, false if the exit attempt was cancelled.
	 */
	public boolean exit()
	{
		// Nothing is written when deviceManager.cleanup refuses. System.exit does not return
		// normally, so callers only ever see false.
		if (deviceManager == null || deviceManager.cleanup())
		{
			if (getPreferences() != null)
				getPreferences().writeFile();
			System.exit(0);
			return true;
		}
		return false;
	}


	/**
	 * Called to stop the applet.  The reason it is here is purely
	 * for debug output.
	 */
	public void stop()
	{
		System.out.println( getClass().getName() + ".stop() called");
	}

	
	/**
	 * Called to cleanup the applet.  Prints debug output and
	 * forces a garbage collection.
	 */
	private void cleanup()
	{
		System.out.println( getClass().getName() + ".cleanup() called");
		System.gc();
	}


	/**
	 * Called to destroy the applet.  The reason it is here is purely
	 * for debug output.  No cleanups are performed.
	 */
	public void destroy()
	{
		System.out.println( getClass().getName() + ".destroy() called");
		super.destroy();
	}


	/**
	 * Called to finalize the applet.  The reason it is here is purely
	 * for debug output.  No cleanups are performed.
	 */
	protected void finalize() throws Throwable
	{
		System.out.println( getClass().getName() + ".finalize() called");
		super.finalize();
	}


	public boolean canHelpContents()
	{
		return true;
	}


	public boolean helpContents()
	{
		DialogUtil.LaunchHelp("IDH_SNMJContents");
		return true;
	}


	public boolean canHelpDirectory()
	{
		return true;
	}


	public boolean helpDirectory()
	{
		DialogUtil.LaunchHelp("IDH_SNMJDirectory");
		return true;
	}


	public boolean canHelpIndex()
	{
		return true;
	}


	public boolean helpIndex()
	{
		DialogUtil.LaunchHelp("IDH_SNMJIndex");
		return true;
	}


	public boolean canHelpGlossary()
	{
		return true;
	}


	public boolean helpGlossary()
	{
		DialogUtil.LaunchHelp("IDH_SNMJGlossary");
		return true;
	}


	public boolean canHelpSearch()
	{
		return true;
	}


	public boolean helpSearch()
	{
		DialogUtil.LaunchHelp("IDH_SNMJSearch");
		return true;
	}


	public boolean canHelpContext()
	{
		return true;
	}


	/**
	 * Context help: the help pages' default page.
	 */
	public boolean helpContext()
	{
		DialogUtil.LaunchHelp("IDH_DefaultHelp");
		return true;
	}


	/**
	 * Plug-ins are rescanned for the open device, while none of them runs.
	 */
	public boolean canRescanPlugins()
	{
		return pluginManager != null && getSelectedDevices() != null && !pluginManager.pluginsActive();
	}


	/**
	 * Parses the plug-in definitions of the open device again.
	 */
	public boolean rescanPlugins()
	{
		Device device = getSelectedDevices();
		pluginManager.setActiveDevice(null);
		return pluginManager.setActiveDevice(device);
	}


	public boolean canHelpAbout()
	{
		return true;
	}


	public boolean helpAbout()
	{
		AboutHolder holder = new AboutHolder();
		Frame frame = getFrame();
		OCHDialog d = new OCHDialog(frame, this, holder, ResUtil.get("IDS_About"), true, true, true, false, false);
		d.alignButtonsInCenter();
		d.setVisible(true);
		return true;
	}

	
	public boolean canPreferences()
	{
		return true;
	}
	
	
	public boolean preferences()
	{
		// The holder works on the live Preferences and password cache. The effects are applied in
		// dialogDismissed through handlePreferences.
		PreferencesHolder holder = new PreferencesHolder(getPreferences(), timeoutCache.getPasswordCache());
		Frame frame = getFrame();
		OCHDialog d = new OCHDialog(frame, this, holder, ResUtil.get("IDS_Preferences"), true);
		d.setVisible(true);
		return true;
	}
	
	
	private void handlePreferences(PreferencesHolder holder)
	{
		// The cache and display are refreshed first, and the settings are persisted last.
		timeoutCache.preferencesUpdate();
		updateCachePanel();
		if (interfaceManager != null)
			interfaceManager.updatePreferences();
		getPreferences().writeFile();
	}

	/**
	 * Called to clear the cache in the password cache wrapper.
	 */
	public void clearCache()
	{
		timeoutCache.clearCache();
	}

	/** Called to tell the cache panel to display the correct text about the password cache. */
	private void updateCachePanel()
	{
		if (interfaceManager != null && interfaceManager.getStatusbar() != null)
		{
			interfaceManager.getStatusbar().setSecure(getPreferences().getEntry("PasswordCache", "Never", false));
		}
	}
	
	/**
	 * Get an image from the given URL.  Since we want to get the images from our jar file, first look in the
	 * image cache manager.
	 * @param url The url of the document.
	 * @return An image downloaded (if possible) from the given URL.
	 */
	public Image getImage(URL url)
	{
		// A null URL is passed straight to the applet's own lookup, because there is no file name
		// to look up in the cache. On a cache miss the applet's own lookup loads the URL (the
		// two-argument form would come back here).
		Object obj = (url != null) ? ImageLoader.getImage(url.getFile()) : null;
		if (obj != null)
			return (Image)obj;
		return super.getImage(url);
	}

	
	/**
	 * Get an image from the given URL.  Since we want to get the images from our jar file,
	 * first look in the image cache manager.
	 * @param url The url of the document.
	 * @param file The location of the image relative to the given url.
	 * @return An image downloaded (if possible) from the given location on the given URL.
	 */
	public Image getImage(URL url, String file)
	{
		// The cache is keyed by file name alone, so on a hit the URL is ignored.
		Object obj = ImageLoader.getImage(file);
		if (obj != null)
			return (Image)obj;
		else
			return super.getImage(url, file);
	}
	
	/** Called to create a new device manager.  Override this if you want to replace the DeviceManager with a subclass */
	public DeviceManager getNewDeviceManager()
	{
		return new DeviceManager(this);
	}
}
