package com.pelberel.tools;

import java.util.Vector;

/**
 * A thread that hands posted errors back to their sources, away from the thread that posted
 * them. An error whose source is an {@link ErrorSource} ready to handle it is passed to its
 * errorOccured; otherwise it is dropped.
 */
public class ErrorQueue extends Thread
{
	private Vector queue = new Vector();

	public ErrorQueue(String name)
	{
		super(name);
		setDaemon(true);
	}

	public void postError(ErrorRecord record)
	{
		synchronized (queue)
		{
			queue.addElement(record);
			queue.notifyAll();
		}
	}

	public void run()
	{
		while (true)
		{
			ErrorRecord record;
			synchronized (queue)
			{
				while (queue.isEmpty())
				{
					try
					{
						queue.wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				record = (ErrorRecord) queue.elementAt(0);
				queue.removeElementAt(0);
			}
			Object source = record.getSource();
			if (source instanceof ErrorSource && ((ErrorSource) source).isReadyToHandleError(record))
			{
				try
				{
					((ErrorSource) source).errorOccured(record);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}
}
