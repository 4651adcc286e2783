package com.pelberel.nm.deviceviews.fileview;

import com.pelberel.controls.editor.EditEvent;
import com.pelberel.controls.editor.EditListener;
import com.pelberel.nm.plugins.PluginManager;
import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * The editor of the text view: the configuration text, undo and redo of each change, the
 * clipboard, find, replace and print. Each change is told to the edit listeners. The
 * Configure button below the text sends "#Configure#" to the action listeners (the plug-in
 * menu of the device).
 */
public class FilePanel extends Panel implements TextListener, ActionListener
{
	/** text cut or copied, also when the system clipboard is not available */
	static String clipboardText;

	protected FileView fileView;
	protected TextArea textArea;
	protected Button configureButton;
	protected Vector editListeners = new Vector();
	protected ActionListener actionListener;

	/** the text as of the last change seen */
	protected String current = "";
	protected Vector undoStack = new Vector();
	protected Vector redoStack = new Vector();
	/** whether text was selected when the edit listeners were last told */
	protected boolean selected;

	protected String findString;
	protected FindDialog findDialog;

	public FilePanel(FileView fileView)
	{
		this.fileView = fileView;
		setLayout(new BorderLayout());
		textArea = new TextArea("", 20, 80, TextArea.SCROLLBARS_BOTH);
		textArea.addTextListener(this);
		// a selection made or dropped with the mouse or the keys changes what Cut, Copy and Delete can do
		textArea.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) { noteSelection(); }
		});
		textArea.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) { noteSelection(); }
		});
		add(BorderLayout.CENTER, textArea);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.LEFT));
		configureButton = new Button(ResUtil.get("IDS_Configure"));
		configureButton.setActionCommand(PluginManager.strConfigure);
		configureButton.addActionListener(this);
		buttons.add(configureButton);
		add(BorderLayout.SOUTH, buttons);
	}

	public FileView getFileView()
	{
		return fileView;
	}

	public TextArea getTextArea()
	{
		return textArea;
	}

	/** Shows text; the undo and redo histories are cleared. */
	public void load(String text)
	{
		current = text;
		undoStack.removeAllElements();
		redoStack.removeAllElements();
		textArea.setText(text);
		fireEditChange();
	}

	/** Keeps the text as it stands; the undo and redo histories are cleared. */
	public void clearHistory()
	{
		undoStack.removeAllElements();
		redoStack.removeAllElements();
		fireEditChange();
	}

	public String getText()
	{
		return textArea.getText();
	}

	/** Sets the text as an edit (it can be undone). */
	public void setText(String text)
	{
		textArea.setText(text);
		noteChange();
	}

	//------------------------------------------------------------------------
	// Listeners

	public void addEditListener(EditListener l)
	{
		if (!editListeners.contains(l))
			editListeners.addElement(l);
	}

	public void removeEditListener(EditListener l)
	{
		editListeners.removeElement(l);
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, l);
	}

	/** The mouse on the text is the mouse on the panel (the edit popup menu). */
	public synchronized void addMouseListener(MouseListener l)
	{
		super.addMouseListener(l);
		textArea.addMouseListener(l);
	}

	public synchronized void removeMouseListener(MouseListener l)
	{
		super.removeMouseListener(l);
		textArea.removeMouseListener(l);
	}

	public void actionPerformed(ActionEvent e)
	{
		ActionListener l = actionListener;
		if (l != null)
			l.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED,
					e.getActionCommand()));
	}

	public void textValueChanged(TextEvent e)
	{
		noteChange();
	}

	/** Records a change of the text for undo, once per change. */
	protected synchronized void noteChange()
	{
		String text = textArea.getText();
		if (text.equals(current))
			return;
		undoStack.addElement(current);
		redoStack.removeAllElements();
		current = text;
		fireEditChange();
	}

	/** Tells the edit listeners when the text gets or loses its selection. */
	protected void noteSelection()
	{
		if (hasSelection() != selected)
			fireEditChange();
	}

	protected void fireEditChange()
	{
		selected = hasSelection();
		EditEvent ev = new EditEvent(this);
		Vector v = (Vector)editListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((EditListener)v.elementAt(i)).editorChange(ev);
	}

	//------------------------------------------------------------------------
	// Undo

	public boolean canUndo()
	{
		return !undoStack.isEmpty();
	}

	public synchronized boolean undo()
	{
		if (undoStack.isEmpty())
			return false;
		redoStack.addElement(current);
		current = (String)undoStack.lastElement();
		undoStack.removeElementAt(undoStack.size() - 1);
		textArea.setText(current);
		fireEditChange();
		return true;
	}

	public boolean canRedo()
	{
		return !redoStack.isEmpty();
	}

	public synchronized boolean redo()
	{
		if (redoStack.isEmpty())
			return false;
		undoStack.addElement(current);
		current = (String)redoStack.lastElement();
		redoStack.removeElementAt(redoStack.size() - 1);
		textArea.setText(current);
		fireEditChange();
		return true;
	}

	//------------------------------------------------------------------------
	// Selection and clipboard

	boolean hasSelection()
	{
		return textArea.getSelectionEnd() > textArea.getSelectionStart();
	}

	/** Replaces the selection with s and places the caret after it. */
	void replaceSelection(String s)
	{
		int start = textArea.getSelectionStart();
		textArea.replaceRange(s, start, textArea.getSelectionEnd());
		textArea.setCaretPosition(start + s.length());
		noteChange();
	}

	public boolean canSelectAll()
	{
		return textArea.getText().length() > 0;
	}

	public boolean selectAll()
	{
		textArea.selectAll();
		fireEditChange();
		return true;
	}

	public boolean canCut()
	{
		return hasSelection();
	}

	public boolean cut()
	{
		if (!copy())
			return false;
		replaceSelection("");
		return true;
	}

	public boolean canCopy()
	{
		return hasSelection();
	}

	public boolean copy()
	{
		if (!hasSelection())
			return false;
		clipboardText = textArea.getSelectedText();
		try {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
					new StringSelection(clipboardText), null);
		}
		catch (Exception e) {
			// no system clipboard: the text is kept here
		}
		fireEditChange();
		return true;
	}

	String getClipboardText()
	{
		try {
			Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
			if (c.isDataFlavorAvailable(DataFlavor.stringFlavor))
				return (String)c.getData(DataFlavor.stringFlavor);
		}
		catch (Exception e) {
			// no system clipboard
		}
		return clipboardText;
	}

	public boolean canPaste()
	{
		return textArea.isEditable() && getClipboardText() != null;
	}

	public boolean paste()
	{
		String s = getClipboardText();
		if (s == null)
			return false;
		replaceSelection(s);
		return true;
	}

	public boolean canDelete()
	{
		return hasSelection();
	}

	public boolean delete()
	{
		if (!hasSelection())
			return false;
		replaceSelection("");
		return true;
	}

	//------------------------------------------------------------------------
	// Find and replace

	/**
	 * Selects the next occurrence of s after the selection (ignoring case), wrapping to the top.
	 * @return false when the text has none
	 */
	public boolean findNext(String s)
	{
		if (s == null || s.length() == 0)
			return false;
		findString = s;
		String text = textArea.getText();
		String lt = text.toLowerCase(), ls = s.toLowerCase();
		int from = textArea.getSelectionEnd();
		int i = lt.indexOf(ls, from);
		if (i < 0)
			i = lt.indexOf(ls);
		if (i < 0)
			return false;
		textArea.select(i, i + s.length());
		fireEditChange();
		return true;
	}

	/** Replaces the selection when it is the found string, then finds the next. */
	public boolean replaceNext(String s, String with)
	{
		if (hasSelection() && textArea.getSelectedText().equalsIgnoreCase(s))
			replaceSelection(with);
		return findNext(s);
	}

	/** @return how many occurrences of s (ignoring case) were replaced with with */
	public int replaceAll(String s, String with)
	{
		if (s == null || s.length() == 0)
			return 0;
		String text = textArea.getText();
		String lt = text.toLowerCase(), ls = s.toLowerCase();
		StringBuffer b = new StringBuffer();
		int n = 0, from = 0, i;
		while ((i = lt.indexOf(ls, from)) >= 0) {
			b.append(text.substring(from, i)).append(with);
			from = i + s.length();
			n++;
		}
		if (n > 0) {
			b.append(text.substring(from));
			setText(b.toString());
		}
		return n;
	}

	public boolean canFind()
	{
		return textArea.getText().length() > 0;
	}

	public boolean find()
	{
		showFindDialog(false);
		return true;
	}

	public boolean canFindAgain()
	{
		return findString != null && canFind();
	}

	public boolean findAgain()
	{
		if (findNext(findString))
			return true;
		notFound();
		return false;
	}

	public boolean canReplace()
	{
		return textArea.isEditable() && canFind();
	}

	public boolean replace()
	{
		showFindDialog(true);
		return true;
	}

	void showFindDialog(boolean replace)
	{
		if (findDialog != null)
			findDialog.dispose();
		findDialog = new FindDialog(DialogUtil.getFrame(this), this, replace);
		findDialog.setVisible(true);
	}

	void notFound()
	{
		shiva.nm.dialogs.utils.MessageBox.DoModal(this, FindDialog.text("IDP_DialogNotFound"),
				FindDialog.text("IDD_DialogNotFoundTitle"), 4097);
	}

	//------------------------------------------------------------------------
	// Print

	public boolean canPrint()
	{
		return textArea.getText().length() > 0;
	}

	/** Prints the text, one page after another. */
	public boolean print()
	{
		Frame frame = DialogUtil.getFrame(this);
		PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(frame,
				fileView.getDevice() == null ? "" : new com.pelberel.nm.deviceviews.CreateTitle().getTitle(fileView.getDevice()),
				new Properties());
		if (job == null)
			return false;
		try {
			int height = job.getPageDimension().height;
			StringTokenizer lines = new StringTokenizer(textArea.getText(), "\n", true);
			Graphics g = null;
			int y = 0, lh = 0;
			while (lines.hasMoreTokens()) {
				String line = lines.nextToken();
				if (line.equals("\n")) {
					if (g == null)
						continue;
					line = "";
				}
				else if (lines.hasMoreTokens())
					lines.nextToken();
				if (g == null) {
					g = job.getGraphics();
					g.setFont(textArea.getFont());
					lh = g.getFontMetrics().getHeight();
					y = 2 * lh;
				}
				g.drawString(line.replace('\r', ' '), 40, y);
				y += lh;
				if (y > height - 2 * lh) {
					g.dispose();
					g = null;
				}
			}
			if (g != null)
				g.dispose();
		}
		finally {
			job.end();
		}
		return true;
	}
}
