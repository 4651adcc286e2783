package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * A modal box: an icon, a body and a row of buttons chosen by the style. Style = buttons | icon.
 * Buttons: 1 OK, 2 Cancel, 8 Yes, 16 No, 64 Retry, 32 Cancel (beside Retry). Icons: 0x1000
 * information, 0x2000 error, 0x3000 question, 0x4000 warning. result() is the bit of the button
 * pressed; closing the window answers as Cancel (else No, else OK).
 */
public class ModalBox extends Dialog implements ActionListener
{
	public static final int OK = 1, CANCEL = 2, YES = 8, NO = 16, RETRY_CANCEL = 32, RETRY = 64;
	public static final int ICON_INFORMATION = 0x1000, ICON_ERROR = 0x2000,
		ICON_QUESTION = 0x3000, ICON_WARNING = 0x4000;

	// the buttons in the order shown, with their resource keys and plain labels
	static final int[] BITS = { OK, YES, NO, RETRY, CANCEL, RETRY_CANCEL };
	static final String[] KEYS = { "IDS_OK", "IDS_Yes", "IDS_No", "IDS_Retry", "IDS_Cancel", "IDS_Cancel" };
	static final String[] LABELS = { "OK", "Yes", "No", "Retry", "Cancel", "Cancel" };

	protected Applet applet;
	protected int style;
	protected int nResult;
	protected Vector buttons = new Vector();
	protected Vector results = new Vector();
	protected ButtonPanel buttonPanel = new ButtonPanel();
	protected Button defaultButton;

	public ModalBox(Applet applet, Frame frame, String title, int style)
	{
		super(frame != null ? frame : DialogUtil.getFrame(applet), title, true);
		this.applet = applet;
		this.style = style;
		buttonPanel.setCenterAlign();
		for (int i = 0; i < BITS.length; i++)
			if ((style & BITS[i]) != 0)
				addButton(DialogUtil.text(KEYS[i], LABELS[i]), BITS[i]);
		nResult = closeResult();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				nResult = closeResult();
				dispose();
			}
		});
	}

	/**
	 * Adds a button that closes the box with the given result.
	 */
	protected Button addButton(String label, int result)
	{
		Button b = buttonPanel.add(label);
		b.addActionListener(this);
		buttons.addElement(b);
		results.addElement(Integer.valueOf(result));
		if (defaultButton == null)
			defaultButton = b;
		return b;
	}

	int closeResult()
	{
		if ((style & CANCEL) != 0)			return CANCEL;
		if ((style & RETRY_CANCEL) != 0)	return RETRY_CANCEL;
		if ((style & NO) != 0)				return NO;
		return (results.size() > 0) ? ((Integer)results.lastElement()).intValue() : OK;
	}

	/**
	 * Gives the focus to the button with this result bit when the box opens.
	 */
	public void setDefaultButton(int result)
	{
		int i = results.indexOf(Integer.valueOf(result));
		if (i >= 0)
			defaultButton = (Button)buttons.elementAt(i);
	}

	/**
	 * Lays out the icon, the body and the buttons.
	 */
	public void initialize(Component body)
	{
		setLayout(new BorderLayout(10, 10));
		int icon = style & 0xF000;
		if (icon != 0)
			add("West", new IconCanvas(icon));
		add("Center", body);
		add("South", buttonPanel);
		pack();
		DialogUtil.centerOnParent(this);
		if (defaultButton != null) {
			final Button b = defaultButton;
			addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) { b.requestFocus(); }
			});
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		int i = buttons.indexOf(e.getSource());
		if (i >= 0) {
			nResult = ((Integer)results.elementAt(i)).intValue();
			dispose();
		}
	}

	/**
	 * Shows the box; a modal box returns when it is closed, a modeless one at once and stays up
	 * until a button or the window closes it.
	 */
	public void show()
	{
		super.show();
		if (isModal())
			dispose();
	}

	public int result()
	{
		return nResult;
	}

	/** The icon of the box: a round sign with "i", "X", "?" or "!". */
	static class IconCanvas extends Canvas
	{
		int kind;

		IconCanvas(int kind)	{ this.kind = kind; }

		public Dimension getPreferredSize()	{ return new Dimension(44, 44); }

		public void paint(Graphics g)
		{
			String sign;
			Color color;
			switch (kind) {
			case ICON_ERROR:	sign = "X"; color = Color.red; break;
			case ICON_QUESTION:	sign = "?"; color = Color.blue; break;
			case ICON_WARNING:	sign = "!"; color = Color.orange; break;
			default:			sign = "i"; color = Color.blue; break;
			}
			g.setColor(color);
			g.fillOval(6, 6, 32, 32);
			g.setColor(Color.white);
			g.setFont(new Font("Dialog", Font.BOLD, 18));
			int w = g.getFontMetrics().stringWidth(sign);
			g.drawString(sign, 22 - w / 2, 29);
		}
	}
}
