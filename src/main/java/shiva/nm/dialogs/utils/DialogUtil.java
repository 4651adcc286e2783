package shiva.nm.dialogs.utils;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.LinkedTSComboBox;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.helpviewer.HelpView;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.StringMap;
import shiva.nm.utilities.Trace;

/**
 * Static helpers shared by every dialog: the main applet and frame, grid bag layout, wait cursor,
 * images, help, error boxes, and the binding of primitives to their controls.
 *
 * Binding rules: setValue(p, c) shows p in c. A null p clears and disables c (and its friends), a
 * tristate p leaves c undecided, else c shows the value. getValue(p, c) writes c back into p,
 * unless p is null or c is still undecided; p is marked modified when its value changed or was
 * tristate. checkValue(p, c) only validates c's text against p and writes nothing.
 */
public class DialogUtil
{
	static Applet		mainApplet;
	static Component	mainComponent;
	static Frame		sharedFrame;
	static String		imageDirectory = "";
	static String		helpPath;
	static HelpView		helpView;
	// Window -> int[1] nesting count of waitOn calls
	static Hashtable	waitCounts = new Hashtable();

	//--------------------------------------------------------------------------------------
	// Context
	//--------------------------------------------------------------------------------------

	public static void setMainApplet(Applet applet)		{ mainApplet = applet; }

	public static void setMainComponent(Component c)	{ mainComponent = c; }

	public static Applet getApplet()					{ return mainApplet; }

	/**
	 * The applet that holds c, else the main applet (may be null in a stand-alone frame).
	 */
	public static Applet getApplet(Component c)
	{
		for (Component p = c; p != null; p = p.getParent())
			if (p instanceof Applet)
				return (Applet)p;
		return mainApplet;
	}

	/**
	 * The frame that holds c; else the main component's frame, the main applet's frame, and
	 * last a hidden shared frame. Never null, because message boxes are parented on it.
	 */
	public static Frame getFrame(Component c)
	{
		Frame f = enclosingFrame(c);
		if (f == null && mainComponent != null && mainComponent != c)
			f = enclosingFrame(mainComponent);
		if (f == null && mainApplet != null && mainApplet != c)
			f = enclosingFrame(mainApplet);
		if (f == null) {
			if (sharedFrame == null)
				sharedFrame = new Frame();
			f = sharedFrame;
		}
		return f;
	}

