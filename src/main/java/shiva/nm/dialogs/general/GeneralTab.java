/*
 * General tab with a device-name field and checkboxes for protocols and functions. CreateControls
 * builds the controls lazily: it registers each checkbox in a name-keyed table and lays the tab
 * out once. InitialiseControls then hands the tab to the shared entries. The entries look the
 * checkboxes up by name through getProtocol and getFunction to fill them, and later read them back
 * through the same lookups.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Hashtable;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConDiscretInt;

class GeneralTab extends DialogPanel
{
    /**
     * Range handed to ConDiscretInt to build the set of characters the device-name field accepts.
     */
    private int[] _charRanges =
        {0, 126};

    protected PicturePanel _picturePanel;
    protected Panel _deviceNamePanel;
    protected GrayLabel _deviceNameLabel;
    protected TSLtdTextField _deviceNameField;

    protected GroupPanel _protocolsPanel;
    /**
     * Keyed by short protocol names such as IP or LLC; the entries use the same keys.
     */
    protected Hashtable _protocolsCheckBoxes;

    protected GroupPanel _functionsPanel;
    protected Hashtable _functionsCheckBoxes;

    /**
     * Guards CreateControls so the checkboxes are added and laid out only once.
     */
    protected boolean _bInitialised = false;
    protected GeneralConfigEntries _entries;

    public GeneralTab(GeneralConfigEntries entries)
    {
        super("IDH_GeneralConfig_GeneralTab");

        // Computed before the field is created, because the field's constructor takes the allowed
        // characters.
        char[] charAllowed = (new ConDiscretInt("48", _charRanges)).getAllValuesAsChar();

        _entries = entries;
        _picturePanel = new PicturePanel(DialogUtil.getImage("IDR_GeneralConfig_GIF"),
                                         ResUtil.get("IDS_GeneralTab_Text"));
        _deviceNamePanel = new Panel();
        _deviceNameLabel = new GrayLabel(ResUtil.get("IDS_DeviceName"));
        _deviceNameField = new TSLtdTextField(16, 47, charAllowed, true);

        _protocolsPanel = new GroupPanel(ResUtil.get("IDS_Protocols"));
        _protocolsPanel.setAlignLeft();

        _functionsPanel = new GroupPanel(ResUtil.get("IDS_Functions"));
        _functionsPanel.setAlignLeft();

        _protocolsCheckBoxes = new Hashtable(10);
        _functionsCheckBoxes = new Hashtable(10);
    }

    /**
     * On the first call it adds every checkbox and lays the tab out; later calls change nothing
     * and return true.
     */
    public boolean CreateControls()
    {
        if (!_bInitialised) {
            _bInitialised = true;

            ((Container)_protocolsPanel).setLayout(new GridLayout(0, 2));
            ((Container)_functionsPanel).setLayout(new GridLayout(2, 2));

            // Five protocols in the two-column grid give three rows, the last one half full. Keys
            // must match the names passed to getProtocol; a checkbox under any other key is never
            // filled or read.
            putProtocol("IP", new TSCheckbox(ResUtil.get("IDS_TCP_IP")));
            putProtocol("BEUI", new TSCheckbox(ResUtil.get("IDS_NetBEUI")));
            putProtocol("IPX", new TSCheckbox(ResUtil.get("IDS_IPX")));
            putProtocol("LLC", new TSCheckbox(ResUtil.get("IDS_LLC")));
            putProtocol("AT", new TSCheckbox(ResUtil.get("IDS_AppleTalk")));

            // Four functions exactly fill the two-by-two grid.
            putFunction("DialIn", new TSCheckbox(ResUtil.get("IDS_Dial_In")));
            putFunction("Originate", new TSCheckbox(ResUtil.get("IDS_LanToLan_Originate")));
            putFunction("DialOut", new TSCheckbox(ResUtil.get("IDS_Dial_Out")));
            putFunction("Answer", new TSCheckbox(ResUtil.get("IDS_LanToLan_Answer")));

            create();
        }
        return (_bInitialised);
    }

    /**
     * The entries fill the controls by name, so this must run after CreateControls has registered
     * them.
     */
    public boolean InitialiseControls()
    {
        _entries.setDialogValues(this);
        return super.InitialiseControls();
    }

    /**
     * Returns null for a name that was never registered, for example AT on the tab without
     * AppleTalk.
     */
    public TSCheckbox getProtocol(String name)
    {
        return (TSCheckbox)_protocolsCheckBoxes.get(name);
    }

    public TSCheckbox getFunction(String name)
    {
        return (TSCheckbox)_functionsCheckBoxes.get(name);
    }

    /**
     * Lays out a two-row grid: the picture sits in row 0, and below it one group panel stacks the
     * name row, the protocols and the functions in its rows 1 to 3.
     */
    protected void create()
    {
        setLayout(new GridBagLayout());
        _deviceNamePanel.setLayout(new GridBagLayout());

        MyPanel groupPanel = new MyPanel();
        groupPanel.setLayout(new GridBagLayout());

        // group panel below the picture
        DialogUtil.constrain(this,
                       groupPanel,
                       0, 1,
                       1, 1,
                       GridBagConstraints.HORIZONTAL,
                       GridBagConstraints.NORTH,
                       1.0, 1.0,
                       0, 10, 10, 10);

        // The label keeps its natural width while the field takes the spare width of the name row.
        DialogUtil.constrain(_deviceNamePanel,
                       _deviceNameLabel,
                       0, 0,
                       1, 1,
                       GridBagConstraints.NONE,
                       GridBagConstraints.CENTER,
                       0.0, 1.0,
                       5, 5, 5, 5);

        DialogUtil.constrain(_deviceNamePanel,
                       _deviceNameField,
                       1, 0,
                       1, 1,
                       GridBagConstraints.HORIZONTAL,
                       GridBagConstraints.CENTER,
                       1.0, 1.0,
                       5, 0, 5, 5);

        DialogUtil.constrain(this,
                       _picturePanel,
                       0, 0,
                       1, 1,
                       GridBagConstraints.NONE,
                       GridBagConstraints.NORTHWEST,
                       1.0, 0.0,
                       5, 10, 0, 5);

        DialogUtil.constrain(groupPanel,
                       _deviceNamePanel,
                       0, 1,
                       1, 1,
                       GridBagConstraints.HORIZONTAL,
                       GridBagConstraints.NORTH,
                       1.0, 1.0,
                       5, 5, 5, 5);

        DialogUtil.constrain(groupPanel,
                       _protocolsPanel,
                       0, 2,
                       1, 1,
                       GridBagConstraints.HORIZONTAL,
                       GridBagConstraints.NORTH,
                       1.0, 1.0,
                       0, 5, 5, 5);

        DialogUtil.constrain(groupPanel,
                       _functionsPanel,
                       0, 3,
                       1, 1,
                       GridBagConstraints.HORIZONTAL,
                       GridBagConstraints.NORTH,
                       1.0, 1.0,
                       0, 5, 5, 5);
    }

    // PROTECTED
    protected void putProtocol(String name, TSCheckbox cb)
    {
        // A repeated name replaces the table entry but still adds a second checkbox to the panel.
        _protocolsCheckBoxes.put(name, cb);
        ((Container)_protocolsPanel).add(cb);
    }

    protected void putFunction(String name, TSCheckbox cb)
    {
        // Same rule as putProtocol, for the functions table and panel.
        _functionsCheckBoxes.put(name, cb);
        ((Container)_functionsPanel).add(cb);
    }
}
