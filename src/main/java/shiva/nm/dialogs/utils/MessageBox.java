package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;

/**
 * A message with buttons; DoModal returns the bit of the button pressed (see ModalBox).
 */
public class MessageBox extends ModalBox
{
	public MessageBox(Applet applet, Frame frame, String title, int style)
	{
		super(applet, frame, title, style);
	}

	static int show(Applet applet, Frame frame, String msg, String title, int style, int defaultButton)
	{
		MessageBox mb = new MessageBox(applet, frame, title, style);
		if (defaultButton != 0)
			mb.setDefaultButton(defaultButton);
		mb.initialize(new MessageLabel(msg));
		mb.show();
		return mb.result();
	}

	/**
	 * The owner may be a frame, a dialog, an applet or any component inside them.
	 */
	public static int DoModal(Component owner, String msg, String title, int style)
	{
		return show(DialogUtil.getApplet(owner), DialogUtil.getFrame(owner), msg, title, style, 0);
	}

	public static int DoModal(Applet applet, Frame frame, String msg, String title, int style)
	{
		if (frame == null)
			frame = DialogUtil.getFrame(applet);
		return show(applet, frame, msg, title, style, 0);
	}

	/**
	 * @param defaultButton	the bit of the button that has the focus first
	 */
	public static int DoModal(Frame frame, String msg, String title, int style, int defaultButton)
	{
		return show(DialogUtil.getApplet(frame), DialogUtil.getFrame(frame), msg, title, style,
			defaultButton);
	}
}
