package shiva.nm.resources;

import java.util.ListResourceBundle;/**
 * Switch variants allowed for each switch type of a PRI line (any card).
 * Each row maps a switch type to the switch variants it allows, separated by ';'.
 */
public class TypeVariantBundle extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"4ESS", "ATTCustom;NAT2"},
		{"5ESS", "ATTCustom;NAT2"},
		{"DMS100", "NTICustom;NAT2"},
		{"DMS250", "NTICustom;NAT2"},
		{"MD110T1", "CCITT"},
		{"MD110E1", "CCITT"},
		{"EWSD", "NET5;VN3;1TR6"},
		{"NTT", "JATE"},
		{"Other", "CCITT;NET5;VN3;1TR6;TS014;Q933T123"},
	};
}
