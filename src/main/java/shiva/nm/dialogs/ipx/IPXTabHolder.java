/*
 * Holds the IPX panel as its only panel, without tabs. It reads the device's DialIn and Netware
 * objects before building that panel, so the panel loads current values.
 */
package shiva.nm.dialogs.ipx;

import shiva.nm.clientconfig.DialIn;
import shiva.nm.clientconfig.Netware;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class IPXTabHolder extends NoTabDialogPanel
{
  Device device;

  protected IPX ipxDialog;

  public IPXTabHolder(Device dev)
  {
    super();

    device = dev;

    // Both objects are read before the IPX panel exists, so its InitialiseControls sees values
    // freshly loaded from the device.
    DialIn dialIn = (DialIn)device.get("DialIn");
    dialIn.readDevice();
    Netware netware = (Netware)device.get("Netware");
    netware.readDevice();

    ipxDialog = new IPX(device);
    addPanel(StringTable.get("IDS_IPX"), ipxDialog);

    create();
  }

  public boolean OKClicked()
  {
    return super.OKClicked();
  }
}
