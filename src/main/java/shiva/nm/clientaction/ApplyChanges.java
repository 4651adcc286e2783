package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.Bool;

/**
 * Sends the changed configuration to the device (for a file: writes the
 * file). What is sent is chosen by flags set just before apply(); after
 * each apply they are back to their defaults: changes only, the
 * configuration and the user list, without merging. "Success" tells the
 * outcome of the last apply.
 */
public class ApplyChanges extends ActionObject
{
	public ApplyChanges(Actionable container)
	{
		super(container);
		init();
	}

	public ApplyChanges()
	{
		init();
	}

	private void init()
	{
		addParam("Success", new Bool(false));
		addParam("SendChangesOnly", new Bool(true));
		addParam("SendConfigFile", new Bool(true));
		addParam("SendUserList", new Bool(true));
		addParam("MergeFiles", new Bool(false));
	}

	/** Sends; the flags are then reset to their defaults. */
	public boolean apply()
	{
		boolean ok;
		try {
			ok = super.apply();
		}
		finally {
			reset();
		}
		((Bool)get("Success")).setValue(ok);
		return ok;
	}

	/** The flags back to their defaults. */
	public void reset()
	{
		setSendChangesOnly(true);
		setSendConfigFile(true);
		setSendUserList(true);
		setMergeFiles(false);
	}

	/** true: only the sections that differ from the device's are sent */
	public void setSendChangesOnly(boolean b)
	{
		((Bool)get("SendChangesOnly")).setValue(b);
	}

	public boolean getSendChangesOnly()
	{
		return ((Bool)get("SendChangesOnly")).isTrue();
	}

	/** true: the configuration sections (all but the user list) are sent */
	public void setSendConfigFile(boolean b)
	{
		((Bool)get("SendConfigFile")).setValue(b);
	}

	public boolean getSendConfigFile()
	{
		return ((Bool)get("SendConfigFile")).isTrue();
	}

	/** true: the user list sections are sent */
	public void setSendUserList(boolean b)
	{
		((Bool)get("SendUserList")).setValue(b);
	}

	public boolean getSendUserList()
	{
		return ((Bool)get("SendUserList")).isTrue();
	}

	/** true: the sections sent are merged into the device's configuration instead of replacing it */
	public void setMergeFiles(boolean b)
	{
		((Bool)get("MergeFiles")).setValue(b);
	}

	public boolean getMergeFiles()
	{
		return ((Bool)get("MergeFiles")).isTrue();
	}
}
