/*
 * Fills the seven tabs like PGTabHolder, but uses the BRIRover general and modems panels and
 * PGPermissionsNoAT for permissions. Each of these must be a subclass of the base field's type,
 * because it is assigned to that field.
 */
package shiva.nm.dialogs.pg;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.device.Device;

public class PGTabHolderBRIRover extends PGTabHolderBase {

	public PGTabHolderBRIRover(Device device, SlotList sList,
		PhoneGroupList gList, PhoneGroup g) {
		super(device, sList, gList, g);
	}

	public void constructTabs(){
		generalDialog
			= new PGGeneralBRIRover(dev, groupList, group);
		permissionsDialog
			= new PGPermissionsNoAT(dev, groupList, group);
		phoneNumbersDialog
			= new PGPhoneNumbers(dev, groupList, group);
		poolsDialog
			= new PGPools(dev, groupList, group);
		timeslotsDialog
			= new PGTimeslots(dev, slotList, groupList, group);
		modemsDialog
			= new PGModemsBRIRover(dev, groupList, group);
		ipfiltersDialog
			= new PGIPFilters(dev, groupList, group);
	}
}
