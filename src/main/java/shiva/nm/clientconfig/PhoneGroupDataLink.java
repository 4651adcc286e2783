package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;

/**
 * The data link types a phone group answers: ARA version 1 or 2, HDLC
 * (PPP), shell and auto-shell.
 */
public class PhoneGroupDataLink extends ConfigObject
{
	static final String[] OTHERS = {"ARAV2", "HDLC", "Shell", "AutoShell"};

	public PhoneGroupDataLink(DeviceObject container)
	{
		super(container);
		addParam("ARAV1", new Bool((String)null));
		addParam("ARAV2", new Bool((String)null));
		addParam("HDLC", new Bool((String)null));
		addParam("Shell", new Bool((String)null));
		addParam("AutoShell", new Bool((String)null));
		addParam("Extra", new ConString((String)null));
	}

	public PhoneGroupDataLink()
	{
		this(null);
	}

	/** ARA version 1 excludes every other type: IDS_CantHaveMoreThanARAV1. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		if (ConfigUtil.isTrue(this, "ARAV1"))
			for (int i = 0; i < OTHERS.length; i++)
				if (ConfigUtil.isTrue(this, OTHERS[i])) {
					ConfigUtil.add(l, "IDS_CantHaveMoreThanARAV1");
					break;
				}
		return ConfigUtil.result(l);
	}
}
