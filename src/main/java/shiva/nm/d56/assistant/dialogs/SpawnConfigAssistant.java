/*
 * Hosts the 56K configuration assistant in its own dialog: the constructor embeds an assistant
 * panel, starts a D56AssistantManager with the supplied card name, then sizes, centers and shows
 * the dialog, keeping the parent's wait state on only during setup. When the panel is dismissed
 * the client is notified, then the dialog hides and disposes, which also cleans up the manager.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;

import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.utilities.Trace;

public class SpawnConfigAssistant extends Dialog implements PanelClient
{
	private AssistantDialog m_dlg;
	private D56AssistantManager m_manager;
	
// Permit clients to receive notification that the assistant is done.
	protected DialogClient m_client;

// Constructor accepting a device and the modem card name
	public SpawnConfigAssistant(Frame fr, DialogClient client, Device device, String DMC56kName)
	{
		super(fr);
		try
		{
			// Any exception during setup is logged, and the finally block always clears the wait
			// state.
			DialogUtil.waitOn(fr);
			m_client = client;

			m_dlg = new AssistantDialog(this, false);
			m_dlg.setBackground(SystemColor.control);
			setLayout(new BorderLayout());
			add("Center", m_dlg);
			pack();

			// The manager is created after the panel is laid out, and the card name is set before
			// start.
			m_manager = new D56AssistantManager(m_dlg, device);
			m_manager.setRealModemName(DMC56kName); 
			m_manager.start();

			setSize(600,525);

			DialogUtil.centerOnParent(this);
			setVisible(true);
		}
		catch (Exception e)
		{
			Trace.error(e.getMessage());
			e.printStackTrace();
		}

		finally
		{
			DialogUtil.waitOff(fr);
		}
	}

	public void panelDismissed(Panel p)
	{
		m_client.dialogDismissed(this);
		setVisible(false);
		dispose();
	}

	public void dispose()
	{
		// The null check makes repeated dispose calls skip manager cleanup.
		if (m_manager != null) 
		{
			m_manager.cleanup();
			m_manager = null;
			m_dlg = null;
		}
		super.dispose();
	}
	public String getLocaleString()
	{
		String locale = new String("D56Assistant.wlc");
		return locale;
	}
}
