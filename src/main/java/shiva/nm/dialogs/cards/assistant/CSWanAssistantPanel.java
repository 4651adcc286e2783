package shiva.nm.dialogs.cards.assistant;

import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;

/**
 * Adds no behaviour of its own. Both constructors and init only pass through to WanAssistantPanel.
 */
public class CSWanAssistantPanel extends WanAssistantPanel {

    private Vector strings = null;
    private Vector values  = null;
    private boolean useHelp = true;

    /**
     *  Constructor - sets the wan interface object
     */
    public CSWanAssistantPanel(WANInterface wi, WanPanelInfo info) {
        super(wi, info);
    }

    /**
     *  Constructor - does nothing - just here for derived classes.
     *  By calling this constructor, the derived class must call
     *  init() to set the info about itself
     */
    protected CSWanAssistantPanel(WANInterface wi) {
        super(wi);
    }

    /**
     * Call init with the current panel's WanPanelInfo object.
     * Derived classes should call their PanelInfo.
     */
    protected void init(WanPanelInfo info) {
        super.init(info);
    }
}
