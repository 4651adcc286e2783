package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The WAN lines (timeslot entries) of a phone group.
 */
public class PhoneGroupWANInterfaces extends ConfigList
{
	public PhoneGroupWANInterfaces(ConfigListable container)
	{
		super(container);
		setEntryClass(PhoneGroupWANInterface.class);
	}

	public PhoneGroupWANInterfaces()
	{
		this(null);
	}

	/** A group needs a line: IDS_MustHaveATimeslotEntry; and the entries' errors. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		if (size() == 0)
			ConfigUtil.add(l, "IDS_MustHaveATimeslotEntry");
		l.addErrorList(super.whatsWrong());
		return ConfigUtil.result(l);
	}

	/**
	 * The line is already in the list: IDS_DuplicateTimeslotEntry (tag = that
	 * entry). The entry's own errors are left to its whatsWrong, which the
	 * timeslot dialog joins to these.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		ConfigObject d = findDuplicate(e);
		if (d != null) {
			ConfigUtil.add(l, "IDS_DuplicateTimeslotEntry");
			l.setTag(d);
		}
		return ConfigUtil.result(l);
	}
}
