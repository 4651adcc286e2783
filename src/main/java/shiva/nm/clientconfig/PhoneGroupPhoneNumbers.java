package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The phone numbers of a phone group.
 */
public class PhoneGroupPhoneNumbers extends ConfigList
{
	public PhoneGroupPhoneNumbers(ConfigListable container)
	{
		super(container);
		setEntryClass(PhoneGroupPhoneNumber.class);
	}

	public PhoneGroupPhoneNumbers()
	{
		this(null);
	}

	/** A group needs a number: IDS_MustHaveAtLeastOnePhoneNumber; and the entries' errors. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		if (size() == 0)
			ConfigUtil.add(l, "IDS_MustHaveAtLeastOnePhoneNumber");
		l.addErrorList(super.whatsWrong());
		return ConfigUtil.result(l);
	}

	/** The range is already in the list: IDS_DuplicateNumberRange (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateNumberRange", null);
	}
}
