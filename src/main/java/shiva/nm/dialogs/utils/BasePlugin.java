package shiva.nm.dialogs.utils;

import com.pelberel.nm.plugins.ConfiguratorPlugin;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.IconEvent;
import com.pelberel.nm.plugins.IconListener;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.debug.Debug;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * Base of the configuration plugins (the counterpart of BaseMonitorPlugin). Chosen from the menu
 * or its icon, it registers its bundle, enters the task and shows createPanel(device) in an
 * OCHPanel inside a dialog; when the panel is dismissed it leaves the task and cleans up.
 */
public abstract class BasePlugin implements ConfiguratorPlugin, ActionListener, IconListener, PanelClient
{
	protected PluggableParams params;
	protected OCHPanel pan;
	protected Menu menu;
	private MenuItem menuItem;
	private IconDefinition[] icons;
	private Dialog dialog;

	protected abstract String getBundleName();

	protected abstract String getDialogTitle();

	protected abstract TabDialogPanel createPanel(Object device);

	/** The dialog size, or null for its packed size. */
	protected abstract Dimension getDialogSize();

	protected abstract String getIconImage();

	protected abstract String getIconString();

	protected final PluggableParams getParameters()
	{
		return params;
	}

	/**
	 * The devices chosen; the members when the first is a MultiDevice.
	 */
	protected final Device[] getDevices()
	{
		Device[] devs = params.getDevices();
		if (devs[0] instanceof MultiDevice) {
			DeviceList list = ((MultiDevice)devs[0]).getDeviceList();
			Device[] devices = new Device[list.size()];
			for (int i = 0; i < devices.length; i++)
				devices[i] = (Device)list.elementAt(i);
			return devices;
		}
		return devs;
	}

	protected MenuItem getMenuItem()
	{
		return menuItem;
	}

	/** The help topic of the plugin (plugins that show help instead of a dialog). */
	protected String getHelpTopicID()
	{
		return null;
	}

	/** Configuration dialogs edit several devices at once. */
	protected boolean canHandleStackView()
	{
		return true;
	}

	public void registerMyBundles()
	{
		String name = getBundleName();
		if (name != null)
			ResUtil.registerBundle(name);
	}

	boolean enabled()
	{
		Device[] devs = params.getDevices();
		int n = devs.length;
		if (n == 1 && devs[0] instanceof MultiDevice)
			n = ((MultiDevice)devs[0]).getDeviceList().size();
		return n == 1 || canHandleStackView();
	}

	public boolean populateMenu(Menu menu, PluggableParams params)
	{
		this.menu = menu;
		this.params = params;
		registerMyBundles();
		menu.add(menuItem = new MenuItem(menu.getLabel()));
		menuItem.addActionListener(this);
		menuItem.setEnabled(enabled());
		return true;
	}

	public IconDefinition[] getIcons(PluggableParams params)
	{
		this.params = params;
		if (icons == null) {
			registerMyBundles();
			icons = new IconDefinition[1];
			icons[0] = new IconDefinition(this, enabled() ? getIconImage() : null, getIconString());
		}
		return icons;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == menuItem)
			launch();
	}

	public void iconClicked(IconEvent e)
	{
		params = e.getParams();
		launch();
	}

	void launch()
	{
		try {
			go();
		}
		catch (Exception exc) {
			Debug.getInstance().crashErrorMessage(exc, "An error occured while opening the plugin", true);
		}
	}

	/**
	 * Enters the task and shows the panel for the parameters' device.
	 */
	protected void go()
	{
		if (!params.getCallback().taskEntry(this, params, 2))
			return;
		Frame frame = params.getFrame();
		DialogUtil.waitOn(frame);
		boolean shown = false;
		try {
			registerMyBundles();
			TabDialogPanel panel = createPanel(params.getDevice());
			pan = new OCHPanel(this, panel);
			dialog = new Dialog(DialogUtil.getFrame(frame), getDialogTitle(), false);
			dialog.add("Center", pan);
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					if (pan != null)
						pan.CancelClicked();
				}
			});
			Dimension size = getDialogSize();
			if (size != null)
				dialog.setSize(size);
			else
				dialog.pack();
			DialogUtil.centerOnParent(dialog);
			dialog.setVisible(true);
			shown = true;
		}
		finally {
			if (!shown) {
				params.getCallback().taskExit(this, params);
				cleanup();
			}
			DialogUtil.waitOff(frame);
		}
	}

	/**
	 * Leaves the task and cleans up when its panel closes (or with null, when there is none).
	 */
	public void panelDismissed(Panel p)
	{
		if (p == null || p == pan) {
			params.getCallback().taskExit(this, params);
			cleanup();
		}
	}

	public boolean taskTerminate()
	{
		cleanup();
		return true;
	}

	protected void cleanup()
	{
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
		if (pan != null) {
			pan.cleanup();
			pan = null;
		}
	}

	public String toString()
	{
		return getClass().getName();
	}
}
