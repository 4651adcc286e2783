package shiva.nm.core;

/**
 * A client object that runs an action on its device: apply() hands the
 * work to its container (an Actionable); the parameters are its inputs
 * and results.
 */
public class ActionObject extends ClientObject
{
	protected boolean status;

	public ActionObject()
	{
	}

	public ActionObject(Actionable container)
	{
		super(container instanceof DeviceObject ? (DeviceObject)container : null);
		actionable = container;
	}

	protected Actionable actionable;

	/** Runs the action; true when it succeeded. */
	public boolean apply()
	{
		Actionable a = getContainer() instanceof Actionable ? (Actionable)getContainer() : actionable;
		status = a != null && a.apply();
		return status;
	}

	/** @return true once the action has run successfully */
	public boolean getStatus()
	{
		return status;
	}

	public void setStatus(boolean b)
	{
		status = b;
	}
}
