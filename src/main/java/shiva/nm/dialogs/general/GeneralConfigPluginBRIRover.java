/*
 * Same plugin, but it builds the tab set whose general tab has no AppleTalk option.
 */
package shiva.nm.dialogs.general;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class GeneralConfigPluginBRIRover extends GeneralConfigPlugin
{
    protected TabDialogPanel createPanel(Object arg)
    {
        return new GeneralConfigTabsBRIRover((Device)arg);
    }
}
