/*
 * Hosts the frame relay comparison dashboard for a single interface. It reads the selection from
 * the first device, builds a FRComparisonDash for that selection's interface index, and places it
 * under a titled picture banner. The Settings button opens the dashboard's settings dialog; every
 * other action goes to the base panel.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class FRComparisonMDP extends ModularDisplayPanel
        implements GridBagShortcuts, ActionListener {
    // Graphics
    FRComparisonDash _dashComp;
    private final boolean DEBUG = false;

    public FRComparisonMDP(RASMonMiniframeInterface ifc, Device[] devices) {
        super(ifc, devices);
        setHelpReference("IDH_FRCircuitComparison");
        buildDisplay();
    }

    public void buildDisplay() {
        // Only one device per page, so grab the FRSelectionInfo from devices[0]
        FRSelectionInfo sel = (FRSelectionInfo) devices[0].get("FRSelectionInfo");
        // The dashboard is created with this panel as its parent, which is what its
        // dialogDismissed checks before pushing a new refresh interval.
        _dashComp = new FRComparisonDash(this, sel.getIfIndex());

        // Lay out the client area
        Container area;
        area = getClientArea();
        area.setLayout(new GridBagLayout());

        // Put the title together and show it with an image.
        String sTitle;
        // The title names the interface when the selection has a name, and falls back to a generic
        // title otherwise.
        if (sel.getIfName() != null)
            sTitle = ResUtil.get("IDS_FrameRelayCircuitComparison-Interface", sel.getIfName());
        else
            sTitle = ResUtil.get("IDS_FrameRelayCircuitComparison");
        PicturePanel pPanel = new PicturePanel(DialogUtil.getImage("IDR_FRComparison32"), sTitle);
        DialogUtil.constrain(area, pPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, WEST, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(area, _dashComp, 0, 1, 0, 1, GridBagConstraints.BOTH, CENTER, 1.0, 1.0, 5, 5, 5, 5);
    }

    // ActionListener Interface
    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        // Settings is handled by the dashboard; all other buttons keep the base panel's behaviour.
        if (src == _bSettings)
            _dashComp.settings();
        else
            super.actionPerformed(event);
    }
}
