/*
 * Hosts an AssistantDialog panel inside an AWT dialog and hands it to a D56ULAssistantManager,
 * which drives the assistant. The constructor runs the whole setup inside the parent's wait state,
 * then shows the dialog. When the panel is dismissed, the client is notified and the dialog hides
 * and disposes. Disposal cleans up the manager.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.utilities.Trace;

public class SpawnULConfigAssistant extends Dialog implements PanelClient
{
    public SpawnULConfigAssistant(java.awt.Frame fr, DialogClient client,
                                  Device device, UserList uList, User user, Integer loginType)
    {
        super(fr);

        try
        {
            // The matching waitOff sits in finally, so the parent leaves its wait state even when
            // setup throws.
            DialogUtil.waitOn(fr);
            m_client = client;
            m_dlg = new AssistantDialog(this, false);
            m_dlg.setBackground(SystemColor.control);

            setLayout(new BorderLayout());
            add("Center", m_dlg);
            pack();

            // The manager gets the already packed AssistantDialog and is started before the dialog
            // becomes visible.
            m_manager = new D56ULAssistantManager(m_dlg, device, uList, user, loginType);
            m_manager.start();

            // This fixed 600x525 size replaces the packed size before the dialog is centred on the
            // parent.
            this.setSize(600, 525);
            DialogUtil.centerOnParent(this);
            setVisible(true);
        }
        catch (Exception e)
        {
            // Any setup failure is only logged, so the constructor still returns a dialog that may
            // be half built.
            Trace.error(e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            DialogUtil.waitOff(fr);
        }
    }

    //	Implement the PanelClient interface
    public void panelDismissed(Panel p)
    {
        // The client is notified before dispose clears m_client and the other references.
        m_client.dialogDismissed(this);
        setVisible(false);
        dispose();
    }

    public String getLocaleString()
    {
        String locale = new String("D56ULAssistant.wlc");
        return locale;
    }

    public void dispose()
    {
        // The null check makes a second dispose skip manager cleanup, so only the superclass
        // dispose runs again.
        if (m_manager != null)
        {
            m_manager.cleanup();
            m_manager = null;
            m_dlg = null;
            m_client = null;
        }
        super.dispose();
    }

    private AssistantDialog m_dlg;
    // the assistant manager
    private D56ULAssistantManager m_manager;
    //	the parent supplied DialogClient which is notified upon dialog dismissal
    protected DialogClient m_client;
}
