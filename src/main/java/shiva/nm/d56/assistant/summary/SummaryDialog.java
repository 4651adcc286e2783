/*
 * Asks the user whether user passwords should be displayed, through one checkbox and an OK button.
 * The constructor lays out and shows the dialog itself; OK hides it, notifies the client through
 * dialogDismissed and only then disposes it, so the client can read getUserSetting while the
 * checkbox still holds its state.
 */
package shiva.nm.d56.assistant.summary;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogClient;

public class SummaryDialog extends BaseDialog implements ActionListener {

	Button		okButton;
	Checkbox	adminCheckbox;
	Checkbox	userCheckbox;

	public SummaryDialog(Frame parent, DialogClient client) {

		super(parent, ResUtil.get("IDS_PasswordConfirmation"), client, true, false);

		setLayout(new BorderLayout());

		ButtonPanel buttonPanel = new ButtonPanel(true);
		buttonPanel.setBackground(Color.lightGray);
		okButton = buttonPanel.add(StringTable.get("OK"));
		okButton.addActionListener(this);
	
		Panel checkPanel = new Panel();
		checkPanel.setBackground(Color.lightGray);

		userCheckbox = new Checkbox(ResUtil.get("IDS_DisplayUserCheckbox"));
		checkPanel.add(userCheckbox);

		add("Center", checkPanel);
		add("South", buttonPanel);

		pack();

		setVisible(true);

	}

	/**
	 * Returns false whatever the user chooses; the dialog offers no admin choice.
	 */
	public boolean getAdminSetting() {

		return false;
	}

	public boolean getUserSetting() {

		return userCheckbox.getState();
	}




	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == okButton) {

			setVisible(false);
			super.client.dialogDismissed(this);
			dispose();
		}
	}
}
