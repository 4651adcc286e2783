/*
 * Maps recovery device-type keys to their displayed names, as a plain ListResourceBundle with six
 * fixed entries and no included bundles.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import java.util.ListResourceBundle;

public class FirmwareRecoverBundle extends ListResourceBundle{
    public Object[][] getContents() {
	return contents;
    }
    final static Object[][] contents = {
	{"Recover_LanRover", "LanRover/Plus"},
	{"Recover_LanRoverXP16", "LanRover XP16"},	
	{"Recover_LanRoverD56", "LanRover D56"},
	{"Recover_LanRoverAccessSwitch", "LanRover Access Switch"},
	{"Recover_BriRover", "LanRover Access Server"},	
	{"Recover_Other", "Other"}
    };
}
