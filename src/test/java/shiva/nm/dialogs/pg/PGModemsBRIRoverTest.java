package shiva.nm.dialogs.pg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.core.ConfigList;
import shiva.nm.device.Device;
import shiva.nm.device.files.IPFileDevice;

/**
 * The BRI Rover's modem page of a phone group on its template file device.
 */
public class PGModemsBRIRoverTest
{
	@Test
	public void okKeepsTheModemPickedFromTheList() throws Exception
	{
		// nothing is saved, so the shipped template itself is opened
		Device device = new IPFileDevice("config_templates/lraserver/factory_def.config").getDevice();
		PhoneGroupList groups = (PhoneGroupList)device.get("PhoneGroupList");
		PhoneGroup group = (PhoneGroup)((ConfigList)groups).newEntry();

		PGModemsBRIRover page = new PGModemsBRIRover(device, groups, group);
		page.CreateControls();
		page.InitialiseControls();
		String picked = (String)page.modemFile.getModemList().elementAt(1);
		page.modem.setText(picked);
		page.listDismissedOK();
		page.OKClicked();
		assertEquals(picked, group.get("ModemName").toString());
	}
}
