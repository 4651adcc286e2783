/*
 * Supplies the card dialogs' texts as key and text pairs: labels for line speed, clock and line
 * mode, prompts for the Quad BRI and dual serial cards, and errors for a bad line speed or a bad
 * SPID or directory number on channel 1 or 2.
 */
package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts of the card dialogs.
 */
public class CardsBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * A key's trailing colon is part of the key itself.
	 */
	static final Object[][] contents = {
		{"IDS_BPS", "bps"},
		{"IDS_ClockMode:", "Clock mode:"},
		{"IDS_EnableLine", "Enable line"},
		{"IDS_EnterDetailsForThisQuadBRICard", "Enter details for this Quad BRI card."},
		{"IDS_EnterDetailsForThisShivaDualSerialCard", "Enter details for this dual serial card."},
		{"IDS_InvertClock", "Invert clock"},
		{"IDS_LineMode:", "Line mode:"},
		{"IDS_LineSpeed:", "Line speed:"},
		{"IDS_YouHaveEnteredAnInvalidDirnoForChan1", "You have entered an invalid directory number for channel 1."},
		{"IDS_YouHaveEnteredAnInvalidDirnoForChan2", "You have entered an invalid directory number for channel 2."},
		{"IDS_YouHaveEnteredAnInvalidLineSpeed", "You have entered an invalid line speed."},
		{"IDS_YouHaveEnteredAnInvalidSpidForChan1", "You have entered an invalid SPID for channel 1."},
		{"IDS_YouHaveEnteredAnInvalidSpidForChan2", "You have entered an invalid SPID for channel 2."},
	};
}
