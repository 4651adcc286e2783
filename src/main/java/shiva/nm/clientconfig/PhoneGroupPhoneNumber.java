package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.ConString;

/**
 * A phone number, or a range of numbers (StartNumber to EndNumber), that
 * calls of a phone group come in on.
 */
public class PhoneGroupPhoneNumber extends ConfigObject
{
	public PhoneGroupPhoneNumber(DeviceObject container)
	{
		super(container);
		addParam("StartNumber", new ConString(null, 0, 20));
		addParam("EndNumber", new ConString(null, 0, 20));
	}

	public PhoneGroupPhoneNumber()
	{
		this(null);
	}

	/** A range needs its start number: IDS_MustHaveAPhoneNumber. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		if (ConfigUtil.text(this, "StartNumber").length() == 0)
			ConfigUtil.add(l, "IDS_MustHaveAPhoneNumber");
		return ConfigUtil.result(l);
	}

	/** Two entries are the same when they cover the same range. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof PhoneGroupPhoneNumber && ConfigUtil.same(this, e, new String[] {"StartNumber", "EndNumber"});
	}
}