	static Frame enclosingFrame(Component c)
	{
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof Frame)
				return (Frame)p;
			// a dialog's owner chain leads to its frame
			if (p instanceof Window && ((Window)p).getOwner() != null)
				return enclosingFrame(((Window)p).getOwner());
		}
		return null;
	}

	//--------------------------------------------------------------------------------------
	// Layout
	//--------------------------------------------------------------------------------------

	/**
	 * Adds comp to a GridBagLayout container with the given constraints. -1 for x or y means
	 * RELATIVE; 0 for a width or height means REMAINDER.
	 */
	public static void constrain(Container container, Component comp,
		int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor,
		double weightx, double weighty, int top, int left, int bottom, int right)
	{
		GridBagConstraints c = AWTUtil.constraints(gridx, gridy, gridwidth, gridheight, fill, anchor,
			weightx, weighty, top, left, bottom, right);
		if (container.getLayout() instanceof GridBagLayout)
			((GridBagLayout)container.getLayout()).setConstraints(comp, c);
		else
			Trace.warning("DialogUtil.constrain: container has no GridBagLayout");
		container.add(comp);
	}

	public static void constrain(Container container, Component comp,
		int gridx, int gridy, int gridwidth, int gridheight)
	{
		constrain(container, comp, gridx, gridy, gridwidth, gridheight,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
	}

	//--------------------------------------------------------------------------------------
	// Windows
	//--------------------------------------------------------------------------------------

	public static void centerOnScreen(Component c)
	{
		AWTUtil.centerOnScreen(c);
	}

	/**
	 * Centres w on its owner, or on the screen when the owner is not showing.
	 */
	public static void centerOnParent(Window w)
	{
		Component owner = w.getOwner();
		if (owner == null || !owner.isShowing())
			centerOnScreen(w);
		else
			centerOn(owner, w);
	}

	/**
	 * Centres the window that holds c on its owner; nothing when c is in no window yet.
	 */
	public static void centerOnParent(Component c)
	{
		while (c != null && !(c instanceof Window))
			c = c.getParent();
		if (c != null)
			centerOnParent((Window)c);
	}

	public static void centerOnParent(Frame parent, Window w)
	{
		if (parent == null || !parent.isShowing())
			centerOnScreen(w);
		else
			centerOn(parent, w);
	}

	static void centerOn(Component parent, Window w)
	{
		Point p = parent.getLocationOnScreen();
		Dimension ps = parent.getSize();
		Dimension ws = w.getSize();
		w.setLocation(Math.max(0, p.x + (ps.width - ws.width) / 2),
					  Math.max(0, p.y + (ps.height - ws.height) / 2));
	}

	/**
	 * Removes the menu bar of the frame that holds c (an applet run in a frame).
	 */
	public static void removeMenuBar(Component c)
	{
		Frame f = enclosingFrame(c);
		if (f != null && f.getMenuBar() != null)
			f.setMenuBar(null);
	}

	/**
	 * Shows the wait cursor on c's window. Calls nest: the cursor goes back at the last waitOff.
	 */
	public static void waitOn(Component c)
	{
		Window w = windowOf(c);
		if (w == null)
			return;
		synchronized (waitCounts) {
			int[] count = (int[])waitCounts.get(w);
			if (count == null)
				waitCounts.put(w, count = new int[1]);
			if (count[0]++ == 0)
				w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public static void waitOff(Component c)
	{
		Window w = windowOf(c);
		if (w == null)
			return;
		synchronized (waitCounts) {
			int[] count = (int[])waitCounts.get(w);
			if (count == null || --count[0] <= 0) {
				waitCounts.remove(w);
				w.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	static Window windowOf(Component c)
	{
		for (Component p = c; p != null; p = p.getParent())
			if (p instanceof Window)
				return (Window)p;
		return null;
	}

	public static void disableFriends(Component[] friends)
	{
		if (friends == null)
			return;
		for (int i = 0; i < friends.length; i++)
			if (friends[i] != null)
				friends[i].setEnabled(false);
	}

	//--------------------------------------------------------------------------------------
	// Images
	//--------------------------------------------------------------------------------------

	public static void setImageDirectory(String dir)
	{
		imageDirectory = (dir == null) ? "" : dir;
	}

	/**
	 * The image directory joined to a file name with exactly one "/".
	 */
	static String imagePath(String name)
	{
		if (name == null)
			name = "";
		String dir = imageDirectory;
		while (dir.endsWith("/"))
			dir = dir.substring(0, dir.length() - 1);
		while (name.startsWith("/"))
			name = name.substring(1);
		return (dir.length() == 0) ? name : dir + "/" + name;
	}

	/**
	 * The image named by the resource key (its value is a file name under the image
	 * directory). A key without a resource is taken as the file name itself.
	 */
	public static Image getImage(String key)
	{
		String path = imagePath(ResUtil.get(key));
		if (mainApplet != null) {
			try {
				return mainApplet.getImage(mainApplet.getCodeBase(), path);
			}
			catch (RuntimeException e) {
				// applet without a stub: fall through to the toolkit
			}
		}
		URL url = urlOf(path);
		return (url == null) ? null : Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * The URL of an image file name (already resolved from its key) under the image directory.
	 */
	public static URL getImageURL(String name)
	{
		return urlOf(imagePath(name));
	}

	/**
	 * The URL of the image named by a resource key.
	 */
	public static URL getImageResource(String key)
	{
		return getImageURL(ResUtil.get(key));
	}

	/**
	 * Resolves a relative path against the applet's code base, else the class path, else the
	 * working directory.
	 */
	static URL urlOf(String path)
	{
		if (mainApplet != null) {
			try {
				URL base = mainApplet.getCodeBase();
				if (base != null)
					return new URL(base, path);
			}
			catch (Exception e) {
				// no stub or bad URL: try the others
			}
		}
		URL url = DialogUtil.class.getResource("/" + path);
		if (url != null)
			return url;
		try {
			return new File(path).toURI().toURL();
		}
		catch (Exception e) {
			return null;
		}
	}

	//--------------------------------------------------------------------------------------
	// Help
	//--------------------------------------------------------------------------------------

	/**
	 * Sets the folder of the help pages; null goes back to the IDH_HelpPath resource.
	 */
	public static void setHelpPath(String path)	{ helpPath = path; }

	/**
	 * Opens the help viewer at the page named by the help ID (IDH_DefaultHelp when the ID has
	 * no page).
	 */
	public static void LaunchHelp(String helpID)
	{
		if (helpView == null)
			helpView = new HelpView();
		helpView.showPage(helpURL(helpID));
		helpToFront();
	}

	/**
	 * As LaunchHelp(helpID), but when the page cannot be read shows failMessage in an error box
	 * titled failTitle instead.
	 */
	public static void LaunchHelp(String helpID, String failMessage, String failTitle)
	{
		URL url = helpURL(helpID);
		try {
			url.openStream().close();
		}
		catch (Exception e) {
			MessageBox.DoModal(getFrame(mainComponent != null ? mainComponent : mainApplet),
				failMessage, failTitle, 8193);
			return;
		}
		LaunchHelp(helpID);
	}

	/**
	 * The page of a help ID under the help path (IDH_HelpPath from the code base when no path
	 * is set).
	 */
	static URL helpURL(String helpID)
	{
		String page = (helpID == null) ? null : ResUtil.get(helpID);
		if (page == null || page.equals(helpID))
			page = ResUtil.get("IDH_DefaultHelp");
		if (helpPath == null) {
			String dir = ResUtil.get("IDH_HelpPath");
			String rel = dir.endsWith("/") ? dir + page : dir + "/" + page;
			while (rel.startsWith("/"))
				rel = rel.substring(1);
			return urlOf(rel);
		}
		try {
			return new File(helpPath, page).toURI().toURL();
		}
		catch (Exception e) {
			return null;
		}
	}

	public static void helpToFront()
	{
		if (helpView != null) {
			helpView.setVisible(true);
			helpView.toFront();
		}
	}

	//--------------------------------------------------------------------------------------
	// Errors
	//--------------------------------------------------------------------------------------

	/**
	 * Shows the exception's text (a resource key or already resolved text) in an error box and
	 * puts the focus on the faulty control.
	 */
	public static void messageBox(UserException e)
	{
		Component c = e.getComponent();
		MessageBox.DoModal(getFrame(c), ResUtil.get(e.getMessage()),
			text("IDS_Error", "Error"), 8193);
		if (c != null)
			c.requestFocus();
	}

	/**
	 * The non-null lists joined, or null when none holds an error.
	 */
	public static ErrorList joinErrorLists(ErrorList[] lists)
	{
		return ErrorList.newErrorList(lists);
	}

	/**
	 * The resource text of key, or def when the key has no resource.
	 */
	static String text(String key, String def)
	{
		String s = ResUtil.get(key);
		return (s == null || s.equals(key)) ? def : s;
	}

	/**
	 * The text of a primitive for a list row: "" for null, the mixed marker when tristate.
	 */
	public static String getTriStateString(Primitive p)
	{
		if (p == null)
			return "";
		if (p.isTristate())
			return text("IDS_TriState", "");
		if (p instanceof ConStringTable)
			return ((ConStringTable)p).lookup();
		if (p instanceof ConString)
			return ((ConString)p).getValue();
		if (p instanceof ConInt)
			return String.valueOf(((ConInt)p).getValue());
		return p.toString();
	}

	//--------------------------------------------------------------------------------------
	// Binding: common steps
	//--------------------------------------------------------------------------------------

	/**
	 * Common start of every setValue. Returns true when c must show p's value; false when p is
	 * null (c cleared and disabled) or tristate (c undecided and enabled).
	 */
	static boolean begin(Primitive p, Component c)
	{
		if (p == null) {
			blank(c);
			c.setEnabled(false);
			return false;
		}
		c.setEnabled(true);
		if (p.isTristate()) {
			blank(c);
			return false;
		}
		return true;
	}

	/**
	 * Leaves a control undecided (TS controls) or empty (plain ones).
	 */
	static void blank(Component c)
	{
		if (c instanceof TSLtdTextField)		((TSLtdTextField)c).setTristate(true);
		else if (c instanceof TSTextField)		((TSTextField)c).setTristate(true);
		else if (c instanceof TSSpinBox)		((TSSpinBox)c).setTristate(true);
		else if (c instanceof TSComboBox)		((TSComboBox)c).setTristate(true);
		else if (c instanceof TSCheckbox)		((TSCheckbox)c).setTristate();
		else if (c instanceof TSRadioButton)	((TSRadioButton)c).setTristate();
		else if (c instanceof TSCheckBoxPanel)	((TSCheckBoxPanel)c).setTristate();
		else if (c instanceof TSRadioButtonGroup) ((TSRadioButtonGroup)c).setTristate(true);
		else if (c instanceof IPAddressField)	((IPAddressField)c).setValue("");
		else if (c instanceof TextField)		((TextField)c).setText("");
		else if (c instanceof Checkbox)			((Checkbox)c).setState(false);
	}

	/**
	 * Is the control still undecided (the user has not chosen since a tristate value)?
	 */
	static boolean undecided(Component c)
	{
		if (c instanceof TSLtdTextField)		return ((TSLtdTextField)c).isTristate();
		if (c instanceof TSTextField)			return ((TSTextField)c).isTristate();
		if (c instanceof TSSpinBox)				return ((TSSpinBox)c).isTristate();
		if (c instanceof TSComboBox)			return ((TSComboBox)c).isTristate();
		if (c instanceof TSCheckbox)			return ((TSCheckbox)c).isTristate();
		if (c instanceof TSRadioButton)			return ((TSRadioButton)c).isTristate();
		if (c instanceof TSCheckBoxPanel)		return ((TSCheckBoxPanel)c).isTristate();
		if (c instanceof TSRadioButtonGroup)	return ((TSRadioButtonGroup)c).isTristate();
		if (c instanceof Choice)				return ((Choice)c).getSelectedIndex() < 0;
		return false;
	}

	/**
	 * checkValue passes without looking at the text for a null primitive, an undecided or a
	 * disabled control.
	 */
	static boolean skipCheck(Primitive p, Component c)
	{
		return p == null || undecided(c) || !c.isEnabled();
	}

	static void follow(Component c, Component friend)
	{
		if (friend != null)
			friend.setEnabled(c.isEnabled());
	}

	static void follow(Component c, Component[] friends)
	{
		if (friends == null)
			return;
		for (int i = 0; i < friends.length; i++)
			if (friends[i] != null)
				friends[i].setEnabled(c.isEnabled());
	}

	static String textOf(Component c)
	{
		if (c instanceof IPAddressField)	return ((IPAddressField)c).getValue();
		if (c instanceof TextField)			return ((TextField)c).getText();
		if (c instanceof TSTextField)		return ((TSTextField)c).getText();
		if (c instanceof TSSpinBox)			return ((TSSpinBox)c).getValue();
		return "";
	}

	static void showText(Component c, String s)
	{
		if (s == null)
			s = "";
		if (c instanceof IPAddressField)		((IPAddressField)c).setValue(s);
		else if (c instanceof TSLtdTextField) {
			((TSLtdTextField)c).setText(s);
			((TSLtdTextField)c).setTristate(false);
		}
		else if (c instanceof TextField)		((TextField)c).setText(s);
		else if (c instanceof TSTextField) {
			((TSTextField)c).setText(s);
			((TSTextField)c).setTristate(false);
		}
	}

	//--------------------------------------------------------------------------------------
	// Binding: per kind of primitive
	//--------------------------------------------------------------------------------------

	// Bool: boxes show the state; a two-radio group selects index 1 for true, 0 for false.
	static void setBool(Bool p, Component c)
	{
		if (!begin(p, c))
			return;
		boolean b = p.isTrue();
		if (c instanceof TSCheckbox)				((TSCheckbox)c).setState(b);
		else if (c instanceof TSRadioButton)		((TSRadioButton)c).setState(b);
		else if (c instanceof TSCheckBoxPanel)		((TSCheckBoxPanel)c).setState(b);
		else if (c instanceof TSRadioButtonGroup)	((TSRadioButtonGroup)c).setIndex(b ? 1 : 0, true);
		else if (c instanceof Checkbox)				((Checkbox)c).setState(b);
	}

	static void getBool(Bool p, Component c)
	{
		if (p == null || undecided(c))
			return;
		boolean b;
		if (c instanceof TSCheckbox)				b = ((TSCheckbox)c).isTrue();
		else if (c instanceof TSRadioButton)		b = ((TSRadioButton)c).isTrue();
		else if (c instanceof TSCheckBoxPanel)		b = ((TSCheckBoxPanel)c).isTrue();
		else if (c instanceof TSRadioButtonGroup)	b = ((TSRadioButtonGroup)c).getCurrentIndex() == 1;
		else if (c instanceof Checkbox)				b = ((Checkbox)c).getState();
		else return;
		boolean changed = p.isTristate() || p.isTrue() != b;
		p.setTristate(false);
		if (changed) {
			p.setValue(b);
			p.setModified(true);
		}
	}

	// ConInt: text fields and spin boxes show the number; a spin box takes the limits.
	static void setInt(ConInt p, Component c)
	{
		if (p != null && c instanceof TSSpinBox) {
			((TSSpinBox)c).setMinimum(p.min());
			((TSSpinBox)c).setMaximum(p.max());
		}
		if (!begin(p, c))
			return;
		if (c instanceof TSSpinBox) {
			((TSSpinBox)c).setIntValue(p.getValue());
			((TSSpinBox)c).setTristate(false);
		}
		else
			showText(c, String.valueOf(p.getValue()));
	}

	static void getInt(ConInt p, Component c)
	{
		if (p == null || undecided(c))
			return;
		int v;
		try {
			v = Integer.parseInt(textOf(c).trim());
		}
		catch (NumberFormatException e) {
			return;
		}
		boolean changed = p.isTristate() || !p.isAssigned() || p.getValue() != v;
		p.setTristate(false);
		if (changed) {
			p.setValue(v);
			p.setModified(true);
		}
	}

	static boolean checkInt(ConInt p, Component c)
	{
		if (skipCheck(p, c))
			return true;
		try {
			// a spin box answers within its limits: the check reads what was typed
			int v = Integer.parseInt((c instanceof TSSpinBox ? ((TSSpinBox)c).getTextField().getText() : textOf(c)).trim());
			return v >= p.min() && v <= p.max();
		}
		catch (NumberFormatException e) {
			return false;
		}
	}

	// ConString and its kinds (addresses, masks, hex, passwords...): the text.
	static void setString(ConString p, Component c)
	{
		if (!begin(p, c))
			return;
		if (c instanceof Choice) {
			((Choice)c).select(p.getValue());
			if (c instanceof TSComboBox && ((Choice)c).getSelectedIndex() >= 0)
				((TSComboBox)c).setTristate(false);
		}
		else
			showText(c, p.getValue());
	}

	static void getString(ConString p, Component c)
	{
		if (p == null || undecided(c))
			return;
		String s = textOf(c);
		String old = p.getValue();
		boolean changed = p.isTristate() || !s.equals(old == null ? "" : old);
		p.setTristate(false);
		if (changed) {
			p.setValue(s);
			p.setModified(true);
		}
	}

	static boolean checkString(ConString p, Component c)
	{
		if (skipCheck(p, c))
			return true;
		if (c instanceof IPAddressField && !((IPAddressField)c).isValid())
			return false;
		return p.isValid(textOf(c));
	}

	// ConStringTable: a combo lists the display strings in table order; a radio group's index
	// is the table index.
	static void setTable(ConStringTable p, Component c)
	{
		if (c instanceof TSComboBox) {
			TSComboBox box = (TSComboBox)c;
			if (p != null && (box.getItemCount() == 0 || !sameItems(box, p))) {
				box.removeAll();
				for (int i = 0; i < p.size(); i++)
					box.add(p.elementAt(i).map());
			}
		}
		if (!begin(p, c))
			return;
		int index = p.getIndex();
		if (c instanceof TSComboBox) {
			if (index >= 0) {
				if (((TSComboBox)c).indexOf(p.lookup()) >= 0)
					((TSComboBox)c).select(p.lookup());
				((TSComboBox)c).setTristate(false);
			}
			else
				((TSComboBox)c).setTristate(true);
		}
		else if (c instanceof TSRadioButtonGroup) {
			if (index >= 0)
				((TSRadioButtonGroup)c).setIndex(index, true);
			else
				((TSRadioButtonGroup)c).setTristate(true);
		}
	}

	// A combo that a dialog has shortened to some of the table's entries keeps its items.
	static boolean sameItems(Choice box, ConStringTable p)
	{
		for (int i = 0; i < box.getItemCount(); i++)
			if (mapIndex(p, box.getItem(i)) < 0)
				return false;
		return true;
	}

	static int mapIndex(ConStringTable p, String map)
	{
		for (int i = 0; i < p.size(); i++)
			if (p.elementAt(i).map().equals(map))
				return i;
		return -1;
	}

	static void getTable(ConStringTable p, Component c)
	{
		if (p == null || undecided(c))
			return;
		int sel;
		if (c instanceof TSRadioButtonGroup)
			sel = ((TSRadioButtonGroup)c).getCurrentIndex();
		else
			sel = mapIndex(p, ((Choice)c).getSelectedItem());
		if (sel < 0)
			return;
		boolean changed = p.isTristate() || p.getIndex() != sel;
		p.setTristate(false);
		if (changed) {
			p.setIndex(sel);
			p.setModified(true);
		}
	}

	//--------------------------------------------------------------------------------------
	// setValue
	//--------------------------------------------------------------------------------------

	public static void setValue(Bool p, Checkbox c)						{ setBool(p, c); }
	public static void setValue(Bool p, TSCheckbox c)					{ setBool(p, c); }
	public static void setValue(Bool p, TSCheckbox c, Component friend)	{ setBool(p, c); follow(c, friend); }
	public static void setValue(Bool p, TSRadioButton c)				{ setBool(p, c); }
	public static void setValue(Bool p, TSCheckBoxPanel c)				{ setBool(p, c); }
	public static void setValue(Bool p, TSRadioButtonGroup c)			{ setBool(p, c); }

	public static void setValue(ConInt p, TSLtdTextField c)						{ setInt(p, c); }
	public static void setValue(ConInt p, TSLtdTextField c, Component friend)	{ setInt(p, c); follow(c, friend); }
	public static void setValue(ConInt p, TSLtdTextField c, Component[] friends){ setInt(p, c); follow(c, friends); }
	public static void setValue(ConInt p, TSTextField c)						{ setInt(p, c); }
	public static void setValue(ConInt p, TSTextField c, Component friend)		{ setInt(p, c); follow(c, friend); }
	public static void setValue(ConInt p, TSTextField c, Component[] friends)	{ setInt(p, c); follow(c, friends); }
	public static void setValue(ConInt p, TSSpinBox c)							{ setInt(p, c); }
	public static void setValue(ConInt p, TSSpinBox c, Component friend)		{ setInt(p, c); follow(c, friend); }
	public static void setValue(ConInt p, TSSpinBox c, Component[] friends)		{ setInt(p, c); follow(c, friends); }

	static int[] valuesOf(ConDiscretInt p)
	{
		Vector v = new Vector();
		for (Enumeration e = p.values(); e.hasMoreElements(); )
			v.addElement(e.nextElement());
		int[] values = new int[v.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Integer)v.elementAt(i)).intValue();
		return values;
	}

	/**
	 * Item i of the combo is the i-th of values().
	 */
	public static void setValue(ConDiscretInt p, TSComboBox c)
	{
		if (p != null) {
			int[] values = valuesOf(p);
			if (c.getItemCount() != values.length) {
				c.removeAll();
				for (int i = 0; i < values.length; i++)
					c.add(String.valueOf(values[i]));
			}
		}
		if (!begin(p, c))
			return;
		int[] values = valuesOf(p);
		for (int i = 0; i < values.length; i++)
			if (values[i] == p.getValue()) {
				c.select(i);
				c.setTristate(false);
				return;
			}
		c.setTristate(true);
	}

	public static void setValue(ConString p, TextField c)						{ setString(p, c); }
	public static void setValue(ConString p, TSLtdTextField c)					{ setString(p, c); }
	public static void setValue(ConString p, TSLtdTextField c, Component friend){ setString(p, c); follow(c, friend); }
	public static void setValue(ConString p, TSLtdTextField c, Component[] friends) { setString(p, c); follow(c, friends); }
	public static void setValue(ConString p, TSTextField c)						{ setString(p, c); }
	public static void setValue(ConString p, TSTextField c, Component friend)	{ setString(p, c); follow(c, friend); }
	public static void setValue(ConString p, TSTextField c, Component[] friends){ setString(p, c); follow(c, friends); }
	public static void setValue(ConString p, IPAddressField c)					{ setString(p, c); }
	public static void setValue(ConString p, IPAddressField c, Component friend){ setString(p, c); follow(c, friend); }
	/** Selects the item whose text is the value. */
	public static void setValue(ConString p, TSComboBox c)						{ setString(p, c); }

	public static void setValue(ConStringTable p, TSComboBox c)						{ setTable(p, c); }
	public static void setValue(ConStringTable p, TSComboBox c, Component friend)	{ setTable(p, c); follow(c, friend); }
	public static void setValue(ConStringTable p, TSComboBox c, Component[] friends){ setTable(p, c); follow(c, friends); }
	public static void setValue(ConStringTable p, TSRadioButtonGroup c)				{ setTable(p, c); }

	/**
	 * The linked combo fills its own items from its master.
	 */
	public static void setValue(ConStringTable p, LinkedTSComboBox c, Component friend)
	{
		if (p == null)
			c.setEnabled(false);
		else {
			c.setEnabled(true);
			c.setValue(p);
		}
		follow(c, friend);
	}

	//--------------------------------------------------------------------------------------
	// getValue
	//--------------------------------------------------------------------------------------

	public static void getValue(Bool p, Checkbox c)				{ getBool(p, c); }
	public static void getValue(Bool p, TSCheckbox c)			{ getBool(p, c); }
	public static void getValue(Bool p, TSRadioButton c)		{ getBool(p, c); }
	public static void getValue(Bool p, TSCheckBoxPanel c)		{ getBool(p, c); }
	public static void getValue(Bool p, TSRadioButtonGroup c)	{ getBool(p, c); }

	public static void getValue(ConInt p, TSLtdTextField c)		{ getInt(p, c); }
	public static void getValue(ConInt p, TSTextField c)		{ getInt(p, c); }
	public static void getValue(ConInt p, TSSpinBox c)			{ getInt(p, c); }

	public static void getValue(ConDiscretInt p, TSComboBox c)
	{
		if (p == null || c.isTristate())
			return;
		int sel = c.getSelectedIndex();
		int[] values = valuesOf(p);
		if (sel < 0 || sel >= values.length)
			return;
		boolean changed = p.isTristate() || p.getValue() != values[sel];
		p.setTristate(false);
		if (changed) {
			p.setValue(values[sel]);
			p.setModified(true);
		}
	}

	public static void getValue(ConString p, TextField c)		{ getString(p, c); }
	public static void getValue(ConString p, TSLtdTextField c)	{ getString(p, c); }
	public static void getValue(ConString p, TSTextField c)		{ getString(p, c); }
	public static void getValue(ConString p, IPAddressField c)	{ getString(p, c); }

	public static void getValue(ConStringTable p, TSComboBox c)			{ getTable(p, c); }
	public static void getValue(ConStringTable p, TSRadioButtonGroup c)	{ getTable(p, c); }

	public static void getValue(ConStringTable p, LinkedTSComboBox c)
	{
		if (p == null || c.getSelectedIndex() < 0)
			return;
		int old = p.getIndex();
		boolean wasTristate = p.isTristate();
		p.setTristate(false);
		c.getValue(p);
		if (wasTristate || p.getIndex() != old)
			p.setModified(true);
	}

	//--------------------------------------------------------------------------------------
	// checkValue
	//--------------------------------------------------------------------------------------

	public static boolean checkValue(ConInt p, TSLtdTextField c)	{ return checkInt(p, c); }
	public static boolean checkValue(ConInt p, TSTextField c)		{ return checkInt(p, c); }
	public static boolean checkValue(ConInt p, TSSpinBox c)			{ return checkInt(p, c); }

	public static boolean checkValue(ConString p, TextField c)		{ return checkString(p, c); }
	public static boolean checkValue(ConString p, TSLtdTextField c)	{ return checkString(p, c); }
	public static boolean checkValue(ConString p, TSTextField c)	{ return checkString(p, c); }
	public static boolean checkValue(ConString p, IPAddressField c)	{ return checkString(p, c); }

	/**
	 * A choice must be made.
	 */
	public static boolean checkValue(ConStringTable p, TSComboBox c)
	{
		return skipCheck(p, c) || c.getSelectedIndex() >= 0;
	}
}
