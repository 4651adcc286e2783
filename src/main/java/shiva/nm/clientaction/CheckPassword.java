package shiva.nm.clientaction;

import com.pelberel.nm.frontend.dialogs.password.CheckPasswordDialog;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * Checks the administration password of the device. Tried in turn: the
 * "Password" (a String), the passwords of the "PasswordCache" (a
 * PasswordCache, or null); "DialogParent" is the frame of any message.
 * When all are refused and "PasswordPrompt" is set, the user is asked
 * (CheckPasswordDialog on "DialogParent") until one is accepted or the
 * dialog is cancelled.
 * After apply(): "OK", "Password" the password that was accepted, and
 * getErrorCode() 0 accepted, 3 refused, 4 no answer.
 */
public class CheckPassword extends ActionObject
{
	public static final int OK = 0;
	public static final int WRONG_PASSWORD = 3;
	public static final int NO_ANSWER = 4;

	public CheckPassword(Actionable container)
	{
		super(container);
		init();
	}

	public CheckPassword()
	{
		init();
	}

	private void init()
	{
		addParam("Password", null);
		addParam("PasswordCache", null);
		addParam("DialogParent", null);
		addParam("OK", new Bool(false));
		addParam("ErrorCode", new ConInt(0));
		addParam("PasswordPrompt", new Bool(true));
		addParam("NotifyError", new Bool(true));
	}

	public boolean apply()
	{
		boolean ok = super.apply();
		((Bool)get("OK")).setValue(ok);
		if (ok)
			setErrorCode(OK);
		else if (getErrorCode() == OK)
			setErrorCode(WRONG_PASSWORD);
		if (!ok && getErrorCode() == WRONG_PASSWORD && getPasswordPrompt()
				&& get("DialogParent") instanceof Frame && getDevice() != null) {
			// the dialog checks what is typed through this object, its prompt turned off
			ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle");
			new CheckPasswordDialog((Frame)get("DialogParent"), getDevice());
			ok = ((Bool)get("OK")).isTrue();
		}
		return ok;
	}

	/** @return 0 accepted, 3 refused, 4 the device did not answer */
	public int getErrorCode()
	{
		return ((ConInt)get("ErrorCode")).getValue();
	}

	public void setErrorCode(int code)
	{
		((ConInt)get("ErrorCode")).setValue(code);
	}

	/** Whether the user may be asked for a password when none is accepted. */
	public void setPasswordPrompt(boolean b)
	{
		((Bool)get("PasswordPrompt")).setValue(b);
	}

	public boolean getPasswordPrompt()
	{
		return ((Bool)get("PasswordPrompt")).isTrue();
	}

	/** Whether a refusal is reported to the user. */
	public void setNotifyError(boolean b)
	{
		((Bool)get("NotifyError")).setValue(b);
	}

	public boolean getNotifyError()
	{
		return ((Bool)get("NotifyError")).isTrue();
	}
}
