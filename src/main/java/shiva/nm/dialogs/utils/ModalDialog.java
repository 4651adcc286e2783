package shiva.nm.dialogs.utils;

import java.awt.Dialog;
import java.awt.Frame;

public abstract class ModalDialog
	extends Dialog
{
	Thread  mainThread;
	boolean finishing,
			suspended;

	public ModalDialog(Frame parent)	{
		super(parent, true);
	}

	/**
	 * Records the calling thread and suspends it after super.show() returns, unless hide() has
	 * already run. hide() resumes it only if it was suspended.
	 */
	public void show()	{
		mainThread = Thread.currentThread();
		finishing  = false;
		suspended  = false;
		super.show();
		if (!finishing) {
			suspended = true;
			mainThread.suspend();
		}
	}

	public void hide()	{
		super.hide();
		finishing = true;
		if (suspended)
			mainThread.resume();
	}
}
