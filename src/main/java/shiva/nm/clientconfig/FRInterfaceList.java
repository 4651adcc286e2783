package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The frame relay interfaces.
 */
public class FRInterfaceList extends ConfigList
{
	public FRInterfaceList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRInterface.class);
		setNameField("Number");
	}

	public FRInterfaceList()
	{
		this(null);
	}

	/**
	 * Another interface on the same slot and line:
	 * IDS_WanInterfaceNumberAlreadyAssigned (tag = that interface). The one
	 * of e's number is the interface edited (the dialog checks a copy of it).
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		l.addErrorList(e.whatsWrong());
		String number = ConfigUtil.text(e, "Number");
		for (int i = 0; i < size(); i++) {
			ConfigObject x = elementAt(i);
			if (x == e || x.getEditFlag() || number.length() > 0 && number.equals(ConfigUtil.text(x, "Number")))
				continue;
			if (x.isSameEntry(e)) {
				ConfigUtil.add(l, "IDS_WanInterfaceNumberAlreadyAssigned", null, null);
				l.setTag(x);
				break;
			}
		}
		return ConfigUtil.result(l);
	}
}
