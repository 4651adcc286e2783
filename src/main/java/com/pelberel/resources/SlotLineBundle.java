/*
 * Slot and line label texts as a list resource bundle without includes; ResManager replaces "%1"
 * and "%2" in a value with the first and second argument.
 */
package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts naming slots and lines.
 */
public class SlotLineBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"IDS_%1/%2", "%1/%2"},
		{"IDS_Empty", "Empty"},
		{"IDS_Line%1", "Line %1"},
		{"IDS_LineNotKnown", "Line not known"},
		{"IDS_SelectASlotLineCombination", "Select a slot line combination"},
		{"IDS_Slot%1", "Slot %1"},
		{"IDS_SlotLine", "Slot/Line"},
		{"IDS_SlotNotKnown", "Slot not known"},
	};
}
