/*
 * Supplies the core program's message texts, keyed by resource ID, and names further bundles to
 * include; getContents gives the local key/text pairs and getIncludes the fully qualified bundle
 * class names.
 */
package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts of the core program, with every shared bundle.
 */
public class AllCoreBundle extends ListBundleWithInclude {

	/**
	 * Returns the static array itself, so a caller that changes it changes it for every later
	 * call.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Fully qualified class names; nothing in this class checks that they exist.
	 */
	static final String[] includes = {
		"shiva.nm.resources.CoreBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"com.pelberel.resources.DialogBundle",
		"com.pelberel.resources.ButtonIconsBundle",
		"shiva.nm.resources.CardsBundle",
		"shiva.nm.resources.CardPrimitivesBundle",
		"com.pelberel.resources.CountriesBundle",
		"com.pelberel.resources.DateTimeBundle",
		"com.pelberel.resources.SlotLineBundle",
		"shiva.nm.resources.GifBundle",
		"shiva.nm.resources.HelpBundle",
		"shiva.nm.resources.ProductBundle",
	};

	public final String[] getIncludes() {
		return includes;
	}

	/**
	 * Each row is a resource key and its English text; keys are matched as written, so IDS_Close
	 * and ID_REJECTING keep their exact spelling.
	 */
	static final Object[][] contents = {
		{"IDS_CALLSTATE", "Call state"},
		{"IDS_CALL_RECEIVED", "Call received"},
		{"IDS_Close", "Close"},
		{"IDS_General", "General"},
		{"IDS_INFO", "Information"},
		{"IDS_INVALIDMACADDRESS", "Invalid MAC address."},
		{"IDS_LISTENING", "Listening"},
		{"IDS_MULTIDEVICESELECTION", "Multiple device selection"},
		{"IDS_Seconds", "Seconds"},
		{"IDS_UNKNOWN_MODEMVENDOR", "Unknown modem vendor"},
		{"ID_REJECTING", "Rejecting"},
	};
}
