/*
 * Shows a navigation view and a device view side by side in a splitter, and acts as the target of
 * the maximise-right, maximise-left and auto-arrange window commands. The constructor stores the
 * interface manager and then calls initialise. Initialise builds both views with this panel as
 * their owner, puts them in the splitter, and registers the three commands with the command
 * manager, which it reaches through the interface manager.
 */
package com.pelberel.nm.frontend.splitterview;

import com.pelberel.controls.SplitterPanel;
import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.window.AutoArrangeCommand;
import com.pelberel.nm.frontend.commands.window.AutoArrangeCommandIF;
import com.pelberel.nm.frontend.commands.window.MaximiseLeftCommand;
import com.pelberel.nm.frontend.commands.window.MaximiseLeftCommandIF;
import com.pelberel.nm.frontend.commands.window.MaximiseRightCommand;
import com.pelberel.nm.frontend.commands.window.MaximiseRightCommandIF;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;
import com.pelberel.nm.frontend.panes.device.DeviceView;
import com.pelberel.nm.frontend.panes.navigation.NavigationView;

import java.awt.BorderLayout;
import java.awt.Panel;

import shiva.nm.dialogs.utils.BorderPanel;

public class SplitterView extends Panel
	implements	MaximiseRightCommandIF,
			MaximiseLeftCommandIF,
			AutoArrangeCommandIF
{
	InterfaceManager	interfaceManager;
	SplitterPanel		splitter;

	NavigationView		navigationView;
	DeviceView		deviceView;

	/**
	 * The interface manager must be stored before initialise runs, because setCommands reaches the
	 * command manager through getNetManager.
	 */
	public SplitterView(InterfaceManager interfaceManager) {
		this.interfaceManager = interfaceManager;
		initialise();
	}

	public InterfaceManager getInterfaceManager() {
		return interfaceManager;
	}

	public NetManager getNetManager() {
		return getInterfaceManager().getNetManager();
	}

	public NavigationView getNavigationView() {
		return navigationView;
	}

	public DeviceView getDeviceView() {
		return deviceView;
	}

	public void initialise() {
		// Both views are created before the splitter because the splitter is built from them, and
		// setCommands runs only after the layout is complete.
		navigationView = new NavigationView(this);
		deviceView = new DeviceView(this);

		splitter = new SplitterPanel(navigationView, deviceView);
		
		this.setLayout(new BorderLayout());
		BorderPanel bPanel = new BorderPanel();
		bPanel.setLayout(new BorderLayout());
		bPanel.add(splitter, BorderLayout.CENTER);
		this.add(bPanel, BorderLayout.CENTER);

		setCommands();
	}

	void setCommands() {
		// Each command is built with this panel, which implements all three command interfaces,
		// and is handed to swapCommand on the command manager.
		CommandManager commandManager = getNetManager().getCommandManager();
		commandManager.swapCommand(
					new MaximiseRightCommand(commandManager, this, null));
		commandManager.swapCommand(
					new MaximiseLeftCommand(commandManager, this, null));
		commandManager.swapCommand(
					new AutoArrangeCommand(commandManager, this, null));
	}

	public void updateCommands() {
	}

	public void switchToText() {
		// The device view is asked to show its file only when it reports that it can; otherwise
		// the call does nothing.
		if (deviceView.canViewFile()) {
			deviceView.viewFile();
		}
	}

	public boolean canMaximiseRight() {
		return true;
	}

	public boolean maximiseRight() {
		return true;
	}

	public boolean canMaximiseLeft() {
		return true;
	}

	public boolean maximiseLeft() {
		return true;
	}

	public boolean canAutoArrange() {
		return true;
	}

	public boolean autoArrange() {
		return true;
	}
}
