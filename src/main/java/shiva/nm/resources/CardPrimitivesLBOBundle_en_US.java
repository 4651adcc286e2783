/*
 * Supplies the en_US text for thirteen line build-out choices, keyed IDS_LBO_0 to IDS_LBO_12;
 * ResourceBundle.getBundle picks this class by its _en_US suffix for that locale.
 */
package shiva.nm.resources;

import java.util.ListResourceBundle;

public class CardPrimitivesLBOBundle_en_US extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys 0-7 are internal CSU settings in four 7.5 dB steps per gain, so the index is 4 for 24
	 * dB plus the step, e.g. IDS_LBO_5 is 4 + 1, -7.5 dB at 24 dB; keys 8-12 cover 133 ft cable
	 * ranges.
	 */
	static final Object[][] contents ={{ "IDS_LBO_0", 		"    0.0 dB, 36 dB Gain - internal CSU" },
									   { "IDS_LBO_1", 		"  - 7.5 dB, 36 dB Gain - internal CSU" },
									   { "IDS_LBO_2", 		"  -15.0 dB, 36 dB Gain - internal CSU" },
									   { "IDS_LBO_3", 		"  -22.5 dB, 36 dB Gain - internal CSU" },
                                       { "IDS_LBO_4", 		"    0.0 dB, 24 dB Gain - internal CSU" },
									   { "IDS_LBO_5", 		"  - 7.5 dB, 24 dB Gain - internal CSU" },
									   { "IDS_LBO_6", 		"  -15.0 dB, 24 dB Gain - internal CSU" },
									   { "IDS_LBO_7", 		"  -22.5 dB, 24 dB Gain - internal CSU"},
									   { "IDS_LBO_8", 		"  0-133 ft Pre-equ. - external CSU" },
									   { "IDS_LBO_9",       "133-266 ft Pre-equ. - external CSU" },
									   { "IDS_LBO_10", 		"266-399 ft Pre-equ. - external CSU" },
									   { "IDS_LBO_11", 	    "399-532 ft Pre-equ. - external CSU" },
									   { "IDS_LBO_12", 		"532-665 ft Pre-equ. - external CSU" }};
};
