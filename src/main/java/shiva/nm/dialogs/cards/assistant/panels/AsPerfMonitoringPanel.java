/*
 * Provides the assistant page that picks the PerfMonitoring value of a WAN interface and then
 * always sends the assistant to the Coding page. CreateControls builds a PerfInfo for the panel's
 * interface and passes it to init before the superclass builds the controls, so the info exists
 * when they are created. On apply, PerfInfo first writes the chosen value and then reconciles it
 * with the interface's Framing setting.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**************************************************************************
 *  Class: AsPerfMonitoringPanel
 *
 *  The AsPerfMonitoringPanel is a panel for the PerfMonitoring WAN
 *   assistant.
 *
 **************************************************************************/
public final class AsPerfMonitoringPanel extends CSWanAssistantPanel {
    
    final class PerfInfo extends WanPanelInfo {
        public PerfInfo(WANInterface wi) {
            super(wi, "PerfMonitoring", 2);
        }
        
        public String getNextPrimitiveName(WanAssistantSelection selection) {
            return "Coding";
        }
        
        public boolean applyChanges(WANInterface wi) {
            // The selection is written first so the check below sees the user's choice; this
            // boolean is what applyChanges reports, whatever the reconciliation does afterwards.
            boolean returned = WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
            Bool perfMonitoring = (Bool) getInfo().primitive();
            if (perfMonitoring != null) {
                // With no Framing attribute on the interface the chosen value is kept as written.
                // Example: on with a framing other than T1ESF becomes off, on with T1ESF stays on,
                // and off is reset to the primitive's default.
                ConStringTable framing = (ConStringTable) ((ClientObject) wi).get("Framing");
                if (framing != null) {
                    // Performance monitoring only stays on with ESF framing
                    if (perfMonitoring.isTrue())
                        perfMonitoring.setValue(framing.toString().equals("T1ESF"));
                    else
                        ((ConInt) perfMonitoring).setValue(((ConInt) perfMonitoring).getDefault());
                }
            }
            return returned;
        }
    }

    /**************************************************************************
     *  Constructor: AsPerfMonitoringPanel
     **************************************************************************/
    public AsPerfMonitoringPanel(WANInterface wi) {
        super(wi);
    }

    /**************************************************************************
     *  CreateControls
     *
     *  Sets up the panel info and creates the controls for this panel.
     **************************************************************************/
    public boolean CreateControls() {
        init(new PerfInfo(getInterface()));
        return super.CreateControls();
    }    
}
