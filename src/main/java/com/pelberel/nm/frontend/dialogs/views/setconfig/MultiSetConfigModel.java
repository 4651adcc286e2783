package com.pelberel.nm.frontend.dialogs.views.setconfig;

import com.pelberel.nm.frontend.dialogs.setconfig.SetConfigHolder;
import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.MultiThreadedModel;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.IOException;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.files.ConfigFileHelper;

/**
 * The model of setting the configuration of one or more devices from a file: the choices of the
 * {@link SetConfigHolder}, the file split into its configuration and its user list, and a
 * {@link SetConfigThread} per device (at most five at once); the {@link SetConfigView} lists
 * each device's state. An error keeps the view open.
 */
public class MultiSetConfigModel extends MultiThreadedModel implements IFMultiSetConfigModel
{
	private int localThreadsNumber;

	private boolean retainIPAddress, retainNetmask, retainDefRouter, retainName;
	private boolean sendConfig, sendUsers, mergeFile, saveConfigToFile;
	private String fileName;
	private ConfigFile fileToSet;
	private ConfigFile usersToSet;

	public MultiSetConfigModel(Frame parent, SetConfigHolder holder, Device device)
	{
		super(parent, device, "MultiSetConfig");
		initModel(holder);
	}

	public MultiSetConfigModel(Frame parent, SetConfigHolder holder, DeviceList devices)
	{
		super(parent, devices, "MultiSetConfig");
		initModel(holder);
	}

	/** Takes the holder's choices and reads the file. */
	protected void initModel(SetConfigHolder holder)
	{
		retainIPAddress = holder.retainIPAddress();
		retainNetmask = holder.retainNetmask();
		retainDefRouter = holder.retainDefRouter();
		retainName = holder.retainName();
		sendConfig = holder.sendConfig();
		sendUsers = holder.sendUsers();
		mergeFile = holder.mergeFile();
		saveConfigToFile = holder.saveConfigToFile();
		fileName = holder.getFilename();
		fileToSet = new ConfigFile();
		if (fileName != null) {
			try {
				fileToSet.readFile(fileName);
			}
			catch (IOException e) {
				throw new RuntimeException("Cannot read configuration file " + fileName, e);
			}
		}
		usersToSet = splitConfigFile(fileToSet);
	}

	protected AbstractView newDefaultView()
	{
		if (_parent == null)
			return null;
		return new SetConfigView(_parent, this);
	}

	protected ControllerThread newThread()
	{
		return new SetConfigThread(_tGroup, "setConfig " + Integer.toString(localThreadsNumber++), this);
	}

	public boolean isRetainIPAddress()	{ return retainIPAddress; }
	public boolean isRetainNetmask()	{ return retainNetmask; }
	public boolean isRetainDefRouter()	{ return retainDefRouter; }
	public boolean isRetainName()		{ return retainName; }

	public boolean sendConfig()			{ return sendConfig; }
	public boolean sendUsers()			{ return sendUsers; }
	public boolean mergeFile()			{ return mergeFile; }
	public boolean saveConfigToFile()	{ return saveConfigToFile; }

	/** @return where the configuration set is saved: the file it came from */
	public String getDirName()			{ return fileName; }

	/** @return the configuration part of the file (without the user list) */
	public ConfigFile getFileToSet()	{ return fileToSet; }

	/** @return the user list part of the file */
	public ConfigFile getUsersToSet()	{ return usersToSet; }

	/**
	 * Moves the user list sections (ConfigFileHelper.USER_SECTIONS) out of entireFile.
	 * @return a file of the user list sections
	 */
	public ConfigFile splitConfigFile(ConfigFile entireFile)
	{
		ConfigFile users = new ConfigFile();
		String[] names = ConfigFileHelper.USER_SECTIONS;
		for (int i = 0; i < names.length; i++) {
			ConfigSection s = entireFile.getExistingSection(names[i]);
			if (s != null) {
				users.addSection(s);
				entireFile.removeSection(names[i]);
			}
		}
		return users;
	}

	/** Hands a device no thread has worked on yet to thread. */
	public synchronized Object lockFree(ControllerThread thread)
	{
		for (int i = 0; i < _assigned.length; i++) {
			if (_states[i] == -1 && _assigned[i] == null) {
				_assigned[i] = thread;
				return getLockables()[i];
			}
		}
		return null;
	}

	public synchronized void unlock(ControllerThread thread, Object lockable)
	{
		for (int i = 0; i < getLockables().length; i++)
			if (getLockables()[i] == lockable && _assigned[i] == thread)
				_assigned[i] = null;
	}

	/** An error state marks the run failed and keeps the view open. */
	public void setState(Object lockable, int state)
	{
		super.setState(lockable, state);
		if (state >= SetConfigStateUpdate.ERROR_SAVE) {
			_isSuccessfull = false;
			_isKeepViewAlive = true;
		}
	}

	/** Closing the view stops the devices still running. */
	public void viewEventOccurred(ViewControlEvent e)
	{
		stop();
	}

	public void propertyChange(PropertyChangeEvent e)
	{
	}
}
