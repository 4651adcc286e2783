/*
 * Hosts a DialogPanel with a row of OK, Cancel and Help buttons under it. Each button is routed to
 * the panel's handler. An accepted OK or any Cancel records the outcome and calls the client's
 * panelDismissed. The host never hides or removes itself; closing is left to the client.
 */
package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK, Cancel and Help under a DialogPanel, for stand-alone applets and plugins. The client is
 * told when OK (accepted by the panel) or Cancel closes it.
 */
public class OCHPanel extends Panel implements ActionListener
{
	protected PanelClient client;
	protected DialogPanel myPanel;
	protected Button okBut, cancelBut, helpBut;
	/**
	 * Starts true, so wasCancelled reports true until the panel accepts an OK.
	 */
	protected boolean cancelled = true;

	public OCHPanel(PanelClient client, DialogPanel panel)
	{
		this.client = client;
		myPanel = panel;
		panel.parent = this;
		setLayout(new BorderLayout());
		add("Center", panel);
		ButtonPanel buttons = new ButtonPanel(true);
		okBut = buttons.add(DialogUtil.text("IDS_OK", "OK"));
		cancelBut = buttons.add(DialogUtil.text("IDS_Cancel", "Cancel"));
		helpBut = buttons.add(DialogUtil.text("IDS_Help", "Help"));
		okBut.addActionListener(this);
		cancelBut.addActionListener(this);
		helpBut.addActionListener(this);
		add("South", buttons);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == okBut)
			OKClicked();
		else if (src == cancelBut)
			CancelClicked();
		else if (src == helpBut)
			myPanel.HelpClicked();
	}

	public void OKClicked()
	{
		// A refusal leaves cancelled unchanged and does not notify the client.
		if (!myPanel.OKClicked())
			return;
		cancelled = false;
		if (client != null)
			client.panelDismissed(this);
	}

	public void CancelClicked()
	{
		// Cancel cannot be refused, since the panel's return value is ignored.
		myPanel.CancelClicked();
		cancelled = true;
		if (client != null)
			client.panelDismissed(this);
	}

	public boolean wasCancelled()		{ return cancelled; }

	public DialogPanel getMyPanel()		{ return myPanel; }

	public void cleanup()
	{
		if (myPanel != null)
			myPanel.dispose();
		myPanel = null;
		client = null;
	}
}
