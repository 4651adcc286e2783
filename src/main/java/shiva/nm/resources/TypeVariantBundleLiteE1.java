package shiva.nm.resources;

/**
 * Switch variants of the line of a single E1 card.
 * Each row maps a switch type to the switch variants it allows, separated by ';'.
 */
public class TypeVariantBundleLiteE1 extends TypeVariantBundle {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"MD110E1", "CCITT"},
		{"EWSD", "NET5;VN3;1TR6"},
		{"Other", "CCITT;NET5;VN3;1TR6;TS014;Q933T123"},
	};
}
