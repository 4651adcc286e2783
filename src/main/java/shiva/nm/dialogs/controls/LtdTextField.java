package shiva.nm.dialogs.controls;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A text field that refuses typed characters outside its allowed set, and any
 * typed character past the maximum length.
 */
public class LtdTextField extends TextField implements KeyListener
{
	public static final char[] DIGITS = "0123456789".toCharArray();
	public static final char[] HEX_DIGITS = "0123456789abcdefABCDEF".toCharArray();
	public static final char[] IP_DIGITS = "0123456789.".toCharArray();
	public static final char[] PHONE_DIGITS = "0123456789*#,-()+ WwPpTt".toCharArray();

	protected int maxLength;
	protected char[] allowed;
	protected boolean restrict;

	public LtdTextField(int cols, int maxLength)
	{
		this(cols, maxLength, null, false);
	}

	public LtdTextField(int maxLength, char[] allowed, boolean restrict)
	{
		this(maxLength, maxLength, allowed, restrict);
	}

	public LtdTextField(int cols, int maxLength, char[] allowed, boolean restrict)
	{
		super(cols);
		this.maxLength = maxLength;
		this.allowed = allowed;
		this.restrict = restrict && allowed != null;
		addKeyListener(this);
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/** True when c may be typed into the field as it is now. */
	public boolean accepts(char c)
	{
		if (restrict)
		{
			boolean found = false;
			for (int i = 0; i < allowed.length && !found; i++)
				found = (allowed[i] == c);
			if (!found)
				return false;
		}
		if (maxLength > 0)
		{
			int selected = getSelectionEnd() - getSelectionStart();
			if (getText().length() - selected >= maxLength)
				return false;
		}
		return true;
	}

	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		// control characters (backspace, delete, enter, tab) always pass
		if (c == KeyEvent.CHAR_UNDEFINED || c < ' ' || c == 127 || e.isControlDown() || e.isAltDown())
			return;
		if (!accepts(c))
		{
			e.consume();
			java.awt.Toolkit.getDefaultToolkit().beep();
		}
	}

	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
}
