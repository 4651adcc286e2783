package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.deviceviews.CreateTitle;
import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.devicetree.AddDeviceFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.AddFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.CopyCommand;
import com.pelberel.nm.frontend.commands.devicetree.CutCommand;
import com.pelberel.nm.frontend.commands.devicetree.DeleteCommand;
import com.pelberel.nm.frontend.commands.devicetree.PasteCommand;
import com.pelberel.nm.frontend.commands.devicetree.RemoveDeviceFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.RemoveFolderCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.AddCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.AddCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.AddPopupCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.BackupCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.BackupCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.ClearActivityLogCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.ClearActivityLogCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.CommitConfigurationCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.CommitConfigurationCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.ConfigurationFromFileCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.ConfigurationFromFileCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.DiscoverDevicesCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.DiscoverDevicesCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchConfigurationCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchConfigurationCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchLoggingCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchLoggingCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchUserListCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchUserListCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.RebootCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.RebootCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.devices.RemoveDeviceCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.SetPasswordCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.SetPasswordCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.InsertCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.InsertCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.InsertPopupCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.NewCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsGraphCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsIconCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsTextCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsWizardCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenAsWizardCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenCommand;
import com.pelberel.nm.frontend.commands.devicetree.files.OpenCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.RemoveFileCommand;
import com.pelberel.nm.frontend.commands.upgrade.FirmwareRecoverCommand;
import com.pelberel.nm.frontend.commands.upgrade.FirmwareRecoverCommandIF;
import com.pelberel.nm.frontend.commands.upgrade.UpgradeDeviceCommand;
import com.pelberel.nm.frontend.commands.upgrade.UpgradeDeviceCommandIF;
import com.pelberel.nm.frontend.commands.upgrade.UpgradePortsCommand;
import com.pelberel.nm.frontend.commands.upgrade.UpgradePortsCommandIF;
import com.pelberel.nm.frontend.devicemanager.adapters.command.AddDeviceFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.AddFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.CopyCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.CutCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.DeleteCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.NewCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.PasteCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveDeviceCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveDeviceFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveFileCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.adapters.command.RemoveFolderCommandAdapter;
import com.pelberel.nm.frontend.devicemanager.tasks.ClientObjectTask;
import com.pelberel.nm.frontend.devicemanager.tasks.DeviceInfoTask;
import com.pelberel.nm.frontend.devicemanager.tasks.MessageTask;
import com.pelberel.nm.frontend.devicemanager.tasks.PluginsTask;
import com.pelberel.nm.frontend.devicemanager.tasks.PreCheckDeviceTask;
import com.pelberel.nm.frontend.devicemanager.tasks.ShowWizardTask;
import com.pelberel.nm.frontend.devicemanager.tasks.Task;
import com.pelberel.nm.frontend.devicemanager.tasks.TaskManager;
import com.pelberel.nm.frontend.devicemanager.tasks.TaskManagerCallback;
import com.pelberel.nm.frontend.dialogs.backuptofile.BackupOptionsHolder;
import com.pelberel.nm.frontend.dialogs.discovery.AddDeviceHolder;
import com.pelberel.nm.frontend.dialogs.discovery.CriteriaHolder;
import com.pelberel.nm.frontend.dialogs.discovery.DiscoveredListHolder;
import com.pelberel.nm.frontend.dialogs.password.CheckPasswordDialog;
import com.pelberel.nm.frontend.dialogs.setconfig.SetConfigHolder;
import com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgHolder;
import com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverDialogHolder;
import com.pelberel.nm.frontend.dialogs.upgrade.UpgradeFinishedClient;
import com.pelberel.nm.frontend.dialogs.upgrade.UpgradeModulesHolder;
import com.pelberel.nm.frontend.dialogs.views.checkstate.CheckStateLauncherThread;
import com.pelberel.nm.frontend.dialogs.views.reboot.RebootLauncherThread;
import com.pelberel.nm.frontend.dialogs.views.setconfig.SetConfigLauncherThread;
import com.pelberel.nm.frontend.interfacemanager.InterfaceManager;
import com.pelberel.nm.frontend.menus.AutoPopupMenu;
import com.pelberel.nm.frontend.panes.device.DeviceView;
import com.pelberel.nm.frontend.panes.navigation.NavigationView;
import com.pelberel.nm.hypergraphics.HyperGraphic;
import com.pelberel.nm.hypergraphics.HyperGraphicEvent;
import com.pelberel.nm.hypergraphics.HyperGraphicListener;
import com.pelberel.nm.plugins.PluginManager;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.ClearActivityLog;
import shiva.nm.clientaction.GetConfig;
import shiva.nm.clientaction.GetUserList;
import shiva.nm.core.StatsObject;
import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientaction.SetPassword;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.DeviceState;
import shiva.nm.clientstats.RebootFlag;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.DeviceList;
import shiva.nm.d56.assistant.ConfigAssistantFrame;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.LR4p5p4Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.DiscoveryListener;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.device.files.ConfigFileHelper;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.treeview.TreeView;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.WindowClient;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.PasswordCache;

/**
 * Manage devices, devicetrees, files and related events
 */
