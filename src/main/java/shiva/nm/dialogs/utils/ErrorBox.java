/*
 * Shows a modal warning box that lists the text of each error, one per line, in a read-only
 * scrolling text area above a prompt. It returns the value of the button the user pressed.
 * ShowErrors opens no dialog and answers IGNORE at once when the list is null or empty.
 */
package shiva.nm.dialogs.utils;

import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

import shiva.nm.core.ErrorEntry;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.primitives.StringMap;

/**
 * Lists the errors of a configuration check. "Ignore" answers IGNORE (256): go on despite the
 * errors; Cancel answers CANCEL: go back to the dialog.
 */
public class ErrorBox extends ModalBox
{
	public static final int IGNORE = 256;

	public ErrorBox(Applet applet, Frame frame, String title)
	{
		super(applet, frame, title, ICON_WARNING);
		addButton(DialogUtil.text("IDS_Ignore", "Ignore"), IGNORE);
		addButton(DialogUtil.text("IDS_Cancel", "Cancel"), CANCEL);
		// Sets the stored result to CANCEL before any button is pressed.
		nResult = CANCEL;
		style |= CANCEL;
	}

	/**
	 * The text of one error: its own text, else the resource of its key.
	 */
	static String textOf(ErrorEntry e)
	{
		StringMap m = e.getError();
		String s = m.map();
		// Falls back to the resource looked up by the error's key when the error has no text of
		// its own.
		if (s == null || s.length() == 0)
			s = ResUtil.get(m.key());
		return s;
	}

	public static int ShowErrors(Applet applet, Frame frame, Device device, ErrorList errors, String title)
	{
		if (errors == null || errors.size() == 0)
			return IGNORE;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < errors.size(); i++)
			text.append(textOf(errors.elementAt(i))).append('\n');
		ErrorBox box = new ErrorBox(applet, frame, title);
		Panel body = new Panel(new BorderLayout(5, 5));
		// The row count is one more than the error count, capped at eight: 3 errors give 4 rows,
		// and 20 errors give 8 rows with the scrollbar for the rest.
		TextArea list = new TextArea(text.toString(), Math.min(8, errors.size() + 1), 50,
			TextArea.SCROLLBARS_VERTICAL_ONLY);
		list.setEditable(false);
		body.add("Center", list);
		// Chooses the singular or the plural prompt by the error count.
		body.add("South", new MessageLabel(errors.size() == 1
			? DialogUtil.text("IDS_ToIgnoreThisError", "Click Ignore to ignore this error and continue.   Click Cancel to go back.")
			: DialogUtil.text("IDS_ToIgnoreTheseErrors", "Click Ignore to ignore these errors and continue.   Click Cancel to go back.")));
		box.initialize(body);
		box.show();
		return box.result();
	}
}
