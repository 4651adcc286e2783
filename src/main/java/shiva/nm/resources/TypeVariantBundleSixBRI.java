package shiva.nm.resources;

/**
 * Switch variants of the lines of a six-line BRI card.
 * Each row maps a switch type to the switch variants it allows, separated by ';'.
 */
public class TypeVariantBundleSixBRI extends TypeVariantBundle {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"5ESS", "NAT1;ATTCustom"},
		{"DMS100", "NAT1;NTICustom"},
		{"EWSD", "NET3;1TR6BRI"},
		{"NTT", "JATE"},
		{"Other", "NET3;TS013;1TR6BRI"},
	};
}
