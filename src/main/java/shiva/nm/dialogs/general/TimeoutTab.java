/*
 * Builds a dialog tab of three idle-timeout groups, for dial-in, dial-out and LAN-to-LAN
 * connections, under a picture banner. The constructor only creates the components. CreateControls
 * then places them in a GridBag grid, with the three groups inside a nested bottom panel.
 * InitialiseControls has the shared GeneralConfigEntries copy its stored values into this tab's
 * panels and then returns the base class's initialisation result. Every visible string comes from
 * a resource key through ResUtil.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class TimeoutTab extends DialogPanel {

    protected PicturePanel _picturePanel;

    protected TimeOutPanel _dialInPanel;
    protected TimeOutPanel _dialOutPanel;
    protected TimeOutPanel _lanToLanPanel;

    /**
     * A timeout group with fixed captions: the minutes unit and the two choices, never
     * disconnecting or disconnecting after a period of inactivity, are looked up here, so each of
     * the three groups supplies only its title.
     */
    static class TimeOutPanel  extends GroupTimeoutPanel{

        private TimeoutTab  tab;

        public TimeOutPanel(TimeoutTab  tab,String title) {
            super(title, ResUtil.get("IDS_Minutes"),
                    ResUtil.get("IDS_NeverDisconnectUser"),
                    ResUtil.get("IDS_DisconnectIfInactiveMoreThan"));
            this.tab = tab;
        }
    }
    /**
     * CreateControls sets this flag before it returns it, so that method reports true on every
     * call.
     */
    protected boolean _bInitialised = false;
    /**
     * InitialiseControls passes this tab to the entries object, so the protected panel fields are
     * what that object fills.
     */
    GeneralConfigEntries _entries;

    public TimeoutTab(GeneralConfigEntries entries)
    {
        super("IDH_GeneralConfig_TimeoutTab");
        _entries = entries;
        setLayout(new GridBagLayout());
        _picturePanel = new PicturePanel(DialogUtil.getImage("IDR_GeneralConfig_GIF"),
                ResUtil.get("IDS_TimeoutTab_Text"));
        _dialInPanel = new TimeOutPanel(this,ResUtil.get("IDS_Dial_In") );
        _dialOutPanel = new TimeOutPanel(this,ResUtil.get("IDS_Dial_Out"));

        _lanToLanPanel = new TimeOutPanel(this,ResUtil.get("IDS_Lan_To_Lan"));
    }
    /**
     * The guard only sets the flag. The layout code after it is outside the guard and runs each
     * time the method is called.
     */
    public boolean CreateControls() {
        if (!_bInitialised) {
            _bInitialised = true;

        }
        MyPanel bottomPanel = new MyPanel();
        bottomPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(this, _picturePanel,
                0, 0, 1, 1,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST,
                1.0, 0.0,
                5, 10, 0, 5);
        // The bottom panel gets all the vertical weight and is anchored to the top, so any extra
        // height opens below the timeout groups rather than between them and the picture.
        DialogUtil.constrain(this, bottomPanel,
                0, 1, 1, 1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTH,
                1.0, 1.0,
                0, 10, 10, 10);

        // The three groups take the full width and differ only in the second position argument (1,
        // 2, 3), which stacks them as dial-in, dial-out, then LAN-to-LAN.
        DialogUtil.constrain(bottomPanel, _dialInPanel,
                0, 1, 1, 1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER,
                1.0, 0.0,
                5, 5, 5, 5);
        DialogUtil.constrain(bottomPanel, _dialOutPanel,
                0, 2, 1, 1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER,
                1.0, 0.0,
                5, 5, 5, 5);
        DialogUtil.constrain(bottomPanel, _lanToLanPanel,
                0, 3, 1, 1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.CENTER,
                1.0, 0.0,
                5, 5, 5, 5);


        return _bInitialised;
    }

    /**
     * Loads the stored settings into the three groups first, then hands over to the base class's
     * initialisation and returns its result.
     */
    public boolean InitialiseControls() {
        _entries.setDialogValues(this);
        return super.InitialiseControls();
    }
}
