/*
 * Same Phone Groups plugin, except that createPanel builds a PGLaunchTabHolderBRIRover.
 */
package shiva.nm.dialogs.pg;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class PGPlugInBRIRover extends PGPlugIn
{
    protected TabDialogPanel createPanel(Object param)
    {
        return new PGLaunchTabHolderBRIRover((Device) param);
    }
}
