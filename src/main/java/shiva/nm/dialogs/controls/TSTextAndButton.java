/*
 * A panel that pairs a TSLtdTextField with a button that opens a modal pick list of strings.
 * addTextField and addButton connect the parts, and setStrings fills the list. When the button is
 * pressed, showList() builds a Dialog around a java.awt.List and blocks until it closes. On OK
 * with a selection, the text and the index are stored and every client gets listDismissedOK(); any
 * other close calls listDismissedCancel().
 */
package shiva.nm.dialogs.controls;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import shiva.nm.primitives.ConStringTable;

/**
 * A text field with a "Browse..." button that opens a pick list of strings.
 * OK puts the chosen string into the field and tells the clients. While
 * "customised" (no list to choose from) the button opens nothing. A field or
 * button that the caller has placed stays where it is.
 */
public class TSTextAndButton extends Panel implements ActionListener
{
	/**
	 * Read only in addTextField, so it has to be set before the field is added.
	 */
	protected boolean readOnly;
	protected String listTitle;
	protected String columnTitle;
	protected TSLtdTextField textField;
	protected Button button;
	protected Vector strings = new Vector();
	protected Vector clients = new Vector();
	protected boolean customised = false;
	protected boolean autoLayout = true;
	protected int listWidth = 250;
	protected int minVisibleRows = 6;
	/**
	 * The last index picked from the list, reset to -1 by setStrings; getIndex() trusts it only
	 * while the field still shows that string.
	 */
	protected int index = -1;

	public TSTextAndButton()
	{
		this(false, "", "");
	}

	/** readOnly: the text can only come from the list. */
	public TSTextAndButton(boolean readOnly, String listTitle, String columnTitle)
	{
		this.readOnly = readOnly;
		this.listTitle = listTitle;
		this.columnTitle = columnTitle;
		setLayout(new BorderLayout(5, 0));
	}

	public void setAutoLayout(boolean b)
	{
		autoLayout = b;
	}

	public void addTextField(TSLtdTextField field)
	{
		textField = field;
		// A read-only field gets its text only through the pick list.
		if (readOnly)
			field.canEdit(false);
		// A field that already has a parent stays where it is.
		if (autoLayout && field.getParent() == null)
			add("Center", field);
	}

	public void addButton(Button b)
	{
		button = b;
		// The listener is attached even when the button is not laid out here, so a button placed
		// by the caller still opens the list.
		b.addActionListener(this);
		if (autoLayout && b.getParent() == null)
			add("East", b);
	}

	public void addListener(TSTextAndButtonClient client)
	{
		if (!clients.contains(client))
			clients.addElement(client);
	}

	public void setStrings(Vector v)
	{
		// A new vector holding each element's toString(); a null argument leaves the list empty.
		strings = new Vector();
		if (v != null)
			for (int i = 0; i < v.size(); i++)
				strings.addElement(v.elementAt(i).toString());
		index = -1;
	}

	public void setStrings(ConStringTable t)
	{
		strings = new Vector();
		if (t != null)
			for (int i = 0; i < t.size(); i++)
				strings.addElement(t.elementAt(i).map());
		index = -1;
	}

	/** Index in the list of the chosen (or typed) string, -1 if it is not in the list. */
	public int getIndex()
	{
		if (index >= 0 && index < strings.size() && textField != null
			&& strings.elementAt(index).equals(textField.getText()))
			return index;
		// Example with strings [a, b, a]: index 2 and text "a" give 2, index -1 and text "a" give
		// 0, and text "c" gives -1. Without a field the stored index is returned.
		return (textField == null) ? index : strings.indexOf(textField.getText());
	}

	/** Title of the pick list's window. */
	public void setDialogTitle(String title)
	{
		listTitle = title;
	}

	/** Title shown above the list. */
	public void setListTitle(String title)
	{
		columnTitle = title;
	}

	public void setCustomised(boolean b)
	{
		customised = b;
	}

	public boolean getCustomised()
	{
		return customised;
	}

	public void setListWidth(int width)
	{
		listWidth = width;
	}

	public void setMinVisibleRows(int rows)
	{
		minVisibleRows = rows;
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if (textField != null)
			textField.setEnabled(b);
		if (button != null)
			button.setEnabled(b);
	}

	public void actionPerformed(ActionEvent e)
	{
		// A customised or disabled panel opens nothing.
		if (e.getSource() == button && !customised && isEnabled())
			showList();
	}

	Frame frameOf(Component c)
	{
		// Walks up the parents to the enclosing Frame, or returns null if there is none.
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame)c;
	}

	/** Opens the modal pick list. */
	protected void showList()
	{
		Frame owner = frameOf(this);
		// When there is no owning frame, a temporary Frame owns the dialog and is disposed after
		// it closes.
		Frame hidden = (owner == null) ? new Frame() : null;
		final Dialog d = new Dialog(owner != null ? owner : hidden, listTitle, true);
		// At least one visible row, even if minVisibleRows is zero or negative.
		final List list = new List(Math.max(minVisibleRows, 1), false);
		for (int i = 0; i < strings.size(); i++)
			list.add((String)strings.elementAt(i));
		int current = getIndex();
		if (current >= 0)
			list.select(current);
		Button ok = new Button("OK");
		Button cancel = new Button("Cancel");
		// A one-element array, because the anonymous listener below can only set a variable it
		// captured through an object.
		final boolean[] chosen = { false };
		ActionListener pick = new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				// OK, or an action on the list such as a double-click, counts as a pick only when
				// a row is selected; otherwise it ends like Cancel.
				chosen[0] = list.getSelectedIndex() >= 0;
				d.dispose();
			}
		};
		ok.addActionListener(pick);
		list.addActionListener(pick);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) { d.dispose(); }
		});
		d.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent ev) { d.dispose(); }
		});
		d.setLayout(new BorderLayout(5, 5));
		if (columnTitle != null && columnTitle.length() > 0)
			d.add("North", new Label(columnTitle));
		d.add("Center", list);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		d.add("South", buttons);
		d.pack();
		// At least listWidth pixels wide, keeping the height that pack() chose.
		d.setSize(Math.max(listWidth, d.getSize().width), d.getSize().height);
		centre(d, owner);
		// The dialog is modal, so this call returns only after dispose(), and the code below then
		// reads the finished choice.
		d.setVisible(true);
		if (hidden != null)
			hidden.dispose();

		if (chosen[0])
		{
			index = list.getSelectedIndex();
			// TSLtdTextField.setText also clears the field's tristate.
			if (textField != null)
				textField.setText(list.getSelectedItem());
			// A copy of the clients, so a client may add listeners while it is being notified.
			Vector v = (Vector)clients.clone();
			for (int i = 0; i < v.size(); i++)
				((TSTextAndButtonClient)v.elementAt(i)).listDismissedOK();
		}
		else
		{
			Vector v = (Vector)clients.clone();
			for (int i = 0; i < v.size(); i++)
				((TSTextAndButtonClient)v.elementAt(i)).listDismissedCancel();
		}
	}

	static void centre(Window w, Window owner)
	{
		// Centres the window on a showing owner, or else on the screen. Example: an owner at
		// (100,50) sized 600x400 and a dialog of 250x200 give (275,150).
		java.awt.Rectangle r = (owner != null && owner.isShowing()) ? owner.getBounds()
			: new java.awt.Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
		w.setLocation(r.x + (r.width - w.getSize().width) / 2, r.y + (r.height - w.getSize().height) / 2);
	}
}
