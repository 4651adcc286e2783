/*
 * Modal dialog for provisioning one WAN line. It hosts an AssistantDialog panel that a
 * D56WanAssistantManager drives. The constructor sets the assistant code base to the working
 * directory and registers the WAN assistant bundles. It then builds the panel, starts the manager,
 * and titles the dialog with the line's slot and line. When the panel is dismissed, the dialog
 * flags the client as modified if the manager wrote to the device. It then notifies the client and
 * disposes itself, which also cleans up the manager.
 */
package shiva.nm.d56.assistant;

import com.pelberel.tools.ShivaColor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.net.URL;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.d56.assistant.dialogs.LineProvisionWin;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.utilities.Trace;

public class D56WanAssistant extends Dialog implements PanelClient
{
	private D56WanAssistantManager manager;
	private AssistantDialog m_dlg;
	
	private static String WAN_ASS_BUNDLE = "shiva.nm.dialogs.cards.assistant.WanAssistantBundle";
	/**
	 * This bundle supplies the _WIZ image keys that D56WanAssistantManager tags onto each panel it
	 * creates.
	 */
	private static String WAN_ASS_OVER_BUNDLE = "shiva.nm.d56.assistant.D56WanAssistantOverrideBundle";

	protected DialogClient m_client;
	
	public D56WanAssistant(Frame parent, DialogClient client, WANInterface wi)
	{
		// The second argument makes the dialog modal.
		super( parent, true);
		
		try 
		{
			// The busy state set here is cleared in the finally block, so it ends even when
			// construction throws.
			DialogUtil.waitOn(parent);
			m_client = client;			
			URL urlFile = null;
			try {
				// Yields the working directory with a trailing slash. If building the URL fails,
				// the stack trace is printed and null reaches setCodeBase.
				urlFile = new URL("file:" + System.getProperty("user.dir") + "/");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			AssistantUtil.setCodeBase(urlFile);
	
			// register resource bundles
			AssistantUtil.registerBundle(WAN_ASS_OVER_BUNDLE);
			AssistantUtil.registerBundle(WAN_ASS_BUNDLE);
	

			m_dlg = new AssistantDialog(this, false);
			m_dlg.setBackground(ShivaColor.control);
		
			setLayout(new BorderLayout());
			add("Center", m_dlg);
		
			manager = new D56WanAssistantManager( m_dlg, wi );
		
			// start the manager
			manager.start();
			
			String slot_line = " - Slot " + ((ClientObject)wi).get("Slot").toString()
				+ " Line " + ((ClientObject)wi).get("Line").toString(); 
			setTitle(StringTable.get("IDS_D56WanAssistant_Title") + slot_line);
			
			pack();
			
			// Replaces the packed size with a fixed 600 by 500 size.
			setSize(600, 500);
			
			DialogUtil.centerOnParent(this);
		}
		catch( Exception e )
		{
			// Errors are only logged, so the constructor still returns and doModal shows whatever
			// was built.
			Trace.error(e.getMessage());
			e.printStackTrace();
		}	
		finally {DialogUtil.waitOff(parent);}
	}
	
	// Interface implementation
		
	public void panelDismissed( Panel p )
	{
		// If the manager reports a device write, the client must be a LineProvisionWin, or this
		// cast throws.
		if ( manager.wasModified() )
			((LineProvisionWin)m_client).setModified(true);
		m_client.dialogDismissed(this);
		// The overridden dispose below also cleans up the manager.
		dispose();
	}
	
	/* Creates the line provisioning assistant for the given WAN interface and shows it.
	 * @param Frame parent - owner frame
	 * @param DialogClient client - who uses this dialog
	 * @param WANInterface wi - the line to configure
	 */
	public static void doModal(Frame parent, DialogClient client, WANInterface wi )
	{
		// The dialog is modal, so setVisible(true) returns only after the dialog is hidden, for
		// example by panelDismissed.
		D56WanAssistant wa = new D56WanAssistant( parent, client, wi );
		if ( wa != null ) wa.setVisible(true);
	}


	public void dispose()
	{
		// Clearing manager makes a second dispose skip the cleanup.
		if (manager != null) 
		{
			manager.cleanup();
			manager = null;
			m_dlg = null;
		}
		
		super.dispose();
	}
}
