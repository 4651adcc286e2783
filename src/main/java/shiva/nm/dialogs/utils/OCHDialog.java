package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The standard dialog host: a panel with OK, Cancel and Help under it. For a DialogPanel, OK
 * closes the dialog only when the panel's OKClicked returns true (holders check their pages
 * inside it); the client is then told. The panel builds itself: the dialog never calls
 * CreateControls.
 */
public class OCHDialog extends Dialog implements ActionListener
{
	public String title;
	protected Container myPanel;
	protected DialogClient client;
	protected Button okBut, cancelBut, helpBut;
	protected ButtonPanel buttonPanel;
	protected boolean cancelled = true;

	public OCHDialog(Frame parent, DialogClient client, Container panel, String title, boolean modal)
	{
		this(parent, client, panel, title, modal, true);
	}

	public OCHDialog(Frame parent, DialogClient client, Container panel, String title, boolean modal,
		boolean showSeparator)
	{
		this(parent, client, panel, title, modal, showSeparator, true, true, true);
	}

	/**
	 * @param showOK, showCancel, showHelp	which of the three buttons are shown
	 */
	public OCHDialog(Frame parent, DialogClient client, Container panel, String title, boolean modal,
		boolean showSeparator, boolean showOK, boolean showCancel, boolean showHelp)
	{
		super(DialogUtil.getFrame(parent), title, modal);
		this.title = title;
		this.client = client;
		myPanel = panel;
		if (panel instanceof DialogPanel)
			((DialogPanel)panel).parent = this;

		setLayout(new BorderLayout());
		add("Center", panel);
		buttonPanel = new ButtonPanel(showSeparator);
		okBut = new Button(DialogUtil.text("IDS_OK", "OK"));
		cancelBut = new Button(DialogUtil.text("IDS_Cancel", "Cancel"));
		helpBut = new Button(DialogUtil.text("IDS_Help", "Help"));
		if (showOK)		buttonPanel.add(okBut);
		if (showCancel)	buttonPanel.add(cancelBut);
		if (showHelp)	buttonPanel.add(helpBut);
		okBut.addActionListener(this);
		cancelBut.addActionListener(this);
		helpBut.addActionListener(this);
		add("South", buttonPanel);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				CancelClicked();
			}
		});
		pack();
		DialogUtil.centerOnParent(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == okBut)
			OKClicked();
		else if (src == cancelBut)
			CancelClicked();
		else if (src == helpBut)
			HelpClicked();
	}

	/**
	 * Closes with OK unless the panel refuses.
	 */
	public void OKClicked()
	{
		if (myPanel instanceof DialogPanel && !((DialogPanel)myPanel).OKClicked())
			return;
		cancelled = false;
		close();
	}

	public void CancelClicked()
	{
		if (myPanel instanceof DialogPanel)
			((DialogPanel)myPanel).CancelClicked();
		cancelled = true;
		close();
	}

	public void HelpClicked()
	{
		if (myPanel instanceof DialogPanel)
			((DialogPanel)myPanel).HelpClicked();
	}

	void close()
	{
		setVisible(false);
		dispose();
		if (client != null)
			client.dialogDismissed(this);
	}

	public boolean wasCancelled()		{ return cancelled; }

	public Container getMyPanel()		{ return myPanel; }

	public Button getOKButton()			{ return okBut; }

	public Button getCancelButton()		{ return cancelBut; }

	public Button getHelpButton()		{ return helpBut; }

	public void alignButtonsInCenter()
	{
		buttonPanel.setCenterAlign();
		validate();
	}

	/**
	 * Disposes the panel and drops the references (owners call it when done).
	 */
	public void cleanup()
	{
		if (myPanel instanceof DialogPanel)
			((DialogPanel)myPanel).dispose();
		okBut.removeActionListener(this);
		cancelBut.removeActionListener(this);
		helpBut.removeActionListener(this);
		myPanel = null;
		client = null;
	}
}
