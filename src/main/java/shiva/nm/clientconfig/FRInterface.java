/*
 * Defines a frame relay interface's parameters, its LMI choices as key/label tables and its
 * counters and timer with ranges and defaults, then checks them. The static table helper is shared
 * with IPFilterElement. isSameEntry lets lists treat two interfaces on one slot and line as the
 * same entry.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * A frame relay interface on a WAN line (slot, line) with its link
 * management (LMI) settings.
 */
public class FRInterface extends ConfigObject
{
	static final String[][] LMI_PROTOCOLS = {
		{"none", "None"}, {"ansi", "ANSI T1.617 Annex D"}, {"q933a", "ITU Q.933 Annex A"}, {"lmi", "LMI"},
	};
	static final String[][] LMI_STYLES = {{"dte", "User (DTE)"}, {"dce", "Network (DCE)"}};
	static final String[][] CONFORMANCE = {{"frf", "FRF"}, {"ansi", "ANSI"}, {"itu", "ITU"}};
	static final String[] KEY = {"Slot", "Line"};

	public FRInterface(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 65535));
		addParam("Enabled", new Bool((String)null));
		addParam("Slot", new ConInt(null, 0, 255));
		addParam("Line", new ConInt(null, 0, 255));
		addParam("LMIProtocol", table(LMI_PROTOCOLS, "ansi"));
		addParam("LMIStyle", table(LMI_STYLES, "dte"));
		addParam("Conformance", table(CONFORMANCE, "frf"));
		addParam("N391", new ConInt(null, 1, 255, 6));
		addParam("N392", new ConInt(null, 1, 10, 3));
		addParam("N393", new ConInt(null, 1, 10, 4));
		addParam("T391", new ConInt(null, 5, 30, 10));
	}

	public FRInterface()
	{
		this(null);
	}

	/**
	 * Wraps entries in a new table whose default is def, a first-column key; each call returns a
	 * fresh table.
	 */
	static ConStringTable table(String[][] entries, String def)
	{
		ConStringTable t = new ConStringTable(entries, null);
		t.setDefault(def);
		return t;
	}

	/** N392 above N393: IDS_N392TooBig. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		// The defaults N392 3 and N393 4 pass; N392 5 with N393 4 is reported.
		if (ConfigUtil.intValue(this, "N392") > ConfigUtil.intValue(this, "N393"))
			ConfigUtil.add(l, "IDS_N392TooBig", "N392TooBig", null);
		return ConfigUtil.result(l);
	}

	/** The same WAN line: same slot and line. */
	public boolean isSameEntry(ConfigObject e)
	{
		// Only Slot and Line are compared; Number and the LMI settings play no part.
		return ConfigUtil.same(this, e, KEY);
	}
}
