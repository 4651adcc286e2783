package shiva.nm.dialogs.cards.assistant;

import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * A partial version of the PanelInfo, as a means to provide a temporary
 * primitive for editing.
 */
public abstract class WanPanelPartialInfo extends WanPanelInfo {

	/**
	 * A pointer to the original primitive instance to use in creating another primitive.
	 */
	ConString _originalPrimitive;

	/**
	 * The original panel name associated with this panel info.
	 */
	String _originalName;

	/**
	 * Creates an instance of the panel info.
	 */
	public WanPanelPartialInfo(ConStringTable p, String primitiveName, ConString partOf, String name) {
		// Partial infos default to type 2.
		this(p, primitiveName, partOf, name, 2);
	}

	/**
	 * Creates an instance of the panel info; an empty ConString stands in for a missing original.
	 */
	public WanPanelPartialInfo(ConStringTable p, String primitiveName, ConString partOf, String originalName, int type) {
		super(p, primitiveName, type);
		// This way getOriginal() never returns null.
		_originalPrimitive = (partOf == null) ? new ConString("", 0, 0) : partOf;
		_originalName = originalName;
	}

	public ConString getOriginal() {
		return _originalPrimitive;
	}

	public String getOriginalName() {
		return _originalName;
	}

	public String getValue(WanAssistantSelection selection) {
		// Without a selection the original's value is used. Otherwise the selection's tag is used,
		// and it must be a String.
		if (selection == null) return getOriginal().getValue();
		return (String) selection.getTag();
	}

	public String[] getDisplayStrings() {
		// Unlike the base class, only the help for the current value is shown, and slots 0 and 2
		// stay blank.
		String[] str = new String[3];
		str[0] = "";
		str[1] = WanHelp.getHelp(primitive().toString(), primitiveName());
		str[2] = "";
		return str;
	}
}
