package shiva.nm.dialogs.featsub;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientconfig.FeatureLicenses;
import shiva.nm.clientstats.FeatureTable;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.dialogs.LaunchHarness;

/**
 * The licence check of the feature licences tab stays in force: a key that the device's check
 * does not accept is refused with its message and never reaches the file (needs a display).
 */
public class LicensesTabTest
{
	@Test
	public void aKeyTheCheckRefusesIsNotAdded() throws Exception
	{
		ResUtil.registerBundle("shiva.nm.dialogs.featsub.FeatSubDlgBundle");
		FeatureKitNames.parseKits();
		File f = LaunchHarness.accessSwitch();
		LRAS5p2File dev = new LRAS5p2File(f.getPath());
		LicensesTab tab = new LicensesTab(dev, new FeatureTable());
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			tab.CreateControls();
			assertTrue(tab.InitialiseControls());
			tab.tblKits.select(0);
			String kit = tab.tblKits.getSelectedItem().getCellValue(0);

			tab.textKey.setText("ABCD-1234-EFGH");
			tab.onAdd();
			assertEquals("\"ABCD-1234-EFGH\" is not a valid key for this kit.", boxes.all().trim());
			FeatureLicenses licenses = (FeatureLicenses)dev.get("FeatureLicenses");
			assertFalse(licenses.hasLicense(kit, "ABCD-1234-EFGH"));

			assertTrue(tab.OKClicked());
			dev.save();
			assertFalse(LaunchHarness.read(f).contains("ABCD-1234-EFGH"));
		}
		finally {
			boxes.finish();
		}
	}
}
