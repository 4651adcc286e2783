/*
 * Builds the parent holder, then points pgListDialog at a PGListBRIRover panel, adds it under the
 * same title and calls create again.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.device.Device;

public class PGLaunchTabHolderBRIRover extends PGLaunchTabHolder
{
   public PGLaunchTabHolderBRIRover(Device device)
   {
      super(device);

      this.dev = device;
      this.pgListDialog = new PGListBRIRover(device);
      this.addPanel( ResUtil.get("IDS_PhoneGroups"), pgListDialog );
      this.create();
   }
}
