package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import shiva.nm.dialogs.locale.StringTable;

public class PasswordDlg extends ModalBox
{
	public PasswordDlg(Applet parent, String title)
	{ super(parent, null, title, 12291); }

	public static int DoModal(Applet applet, StringBuffer strBuf, String caption)
	{
		// Create dialog box
		PasswordDlg mb = new PasswordDlg(applet, caption);

		// Add password prompt and masked edit field to dialog box
		Panel p = new Panel();
		p.setLayout(new GridBagLayout());
		// The field width in columns follows the buffer's capacity, so the caller sizes the edit
		// box by how it allocates strBuf.
		TextField pwEdit = new TextField(strBuf.capacity());
		pwEdit.setEchoChar('*');
		DialogUtil.constrain(p, new Label(StringTable.get("IDP_ENTERPASSWORD")),
			-1,-1, 0,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,1.0, 6,
			0,0,0);
		DialogUtil.constrain(p, pwEdit, -1,-1, 0,1, GridBagConstraints.NONE, GridBagConstraints.CENTER,
			1.0,0.0, 0, 0,6,0);

		mb.initialize(p);

		// Set modality and show dialog
		applet.setEnabled(false);
		// The applet stays disabled while the dialog is shown and is re-enabled as soon as show
		// returns, whatever button was pressed.
		mb.show();
		applet.setEnabled(true);

		// Return selected result, copying password if they pushed ok
		if (mb.result() == 1)
			try {strBuf.insert(0, pwEdit.getText());}
			catch (StringIndexOutOfBoundsException e) {throw new RuntimeException(e.getMessage());}

		return mb.result();
	}
}