public class DeviceManager implements DialogClient, WindowClient, HyperGraphicListener,
                                      ActionListener, ItemListener, DiscoveryListener,
                                      AddCommandIF, AddPopupCommandIF, SetPasswordCommandIF, DiscoverDevicesCommandIF,
                                      UpgradeDeviceCommandIF, UpgradePortsCommandIF, FirmwareRecoverCommandIF,
                                      FetchConfigurationCommandIF, CommitConfigurationCommandIF,
                                      OpenCommandIF, OpenAsTextCommandIF, OpenAsIconCommandIF,
                                      OpenAsGraphCommandIF, OpenAsWizardCommandIF,
                                      BackupCommandIF, InsertCommandIF, InsertPopupCommandIF,
                                      ConfigurationFromFileCommandIF, RebootCommandIF, ClearActivityLogCommandIF,
                                      FetchUserListCommandIF, FetchLoggingCommandIF,
                                      UpgradeFinishedClient
{
	NetManager netManager;							// != null : reference to the NetManager to whom I belong
	InterfaceManager interfaceManager;				// != null : reference to my interface manager
	NavigationView view;							// != null : reference to the current navigation view

	Device selectedDevices;                          /*
                                                      * I can have 3 interpretations: 
                                                      *      1)  null
                                                      *      2)  selected device
                                                      *      3) MultiDevice for multiselect
                                                      *
                                                      * Selection of files and devices is mutually exclusive
                                                      */


    class TaskManagerCallbackAdapter implements TaskManagerCallback
    {
        private TaskManager     taskManager;
        private Device          device;
        private boolean         isForWizard;
        private boolean         toNewWizard; 
        private Task            failedTask;

        public TaskManagerCallbackAdapter(Device device)
        {
            this(device, false, false);
        }

        public TaskManagerCallbackAdapter(Device device, boolean toNewWizard)
        {
            // Always marks the run as a wizard run. toNewWizard then only picks which wizard path
            // ShowWizardTask takes.
            this(device, true, toNewWizard);
        }

        public TaskManagerCallbackAdapter(Device device, boolean isForWizard, boolean toNewWizard)
        {
            this.device      = device;
            this.isForWizard = isForWizard;
            this.toNewWizard = toNewWizard;
            // The TaskManager gets this adapter as its callback, so taskFailed, taskCompleted and
            // busyOut report back here.
            taskManager = new TaskManager(device, this);
        }

        /**
         * Task order: the device precheck, then the configuration fetch, then DeviceInfo for every
         * member device, then either the wizard tasks or the display tasks, with the device-up
         * message always last.
         */
        public void startTasks()
        {
            addTask(new PreCheckDeviceTask(device));
            addTask(new ClientObjectTask(device.get("GetConfig"), "IDS_CHECKCONFIG", DeviceManager.this));
            recursiveAdd(device, "DeviceInfo", "IDS_CHECKDETAILS");
            if (isForWizard)
            {
                addTask(new ClientObjectTask(device.get("GetUserList"), "IDS_CHECKCONFIG", DeviceManager.this));
                addTask(new ShowWizardTask(DeviceManager.this, device, toNewWizard));
            }
            else
            {
                addTask(new DeviceInfoTask(getSelectedDeviceDescriptors(), DeviceManager.this));
                addTask(new ClientObjectTask(device.get("RealSlotList"), "IDS_CHECKDISPLAY", DeviceManager.this));
                addTask(new PluginsTask(getPluginManager(), DeviceManager.this));
                // The user list is fetched on a normal open only when the UserListOnOpen
                // preference is set. A wizard open always fetches it.
                if (getNetManager().getPreferences().getEntry("UserListOnOpen", false))
                {
                    addTask(new ClientObjectTask(device.get("GetUserList"), "IDS_CHECKCONFIG", DeviceManager.this));
                }
            }
            addTask(new MessageTask("IDS_CHECKDEVICEUP", DeviceManager.this, device));
        }

        protected void addTask(Task task)
        {
            taskManager.addTask(task);
        }

        public void taskCompleted(Task task) { }

        public void taskFailed(Task task)
        {
            // Only the most recent failure is kept. busyOut looks at its type.
            failedTask = task;
        }

        public void busyOut(boolean allCompleted)
        {
            // Reduces to allCompleted or the last failed task not being a DeviceInfoTask. When a
            // DeviceInfoTask failed and not all tasks completed, the wait state and the open lock
            // are left in place here.
            if (allCompleted || (!allCompleted && !(failedTask instanceof DeviceInfoTask)))
            {
                // The view was set up before the tasks fetched the device's state: an unedited
                // view shows it now.
                if (allCompleted && !isForWizard && !getDeviceView().isModified())
                    getDeviceView().configFileRevert();
                getNetManager().getInterfaceManager().getStatusbar().setWait(false);
                DialogUtil.waitOff(getNetManager());
                releaseOpenLock();
            }
        }

        /**
         * Expands a MultiDevice into one task per member device, recursively, so nested
         * multidevices get one task per real device. An empty MultiDevice adds no task.
         */
        private void recursiveAdd(Device device, String clientObjectName, String resourceID)
        {
            if (device instanceof MultiDevice)
            {
                Enumeration e = ((MultiDevice)device).devices();
                while(e.hasMoreElements())
                    recursiveAdd((Device)e.nextElement(), clientObjectName, resourceID);
                return;
            }
            addTask(new ClientObjectTask(device.get(clientObjectName), resourceID, DeviceManager.this));
        }
    }

    /**
     * Set while actionPerformed, itemStateChanged or hotspotAction run, so events raised by their
     * own work, such as restoring the tree selection, are ignored instead of handled again.
     */
    private boolean reEntryGuard = false;	// Guard to prevent re-entry
    /**
     * Set by setOpenLock and cleared by releaseOpenLock. Most canX methods return false while it
     * is set.
     */
    private boolean reOpenGuard  = false;	// Guard to prevent concurrent device openings

    /**
     * An empty Constructor so this can be used without a NetManager i.e. clients as a DialogClient
     *
     * @invariant The NetManager is set to null
     */
    public DeviceManager() { }

    /**
     * A constructor assigning my netmanager
     *
     * @invariant NetManager is set
     * @param NetManager the netmanager who is in control of me
     */
    public DeviceManager(NetManager netManager) { this.netManager = netManager; }

    /**
     * Get to the netmanager who is in control of me
     *
     * @ensures result != null
     * @return NetManager object of myself
     */
    public NetManager getNetManager() { return netManager; }

    /**
     * Get to the pluginmanager who is in control of the plugins
     *
     * @ensures result != null
     * @return PluginManager used by the system
     */
    public PluginManager getPluginManager() { return (PluginManager)getNetManager().getPluginManager(); }

    /**
     * Set a new interface manager to use from here on
     *
     * @requires interfaceManager != null
     * @ensures AcitveInterfaceManager == interfaceManager
     */
    public void setInterfaceManager(InterfaceManager interfaceManager) { this.interfaceManager = interfaceManager; }

    /**
     * Get to the interfacemanager who is in control of the interfaces
     *
     * @ensures result != null
     * @return The interface manager 
     */
    public InterfaceManager getInterfaceManager() { return interfaceManager; }

    /**
     * Check if the manager has any devices active
     *
     * @return flag true if the manager has any devices active
     */
    public boolean hasActiveDevices() { return (selectedDevices != null); }

    /**
     * Compares by identity, so an equal but different Device object does not count as active.
     */
    public boolean isActiveDevice(Device device){
        return (selectedDevices == device);
    }
	/**
	 * Get the ancestor in the hierarchy at the level of the reference class
	 *
	 * @invariant clsCheck != null
	 * @invariant clsCheck who's ancestor to check
	 * @invariant clsRef who's ancestor to check against
	 * @ensures result == ancestor of clsCheck at the level of the clsRef
	 * @return result of the ancestor hierarchy tree listed top down to clsCheck
	 */
	private Class getInheritedFrom(Class clsRef, Class clsCheck)
	{
		// Walks clsCheck up until its grandparent is no longer a clsRef, so the result is the
		// ancestor directly below clsRef. Example: for Object > Device > X > Y with clsRef Device
		// and clsCheck Y, one step gives X, and X's grandparent Object stops the loop, so X is
		// returned. clsCheck must sit at least two levels below Object.
		while(clsRef.isAssignableFrom(clsCheck.getSuperclass().getSuperclass()))
			clsCheck = clsCheck.getSuperclass();
		return clsCheck;
	}

	/**
	 * Check if all devices given are derived from the same basic class
	 *
	 * @invariant devices != null && devices.length > 0
	 * @invariant devices contain a valid vector of devices
	 * @ensures result == false if all devices from different basic type
	 * @ensures result == true if all devices from same basic type
	 * @return result flag composed by classtype comparisson of all devices
	 */
	private boolean allDevicesOfSameType(Device[] devices)
	{
		try
		{
			// A null array gives false, and zero or one device gives true.
			if(devices != null)
				if(devices.length <= 1)
					return true;
                else
                {
                    // File devices are compared below FileDevice and all others below Device.
                    String className = "shiva.nm.device.Device";
                    if(devices[0] instanceof shiva.nm.device.FileDevice) 
                        className = "shiva.nm.device.FileDevice";
                    Class basicDevice = Class.forName(className);
                    if(basicDevice != null)
                    {
                        basicDevice = getInheritedFrom(basicDevice, devices[0].getClass());
                        // Returns false as soon as a device's branch below the base class does not
                        // fit the first device's branch.
                        for (int i = 0; i < devices.length; i++)
                            if (!basicDevice.isAssignableFrom(getInheritedFrom(basicDevice, devices[i].getClass())))
                                return false;
                        return true;
                    }
				}
		} catch (ClassNotFoundException e) { }
		return false;
	}

	/**
	 * Get all selected Descriptors off the tree into an enumeration
	 *
	 * @return enumeration of Descriptors of DeviceType
	 */
	public Enumeration getDeviceDescriptors() { return getDeviceTreeView().getDeviceDescriptors(); }

	/**
	 * Get all file Descriptors off the tree into an enumeration
	 *
	 * @return enumeration of Descriptors of FileType
	 */
	public Enumeration getFileDescriptors() { return getDeviceTreeView().getFileDescriptors(); }

	/**
	 * Get a vector with all device descriptors
	 *
	 * @invariant getDeviceTreeView != null
	 * @ensures result != null
	 * @return a vector with all the Descriptors off the tree
	 */
	public Vector getSelectedDeviceDescriptors() { return getDeviceTreeView().getSelectedDescriptors(getDeviceTreeView().getTopTreeNode()); }
	
	/**
	 * Find if any devices or files have been selected and return if
	 * 
	 * @ensures what has been selected as result or 0 if nothing is selected
	 * @return the device that has been selected
	 */
    public Device getSelectedDevices()
    {
    	return getSelectedDevices(false, false);
    } 
    
	/**
	 * Find if any devices or files have been selected and return if
	 * 
	 * @ensures what has been selected as result or 0 if nothing is selected
	 * @return the device that has been selected
	 */
    public Device getSelectedDevices(boolean isForWizard, boolean toNewWizard)
	{
        String     community    = null;
		Device[]   arrayToUse   = null;
		Device[]   devices      = null;
		Device[]   fileDevices  = null;
		Device     tempdevice   = null;
		
		// Only an empty selection starts an open. When a device is already open it is returned as
		// is and no tasks or password checks run again.
		if(selectedDevices == null)
		{
			// The lock is set before anything else so that canOpen, canAdd and the other guarded
			// commands refuse while this open is in progress. Every path below must either release
			// it or hand the device to a launcher thread.
			setOpenLock();  // Avoid multiple opens
			
			// Set the statusbar in wait mode (hour glass) and post a waitdialog
            getInterfaceManager().getStatusbar().setWait(true);
            DialogUtil.waitOn(getNetManager());
            
			community = getNetManager().getPreferences().getEntry("CommunityName", "public");
			devices   = getDeviceTreeView().getDevices(community);
			fileDevices = getDeviceTreeView().getFileDevices(community);
			// Use only the devices or only the files; a mix of both is not opened
			if((devices != null) && (fileDevices == null)){
				arrayToUse = devices;
			} else if((fileDevices != null) && (devices == null)){
				arrayToUse = fileDevices;
			}

			if((arrayToUse != null) && (arrayToUse.length > 0)){
				// Wrap more than one device in a multidevice
				if(arrayToUse.length > 1) {
					DeviceList list = new DeviceList();
					for(int i = 0; i < arrayToUse.length; i++){
						list.addElement(arrayToUse[i]);
					}
					tempdevice = new MultiDevice(list);
				} else {
					// With exactly one element this is index 0.
					tempdevice = arrayToUse[arrayToUse.length-1];
				}
				// The selection is recorded before reachability and password checks, so during the
				// open getSelectedDevices already returns this device. It is cleared again only if
				// the password check fails.
				selectedDevices = tempdevice;
                // Check if the devices are reachable
                DeviceState state = (DeviceState)(Object)tempdevice.get("DeviceState");
                // Devices with a DeviceState are checked and started through a
                // CheckStateLauncherThread. Devices without one are started here and their
                // password is checked after the tasks are queued.
                if(state != null)
                {
                    getNetManager().showStatus(ResUtil.get("IDS_CHECKDEVICESTATE"));
                    CheckPassword checkPassword = (CheckPassword)tempdevice.get("CheckPassword");
                    if (checkPassword != null)
                    {
                    	checkPassword.set("DialogParent", getFrame());
                        // When this preference lookup returns false the shared password cache is
                        // passed in, otherwise the cache is set to null. The same rule is used in
                        // checkPassword.
                        if(!getNetManager().getPreferences().getEntry("PasswordCache", "Never", false))
                            checkPassword.set("PasswordCache", getNetManager().getPasswordCache());
                        else
                            checkPassword.set("PasswordCache", null);
                        if (isForWizard)
                        {
                            // For a new wizard the main frame is the dialog parent, otherwise the
                            // open assistant frame is, so configAssistantFrame must exist when
                            // toNewWizard is false.
                            new CheckStateLauncherThread(toNewWizard ? getFrame() : configAssistantFrame, tempdevice, new DeviceOpenStateListenerAdapter(this, toNewWizard)).start();
                        }
                        else
                        {
                            new CheckStateLauncherThread(getFrame(), tempdevice, new DeviceOpenStateListenerAdapter(this)).start();
                        }
                    }
                }
                else
                {   //otherwise
                    if (isForWizard)
                    {
                        startDevice(selectedDevices, toNewWizard);
                    }
                    else
                    {
                        startDevice(selectedDevices);
                    }
                    // A refused password undoes the open: selection, view, status bar and lock are
                    // all reset. The wait dialog is closed on both outcomes.
                    if(!checkPassword(selectedDevices))
                    {
                        selectedDevices = null;
                        getDeviceView().setActiveDevice(null);
                        // Revert the statusbar to the default state (arrow), repaint the statusbar and close the waitdialog
                        getInterfaceManager().getStatusbar().setWait(false);
                        releaseOpenLock();
                    }
                    DialogUtil.waitOff(getNetManager());
                }
			} else {     // Nothing was selected so I revert back to the default state
				getInterfaceManager().getStatusbar().setWait(false);
                DialogUtil.waitOff(getNetManager());
				releaseOpenLock();
			}
		}
		return selectedDevices;
    } 

    public void startDevice(Device device)
    {
        TaskManagerCallbackAdapter taskManager;
        taskManager = new TaskManagerCallbackAdapter(device);
        taskManager.startTasks();
    }

    public void startDevice(Device device, boolean toNewWizard)
    {
        TaskManagerCallbackAdapter taskManager;
        taskManager = new TaskManagerCallbackAdapter(device, toNewWizard);
        taskManager.startTasks();
    }
    
    /**
	 * Finds out if the deviceview is the active view on my device
	 * 
	 * @ensures true is it is the activeview of my devices
	 * @return the result
	 */
    public boolean isStackViewActive()
	{ 
		return getDeviceView().isShowingStack();
	}
    
    /**
     * Check if password on selected device accepted
     *
     * @return flag = true when successful
     */
    boolean checkPassword(Device device)
    {
    	CheckPassword checkPassword = (CheckPassword)device.get("CheckPassword");
        if (checkPassword != null)
        {
        	getNetManager().showStatus(ResUtil.get("IDS_CHECKAUTHENTICATION"));
            checkPassword.set("DialogParent", getFrame());
            if(!getNetManager().getPreferences().getEntry("PasswordCache", "Never", false))
                checkPassword.set("PasswordCache", getNetManager().getPasswordCache());
            else
                checkPassword.set("PasswordCache", null);
            return checkPassword.apply();
        }
        return true;
    }

    /**
     * Retract my activities on a closing device ( a device which is not in use )
     * and inform the file manager about it
     * @requires a device is selected SelectedDevices != -1
     * @return flag true when success
     */
    public boolean shutdownSelected(boolean promptUser)
    {
        try
        {
    	if(selectedDevices != null && promptUser &&			// A device was opened
    	   ( isModified( selectedDevices ) ||	// && changed
    	     getDeviceView().isModified()) )
        {
    		int   result;
    		boolean filesOnly = onlyFilesSelected();
    		// Ask to apply the changes or not
            result = getNetManager().MessageBox(ResUtil.get(filesOnly ? "IDP_APPLYORELSEFILES" : "IDP_APPLYORELSE"), 12314);
            if(result == MessageBox.CANCEL)
                return false;
            // The view is shut down only when the plugins shut down successfully. If either
            // refuses, the close is aborted and false is returned.
            if(getPluginManager().shutDownActivePlugins() && // Shutdown plugins has to succeed
               getDeviceView().shutdownDevice())            // Shutdown view has to succeed too
            {
                // Save temporary object immediate then commit the changes
                // plus the reboot if it's needed
            	if(result == MessageBox.YES)
            	{	// Apply == yes
                    getDeviceView().mergeChanges();
                    if(!filesOnly)	// If we're working on devices then commit
                    {
                        // With a pending reboot the device is flagged for a delayed close before
                        // committing, so that no new connection is set up to a device that is
                        // about to restart.
                        RebootFlag rebootFlag = (RebootFlag)(Object)selectedDevices.get("RebootFlag");
                        if(rebootFlag != null)
                        {   // Should the changed devices reset after a commit then flag it
                            // to prevent the frontend from setting up a new connection.
                            if( rebootFlag.getRebootFlag() )
                                selectedDevices.setCloseDelayed();
                        }
                        return commitConfiguration(selectedDevices);
                    }
                    else
                        return save(selectedDevices);	// Only save it
                } else {
                	// Disable the reboot when we don't need it anymore
                	RebootFlag rf = (RebootFlag)(Object)selectedDevices.get("RebootFlag");
                	if(rf != null)
                		rf.setRebootFlag(false);
                }
                // Flag we can also use it for standalone close
                return true;
            }
            return false;
        }
        // Flag we can also use it for standalone close
        return true;
        }
        finally
        {
            // Runs on every return path, including the early returns above.
            System.gc();
        }
    }
    
    /**
     * Recursivly gathers the descriptor names from a multidevice and returns it as a name
     *
     * @param device is the device or multidevice that I need the name of
     * @return recursive result with names of all devices to the result 
     */
	private String createDeviceName(Device device)
	{
		// A multidevice gets a prefix before the joined member names.
		if(device instanceof MultiDevice)
			return ResUtil.get("IDS_MULTIDEVICESELECTION") + ": " + getDeviceName(device);
		else
			return getDeviceName(device);
	}
	
	/**
	 * Get the name of the device or the names of all the devices to the result string
	 *
	 * @param device or multidevice to get the name from
	 * @return named string with the device names
	 * 
	 */
	private String getDeviceName(Device device)
	{
		String string = new String();
		if(device instanceof MultiDevice)
		{
			Enumeration e = ((MultiDevice)device).devices();
			// Member names are joined with no separator, so "A" and "B" give "AB". Every single
			// device must carry DeviceInfo with a DeviceName.
			while(e.hasMoreElements())
				string = string + getDeviceName((Device)e.nextElement());
			return string;
		}
    	DeviceInfo  info = (DeviceInfo)device.get("DeviceInfo");
		string = ((ConString)info.get("DeviceName")).getValue();
    	return string;
	}

    /**
     * Shutdown a device from a plugin request for it and inform the file manager about it plus
     * handle a optional consider to apply the changes
     * @return flag true when success
     */
    public boolean shutDownDeviceFromPlugins(Device device, boolean promptUser)
    {
        try
        {
        // Only handle a device that is not the selected one
        if(device != selectedDevices)
        {
            int result = 0;
            if(promptUser && isModified(device))
            {
            	boolean filesOnly = allFiles(device);
                // Ask to apply the changes or not
                result = MessageBox.DoModal(getNetManager(),
                	ResUtil.get(filesOnly ? "IDP_APPLYORELSEFILES" : "IDP_APPLYORELSE"),
                    createDeviceName(device),
                	12312);
                // Yes saves files or commits devices. Other answers leave the changes, and
                // true is returned in every case.
                if(result == MessageBox.YES)
                {
                	if(filesOnly)
                		save(device);
                	else
                        commitConfiguration(device);
                }
            }
            // Let's reset it to clean it up when we don't have it for caching
            if(!getNetManager().getPreferences().getEntry("CacheDevices", false))
                getDeviceTreeView().resetDevices(device);
        }
        // Flag we can also use it for standalone close
        return true;
        }
        finally
        {
            System.gc();
        }
    }

    /**
     * Retract my activities on a closing device ( a device which is not in use )
     * and inform the file manager about it plus
	 * inform the file manager about the closure
	 *
	 * @ensures reset succesfully true else false
     * @requires a device is selected SelectedDevices != -1
     * @return flag true when success
	 * @return the result true if succesfully reset
     */
    private boolean resetSelectedDevices()
    {
        // When the user cancels in shutdownSelected, the device stays open and the previous tree
        // selection is restored instead.
        if(shutdownSelected(true))
        {
            // Without device caching, and when no plugin still uses the device, the tree drops the
            // device objects. Otherwise they are kept and only the configuration is reverted,
            // without asking.
            if(!getNetManager().getPreferences().getEntry("CacheDevices", false)
               && !getPluginManager().deviceInUse(selectedDevices))
                getDeviceTreeView().resetDevices(selectedDevices);
            else
                resetConfiguration(selectedDevices, false);
            selectedDevices = null;
            System.gc();
            return true;
        }
        getDeviceTreeView().restoreSelection();
        return false;
    }

	/**
	 * Called by the dialogmanager when I need to handle a dismissed dialog 
	 *
	 * @ensures The dialog is differentiated and passed on to the proper handler
	 * @param Dialog pointer to the dialog that drawn by the dialogmanager
	 * @see NetManager
	 */
	public void dialogDismissed(Dialog d)
	{
		if(d != null && d instanceof OCHDialog && !((OCHDialog)d).wasCancelled())
		{
			Container mainPanel = ((OCHDialog)d).getMyPanel();
			if(mainPanel instanceof DiscoveredListHolder)
				handleDiscoveredList((DiscoveredListHolder)mainPanel);
			else if( mainPanel instanceof AddDeviceHolder)
				handleAddDevice((AddDeviceHolder)mainPanel);
			else if( mainPanel instanceof CriteriaHolder)
			{
				// Only the criteria dialog is cleaned up here. A cancelled dialog, or one that is
				// not an OCHDialog, is ignored.
				handleCriteria((CriteriaHolder)mainPanel);
				((OCHDialog)d).cleanup();
			} else if( mainPanel instanceof SetConfigHolder)
				handleSetConfig((SetConfigHolder)mainPanel);
			else if( mainPanel instanceof BackupOptionsHolder)
				handleBackupOptions((BackupOptionsHolder)mainPanel);
		}
	}

	public void setNavigationView(NavigationView view){this.view = view;}

	public NavigationView getNavigationView() { return view; }

    public DeviceView getDeviceView() { return getInterfaceManager().getSplitterView().getDeviceView(); }

    public DeviceTreeView getDeviceTreeView()
    {
    	// Return the devicetreeview if we have on
    	return ((getNavigationView() != null) ? getNavigationView().getDeviceTreeView() : null);
    }

	/**
	 * Cleanup all occupied resources before exit
	 *
	 * @ensures before exit the filemanager is informed about the shutdown
	 * @return true when successfull
	 */
	public boolean cleanup()
	{
		// Exit is refused when the user cancels closing, or when the open device still has a
		// reboot pending.
		if(shutdownSelected(true)) {
            if(selectedDevices != null){
                RebootFlag rf = (RebootFlag)(Object)selectedDevices.get("RebootFlag");
                if(rf != null && rf.getRebootFlag()){
                    return false;
                }
            }
            // The tree is written out only when exit can go ahead.
            getDeviceTreeView().autoSave();
            return true;
        }
        return false;
    }

	/**
	 * Initialise my layout parts
	 *
	 * @ensures filemanage is given to the devicetreeview and the created layout is returned
	 * @return true when successfull
	 */
	public boolean initialise()
	{
		String filename = ResUtil.get("IDS_SNMDEV");
		// Set up the tree and fill it before this manager starts listening for item events, then
		// register the commands.
		getDeviceTreeView().initialise();
		getDeviceTreeView().readFile(filename);
		getDeviceTreeView().addItemListener(this);
		((TreeView)getDeviceTreeView()).childrenAdded();
		setCommands();
		return true;
	}
	
	/**
	 * Register all my commands
	 *
	 * @invariant all subcomponents of myself are valid
	 */
	void setCommands()
	{
		// Each swapCommand registers a command against this manager. Commands whose interface this
		// class implements receive this, and the others receive an adapter.
		CommandManager commandManager = getNetManager().getCommandManager();
		commandManager.swapCommand(new CopyCommand(commandManager, new CopyCommandAdapter(this), null));
		commandManager.swapCommand(new PasteCommand(commandManager, new PasteCommandAdapter(this), null));
        commandManager.swapCommand(new CutCommand(commandManager, new CutCommandAdapter(this), null));
        commandManager.swapCommand(new DeleteCommand(commandManager, new DeleteCommandAdapter(this), null));
		commandManager.swapCommand(new SetPasswordCommand(commandManager, this, null));
		commandManager.swapCommand(new DiscoverDevicesCommand(commandManager, this, null));
		commandManager.swapCommand(new UpgradeDeviceCommand(commandManager, this, null));
		commandManager.swapCommand(new UpgradePortsCommand(commandManager, this, null));
		commandManager.swapCommand(new FirmwareRecoverCommand(commandManager, this, null));
		commandManager.swapCommand(new FetchConfigurationCommand(commandManager, this, null));
        commandManager.swapCommand(new CommitConfigurationCommand(commandManager, this, null));
        commandManager.swapCommand(new NewCommand(commandManager, new NewCommandAdapter(this), null));
        commandManager.swapCommand(new InsertCommand(commandManager, this, null));
        commandManager.swapCommand(new OpenCommand(commandManager, this, null));
		commandManager.swapCommand(new RemoveFileCommand(commandManager, new RemoveFileCommandAdapter(this), null));
		commandManager.swapCommand(new AddCommand(commandManager, this, null));
		commandManager.swapCommand(new RemoveDeviceCommand(commandManager, new RemoveDeviceCommandAdapter(this), null));
		commandManager.swapCommand(new AddFolderCommand(commandManager, new AddFolderCommandAdapter(this), null));
		commandManager.swapCommand(new AddDeviceFolderCommand(commandManager, new AddDeviceFolderCommandAdapter(this), null));
		commandManager.swapCommand(new RemoveDeviceFolderCommand(commandManager, new RemoveDeviceFolderCommandAdapter(this), null));
		commandManager.swapCommand(new RemoveFolderCommand(commandManager, new RemoveFolderCommandAdapter(this), null));
        commandManager.swapCommand(new BackupCommand(commandManager, this, null));
        commandManager.swapCommand(new ConfigurationFromFileCommand(commandManager, this, null));
        commandManager.swapCommand(new RebootCommand(commandManager, this, null));
        commandManager.swapCommand(new ClearActivityLogCommand(commandManager, this, null));
        commandManager.swapCommand(new FetchUserListCommand(commandManager, this, null));
        commandManager.swapCommand(new FetchLoggingCommand(commandManager, this, null));
		commandManager.swapCommand(new OpenAsWizardCommand(commandManager, this, null));
	}

    /**
     * Perform a update of all my commands
     *
     * @ensures i have a action enabled when I can execute it
     */
	public void updateCommands(){getNetManager().getCommandManager().updateCommands();}

    /**
     * Show a message when a operation for a selected device was unable to handle
     */
	private void noDeviceWarning()
    {
        getNetManager().MessageBox(ResUtil.get("IDP_NODEVICESELECTED"), 4097);
    }

    /**
     * show the actual connected device
     */
    public void showDevice()
    {
        showDevice(false, false);
    }

    public void showDevice(boolean toNewWizard)
    {
        showDevice(true, toNewWizard);
    }

    public void showDevice(boolean isForWizard, boolean toNewWizard)
    {
        Device device;
        
        device = getSelectedDevices(isForWizard, toNewWizard);
        if (device != null)
        {
            getNetManager().showStatus(ResUtil.get("IDS_CHECKDISPLAY"));
        }
        // A wizard open stops here. The device view and the saved selection are left unchanged.
        if (isForWizard)
            return;

        // The saved selection lets resetSelectedDevices bring it back if the user later cancels
        // closing this device.
        getDeviceTreeView().saveSelection();        // Save the selection for later use in the avoid loss of data check.
        setActiveDevice(device);
        getDeviceView().repaint();
    }

    /**
     * Setup a new device view
     *
     * @ensures that it is the activated view if no layout is stored
     * @invariant device != null or a empty view is presented
     */
    public void setActiveDevice(Device device)
    {
        setActiveDevice(device, false);
    }

    /**
     * Set the given device active in viewing and executing
     * 
     * @param device The device to set active
     * @param forceReload Force a reload of the interface as well
     */
    public void setActiveDevice(Device device, boolean forceReload)
    {
        // Passing null clears the active device in the plugins and in the view.
        selectedDevices = device;
        getPluginManager().setActiveDevice(device);
        getDeviceView().setActiveDevice(device);
    }

    /**
     * force a update of the devicecards associated with the given device
     *
     * @ensures the selected device is the same as the updated one
     */
    public void updateDeviceCards(){getDeviceView().updateDeviceCards(getSelectedDevices());}
    
    /**
     * Recursively rereads the slotlist if it is a file.
     * @param device the device to reread
     */
    private void rereadSlotList(Device device)
    {
    	// Recurses through multidevices. Only file devices reread their slot list.
    	if(device instanceof MultiDevice)
		{
			Enumeration e = ((MultiDevice)device).devices();
			while(e.hasMoreElements())
				rereadSlotList((Device)e.nextElement());
			return;
		}
		if(device instanceof FileDevice)
		{
			RealSlotList list = (RealSlotList)device.get("RealSlotList");
			if(list != null)
				list.readDevice();
		}
    }

    /**
     * Refresh the cards of the selected file device(s)
     */
    public void refreshFileDeviceCards()
    {
        refreshFileDeviceCards(selectedDevices);
    }

    /**
     * Refresh the file device cards.
     * @param device the file to refresh
     */
     public void refreshFileDeviceCards(Device device){
        // Only acts when the device, or every member of a multidevice, is a file.
        if(allFiles(device)){
            rereadSlotList(device);
            updateDeviceCards();
        }
    }

    /**
     * Give back a flag that indicates if I have any or more devices and no files involved i.e. one mix
     * @return flag devices selected and no files selected
     */
	private boolean onlyDevicesSelected(){
        // A mixed multidevice also counts here, because it is not all files.
        return (selectedDevices != null && !allFiles(selectedDevices));
    }

    /**
     * Give back a flag that indicates if I have only files selected
     * @return flag files selected
     */
    private boolean onlyFilesSelected(){return allFiles(selectedDevices);}

    /**
     * Give back a flag that indicates if only files involved i.e. not one mix
     * @param device to check all from
     * @return flag all files
     */
    public boolean allFiles(Device device)
    {
        // A multidevice counts as all files only if every member does. An empty multidevice is all
        // files, and null is not.
        if(device != null){
            if(device instanceof MultiDevice)
            {
                Enumeration e = ((MultiDevice)device).devices();
                while(e.hasMoreElements())
                    if(!allFiles((Device)e.nextElement()))
                        return(false);
                return true;
            }
            return (device instanceof FileDevice);
        }
        return false;
    }

    /**
     * Give back a flag that indicates if I have any or more files and no devices involved i.e. one mix
     * @return flag all files
     */
    private boolean onlyFilesSelectedInTree(){
        // Checks the tree selection itself, not the open device, so it can be used before anything
        // is opened.
        return(getDeviceTreeView().containsOnlyType(
                getDeviceTreeView().getFilesTreeNode(),
                ((TreeView)getDeviceTreeView()).getSelectedNodes()));
    }

    /**
     * Give back a flag that indicates if I have any or more devices and no file involved i.e. one mix
     * @return flag devices selected and no files selected
     */
    private boolean onlyDevicesSelectedInTree(){
        return(getDeviceTreeView().containsOnlyType(
               getDeviceTreeView().getDevicesTreeNode(),
               ((TreeView)getDeviceTreeView()).getSelectedNodes()));
    }

    /**
     * Test if something is selected on the navigation view by getting the flag of the devicetreeview
     * @return flag selected in devicetreeview
     */
    public boolean isSelectionEmpty()
    {
        // Without a tree view the selection is reported as not empty.
        return (getDeviceTreeView() == null ? false : getDeviceTreeView().isSelectionEmpty());
    }

    /**
     * Restore the entire selection of the devicetree after a right mouse click re-set the selection to
     * one item.  
     * @ensures the devicetreeview has a save of the selection before
     * @return flag selection restored when successful
     */
    boolean restoreSelected()
    {
    	return (getDeviceTreeView() == null ? false : getDeviceTreeView().restoreSelected());
    }

	/**
	 * Check if I can exectute the add command via popupmenu by asking my devicetreeview if it can add
     * a device or a folder
	 *
	 * @ensures viewpane of the devicetreeview is active or there is something selected without files
	 * @return flag showing the result that can do it
	 */
	public boolean canAddPopup()
    {
        // Test if the devicetree view has something selected
        return (getDeviceTreeView() == null ? false : getDeviceTreeView().canAddPopup());
    }
	
    public boolean canAdd()
    {
        // Adding is blocked while an open holds the lock.
        return (getDeviceTreeView() == null ? false : getDeviceTreeView().canAdd()) && !reOpenGuard;
    }
	
	public boolean addPopup() { return add(); }
	
	public boolean add()
	{
		if(getDeviceTreeView() != null)
		{
            AddDeviceHolder holder = new AddDeviceHolder();
			Frame frame = DialogUtil.getFrame(getNetManager());
			OCHDialog d = new OCHDialog(frame, (DialogClient)this, holder, ResUtil.get("IDS_AddDevice"), true);
			d.setVisible(true);
			return(true);
		}
		else
			return false;
    }

    /**
	 * Check if I can perform a change to password
	 *
	 * @invariant getDeviceTreeView != null or false
	 * @ensures getSelectedDevices not empty or false
	 * @return flag that I can do a set password
	 */
	public boolean canSetPassword()
	{
        if(getDeviceTreeView() != null)
        {
            Vector v = getDeviceTreeView().getSelectedDevices();
            // Needs at least one device selected in the tree, whether or not a device is open.
            return( v != null && !v.isEmpty() );
        }
        else
            return false;
    }

    /**
     * Set the password for the current device chain and go on discovering all the devices with it
     */
    public boolean setPassword(){
        // The password dialog's resources are registered before the dialog is created.
        ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle");
        new CheckPasswordDialog(DialogUtil.getFrame(getNetManager()),getSelectedDevices());
        return(true);
    }

    /**
     * Check if I can do the discover operation by seeing if I have a devicetreeview,
     * otherwise there won't be a tree to add the device to
     *
     * @invariant getDeviceTreeView != null or false
     * @return flag true when a discover can be done
     */
	public boolean canDiscoverDevices()
	{
        return (getDeviceTreeView() != null && !reOpenGuard);
    }
	
    /**
     * Make it possible to discover devices on a given subnet
     * 
     * @return flag true when I can start a discovery
     */
	public boolean discoverDevices()
	{
        CriteriaHolder holder = new CriteriaHolder();
        Frame frame = DialogUtil.getFrame(getNetManager());
        OCHDialog d = new OCHDialog(frame, (DialogClient)this, holder, ResUtil.get("IDS_DiscoverDevices"), true);
        d.setVisible(true);
        return(true);
    }

	/**
	 * handle what to do after the user pushed the OK button in a the criteria dialog used for discover
     * by taking the input from the dialog cq. the criteriaholder and start a discover operation
     *
	 */
	private void handleCriteria(CriteriaHolder holder)
	{
        DialogUtil.waitOn(getNetManager());
        // Create a new discover and start it with the given subnet and the discover
        // operation
        DeviceDiscovery deviceDiscovery = new DeviceDiscovery(getNetManager(), (DiscoveryListener)this);
        // The preference is in seconds. The default 10 becomes 10000 ms, and the long literal
        // keeps the product a long.
        deviceDiscovery.setTimeout(getNetManager().getPreferences().getEntry("DiscoveryTimeout", 10) * 1000L);
        // A non-IP discovery uses the dialog's own timeout as well as the preference timeout set
        // above.
        if(holder.discoverNonIP())
            deviceDiscovery.discoverNonIP(holder.getTimeout());
        else
            deviceDiscovery.discover(holder.getSubnet(), getNetManager().getPreferences().getEntry("CommunityName", "public"));
    }

	/**
	 * handle what to do after the user pushed the OK button in a the adddevice dialog used for discover
     * by taking the input from the dialog cq. the adddeviceholder via a actionevent or dialogdismissed and
     * put this in a devicediscovery object to discover this individual device
	 */
	private void handleAddDevice(AddDeviceHolder holder)
	{
        DialogUtil.waitOn(getNetManager());
        DeviceDiscovery deviceDiscovery = new DeviceDiscovery(getNetManager(), (DiscoveryListener)this);
        deviceDiscovery.setTimeout(getNetManager().getPreferences().getEntry("DiscoveryTimeout", 10) * 1000L);
        deviceDiscovery.discoverDevice(holder.getResult(),getNetManager().getPreferences().getEntry("CommunityName", "public"));
	}

    /**
     * handle what to do after the user pushed the OK button in a the discoveredlist dialog used for discover
     * by taking the input from the dialog cq. the discoveredlistholder via a actionevent or dialogdismissed and
     * pass the vector of discovered devices to addDevices to add them to the devicetreeview
     *
     */
    private void handleDiscoveredList(DiscoveredListHolder holder)
    {
        DialogUtil.waitOn(getNetManager());
        addDevices(holder.getResult());
        DialogUtil.waitOff(getNetManager());
    }

    /**
     * Add all devices in the given vector (of IPDevices) to the viewtree i.e. the devicetreeview
     * (one discovery's devices at a time: each discovery ends on a thread of its own, and the
     * devices go to the folders the selection holds)
     *
     * @requires getnetmanager, getdevicetreeview != null
     * @param vector of discovered devices or an empty vector
     */
    protected synchronized void addDevices(Vector ipdevices)
    {
        DeviceTreeView deviceTreeView = getDeviceTreeView();
		
        // First keep the selected folders so it doesn't aloow a device selection hance a mix
        if(ipdevices.size() > 0)
            deviceTreeView.keepFolderSelectionOnly();
        // Add the supplied devices to the device tree
        int numAddDevs = ipdevices.size();
        Enumeration e = ipdevices.elements();
        while(e.hasMoreElements())
            if(deviceTreeView.addDevice((IPDevice)e.nextElement(), selectedDevices == null))
                numAddDevs--;                               // device was added
        if(numAddDevs != 0)                                 // Devices are already in the tree
        {
            // A single device is reported with its IP address. Several devices get the message for
            // all, one or some of them.
            if(ipdevices.size() == 1)                       // Single add
            {
                IPDevice ipDevice = (IPDevice)ipdevices.firstElement();
                getNetManager().MessageBox(ResUtil.get("IDP_DEVICEALREADYINFOLDER", ipDevice.getIPAddress()), 8193);
            }
            else
            { // All are already in the tree
                if(ipdevices.size() == numAddDevs)          
                    getNetManager().MessageBox(ResUtil.get("IDP_ALLDEVICESALREADYINFOLDER"), 8193);
                else
                    if(numAddDevs == 1)
                        getNetManager().MessageBox(ResUtil.get("IDP_ONEDEVICESALREADYINFOLDER"), 8193);
                    else
                        getNetManager().MessageBox(ResUtil.get("IDP_SOMEDEVICESALREADYINFOLDER", String.valueOf(numAddDevs)), 8193);
            }
        }
        // Once the devices are added, the selection goes back to devices only so that folders and
        // devices are not mixed.
        if(ipdevices.size() > 0)
            deviceTreeView.keepDeviceSelectionOnly();
        deviceTreeView.repaint();
    }

	/**
	 * Gets called directly after the DeviceDiscovery has finished. So I can check for results
	 *
	 * @param deviceDiscovery The discovery that is finished
	 * @param devicesDiscoverd The devices discovered
	 */
	public void discoveryFinished(DeviceDiscovery deviceDiscovery, Vector devicesDiscovered)
	{
		if(devicesDiscovered != null)
		{
        	// A host is set only for a single-address discovery. A subnet or non-IP discovery has
        	// none and gets the list dialog instead. A null result vector is ignored.
        	if(deviceDiscovery.getHost() != null)    // Just a single add to deal with
            {
    			if(devicesDiscovered.isEmpty())      // if discover unsuccessful then message and go back
                    getNetManager().MessageBox(ResUtil.get("IDP_DEVNOTFOUND", deviceDiscovery.getHost()), 8193);
    		    else                                 // SNMBased device was found
                    addDevices(devicesDiscovered);
            }
		    else
    		{
        		if(devicesDiscovered.isEmpty())      // if any discovers unsuccessful then show a dialog with the result
                {
					if (deviceDiscovery.getSubnet() != null)
						getNetManager().MessageBox(ResUtil.get("IDP_NODEVFOUNDONSUBNET",deviceDiscovery.getSubnet()), 8193);
					else
						getNetManager().MessageBox(ResUtil.get("IDP_NODEVFOUND"), 8193);
				}
	    		else // Subnet as a base for a discovery was correct and some SNMbased devices were found
		        {	 // so pop up the DiscoveredList handler via the dialogmanager
		            DiscoveredListHolder holder =
						new DiscoveredListHolder(devicesDiscovered,
								getNetManager().getPreferences().getEntry("CommunityName", "public"),
								 getNetManager().getPreferences().getEntry("DiscoveryTimeout", 10) * 1000L);
		            Frame frame = DialogUtil.getFrame(getNetManager());
		            OCHDialog d = new OCHDialog(frame, (DialogClient)this, holder, frame.getTitle(), true);
		        	// The list dialog is modal, so the cancel check below runs only after it is
		        	// dismissed.
		        	d.setVisible(true);
		        	 /* 
		        	  * See if the discovery was cancelled
              		* if it was cancelled then show the message
              		*/
		           if(deviceDiscovery.discoveryWasCancelled())
                    	MessageBox.DoModal(frame, ResUtil.get("IDS_DISCOVERYCANCELLED"), ResUtil.get("IDS_DiscoverDevices"), 16385);
		        }
			}
		}
	}

	/**
	 * Receive an action event and redistribute it to the command which wants it. 
     * Also catch the configure button click on a window pane
	 *@ensures all listener to an actionevent are updated again with the new event
     * or a procedure is taken when a actionevent was caught
	 * @event object that came through
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(!reEntryGuard)
	    {
			try
			{
				reEntryGuard = true;
                // An action from the devicetreeview opens the selection
                if(e.getSource() == getDeviceTreeView() && canOpen())  // Don't let this execute when not permitted
                    open();
                // If a configure was done by a button in the devicetreeview
                // we catch the event here and show a menu where we can chose via the plugin on top
                if(e.getActionCommand() != null && e.getActionCommand().equals(PluginManager.strConfigure))
                {
                    // The menu is placed just below the pressed component, in the parent's
                    // coordinates. Example: component at screen (300,220), height 20, parent at
                    // (100,200) gives (200,40).
                    Component c = (Component)e.getSource();
                    Point pt = c.getLocationOnScreen();
                    Point ptPanel = c.getParent().getLocationOnScreen();
                    pt.x -= ptPanel.x;
                    pt.y -= ptPanel.y;
                    pt.y += c.getSize().height;
                    showMenu(c.getParent(),pt,e.getActionCommand());
                }
			}
			finally
			{
				reEntryGuard = false;
			}
		}
	}

    /**
     * Handle a item event by doing something when an object is selected, diselected or state changed
     *
     * @ensures when a selection was made on the new frontend interface and it is different from the
     * 				 previous selection then it is handled back to the old one and when opened a shutdown
     * 				 of the temporary file and the activeDevice
	 */
    public void itemStateChanged(ItemEvent e)
    {
        if(!reEntryGuard)
        {
            try
            {
                reEntryGuard = true;
                /**
                 * Selection changes are behold but not when I'm doing an open at the moment
                 */
                if(hasOpenLock())
                    getDeviceTreeView().restoreSelection();
                else
                {
                    if(selectedDevices != null)
                    {   // A device was open and a new one is selected
                        // A new selection closes the open device first. If the user cancels,
                        // resetSelectedDevices restores the old selection and the device stays
                        // active.
                        if(resetSelectedDevices())
                            setActiveDevice(null);
                    }
                }
            }
            finally
            {
                reEntryGuard = false;
            }
        }
    }

	/**
	 * Receive a hyperevent from the encapsulated hypergraphics
	 *
	 * @invariant e != null
	 * @ensures what the receiver does to get a rid of his hypergraphicevent he was meant to receive
	 * @param e The HyperGraphicEvent passed on by the HyperGraphic when a state change occurred
	 * 			with is own code
	 * @see HyperGraphicEvent
	 */
	public void hotspotAction(HyperGraphicEvent e)
    {
    	if(!reEntryGuard)
	    {
			try
			{
				reEntryGuard = true;
				// See if the right mouse was pressed single, then show the menu at the passed on location
				if(e.isRightSingle())
                    showMenu(((HyperGraphic)e.getSource()).getPanel(getNetManager().getPluginManager()), e.getLocation(), e.getKey());
            }
            finally
            {
            	reEntryGuard = false;
            }
        }
    }

    /**
     * Show the menu with all the commands on it accessible again via the plugin
     *
     * @ensures that plugins are available and can be manipulated
     * @param parent The parent to show up on
     * @param point The position to show up
     * @param identifier The name to look up the commands to show
     */
    private void showMenu(Component parent, Point point, String identifier)
    {
        // No popup while a command is running.
        if(getNetManager().getCommandManager().commandActive())
            return;

        AutoPopupMenu popup = new AutoPopupMenu(parent, null, null);
        getPluginManager().populateMenu(popup, identifier);
        DialogUtil.getFrame(parent).toFront();
        // An empty menu is never shown. The status bar explains that no plugin is available
        // instead.
        if(popup.getItemCount() == 0)
        {   // A message is better then an empty page
            getNetManager().showStatus(ResUtil.get("IDS_NOPLUGINSAVAILABLE"));
            return;
        }
        parent.add(popup);
        popup.show(parent, point.x, point.y);
    }

	/**
	 * Check if I can execute the upgrade command which is the case when a device is selected
	 *
	 * @ensures return if valid arraypointer and device selected
	 * @return result True if I can do it
	 */
	public boolean canUpgradeDevice()
    {
        return (onlyDevicesSelected() && !reOpenGuard);
    }

	public boolean upgradeDevice()
	{
		if(getDeviceTreeView() != null)
		{
            Frame frame = DialogUtil.getFrame(getNetManager());
            // The wait cursor stays until the modal dialog closes.
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            FirmUpgHolder firmDialog = new FirmUpgHolder(getSelectedDevices(), this, "Upgrade");
            OCHDialog d = new OCHDialog(frame, (DialogClient)this, firmDialog, ResUtil.get("IDS_UpgradeDevice"), true);
            d.setVisible(true);
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return(true);
		}
		else
            noDeviceWarning();
        return(false);
	}

    /**
     * Inform about a upgradeFinished Event
     * 
     * @param id The command id that was finished
     */
	public void upgradeFinished(String id)
    {
        // Only the firmware upgrade started by upgradeDevice, whose holder was created with the id
        // "Upgrade", resynchronises the backup and the tree.
        if(id.equals("Upgrade"))
        {
            redoConfigFile(selectedDevices);
            getDeviceTreeView().updateFromFile(selectedDevices);
            updateCommands();
        }
    }
    
	/**
	 * Test if the device of a multi or single device is a LAN rover because that it has modules and
	 * therefore can xcute a modules upgrade ;-)  ( LR4p5p4Device )
	 * 
	 * @param device The device to test
	 */
	private boolean isLanRover(Device device){
		return (device instanceof LR4p5p4Device);
	}

    /**
     * Check if I can execute the upgrade ports command which is the case when a device is selected
     *
     * @return flag that tells that canupgradeports can be done
     */
	public boolean canUpgradePorts()
	{
		Device device = selectedDevices;
		if(device != null){
			// All members of a multidevice must be LR4p5p4Device instances. An empty multidevice
			// passes, and only the open lock decides.
			if(device instanceof MultiDevice)
			{
				Enumeration e = ((MultiDevice)device).devices();
				while(e.hasMoreElements())
					if(!isLanRover((Device)e.nextElement()))
						return false;
				return (!reOpenGuard);
			} else
				return (isLanRover(device) && !reOpenGuard);
		}
		return false;
	}

	public boolean upgradePorts()
	{
		if(getDeviceTreeView() != null)
		{
            UpgradeModulesHolder upgradeModulesHolder = new UpgradeModulesHolder(getSelectedDevices());
            Frame frame = DialogUtil.getFrame(getNetManager());
            OCHDialog d = new OCHDialog(frame,(DialogClient)this, upgradeModulesHolder,frame.getTitle(),true,true,true,true,false);
            // Reset the String from destroyed to close so we can see the results
            d.getOKButton().setLabel(ResUtil.get("IDS_Close"));
            d.setVisible(true);
            return(true);
		}
		else
            noDeviceWarning();
        return(false);
	}

    /**
     * Check if I can execute a firmware recover
     *
     * @return flag that tells that canFirmwareRecover can be done
     */
	public boolean canFirmwareRecover()
	{
		// I can just non selected
        return (!reOpenGuard);
	}

	public boolean firmwareRecover()
	{
		Frame frame = DialogUtil.getFrame(getNetManager());
		FirmwareRecoverDialogHolder holder = new FirmwareRecoverDialogHolder(frame);
		OCHDialog ochDialog = new OCHDialog(frame, this, holder, ResUtil.get("IDS_RECOVERDEVICE"), true,
                                      true, true, true, false);		
		// Reset the String from destroyed to close so we can see the results
		ochDialog.getOKButton().setLabel(ResUtil.get("IDS_Close"));
        ochDialog.setVisible(true);
		return true;
	}

    /**
     * Check if I can execute the fetchconfiguration command which is the case when a device is selected
     * @requires there is something selected i.e. not null
     *
     * @return flag that tells that we can execute or not
     */
	public boolean canFetchConfiguration()
	{
		// Fetching is offered only when the open device or its view holds unsaved changes.
		return(selectedDevices != null && (isModified(selectedDevices) || getDeviceView().isModified()));
	}

	public boolean fetchConfiguration()
    {
    	Device device = getSelectedDevices();
    	if(device != null)
			return resetConfiguration(device, true);
		else
			return false;
    }

    /**
     * Reset the configuration of the given device
     *
     * @param device to reset
     */
    private boolean resetConfiguration(Device device, boolean promptUser)
    {
		if(device != null)
		{			
			if(device instanceof MultiDevice)
			{
	            // One prompt covers the whole multidevice. No keeps the changes and counts
	            // as success, and the members are then reset with promptUser false, so the user is
	            // not asked again.
	            if(promptUser && isModified(device) && getNetManager().MessageBox(ResUtil.get("IDP_CONFIGCHANGED"),12312) == MessageBox.NO)
					return true;
				boolean fReturn = true;
				Enumeration e = ((MultiDevice)device).devices();
				while(e.hasMoreElements())
				{
					// Every member is reset even after one fails, and the combined result is false
					// if any failed.
					if(!resetConfiguration((Device)e.nextElement(), false))
						fReturn = false;
				}
				return fReturn;
			}
			GetConfig getConfig = (GetConfig)device.get("GetConfig");
			if(getConfig != null)
			{
				// A configuration that was never fetched is read from the device, together with
				// the user list when UserListOnOpen is set. An existing one is reverted from its
				// backup copy.
				if(!getConfig.getStatus())
				{
					getNetManager().showStatus(ResUtil.get("IDS_CHECKCONFIG"));
					getConfig.apply();
					if(getNetManager().getPreferences().getEntry("UserListOnOpen", false)){
						GetUserList getUserList = (GetUserList)device.get("GetUserList");
						if(getUserList != null)
							getUserList.apply();					
					}
					// Only the open device has a view whose configuration file needs reverting as
					// well.
					if(device.equals(selectedDevices))
						return(getDeviceView().configFileRevert());
					else
						return true;
				} else {
					// Pending view edits are merged first so the modified check and the revert
					// below see them.
					getDeviceView().mergeChanges();
					// The changes are reverted from the backup if that existed
					ConfigFile configFile = (ConfigFile)(Object)device.get("ConfigFile");
					ConfigFile configFileBackup = 
							(ConfigFile)getConfig.get("ConfigFileBackup");
					if(configFileBackup != null && configFile != null)
					{
						if(promptUser && isModified(device) && getNetManager().MessageBox(ResUtil.get("IDP_CONFIGCHANGED"),12312) == MessageBox.NO)
							return true;
						// Overwrites the working configuration with the backup, dropping every
						// change made since the last fetch or commit.
						configFile.parse(configFileBackup.getFileAsByte());
						device.setModified(false);
						setRebootFlag(device, false);
						updateDeviceCards();
						if(device.equals(selectedDevices))
							return(getDeviceView().configFileRevert());
						else
							return true;
					}
				}
			}
		}
		// Reached when the device has no GetConfig, or has no configuration or backup to revert
		// from.
		return(false);
	}
	
	private void setRebootFlag(Device device, boolean reboot){
		if(device instanceof MultiDevice)
		{
			Enumeration e = ((MultiDevice)device).devices();
			while(e.hasMoreElements())
			{
				Device d = (Device)e.nextElement();
				if(d != null)
					setRebootFlag(d, reboot);
			}
		} else {
			RebootFlag flag = 
				(RebootFlag)(Object)device.get("RebootFlag");
			if(flag != null)
				flag.setRebootFlag(reboot);
		}
	}

	/**
	 * Check if I can execute the commitconfiguration commando which is the case when
	 * a device is selected and a device values have changed
	 * 
	 * @ensures onlyDevicesSelected() && isModified()
	 * @return true indicating you can commit the configuration
	 */
	public boolean canCommitConfiguration()
	{
        // Needs an open device selection without files, plus changes in the device or in the view.
        return (onlyDevicesSelected() && ((isModified(selectedDevices) || getDeviceView().isModified())));
    }

	/**
	 * Return if the device the changes are changed so we can let the user fix it after opening
	 *
	 * @invariant device != null
	 * @return true indicating the configuration is changed
	 */
	public boolean isModified(Device device){return ((device != null) ? device.isModified() : false);}

	
	public boolean commitConfiguration()
	{
        // View edits are merged into the device before the commit so that they are included.
        if(selectedDevices != null)
            getDeviceView().mergeChanges();
		return commitConfiguration(selectedDevices);
	}

    /**
     * Commit a changed configuration
     *
     * @invariant getDeviceTreeView() != null
     * @ensures getSlotView() is has em refreshed when it was changed
     * @return true when successfull
     */
	public boolean commitConfiguration(Device device)
    {
        String strMessage;
		if(device != null)
        {
            // We assume we only commited changes when devices are selected
            ApplyChanges apply = (ApplyChanges)device.get("ApplyChanges");
            // Nothing after this runs unless the apply succeeds. A failure reports the names of
            // the devices whose apply did not succeed.
            if(apply != null && apply.apply()){
                // The backup is resynchronised right after a successful apply, so a later revert
                // goes back to the committed state and not to the one before it.
                redoConfigFile(device);
                RebootFlag rebootFlag = (RebootFlag)(Object)device.get("RebootFlag");
                if( rebootFlag != null ){
                    RebootSystem rs = (RebootSystem)(Object)device.get("RebootSystem");
                    if(rs != null){
                        // A locked RebootSystem means a reboot was already started by
                        // reboot(Device). The changes are applied, but no second reboot is issued
                        // and false is returned.
                        if(rs.isLocked()){
                            strMessage = ResUtil.get("IDP_APPLYNOREBOOT");
                            getNetManager().MessageBox(strMessage, 1);                  
                            return(false);
                        }
                    }
                    // Only when the device asks for a reboot. A failed reboot request closes the
                    // device immediately.
                    if(rebootFlag.getRebootFlag() && !reboot(device))
                    {
                        //therefore we have to close the device in another way
                        device.setCloseImmediate();
                        return(false);      // and return
                    }
                }
                // The tree is refreshed only on full success, including any reboot request.
                getDeviceTreeView().updateFromFile(device);
                strMessage = ResUtil.get("IDP_APPLYSUCCESFULLY");
                getNetManager().showStatus(strMessage);
                return(true);
            }
            strMessage = ResUtil.get("IDP_APPLYNOTSUCCESFULLPARTY");
            strMessage += getFailedApplies(device);
            getNetManager().MessageBox(strMessage, 8193);
        }
        else
            getNetManager().MessageBox(ResUtil.get("IDP_APPLYNOTSUCCESFULL"), 8193);
		return(false);
	}

	/**
	 * Same flow as commitConfiguration(Device), but every message goes to configAssistantFrame,
	 * which must therefore exist. toCloseWizard picks the parent of the reboot progress dialog.
	 * The administrator password the assistant left on the device's SetPassword is set first.
	 */
	public boolean commitConfiguration(Device device, boolean toCloseWizard)
    {
        String strMessage;
		if(device != null)
        {
            System.out.println("commit: device != null");
            // We assume we only commited changes when devices are selected
            ApplyChanges apply = (ApplyChanges)device.get("ApplyChanges");
            if(apply != null && setNewPassword(device) && apply.apply()){
                System.out.println("commit: apply != null");
                redoConfigFile(device);
                RebootFlag rebootFlag = (RebootFlag)(Object)device.get("RebootFlag");
                if( rebootFlag != null ){
                    System.out.println("commit: rebootFlag != null");
                    RebootSystem rs = (RebootSystem)(Object)device.get("RebootSystem");
                    if(rs != null){
                        if(rs.isLocked()){
                            System.out.println("commit: RebootSystem != null");
                            strMessage = ResUtil.get("IDP_APPLYNOREBOOT");
                            MessageBox.DoModal(configAssistantFrame, strMessage, ResUtil.get("IDS_INFO"), 1);                  
                            return(false);
                        }
                    }
                    if(rebootFlag.getRebootFlag() && !reboot(device,toCloseWizard))
                    {
                        System.out.println("commit: if ..!reboot");
                        //therefore we have to close the device in another way
                        device.setCloseImmediate();
                        return(false);      // and return
                    }
                }
                getDeviceTreeView().updateFromFile(device);
                strMessage = ResUtil.get("IDP_APPLYSUCCESFULLY");
                configAssistantFrame.displayStatus(strMessage);
                return(true);
            }
            strMessage = ResUtil.get("IDP_APPLYNOTSUCCESFULL");
            strMessage += getFailedApplies(device);
            MessageBox.DoModal(configAssistantFrame, strMessage, ResUtil.get("IDS_INFO"), 8193);
        }
    	else
            MessageBox.DoModal(configAssistantFrame, ResUtil.get("IDP_APPLYNOTSUCCESFULL"), ResUtil.get("IDS_INFO"), 8193);
		return(false);
	}
	
	/**
	 * Sets the device's SetPassword "NewPassword" when the device does not have it yet (its
	 * CheckPassword holds another), logging in with the device's current password; the new one
	 * is kept in the cache the device's CheckPassword is given, as an accepted password is.
	 * @return true when there is none to set or the device took it
	 */
	private boolean setNewPassword(Device device)
	{
		SetPassword setPassword = (SetPassword)device.get("SetPassword");
		CheckPassword checkPassword = (CheckPassword)device.get("CheckPassword");
		Object newPassword = setPassword == null ? null : setPassword.get("NewPassword");
		if (newPassword == null || checkPassword == null || newPassword.equals(checkPassword.get("Password")))
			return true;
		setPassword.set("PasswordCache", null);
		if (!setPassword.apply())
			return false;
		if (checkPassword.get("PasswordCache") instanceof PasswordCache)
			((PasswordCache)checkPassword.get("PasswordCache")).add(newPassword.toString());
		return true;
	}

	/**
	 * Send back the list of names which unsuccessfull tried to commit configuration
	 * or list of unsuccesfull devices while committing configuration
	 * 
	 * @ensures the device(s) which unsuccesful to commit the configuration
	 * 		    are thrown with its failure reason
	 * @return the result string of all unsuccesfull devices
	 */
	private String getFailedApplies(Device device)
	{
		// Members whose apply succeeded contribute nothing. Each failed device adds a newline and
		// its name. Example: members A, B and C with B and C failing give "\nB\nC". The Success
		// value must be present whenever ApplyChanges exists.
		String strReturn = new String();
		if(device instanceof MultiDevice)
		{
			Enumeration e = ((MultiDevice)device).devices();
			while(e.hasMoreElements())
				strReturn += getFailedApplies((Device)e.nextElement());
			return strReturn;
		}
		ApplyChanges	applyChanges = (ApplyChanges)device.get("ApplyChanges");
		if(applyChanges != null)
        {
            Bool success = (Bool)applyChanges.get("Success");
            if(success.isTrue())
                return(strReturn);
			// Get the name from the deviceinfo
            DeviceInfo deviceinfo = (DeviceInfo)device.get("DeviceInfo");
            if(deviceinfo != null)
			{
                strReturn = "\n";
                // Head it with a linefeed
                strReturn += ((ConString)(deviceinfo.get("DeviceName"))).getValue();
			}
        }
        return(strReturn);
    }

    public boolean canOpen(){return canOpen(false);}

	/**
	 * Check if I can execute the open command which is the case when a file or a device
	 * is selected
	 * 
     * @invariant GetDevicetreeview != null or false
	 * @invariant multidevices are not taken into account
	 * @return true when you can do a open
	 */
	public boolean canOpen(boolean isForWizard)
	{
		// Opening needs no open in progress, and a tree selection made up only of files or only of
		// devices.
		if(!hasOpenLock() && (onlyFilesSelectedInTree() || onlyDevicesSelectedInTree()))
			return(getDeviceTreeView() == null ? false : getDeviceTreeView().canOpen(isForWizard));
		return false;
	}

    public boolean open() {return open(false); }

    /** Open device(s).
    * @param isForWizard whether the open is for a configuration wizard
    * @returns true if the devices are correctly opened
    */
    public boolean open(boolean isForWizard)
    {
        // Was there a device selected
        if(!hasOpenLock())
            if(selectedDevices != null && !resetSelectedDevices()) // Check if the device can cleared
                return false;// Cancelled then cancel the open

        // showDevice(true) means a new-wizard open.
        if(!isForWizard)
            showDevice();
        else
            showDevice(true);       // true for a new wizard
        return(true);
    }

    /**
     * Check if I can open the device in text view on the task bar
     * 
     * @return true when you can do a open to text edit
     */
	public boolean canOpenAsText(){return canOpen();}

    /**
     * Open the device in textview with if a layout exist it's possible to call it up and
     * when this isn't the case then the deviceview pops up
     *
     * @requires the layout is correctly stored on the filesystem
     * @return true when successfull
     */
	public boolean openAsText()
    {   // SHould we have a layout when present
        getDeviceView().setViewOnce("text");
		// Perform the open procedure now
        return(open());
    }
		
    /**
     * Check if I can open the device in icon view on the task bar
     *
     * @return true when you can do a open to text icon
     */
	public boolean canOpenAsIcon(){return canOpen();}

    /**
     * Open the device in iconview with if a layout exist it's possible to call it up and
     * when this isn't the case then the deviceview pops up
     *
     * @requires the layout is correctly stored on the filesystem
     * @return true when successfull
     */
	public boolean openAsIcon()
    {   // Should we have a layout when present
        getDeviceView().setViewOnce("icon");
        // Perform the open procedure now
        return(open());
    }
	
    /**
     * Check if I can open the device in graph view on the task bar
     *
     * @return true when you can do a open to text graph
     */
	public boolean canOpenAsGraph(){return canOpen();}

    /**
     * Open the device in gaphview with if a layout exist it's possible to call it up and
     * when this isn't possible then the deviceview pops up
     *
     * @requires the layout is correctly stored on the filesystem
     * @return true when successfull
     */
	public boolean openAsGraph()
    {   // Should we have a layout when present
        getDeviceView().setViewOnce("graph");
        // Perform the open procedure now
        return(open());
    }

    /**
     * Check if I can open the device as a wizard
     *
     * @return true when you can do a open to wizard
     */
     public boolean canOpenAsWizard() {
        // A wizard can only be opened while the device view shows its empty page.
        return (getDeviceView().isEmptyActive() && canOpen(true));
    }

    boolean isWizardOpen = false;
    ConfigAssistantFrame configAssistantFrame;
	/**
	 * Open the device as a wizard if possible
	 * 
     * @invariant Select devices is set view();
	 * @return true when successfull
	 */
    public boolean openAsWizard() {return open(true); }

    /**
     * Open the configuration assistant for the given device
     *
     * @return false when the controls of the assistant could not be created
     */
    public boolean launchWizard(Device device)
    {
		String title = "Device Configuration: " + new CreateTitle().getTitle(device);
		configAssistantFrame = new ConfigAssistantFrame(title, device, getFrame(), this);
		configAssistantFrame.setWindowClient(this);
		// If the assistant cannot create its controls, false is returned and nothing is shown.
		if(!configAssistantFrame.CreateControls()){
			return false;
		}       
        boolean deletePhoneGroups = false;
        // deletePhoneGroups becomes true when no phone group is configured, or when the user
        // answers Yes to the removal question. In both cases automaticConfig runs after the frame is
        // shown.
        if(!configAssistantFrame.isSCPhoneGroupConfigured(false)
           || MessageBox.DoModal(getFrame(),
                                 ResUtil.get("IDS_PHONE_GROUP_ELIMINATION_MESSAGE_1")
                                 .concat(ResUtil.get("IDS_PHONE_GROUP_ELIMINATION_MESSAGE_2")),
                                 ResUtil.get("IDS_Confirmation"), 12312, MessageBox.NO) == MessageBox.YES)
        {
            deletePhoneGroups = true;
        }
        configAssistantFrame.setIsCreateStepCBs(true, true);
        // A cancelled assistant is closed through a WINDOW_CLOSING event, so it goes down the same
        // close path as a user close.
        if (configAssistantFrame.wasCancelled()){
            WindowEvent event = new WindowEvent(configAssistantFrame, WindowEvent.WINDOW_CLOSING);
            configAssistantFrame.dispatchEvent(event);
        } else {
            isWizardOpen = true;
            // The main frame stays disabled until windowDismissed re-enables it when the assistant
            // closes.
            getFrame().setEnabled(false);
            configAssistantFrame.setVisible(true);
            DialogUtil.centerOnParent(getFrame(),configAssistantFrame);
            if (deletePhoneGroups){
                configAssistantFrame.automaticConfig();
            }
        }
        return(true);
    }

	/**
	 * Gets called directly after the configassistant has finished. It needs to set the state of the
     * device back to selected and flag it as no wizard being used. I arrived here via the WindowClient
     * interface and it's method windowdismissed.
	 *
	 * @invariant w is my own frame
	 * @ensures that the canCommit is not flagged and isWizardOpen is cleared.
	 * @param Window The window that is finished
	 */
	public void windowDismissed(Window w)
    {
		// Focus returns to the main frame for any dismissed window. Only the assistant resets the
		// wizard state and re-enables the frame.
		getFrame().requestFocus();
        getFrame().toFront();	// Ensure we bring it up regardless.
    	if(w instanceof ConfigAssistantFrame)
        {
            isWizardOpen = false;
            updateCommands();
            getFrame().setEnabled(true);
        }
    }

	public boolean isWizardOpen(){return isWizardOpen;}
	
	public boolean updateWizard(Device device)
	{
		if (configAssistantFrame != null)
		{
        	// The main frame is disabled again while the assistant takes a new device; the assistant,
        	// disabled by its Apply, is usable again with the reopened device.
        	getFrame().setEnabled(false);
        	((Window)configAssistantFrame).setEnabled(true);
            ((Window)configAssistantFrame).toFront();
            DialogUtil.centerOnParent(getFrame(),configAssistantFrame);
			return (configAssistantFrame.setDevice(device));
		}
		else
			return false;
	}
	
	public void closeWizard()
    {
        // Closing goes through a WINDOW_CLOSING event, so windowDismissed runs as for a user
        // close.
        if(configAssistantFrame != null) {
            WindowEvent event;
            event = new WindowEvent(configAssistantFrame, WindowEvent.WINDOW_CLOSING);
            configAssistantFrame.dispatchEvent(event);
        }
    }

	/**
	 * Check if we have a open lock to prevent multiple opens at the same time
	 *
	 * @return the result true if a device is opening
	 */
	boolean hasOpenLock() {return reOpenGuard;}
	
	/**
	 * Gets the first heavy weight component that is not a lightweight found upwards the component chain
	 *
	 * @invariant c != null
	 * @return the found component
     */
    private Component getFirstHeavyWeightFound(Component c)
	{
		// Climbs the parent chain past components with lightweight peers. The chain must reach a
		// heavyweight component, because a null parent is not handled.
		if(c.isLightweight())
            return(getFirstHeavyWeightFound(c.getParent()));
        return(c);
	}

	/**
	 * Set a lock to prevent re-entry
	 * 
     * @invariant getDeviceView() != null
	 * @ensures that reopenGuard is set to true
	 */
	public void setOpenLock()
	{
		// Disabling the first heavyweight container blocks input to the whole device area while an
		// open runs.
		Component c = getFirstHeavyWeightFound(getDeviceView().getSplitterView());
		c.setEnabled(false);
		reOpenGuard = true;
	}

	/**
	 * Release the lock because the open is finished or cancelled somehow
	 * 
     * @invariant getDeviceView() != null
	 * @ensures Openguard is set to false after this call
	 */
	public void releaseOpenLock()
	{
		Component c = getFirstHeavyWeightFound(getDeviceView().getSplitterView());
		c.setEnabled(true);
		reOpenGuard = false;
		// Commands are re-evaluated because most of their enable checks look at reOpenGuard.
		updateCommands();
	}

    // Add files to the devicetree
    public boolean canAddPopupFile(){
        return(getDeviceTreeView() == null ? false : getDeviceTreeView().canAddPopupFile());
    };

    public boolean canAddFile(){
        return(getDeviceTreeView() == null ? false : getDeviceTreeView().canAddFile());
    }

    public boolean addPopupFile(){return(addFile());};

	public boolean addFile()
	{
        Frame frame = DialogUtil.getFrame(getNetManager());
        FileDialog d = new FileDialog(frame, ResUtil.get("IDS_AddFile"), FileDialog.LOAD);
        d.setFile("*.*");
        d.setVisible(true);
        
        String filename = d.getFile();
        String dir = d.getDirectory();
        
        // A null file name means the dialog was cancelled.
        if(filename != null)
        {
            IPFileDevice device = new IPFileDevice(dir + filename);
            // A file that yields no device is reported as an unrecognised type and not added.
            if(device.getDevice() != null)
            {
                ((TreeView)getDeviceTreeView()).removeAllHighlights();
                // false means the file is already in the tree, and true is still returned.
                if(!getDeviceTreeView().addDevice(device, selectedDevices == null))										
                    getNetManager().MessageBox(ResUtil.get("IDP_FILEALREADYINFOLDER", (dir + filename)), 8193);
                return (true);
            }
            else
                getNetManager().MessageBox(ResUtil.get("IDP_UNRECOGNIZEDCONFIGFILETYPE", (dir + filename)), 8193);
		}
		return false;
	}
	
    public boolean canBackup(){
        // Only a single open device qualifies. Multidevices and files are excluded.
        return(selectedDevices != null && 
               !(selectedDevices instanceof MultiDevice)
                && onlyDevicesSelected() && !reOpenGuard);
    }

    public boolean backup(){
        return(backup(getSelectedDevices(), ResUtil.get("IDS_BackupConfiguration")));
    }

    public boolean saveAs(Device device){
        return(backup(device, ResUtil.get("IDS_SaveAs")));
    }

    public boolean backup(Device device, String title)
    {
		BackupOptionsHolder holder = new BackupOptionsHolder(device, title);
		Frame frame = DialogUtil.getFrame(getNetManager());
        OCHDialog d = new OCHDialog(frame, this, holder, title, true);
        d.setVisible(true);
		return true;
	}

	/**
	 * handle what to do after the user pushed the OK button in a the backupoptions dialog used for
	 * backup by taking the input from the dialog cq. the backupoptionsholder via a dialogdismissed
	 * and depending on the chosen options put this in a file via a filedialog
	 *
	 * @invariant getnetmanager != null
	 */
	private void handleBackupOptions(BackupOptionsHolder holder)
    {
		DialogUtil.waitOn(getNetManager());
   		try
        {
       		Device device = holder.getDevice();
		    Frame frame = DialogUtil.getFrame(getNetManager());
			FileDialog d = new FileDialog(frame, holder.getTitle(), FileDialog.SAVE);
    		String initFile;
            // The initial file pattern follows the chosen option: configuration only, user list
            // only, or both.
            if(holder.getConfigOnly())
                initFile = ConfigFileHelper.makeWildFileName();
            else if(holder.getUserListOnly())
                initFile = ConfigFileHelper.makeWildUserName();
            else
                initFile = ConfigFileHelper.makeWildFileAndUserName();
            d.setFile(initFile);
            d.setVisible(true);
			
	        String filename = d.getFile();
            String dir = d.getDirectory();
			
            if(filename != null){
                // An empty file name is refused. A null one means the dialog was cancelled, and
                // nothing happens.
                if(filename.equals(""))
                    getNetManager().MessageBox(ResUtil.get("IDS_NoFileName"),8193);
                else
                {
                    String deviceTreeFile = null;
                    if(holder.getConfigOnly())
                    {
                        // The name is normalised with the default extension for the chosen type.
                        // Only configuration saves and combined saves produce a file that is added
                        // to the tree. A user-list save never does.
                        deviceTreeFile = ConfigFileHelper.checkFileName((dir + filename),
                                                                        ConfigFileHelper.getDefaultFileExtension());
                        if (!ConfigFileHelper.saveDeviceConfig(device, deviceTreeFile))
                            getNetManager().MessageBox(ResUtil.get("IDS_SaveFailedCheckPermissions"), ResUtil.get("IDS_Error"), 8193);
                    }
                    else
                    {
                        if(holder.getUserListOnly())
                        {
                            if(!ConfigFileHelper.saveDeviceUserlist(device, (dir + filename)))
                                getNetManager().MessageBox(ResUtil.get("IDS_SaveFailedCheckPermissions"), ResUtil.get("IDS_Error"), 8193);
                        }
                        else
                        {
                            deviceTreeFile = ConfigFileHelper.checkFileName((dir + filename),
                                                                            ConfigFileHelper.getDefaultFileAndUserExtension());
                            if (!ConfigFileHelper.saveDeviceAll(device, deviceTreeFile))
                                getNetManager().MessageBox(ResUtil.get("IDS_SaveFailedCheckPermissions"), ResUtil.get("IDS_Error"), 8193);
                        }
                    }
                    // The file is added to the tree even when saving failed, provided it can be
                    // read back as a device file.
                    if (deviceTreeFile != null)
                    {
                        IPFileDevice fileDevice = new IPFileDevice(deviceTreeFile);
                        // Add it to the TreeViewFolder
                        if(fileDevice.getDevice() != null)
                        {
                            ((TreeView)getDeviceTreeView()).removeAllHighlights();
                            getDeviceTreeView().addDevice(fileDevice, selectedDevices == null);
                        }
                    }
                }
            }
		} finally {
			DialogUtil.waitOff(getNetManager());
		}
    }

    /**
     * recalculate the config file to null it's modifications (changes?)
     */
    private boolean redoConfigFile(Device device)
	{
		if(device instanceof MultiDevice)
        {
			Enumeration e = ((MultiDevice)device).devices();
            while(e.hasMoreElements())
                if(!redoConfigFile((Device)e.nextElement()))
                    return(false);
            return(true);
        }
        // Copies the current configuration into the backup and clears the modified flags on both,
        // so the device counts as unchanged and a later revert returns here. Returns false when
        // there is no GetConfig or no configuration pair. A multidevice stops at its first failing
        // member.
        GetConfig getConfig = (GetConfig)device.get("GetConfig");
        if(getConfig != null){
            ConfigFile configFile = (ConfigFile)(Object)device.get("ConfigFile");
            ConfigFile configFileBackup = 
				(ConfigFile)getConfig.get("ConfigFileBackup");
            if(configFileBackup != null && configFile != null)
            {
                // The backup is updated from the current configuration
                configFileBackup.parse(configFile.getFileAsByte());
				// Reset the changes anew so we can progress later with reverting again
                configFile.setAllModified(false);
				configFileBackup.setAllModified(false);
                device.setModified(false);
                return true;
            }
        }
        return(false);
    }

    public boolean save(Device device){
		if(device != null)
		{
			if(device instanceof MultiDevice)
			{
				Enumeration e = ((MultiDevice)device).devices();
				// Stops at the first member that fails to save.
				while(e.hasMoreElements())
					if(!save((Device)e.nextElement()))
						return false;
				return true;
			}
			else if(device instanceof FileDevice)
			{
				// A file device is written back to the path held in its AddressInfo host, then
				// resynchronised. Missing address info, a failed write or a failed resync all show
				// the same error.
				AddressInfo ai = (AddressInfo)(Object)device.get("AddressInfo");
				if(ai != null){
					if(ConfigFileHelper.saveDeviceAll(device,ai.getHost())){
						if(redoConfigFile((FileDevice)device)){
							return true;
						}
					}
				}
				getNetManager().MessageBox(ResUtil.get("IDS_SaveFailedCheckPermissions"), ResUtil.get("IDS_Error"), 8193);				
			}
		}
		// Also returned for null, and for a single device that is not a file, without any message.
		return false;
    }

    /**
     * Command manager interface implementation
     */
    public boolean canConfigurationFromFile(){
        // Only offered while nothing is open and the tree holds at least one file and at least one
        // device.
        return(selectedDevices == null && getFileDescriptors().hasMoreElements()
               && getDeviceDescriptors().hasMoreElements());

    }

	public boolean configurationFromFile(){
        if(getDeviceTreeView() != null)
        {
            SetConfigHolder holder = new SetConfigHolder(this);
            Frame frame = DialogUtil.getFrame(getNetManager());
			OCHDialog d = new OCHDialog(frame, this, holder, ResUtil.get("IDS_SetConfigFromFile"),true);
	        d.setVisible(true);
            return(true);
		}
		return false;
    }

	private void handleSetConfig(SetConfigHolder holder)
	{
		DialogUtil.waitOn(getNetManager());
		try {
			getInterfaceManager().getStatusbar().setWait(true);
            Device device = null;
            Vector v = holder.getDevices();
            DeviceList list = new DeviceList();
            Enumeration e = v.elements();
            while(e.hasMoreElements())
            {
                DeviceDescriptor desc = (DeviceDescriptor)e.nextElement();
                Device d = desc.getDevice(getNetManager().getPreferences().getEntry("CommunityName", "public"));
                // Devices that fail the password check are reported by name and left out. The
                // launcher thread starts only if at least one device passed.
                if(!checkPassword(d))
                    getNetManager().MessageBox(ResUtil.get("IDS_SetConfigWillNotHappen",desc.getName()));
                else
                    list.addElement(d);
            }
            if(list.size() > 0)
            {
                SetConfigLauncherThread t = new SetConfigLauncherThread(getFrame(), holder, list);
                t.start();
            }
        } finally {
			DialogUtil.waitOff(getNetManager());
			getInterfaceManager().getStatusbar().setWait(false);
		}
    }

    /**
     * Check if I can execute the Reboot command which is the case when a device is selected and a
     * devices has changed, that is a commited a change
	 *
	 * @ensures onlyDevicesSelected()
     *
     * @return true when the reboot can be done
     */
	public boolean canReboot()
    {
        RebootSystem rs = null;
        if(selectedDevices != null)
            rs = (RebootSystem)(Object)selectedDevices.get("RebootSystem");
        // Rebooting needs an open device selection without files, a RebootSystem on it, no active
        // plugin and no open in progress.
        return(onlyDevicesSelected() &&
                rs != null &&
                !getPluginManager().pluginsActive() &&
               !reOpenGuard );
	}

    /**
     * Perform the reboot command after a user intervention
     *
     * @return flag reboot succes
     */
	public boolean reboot()
    {
        // Needs an open device. setCheck(false) is applied before the reboot is started.
        RebootSystem rebootSystem = (RebootSystem)(Object)selectedDevices.get("RebootSystem");
        if(rebootSystem != null){
            rebootSystem.setCheck(false);
            return(reboot(selectedDevices));
        }
        return (false);
    }

    /**
     * Perform the reboot command to the for the given device by passing it on to the netmanager
     * as a application method, also showing a message as it's receiver indicating a real wait state
     *
     * @invariant getnetmanager chain should still be valid
	 *
     * @return flag reboot succes
     */
	public boolean reboot(Device device)
	{
	    RebootSystem rebootSystem = (RebootSystem)(Object)device.get("RebootSystem");
	    // The lock makes commitConfiguration refuse to reboot again while this reboot runs. The
	    // device must provide a RebootSystem.
	    rebootSystem.setLocked(true);
	    RebootLauncherThread t = new RebootLauncherThread(getFrame(), device,
	                                                      new RebootStateListenerAdapter(this));
	    t.start();
	    return(true);
	}

	public boolean reboot(Device device,boolean toCloseWizard)
	{
	    RebootSystem rebootSystem = (RebootSystem)(Object)device.get("RebootSystem");
	    rebootSystem.setLocked(true);
	    // When the wizard is to close, the main frame is the parent of the progress dialog.
	    // Otherwise the assistant frame is, and it must exist.
	    RebootLauncherThread t = new RebootLauncherThread(toCloseWizard ? getFrame() : configAssistantFrame,
	            device, new RebootStateListenerAdapter(this, toCloseWizard));
	    t.start();
	    return(true);
	}
    
    /**
     * Check if I can execute the ClearActivityLogCommand which is when a device is selected
     *
     * @return true if a devices was selected and i can activate a ClearActivityLogcommand
     */
    public boolean canClearActivityLogCommand(){
        return( onlyDevicesSelected() && !reOpenGuard );
    }

    /**
     * Clear the activitylog of the selected devices
     *
     * @return true if it's succesfull
     */
    public boolean ClearActivityLog() {
        // Needs an open device. Returns false when the device has no ClearActivityLog or its apply
        // fails.
        ClearActivityLog clearActLog = (ClearActivityLog)getSelectedDevices().get("ClearActivityLog");
        if (clearActLog == null)
        {
            return(false);
        }
        if (!((ActionObject)clearActLog).apply())
        {
            return(false);
        }
        return(true);
    }

    public boolean canFetchUserList(){
        return( onlyDevicesSelected() && !reOpenGuard );
    }

    /**
     * Fetch the user list of the open devices into their configuration
     *
     * @return true if it's succesfull
     */
    public boolean fetchUserList() {
        GetUserList getUserList = (GetUserList)getSelectedDevices().get("GetUserList");
        if (getUserList == null)
            return(false);
        getDeviceView().mergeChanges();
        if (!getUserList.apply())
            return(false);
        return(getDeviceView().configFileRevert());
    }

    public boolean canFetchLogging(){
        return( onlyDevicesSelected() && !reOpenGuard );
    }

    /**
     * Read the activity log of the open device again; its listeners show it
     *
     * @return true if it's succesfull
     */
    public boolean fetchLogging() {
        StatsObject logBuffer = (StatsObject)(Object)getSelectedDevices().get("LogBufferTable");
        return(logBuffer != null && logBuffer.readDevice());
    }
	
    public Frame getFrame()
    {
        return getNetManager().getFrame();
    }

    public void addOVDevices(Vector deviceNames)
    {
        DialogUtil.waitOn(getNetManager());
        TreeNodeFolder folder = getDeviceTreeView().getOpenViewFolder();
        if (folder != null)
        {
            getDeviceTreeView().selectNode(folder);
            Vector notFound = new Vector();
            DeviceDiscovery deviceDiscovery;
            long     timeout = getNetManager().getPreferences().getEntry("DiscoveryTimeout", 10) * 1000L;
			String community = getNetManager().getPreferences().getEntry("CommunityName", "public");

			Enumeration e = deviceNames.elements();
            while(e.hasMoreElements())
            {
                String dnsname = (String)e.nextElement();
                // Null and empty names are skipped. Each resolvable name starts its own discovery,
                // whose result arrives through discoveryFinished.
                if (dnsname != null && dnsname.length() > 0)
                {
                    try
                    {
                        InetAddress inetAddress = InetAddress.getByName(dnsname);
                        if( inetAddress != null)
                        {
                            deviceDiscovery = new DeviceDiscovery(getNetManager(), this);
                            deviceDiscovery.setTimeout(timeout);
                            deviceDiscovery.discoverDevice(inetAddress.getHostAddress(), community);
                        }
                    }
                    catch(UnknownHostException uhe)
                    {
                        // Names that cannot be resolved are collected and reported together in a
                        // single message.
                        notFound.addElement(dnsname);
                    }
                }
            }
            if(notFound.size() > 0)
            {
                String message = ResUtil.get("IDS_OVDNSERROR");
                Enumeration e1 = notFound.elements();
                while (e1.hasMoreElements())
                {
                    message = message + "\n" + (String)e1.nextElement();
                }
                getNetManager().MessageBox(message, 8193);
            }
        }
        // When there is no OpenView folder, only the wait dialog is opened and closed.
        DialogUtil.waitOff(getNetManager());
    }
}
