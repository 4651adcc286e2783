package shiva.nm.dialogs.utils;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Base of the dialogs that lay out their own buttons. Closing the window cancels it and tells
 * the client.
 */
public class BaseDialog extends Dialog implements ActionListener, WindowListener
{
	protected Frame parent;
	protected DialogClient client;
	protected boolean cancelled = true;

	public BaseDialog(Frame parent, String title, DialogClient client, boolean modal)
	{
		this(parent, title, client, modal, false);
	}

	/**
	 * @param resizable	may the user resize the dialog
	 */
	public BaseDialog(Frame parent, String title, DialogClient client, boolean modal, boolean resizable)
	{
		super(DialogUtil.getFrame(parent), title, modal);
		this.parent = parent;
		this.client = client;
		setResizable(resizable);
		addWindowListener(this);
	}

	public void actionPerformed(ActionEvent e)	{ }

	public boolean wasCancelled()				{ return cancelled; }

	public void HelpClicked()					{ }

	/**
	 * Drops the listeners and references and disposes the window.
	 */
	public void cleanup()
	{
		removeWindowListener(this);
		setVisible(false);
		dispose();
		client = null;
	}

	public void windowClosing(WindowEvent e)
	{
		cancelled = true;
		setVisible(false);
		dispose();
		if (client != null)
			client.dialogDismissed(this);
	}

	public void windowOpened(WindowEvent e)			{ }
	public void windowClosed(WindowEvent e)			{ }
	public void windowIconified(WindowEvent e)		{ }
	public void windowDeiconified(WindowEvent e)	{ }
	public void windowActivated(WindowEvent e)		{ }
	public void windowDeactivated(WindowEvent e)	{ }
}
