/*
 * A non-modal window that drives the find and replace methods of a FilePanel. Each button press,
 * or Enter in the find field, reads the find text and calls findNext, replaceNext or replaceAll on
 * that panel. When nothing matched, it then shows the panel's not-found message. Its strings come
 * from a resource bundle loaded once into a static field shared by all dialogs. The replace field
 * and the two replace buttons are created only when the dialog is built for replace.
 */
package com.pelberel.nm.deviceviews.fileview;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * The editor's find (and replace) window, with the strings of EditorBundle. It stays open
 * while the user searches.
 */
class FindDialog extends Dialog implements ActionListener
{
	/**
	 * Loaded on the first call of text and reused by every later dialog.
	 */
	static ResourceBundle bundle;

	FilePanel panel;
	TextField findField = new TextField(24);
	TextField replaceField;
	Button next, replace, replaceAll, close;

	static String text(String key)
	{
		try {
			if (bundle == null)
				bundle = ResourceBundle.getBundle("com.pelberel.nm.resources.EditorBundle");
			return bundle.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key shows as its own name. The exception is also caught when the bundle
			// cannot be found; bundle then stays null and is loaded again on the next call.
			return key;
		}
	}

	FindDialog(Frame parent, FilePanel panel, boolean withReplace)
	{
		super(parent, text(withReplace ? "IDS_ButtonReplace" : "IDS_ButtonFindNext"), false);
		this.panel = panel;
		Panel fields = new Panel(new GridBagLayout());
		DialogUtil.constrain(fields, new Label(text("IDP_PromptFind")), 0, 0, 1, 1);
		DialogUtil.constrain(fields, findField, 1, 0, 1, 1);
		// The panel's last search string fills the field, so the dialog goes on with the same
		// search when it is opened again.
		if (panel.findString != null)
			findField.setText(panel.findString);
		if (withReplace) {
			replaceField = new TextField(24);
			DialogUtil.constrain(fields, new Label(text("IDP_PromptReplace")), 0, 1, 1, 1);
			DialogUtil.constrain(fields, replaceField, 1, 1, 1, 1);
		}
		add("Center", fields);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(next = new Button(text("IDS_ButtonFindNext")));
		if (withReplace) {
			buttons.add(replace = new Button(text("IDS_ButtonReplace")));
			buttons.add(replaceAll = new Button(text("IDS_ButtonReplaceAll")));
			replace.addActionListener(this);
			replaceAll.addActionListener(this);
		}
		buttons.add(close = new Button(text("IDS_ButtonClose")));
		next.addActionListener(this);
		close.addActionListener(this);
		// Enter in the find field fires an action whose source is the field, so it takes the
		// findNext branch.
		findField.addActionListener(this);
		add("South", buttons);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		pack();
		DialogUtil.centerOnParent(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object s = e.getSource();
		String what = findField.getText();
		// Close is checked first so that it never searches.
		if (s == close) {
			dispose();
			return;
		}
		boolean found;
		// replace and replaceAll are null in a find-only dialog, so these comparisons cannot match
		// there, and replaceField is read only when it exists.
		if (s == replace)
			found = panel.replaceNext(what, replaceField.getText());
		else if (s == replaceAll)
			found = panel.replaceAll(what, replaceField.getText()) > 0;
		else
			found = panel.findNext(what);
		// For Replace All, found means that at least one occurrence was replaced.
		if (!found)
			panel.notFound();
	}
}
