/*
 * Maps the D56 wizard help keys to a help directory and its page file names.
 */
package shiva.nm.d56.assistant;

import java.util.ListResourceBundle;

public class D56HelpBundle extends ListResourceBundle
{
	public Object[][] getContents() { return contents; }
	/**
	 * The path entry keeps both its leading and its trailing slash. Path plus page then joins to
	 * /html/d56wizard/w_0003.htm.
	 */
	static final Object[][] contents =
	{
		{"IDH_D56HelpPath", "/html/d56wizard/"}, //with slashes around
		{"IDH_D56DefaultHelp", "d56wiz.htm"},

		{ "IDH_D56ConfigWizardMain", "w_0003.htm"},
		{"IDH_D56CardListPanel", "w_0907.htm"}
	};
}
