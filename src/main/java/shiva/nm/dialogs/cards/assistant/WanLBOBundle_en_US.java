/*
 * en_US texts for the same thirteen LBO keys, worded more briefly and giving the external CSU
 * ranges in feet instead of metres.
 */
package shiva.nm.dialogs.cards.assistant;

import java.util.ListResourceBundle;

public class WanLBOBundle_en_US extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * getContents returns this shared static array as is. Each external range is 133 ft wide, so
	 * AS_LBO_10 covers 266-399 ft.
	 */
	static final Object[][] contents = {

		{"AS_LBO_0", "0.0 dB, 36 dB Gain - internal CSU"},
		{"AS_LBO_1", "-7.5 dB, 36 dB Gain - internal CSU"},
		{"AS_LBO_2", "-15.0 dB, 36 dB Gain - internal CSU"},
		{"AS_LBO_3", "-22.5 dB, 36 dB Gain - internal CSU"},
		{"AS_LBO_4", "0.0 dB, 24 dB Gain - internal CSU"},
		{"AS_LBO_5", "-7.5 dB, 24 dB Gain - internal CSU"},
		{"AS_LBO_6", "-15.0 dB, 24 dB Gain - internal CSU"},
		{"AS_LBO_7", "-22.5 dB, 24 dB Gain - internal CSU"},
		{"AS_LBO_8", "0-133 ft  external CSU"},
		{"AS_LBO_9", "133-266 ft  external CSU"},
		{"AS_LBO_10", "266-399 ft  external CSU"},
		{"AS_LBO_11", "399-532 ft  external CSU"},
		{"AS_LBO_12", "532-665 ft  external CSU"}
	};

}
