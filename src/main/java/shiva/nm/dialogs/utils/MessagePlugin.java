/*
 * Adds an "Edit..." menu item whose action, inside a framework task, shows a modal error box about
 * an empty card, then exits the task and clears the wait cursor.
 */
package shiva.nm.dialogs.utils;

import com.pelberel.nm.plugins.ConfiguratorPlugin;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import shiva.nm.core.DeviceList;

/**
 * Menu items base clase
 */
public class MessagePlugin implements ConfiguratorPlugin,
	ActionListener,DialogClient
{
    protected Menu menu;
    protected PluggableParams params;
    protected MenuItem menuItem;
    protected Vector selectedObjects;
    protected MenuItem editCard;
    protected Frame mainFrame;


    protected DeviceList devList;

	public boolean populateMenu(Menu menu, PluggableParams params)
	{
		this.menu = menu;
		this.params = params;
		// mainFrame is set only here, so cleanup does nothing when populateMenu has not run.
		mainFrame = params.getFrame();

		// The bundle must be registered before the label and message strings are looked up.
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
		editCard = new MenuItem(ResUtil.get("IDS_Edit..."));
		menu.add(editCard);
		editCard.addActionListener(this);
		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (editCard == e.getSource()) {
			// When the framework refuses the task nothing is shown and the cursor is left alone.
			if (params.getCallback().taskEntry(this, params, 2)) {
				DialogUtil.waitOn(mainFrame);
				MessageBox.DoModal(DialogUtil.getApplet(mainFrame),
					mainFrame, ResUtil.get("IDS_EmptyCardMessage"),
					ResUtil.get("IDS_Error"),
						8193);
		    		// The task is exited and the wait cursor cleared as soon as DoModal returns.
		    		params.getCallback().taskExit(this, params);
				cleanup();
			}
		}
	}

	/**
	 * Always agrees to end the task.
	 */
	public boolean taskTerminate()
	{
		cleanup();
		System.gc();
		return true;
	}

	public String toString()
	{
		return getClass().getName();
	}


	/**
	 * Exits the task and clears the cursor on dismissal, the same steps actionPerformed takes.
	 */
	public void dialogDismissed(Dialog d)
	{
		params.getCallback().taskExit(this, params);
		cleanup();
	}

	public IconDefinition[] getIcons(PluggableParams params)
	{
		// No icon is offered.
		return null;
	}

	protected void cleanup()
	{
		if (mainFrame != null)
			DialogUtil.waitOff(mainFrame);
    }
}
