/*
 * Base display texts for the LBO choices, keyed AS_LBO_0 to AS_LBO_12. ResourceBundle.getBundle
 * falls back to this bundle when no more specific one, such as WanLBOBundle_en_US, matches the
 * locale.
 */
package shiva.nm.dialogs.cards.assistant;

import java.util.ListResourceBundle;

public class WanLBOBundle extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys 0 to 3 use 36 dB gain and keys 4 to 7 use 24 dB gain, with the LBO dropping 7.5 dB per
	 * step of index mod 4, so AS_LBO_6 gives -15.0 dB at 24 dB. Keys 8 to 12 are 40 m ranges.
	 */
	static final Object[][] contents = {

		{"AS_LBO_0", "0.0 dB LBO, 36 dB Receiver Gain - internal CSU"},
		{"AS_LBO_1", "-7.5 dB LBO, 36 dB Receiver Gain - internal CSU"},
		{"AS_LBO_2", "-15.0 dB LBO, 36 dB Receiver Gain - internal CSU"},
		{"AS_LBO_3", "-22.5 dB LBO, 36 dB Receiver Gain - internal CSU"},
		{"AS_LBO_4", "0.0 dB LBO, 24 dB Receiver Gain - internal CSU"},
		{"AS_LBO_5", "-7.5 dB LBO, 24 dB Receiver Gain - internal CSU"},
		{"AS_LBO_6", "-15.0 dB LBO, 24 dB Receiver Gain - internal CSU"},
		{"AS_LBO_7", "-22.5 dB LBO, 24 dB Receiver Gain - internal CSU"},
		{"AS_LBO_8", "0-40 m Pre-equalization - external CSU"},
		{"AS_LBO_9", "40-80 m Pre-equalization - external CSU"},
		{"AS_LBO_10", "80-120 m Pre-equalization - external CSU"},
		{"AS_LBO_11", "120-160 m Pre-equalization - external CSU"},
		{"AS_LBO_12", "160-200 m Pre-equalization - external CSU"}

	};

}
