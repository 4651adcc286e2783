/*
 * Fills the seven phone group tabs with the standard panels; PGTabHolderBase calls constructTabs
 * from its constructor and then adds these panels as tabs.
 */
package shiva.nm.dialogs.pg;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.device.Device;

public class PGTabHolder extends PGTabHolderBase {

	public PGTabHolder(Device device, SlotList sList,
		PhoneGroupList gList, PhoneGroup g) {
		super(device, sList, gList, g);
	}

	/**
	 * Runs inside the base constructor, so it can use only the fields that constructor has already
	 * assigned.
	 */
	public void constructTabs(){
		generalDialog
			= new PGGeneral(dev, groupList, group);
		permissionsDialog
			= new PGPermissions(dev, groupList, group);
		phoneNumbersDialog
			= new PGPhoneNumbers(dev, groupList, group);
		poolsDialog
			= new PGPools(dev, groupList, group);
		timeslotsDialog
			= new PGTimeslots(dev, slotList, groupList, group);
		modemsDialog
			= new PGModems(dev, groupList, group);
		ipfiltersDialog
			= new PGIPFilters(dev, groupList, group);
	}
}
