/*
 * Supplies keyed strings: the image folder and file names, button labels, title, prompt and proxy
 * dialog texts. The keys match those the browser passes to ResUtil.get.
 */
package shiva.nm.autoregistration;

import com.pelberel.resources.manager.ListBundleWithInclude;

// String Resources
public class ARegBundle extends ListBundleWithInclude {
	public ARegBundle() {
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * getIncludes reports this empty list.
	 */
	static final String[] includes = {};

	public final String[] getIncludes() {
		return includes;
	}

	/**
	 * The GIFPATH value ends in a slash because the browser appends a file name directly to it.
	 * The TITLE value starts with a space because it is appended to the product name.
	 */
	static final Object[][] contents = {
		{ "IDR_AUTOREG_GIFPATH", "gifs/autoregistration/"},
		{ "IDR_AUTOREG_BACKBTN", "backbtn.gif"},
		{ "IDR_AUTOREG_FWDBTN", "fwdbtn.gif"},
		{ "IDR_AUTOREG_GOBTN", "gobtn.gif"},
		{ "IDR_AUTOREG_PREFBTN", "prefbtn.gif"},
		{ "IDR_AUTOREG_STOPBTN", "stopbtn.gif"},
		{ "IDR_AUTOREG_EXITBTN", "exitbtn.gif"},
		{ "IDR_AUTOREG_CAPTION", "Register "},
		{ "IDR_AUTOREG_DONOTSHOWAGAIN",	"Don't show this dialog again."},
		{ "IDR_AUTOREG_YES", "Yes"},
		{ "IDR_AUTOREG_NO", "No"},
		{ "IDR_AUTOREG_LATER", "Later"},
		{ "IDR_AUTOREG_REGISTER_PROMPT", "Do you want to register your {0} via the WEB?"},
		{ "IDR_AUTOREG_PREFERENCES", "Preferences"},
		{ "IDR_AUTOREG_EXIT", "Exit"},
		{ "IDR_AUTOREG_RELOAD", "Reload"},
		{ "IDR_AUTOREG_BACK", "Back"},
		{ "IDR_AUTOREG_FORWARD", "Forward"},
		{ "IDR_AUTOREG_STOP", "Stop"},
		{ "IDR_AUTOREG_TITLE", " Registration"},
		{ "IDR_AUTOREG_LOCATION", "Location: "},
		{ "IDR_AUTOREG_DONE", ": Done"},
		{ "IDR_AUTOREG_LOADING", ": Loading..."},
		{ "IDR_AUTOREG_HTTPPROXY", "HTTP proxy:"},
		{ "IDR_AUTOREG_PORT", "Port:"},
		{ "IDR_AUTOREG_OK", "OK"},
		{ "IDR_AUTOREG_RESET", "Reset"},
		{ "IDR_AUTOREG_CANCEL", "Cancel"},
		{ "IDR_AUTOREG_PROXYCAPTION", "Preferences - HTTP Proxy"}
};
}
