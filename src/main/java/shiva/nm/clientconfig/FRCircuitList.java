package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The frame relay circuits.
 */
public class FRCircuitList extends ConfigList
{
	/** circuits allowed on one interface */
	static final int MAX_PER_INTERFACE = 40;

	public FRCircuitList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRCircuit.class);
		setNameField("Number");
	}

	public FRCircuitList()
	{
		this(null);
	}

	/**
	 * The candidate circuit against the others (the edited one, by its edit
	 * flag or its number: the dialog checks a copy of it, and e left out): no interface: IDS_InterfaceIsNotSet; its DLCI already on that
	 * interface: IDS_DuplicateDlci (tag = that circuit); the interface
	 * already has 40 circuits: IDS_TooManyCircuitsIf.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		int intf = ConfigUtil.intValue(e, "FRInterface");
		if (intf <= 0) {
			ConfigUtil.add(l, "IDS_InterfaceIsNotSet");
			return l;
		}
		int count = 0;
		for (int i = 0; i < size(); i++) {
			ConfigObject x = elementAt(i);
			if (ConfigUtil.edited(x, e)
					|| ConfigUtil.intValue(x, "FRInterface") != intf)
				continue;
			count++;
			if (l.tag() == null && ConfigUtil.text(x, "DLCI").equals(ConfigUtil.text(e, "DLCI"))) {
				ConfigUtil.add(l, "IDS_DuplicateDlci", "DuplicateDlci", null);
				l.setTag(x);
			}
		}
		if (count >= MAX_PER_INTERFACE)
			ConfigUtil.add(l, "IDS_TooManyCircuitsIf", "TooManyCircuitsIf", new Object[] {String.valueOf(intf)});
		return ConfigUtil.result(l);
	}
}
