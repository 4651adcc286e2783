package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.lras.LRASSlotNumber;

/**
 * Changes the mode of one line: "Slot", "Line", and "Mode" 1 reset,
 * 3 disable, 4 busy out.
 */
public class SetLineMode extends ActionObject
{
	public static final int RESET = 1;
	public static final int DISABLE = 3;
	public static final int BUSY_OUT = 4;

	public SetLineMode(Actionable container)
	{
		super(container);
		init();
	}

	public SetLineMode()
	{
		init();
	}

	private void init()
	{
		addParam("Slot", new LRASSlotNumber());
		addParam("Line", new ConInt());
		addParam("Mode", new ConInt());
	}
}
