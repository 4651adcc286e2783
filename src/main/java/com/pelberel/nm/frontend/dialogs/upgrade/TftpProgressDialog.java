/*
 * Shows the progress of TFTP transfers in a window: an optional message row, a device row, a
 * ProgressPanel meter and a Cancel button, laid out north, centre and south. The caller feeds it
 * through setLabel and update, and Cancel and the close box both go through cancel.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OurDialog;

/**
 * Modeless progress of the TFTP transfers of an upgrade or recovery: an
 * optional message, the file being sent, the device and a percentage meter,
 * with a Cancel button that tells the parent.
 */
public class TftpProgressDialog extends OurDialog implements ActionListener {

	/**
	 * May be null; then Cancel and the close box do nothing.
	 */
	TftpProgressParent tftpParent;
	ProgressPanel progPanel;
	Label deviceLabel = new Label("");
	Button cancelButton;

	public TftpProgressDialog(Frame parent, TftpProgressParent tftpParent) {
		this(parent, tftpParent, null);
	}

	public TftpProgressDialog(Frame parent, TftpProgressParent tftpParent, String message) {
		super(parent, false);
		this.tftpParent = tftpParent;
		setTitle(ResUtil.get("IDS_TRANSFERRINGDATA"));
		setLayout(new BorderLayout());
		Panel top = new Panel(new GridBagLayout());
		// The message row spans both columns at gridy 0; without it that row stays empty and the
		// device row at gridy 1 sits at the top.
		if (message != null) {
			DialogUtil.constrain(top, new GrayLabel(message), 0, 0, 2, 1,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);
		}
		DialogUtil.constrain(top, new Label(ResUtil.get("IDS_DEVICENAMELABEL")), 0, 1, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 0, 0);
		// Only the device name cell has weightx 1.0, so it takes any extra width.
		DialogUtil.constrain(top, deviceLabel, 1, 1, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 0, 0, 5);
		add("North", top);
		progPanel = new ProgressPanel();
		progPanel.CreateControls();
		add("Center", progPanel);
		Panel buttons = new Panel();
		cancelButton = new Button(ResUtil.get("IDS_Cancel"));
		cancelButton.addActionListener(this);
		buttons.add(cancelButton);
		add("South", buttons);
		// The close box neither hides nor disposes the dialog; like Cancel, it only calls cancel.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		pack();
	}

	/** Shows the file being sent and the device it goes to. */
	public void setLabel(String file, String device) {
		progPanel.setLabel(file == null ? "" : file);
		deviceLabel.setText(device == null ? "" : device);
		// Lays the controls out again within the current size so the new texts show; the window is
		// not packed again.
		validate();
	}

	/** Shows percent done. */
	public void update(int percent) {
		// Clamps to 0..100 before the meter sees the value: -5 shows 0, 130 shows 100, and 42
		// stays 42.
		progPanel.update(Math.max(0, Math.min(100, percent)));
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton)
			cancel();
	}

	void cancel() {
		if (tftpParent != null)
			tftpParent.UpgradeCancelled();
	}
}
