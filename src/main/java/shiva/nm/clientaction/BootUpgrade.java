package shiva.nm.clientaction;

import java.awt.Frame;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * Reboots the device so that it loads new firmware: how ("How Reboot"),
 * after how long ("RebootTime", s), why, who and a comment for its log, the
 * serial number of the request and whether the configuration and the code
 * are checksummed.
 */
public class BootUpgrade extends ActionObject
{
	protected Frame animParent;
	protected boolean displayAnimation;

	public BootUpgrade(Actionable container)
	{
		super(container);
		init();
	}

	public BootUpgrade()
	{
		init();
	}

	private void init()
	{
		addParam("How Reboot", new ConInt());
		addParam("RebootTime", new ConInt());
		addParam("Why Reboot", new ConInt());
		addParam("Who Reboot", new ConString());
		addParam("Reboot Comment", new ConString());
		addParam("Serial Number", new ConInt());
		addParam("confChecksum", new ConInt());
		addParam("codeChecksum", new ConInt());
	}

	/** The frame a progress animation is shown over. */
	public void setAnimParent(Frame f)
	{
		animParent = f;
	}

	public Frame getAnimParent()
	{
		return animParent;
	}

	/** Whether a progress animation is shown while the device reboots. */
	public void setDisplayAnimation(boolean b)
	{
		displayAnimation = b;
	}

	public boolean getDisplayAnimation()
	{
		return displayAnimation;
	}
}
