package shiva.nm.dialogs.cards.assistant;

import com.pelberel.tools.ShivaColor;
import com.pelberel.util.AWTUtil;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.PanelClient;

/**
 *  Wan Assistant Dialog
 *
 *  Standalone mode helper dialog
 *  static methods to launch running assistant
 */
public class WanAssistant extends Dialog
  implements PanelClient {

    private static String BUNDLE = "shiva.nm.dialogs.cards.assistant.WanAssistantBundle";

    /**
     * Static, so it is shared by every caller in the process. doModal sets it before building the
     * dialog. Only panelDismissed clears it, so a second doModal does nothing until the wizard
     * panel reports it was dismissed.
     */
    private static boolean isRunning = false;       // one running instance at a time
    private WanAssistantManager manager;

    /**
     *  @param applet the parent applet - this is needed to set a codebase.
     *  @param wi - the wan interface object to configure
     */
    public WanAssistant(Applet applet, WANInterface wi) {
        // Modal dialog owned by the applet's frame.
        super(AWTUtil.getFrame(applet), true);
        // The codebase and bundle must be registered before the AssistantUtil.get and getDimension
        // lookups below, or the title and size keys cannot be resolved.
        AssistantUtil.setCodeBase(applet.getCodeBase());
        AssistantUtil.registerBundle(BUNDLE);
        AssistantDialog panel = new AssistantDialog(this, false);
        panel.setBackground(ShivaColor.control);
        setLayout(new BorderLayout());
        add("Center",panel);
        manager = new WanAssistantManager(panel, wi);
        manager.start();
        setTitle(AssistantUtil.get("IDS_WanAssistant_Title"));
        setSize(AssistantUtil.getDimension("IDS_WanAssistant_DialogSize"));
        DialogUtil.centerOnParent(this);
        pack();
    }
    /**
     * @param parent the parent frame (needed to set the codebase location)
     * @param wi - the wan interface object to configure
     */
    public WanAssistant(Frame parent, WANInterface wi) {
        // Goes through the frame's applet, because the codebase can only come from an applet.
        this(AWTUtil.getApplet(parent),wi);
    }

    // Panel Listener Interface Implementation

    public void panelDismissed(Panel panel) {
        // Disposing first runs the manager cleanup. Only then is the next launch allowed.
        dispose();
        isRunning = false;
    }

    // Override Dispose

    public void dispose() {
        // The null check means cleanup runs once, even if dispose is called again.
        if (manager != null) {
            manager.cleanup();
            manager = null;
        }
        super.dispose();
    }

    /**
     * Static methods to launch the wan assistant dialog
     */
    public static void doModal(Frame parent, WANInterface wi) {
        // setVisible on this modal dialog blocks until it is hidden or disposed.
        if (!isRunning) {
            isRunning = true;
            WanAssistant wa = new WanAssistant(parent,wi);
            wa.setVisible(true);
        }
    }

    public static void doModal(Applet applet, WANInterface wi) {
        if (!isRunning) {
            isRunning = true;
            WanAssistant wa = null;
            wa = new WanAssistant(applet, wi);
            wa.setVisible(true);
        }
    }
}
