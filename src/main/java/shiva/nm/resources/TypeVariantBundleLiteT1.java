package shiva.nm.resources;

/**
 * Switch variants of the line of a single T1 card.
 * Each row maps a switch type to the switch variants it allows, separated by ';'.
 */
public class TypeVariantBundleLiteT1 extends TypeVariantBundle {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"4ESS", "ATTCustom;NAT2"},
		{"5ESS", "ATTCustom;NAT2"},
		{"DMS100", "NTICustom;NAT2"},
		{"DMS250", "NTICustom;NAT2"},
		{"MD110T1", "CCITT"},
		{"NTT", "JATE"},
		{"Other", "CCITT;Q933T123"},
	};
}
