/*
 * Builds the virtual-connection tab. It has an enable checkbox panel holding a maximum-connection
 * spin box, a dial-in group with its suspend time, and a LAN-to-LAN resume group. The resume group
 * holds a suspend time, a routing-update reconnect time and a routing-table reconnect checkbox.
 * The constructor creates the components, CreateControls nests and places them once, and
 * InitialiseControls fills them from the shared GeneralConfigEntries. CheckControls accepts every
 * state.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class VirtualConnectionTab extends DialogPanel {

    protected PicturePanel _picturePanel;

    protected TSCheckBoxPanel _checkboxPanel;

    protected TSCheckBoxPanel _dialInPanel;

    protected TSCheckBoxPanel _resumeLanToLanPanel;

    /**
     * Maximum number of virtual connections, shown to the right of its label in the first row of
     * the enable panel.
     */
    protected TSSpinBox _maxConnBox;

    protected SuspendTimePanel _suspendDialInTime;

    protected SuspendTimePanel _suspendLanToLanTime;

    protected SuspendTimePanel _reconnForUpdateTime;

    protected UpdateStatePanel _reconnForRoutingCombo;

    /**
     * InitialiseControls passes this tab to the entries object, which fills the protected fields.
     */
    protected GeneralConfigEntries _entries;

    /**
     * Starts false. CreateControls sets it on its first call, so later calls skip the layout and
     * still return true.
     */
    protected boolean _bInitialised;

    public VirtualConnectionTab(GeneralConfigEntries entries) {
        super("IDH_GeneralConfig_VirtualConnTab");
        _entries = entries;
        setLayout(new GridBagLayout());
        _picturePanel = new PicturePanel(DialogUtil.getImage("IDR_GeneralConfig_GIF"),
                ResUtil.get("IDS_VirtualConnectionTab_Text"));
        // The outer checkbox panels get their own GridBagLayout because CreateControls places
        // children into them using GridBagConstraints values.
        _checkboxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_EnableVirtualConnections"), true);
        _checkboxPanel.setLayout(new GridBagLayout());
        _maxConnBox = new TSSpinBox();
        _dialInPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Dial_In"), true);
        _dialInPanel.setLayout(new GridBagLayout());
        _resumeLanToLanPanel = new TSCheckBoxPanel(ResUtil.get("IDS_ResumeLanToLanCondition"), true);
        _resumeLanToLanPanel.setLayout(new GridBagLayout());
        _suspendDialInTime = new SuspendTimePanel(ResUtil.get("IDS_SuspendDialIn"), ResUtil.get("IDS_Seconds"));
        _suspendLanToLanTime = new SuspendTimePanel(ResUtil.get("IDS_SuspendLanToLan"), ResUtil.get("IDS_Seconds"));
        _reconnForUpdateTime = new SuspendTimePanel(ResUtil.get("IDS_ReconnToUpdateRoutingTable"), ResUtil
                .get("IDS_Minutes"));
        _reconnForRoutingCombo = new UpdateStatePanel(ResUtil.get("IDS_ReconnForRoutingTable"));
    }

    public boolean CreateControls() {
        if (!_bInitialised) {
            _bInitialised = true;
            // The three LAN-to-LAN settings go into the resume panel at rows 0, 1 and 2 through
            // each panel's own layoutInContainer. The dial-in suspend time goes into the dial-in
            // panel at row 0.
            _suspendLanToLanTime.layoutInContainer(_resumeLanToLanPanel, 0, 0);
            _reconnForUpdateTime.layoutInContainer(_resumeLanToLanPanel, 0, 1);
            _reconnForRoutingCombo.layoutInContainer(_resumeLanToLanPanel, 0, 2);
            // Holds the maximum-connection label and spin box as one row, which is then placed
            // first inside the enable panel.
            MyPanel p = new MyPanel();
            p.setLayout(new GridBagLayout());
            _suspendDialInTime.layoutInContainer(_dialInPanel, 0, 0);

            DialogUtil.constrain(this, _picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                    1.0, 0.0, 5, 10, 5, 5);
            // The enable panel takes all the vertical weight and is anchored at the top, so spare
            // height collects below its contents.
            DialogUtil.constrain(this, _checkboxPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
                    1.0, 1.0, 0, 10, 10, 10);
            DialogUtil.constrain(p, new GrayLabel(ResUtil.get("IDS_MaxOfVirtualConnections")), 0, 0, 1, 1,
                    GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 0, 5);
            // The label has no horizontal weight and the spin box has all of it, with a west
            // anchor and no fill. The box therefore keeps its natural width next to the label, and
            // the spare width lies to its right.
            DialogUtil.constrain(p, _maxConnBox, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
                    0.0, 5, 5, 0, 5);
            // Inside the enable panel the order is the connection-count row, then the dial-in
            // group, then the LAN-to-LAN group, each spanning the full width.
            DialogUtil.constrain(_checkboxPanel, p, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
                    1.0, 0.0, 5, 15, 0, 5);
            DialogUtil.constrain(_checkboxPanel, _dialInPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 0, 5);
            DialogUtil.constrain(_checkboxPanel, _resumeLanToLanPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                    GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
        }
        return _bInitialised;
    }

    @Override
    public boolean InitialiseControls() {
        _entries.setDialogValues(this);
        return super.InitialiseControls();
    }

    /**
     * No validation is done here, so every combination of values is accepted.
     */
    public boolean CheckControls() {
        return true;
    }
}
