/*
 * Hosts the Quad BRI line assistant in its own dialog for one device and one WAN line. Before
 * building the panel it points the assistant code base at the working directory and registers the
 * WAN assistant resource bundle, then starts a QuadBriAssistantManager for the line. On dismissal
 * it marks the client modified when the manager reports changes, notifies the client and disposes,
 * which cleans up the manager and drops the client.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.net.URL;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.utilities.Trace;

public class SpawnQuadBriConfigAssistant extends Dialog implements PanelClient
{
	private AssistantDialog m_dlg;
	private QuadBriAssistantManager m_manager;
	private static String WAN_ASS_BUNDLE = "shiva.nm.dialogs.cards.assistant.WanAssistantBundle";
	private static String WAN_ASS_OVER_BUNDLE = "shiva.nm.d56.assistant.D56WanAssistantOverrideBundle";
	
// Permit clients to receive notification that the assistant is done.
	protected DialogClient m_client;
	protected Device m_device;
	protected WANInterface briLine;


// Constructor accepting a device and a BRI line
	public SpawnQuadBriConfigAssistant(Frame fr, DialogClient client, Device device, WANInterface line)
	{
		super(fr);
		try
		{
// This is for the WAN assistant
			DialogUtil.waitOn(fr);
			m_client = client;
			m_device =  device;
			briLine = line;
			URL urlFile = null;
			try
			{
				// A malformed URL leaves the code base null and setup carries on.
				urlFile = new URL("file:" + System.getProperty("user.dir") + "/");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			AssistantUtil.setCodeBase(urlFile);
			// Registered before the panel and manager are created so the assistant's strings can
			// be resolved.
			AssistantUtil.registerBundle(WAN_ASS_BUNDLE);

			
			m_dlg = new AssistantDialog(this, false);
			m_dlg.setBackground(SystemColor.control);
			setLayout(new BorderLayout());
			add("Center", m_dlg);
			pack();

			m_manager = new QuadBriAssistantManager(m_dlg, m_device, briLine);
			m_manager.start();

			setSize(600,525);

			DialogUtil.centerOnParent(this);
			setVisible(true);
		}
		catch (Exception e)
		{
			// Any setup failure is logged; the finally block still clears the wait state.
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
		// The cast assumes the client is a LineProvisionWin.
		if (m_manager.wasModified())
		{
			(((LineProvisionWin)m_client)).setModified(true);
		}

		// The client is notified before dispose, since dispose clears m_client.
		m_client.dialogDismissed(this);
		setVisible(false);
		dispose();
	}
	public void dispose()
	{
		if (m_manager != null) 
		{
			m_manager.cleanup();
			m_manager = null;
			m_dlg = null;
			// The client is cleared too, so it receives nothing further after dispose.
			m_client = null;
		}
		super.dispose();
	}

	public String getLocaleString()
	{
		String locale = new String("D56Assistant.wlc");
		return locale;
	}
}
