/*
 * A tab page with a heading label above a bordered, scrolling grid into which callers place text
 * cells by column and row. CreateControls builds the label and the grid, so it must run before
 * setLabel, addText or addWrappingText, which would otherwise use null fields.
 */
package shiva.nm.dialogs.isdn;

import gjt.ThreeDBorder;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

import jclass.bwt.JCScrolledWindow;
import shiva.nm.dialogs.edit.LFWrappingLabel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class ISDNTestDetailsPanel extends DialogPanel
{
	/**
	 * The GridBag container inside the scrolled window; every cell added by addText or
	 * addWrappingText goes here.
	 */
	Panel textarea;
	Label label; 
	Scrollbar hbar;
	Scrollbar vbar;
	JCScrolledWindow scroll;

	public boolean CreateControls()
	{

		textarea = new Panel();
		textarea.setLayout(new GridBagLayout());

		scroll = new JCScrolledWindow();
		scroll.setLayout(new BorderLayout());
		scroll.setScrollbarDisplay(1);
		scroll.add("Center", textarea);

		ThreeDBorder border = new ThreeDBorder(scroll, 2, 2);
		border.inset();

		// Make the border panel
		Panel borderPanel = new Panel();
		borderPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(borderPanel, border, 1, 0, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
			10, 10, 10, 10);

		setLayout(new BorderLayout());
		add("Center", borderPanel);

		label = new Label();
		add("North", label);

		textarea.resize(200, 200);

		return true;
		
	}
	
	public void setLabel(String val)
	{
		label.setText(val);
	}

	/**
	 * Each call adds a new Label and does not remove earlier ones. With no fill, a cell keeps its
	 * preferred size, sits at the top-left of its grid cell, and shares spare space equally
	 * through weights of 1.0.
	 */
	public void addText(String text, int col, int row)
	{
		Label l = new Label(text);
		DialogUtil.constrain(textarea, l, col, row, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0,
			0, 0, 0, 0);
	}

	int index = 1;

	/**
	 * Places text exactly as addText does, but in an LFWrappingLabel instead of a plain Label.
	 */
	public void addWrappingText(String string, int col, int row)
	{
		LFWrappingLabel label = new LFWrappingLabel(string);
		DialogUtil.constrain(textarea, label, col, row, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0,
			0, 0, 0, 0);
	}
}
