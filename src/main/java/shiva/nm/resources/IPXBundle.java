/*
 * Supplies the English text for the IPX (Netware) settings screens, and names three other bundles,
 * one of them GifBundle, through getIncludes for its ListBundleWithInclude base.
 */
package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class IPXBundle extends ListBundleWithInclude
{
	public Object[][] getContents()
	{
		return contents;
	}

    /**
     * These are fully qualified class names, so renaming or moving any of these bundles means
     * editing its string here; the trailing comma is legal in Java array initializers.
     */
    private static String[] includes = {
        "com.pelberel.resources.DialogBundle",
        "shiva.nm.resources.CommonMsgBundle",
        "shiva.nm.resources.GifBundle",
    };

    public final String[] getIncludes()
    {
        return includes;
    }

	static final Object[][] contents ={
		{ "IDS_AutosenseFrameTypes",			"Autosense Frame Types" },
		{ "IDS_BAD_DIALIN_IPX_NETWORK",			"Locked cannot be on if the Dial-in Network is 0."},
		{ "IDS_DialIn",							"Dial-in" },
		{ "IDS_DialInNetwork:",					"Dial-in Network :" },
		{ "IDS_EnterIPXDetails",				"Enter IPX(Netware) details."},
		{ "IDS_Locked",							"Locked"},
		{ "IDS_NBForward",						"Enable Bi-directional Novell NetBIOS" },
		{ "IDS_YouHaveEnteredAnInvalidNetwork",	"You have entered an invalid Dial-in Network."},
		{"IDS_IPX", "IPX"},
	};
};
