package shiva.nm.dialogs.featsub;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Window;

import shiva.nm.primitives.CharSepList;

/**
 * A small tip window owned by the frame: a heading and below it one line per kit
 * (the kits arrive separated by newlines).
 */
public class KitPopupWindow extends Window
{
	public KitPopupWindow(Frame frame, String title, String kitsList)
	{
		super(frame);
		setBackground(new Color(255, 255, 225));
		CharSepList kits = new CharSepList(kitsList, "\n");
		Label heading = new Label(title);
		heading.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		setLayout(new GridLayout(0, 1));
		add(heading);
		while (kits.hasMoreTokens())
			add(new Label(kits.nextToken()));
		pack();
	}
}
