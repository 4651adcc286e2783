package shiva.nm.clientaction;

import java.awt.Frame;

import com.pelberel.util.ObjectStateListener;

import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;

/**
 * Detects the layer 1 parameters of T1 lines: the interfaces to detect,
 * the listener told of each outcome and the frame of the progress view;
 * the device side starts the detection. Timeouts in ms.
 */
public class T1AutoDetect extends ActionObject
{
	/** how long one line's detection may take */
	public static final long DETECTION_TIMEOUT = 120000;
	/** how long connecting to the device may take */
	public static final long CONNECTION_TIMEOUT = 30000;

	protected Frame parentFrame;
	protected WANInterfaceList interfaces;
	protected ObjectStateListener listener;

	public T1AutoDetect(Actionable container)
	{
		super(container);
	}

	public T1AutoDetect()
	{
	}

	public void setParentFrame(Frame f)
	{
		parentFrame = f;
	}

	public Frame getParentFrame()
	{
		return parentFrame;
	}

	public void setInterfaces(WANInterfaceList l)
	{
		interfaces = l;
	}

	public WANInterfaceList getInterfaces()
	{
		return interfaces;
	}

	public void setListener(ObjectStateListener l)
	{
		listener = l;
	}

	public ObjectStateListener getListener()
	{
		return listener;
	}

	public long getDetectionTimeout()
	{
		return DETECTION_TIMEOUT;
	}

	public long getConnectionTimeout()
	{
		return CONNECTION_TIMEOUT;
	}
}
