/*
 * Holds a session change request as two integer parameters that init() adds in both constructors,
 * so both forms carry them; the caller fills them in before applying the action.
 */
package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.ConInt;

/**
 * Changes a user session: "sessIdentifier" the session, "sessStatus"
 * 2 disconnect, 3 suspend, 4 resume.
 */
public class ManageSession extends ActionObject
{
	public static final int DISCONNECT = 2;
	public static final int SUSPEND = 3;
	public static final int RESUME = 4;

	public ManageSession(Actionable container)
	{
		super(container);
		init();
	}

	public ManageSession()
	{
		init();
	}

	private void init()
	{
		addParam("sessIdentifier", new ConInt());
		addParam("sessStatus", new ConInt());
	}
}
