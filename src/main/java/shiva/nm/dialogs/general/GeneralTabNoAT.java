/*
 * General tab without the AppleTalk checkbox, so getProtocol with AT returns null.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridLayout;

import shiva.nm.dialogs.controls.TSCheckbox;

//****************************************
//* GeneralTabNoAppleTalk                *
//****************************************
class GeneralTabNoAT extends GeneralTab
{
    public GeneralTabNoAT(GeneralConfigEntries entries)
    {
        super(entries);
    }

    /**
     * Repeats the base CreateControls without AppleTalk instead of calling it, so any change to
     * the base control set must be copied here. The shared _bInitialised flag still limits this to
     * one run.
     */
    public boolean CreateControls()
    {
        if (!_bInitialised) {
            _bInitialised = true;

            ((Container)_protocolsPanel).setLayout(new GridLayout(0, 2));
            ((Container)_functionsPanel).setLayout(new GridLayout(2, 2));

            // Four protocols fill two rows of the two-column grid.
            putProtocol("IP", new TSCheckbox(ResUtil.get("IDS_TCP_IP")));
            putProtocol("BEUI", new TSCheckbox(ResUtil.get("IDS_NetBEUI")));
            putProtocol("IPX", new TSCheckbox(ResUtil.get("IDS_IPX")));
            putProtocol("LLC", new TSCheckbox(ResUtil.get("IDS_LLC")));

            // The function keys stay identical to the base tab, since the entries look up all
            // four.
            putFunction("DialIn", new TSCheckbox(ResUtil.get("IDS_Dial_In")));
            putFunction("Originate", new TSCheckbox(ResUtil.get("IDS_LanToLan_Originate")));
            putFunction("DialOut", new TSCheckbox(ResUtil.get("IDS_Dial_Out")));
            putFunction("Answer", new TSCheckbox(ResUtil.get("IDS_LanToLan_Answer")));

            create();
        }
        return (_bInitialised);
    }

}
