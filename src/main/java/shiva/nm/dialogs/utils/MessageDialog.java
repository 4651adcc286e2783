package shiva.nm.dialogs.utils;

import java.awt.Frame;

/**
 * A modeless message: the text with an OK button that closes it.
 */
public class MessageDialog extends ModalBox
{
	public MessageDialog(Frame frame, String title, String msg)
	{
		super(null, frame, title, OK | ICON_INFORMATION);
		setModal(false);
		initialize(new MessageLabel(msg));
	}
}
