/*
 * Tabbed general-configuration dialog for one device. The constructor builds a shared entries
 * object and four tabs through constructTabs, loads the device into the entries, then adds the
 * tabs in display order. On OK the entries are validated and read back from the controls. Any
 * non-fatal errors are shown, and only then is the device written.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Panel;

import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class GeneralConfigTabs extends TabDialogPanel
{
    protected AccelerationTab _acceleration;
    protected GeneralTab _general;
    protected TimeoutTab _timeout;
    protected VirtualConnectionTab _connection;
    protected GeneralConfigEntries _entries;
    /**
     * Set only by CancelClicked.
     */
    protected boolean _wasCancelled = false;
    private Device _device;

    /**
     * Drops the references to the tabs and the device; the entries object is disposed before it is
     * released.
     */
    public boolean dispose()
    {
        _acceleration = null;
        _general = null;
        _timeout = null;
        _connection = null;
        if (_entries != null) {
            _entries.dispose();
            _entries = null;
        }
        _device = null;
        return super.dispose();
    }

    public GeneralConfigTabs(Device dev)
    {
        _device = dev;
        // Overridable and called from this constructor, so a subclass override must use only the
        // inherited fields.
        constructTabs();
        // Must follow constructTabs, which creates _entries.
        _entries.setValues(_device);
        addPanel(ResUtil.get("IDS_General")            , _general);
        addPanel(ResUtil.get("IDS_Acceleration")       , _acceleration);
        addPanel(ResUtil.get("IDS_Timeouts")           , _timeout);
        addPanel(ResUtil.get("IDS_VirtualConnections") , _connection);

        create();
    }

    public void constructTabs()
    {
        _entries = new GeneralConfigEntries(this);
        _acceleration = new AccelerationTab(_entries);
        _general = new GeneralTab(_entries);
        _timeout = new TimeoutTab(_entries);
        _connection = new VirtualConnectionTab(_entries);
    }

    public boolean wasCancelled()
    {
        return (_wasCancelled);
    }

    public boolean CancelClicked()
    {
        _wasCancelled = true;
        return true;
    }

    public boolean OKClicked()
    {
        // A non-null result is the panel that holds an invalid value; it is brought forward and OK
        // is refused, so the dialog stays open.
        DialogPanel dp = _entries.checkValues();
        if (dp != null) {
            showPanel(dp);
            return false;
        }

        _entries.getDialogValues();

        // if there are errors which while not invalidating the
        // configuration, should be presented to the user, display
        // an error dialog.
        ErrorList el = _entries.errorList();
        if (el.size() != 0) {
            //Heading
            String heading = ResUtil.get("IDS_Error");

            // Cancelling the error box returns before writeDevice, so nothing is written.
            if (ErrorBox.ShowErrors(DialogUtil.getApplet(this),
                    DialogUtil.getFrame(this),
                    _device, el, heading)  == ErrorBox.CANCEL) {
                return false;
            }
        }

        _entries.writeDevice();

        // Reached only after the device has been written.
        return super.OKClicked();
    }

    protected Panel generalTab()
    {
        return _general;
    }

    protected Panel accelerationTab()
    {
        return _acceleration;
    }

    protected Panel virtualConnectionstab()
    {
        return _connection;
    }

    protected Panel timeoutTab()
    {
        return _timeout;
    }
}
