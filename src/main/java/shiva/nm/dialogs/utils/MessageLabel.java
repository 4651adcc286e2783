package shiva.nm.dialogs.utils;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;

/**
 * A label of several lines: one row per line of the text.
 */
public class MessageLabel extends Panel
{
	public MessageLabel(String text)
	{
		if (text == null)
			text = "";
		StringTokenizer lines = new StringTokenizer(text, "\n");
		setLayout(new GridLayout(Math.max(1, lines.countTokens()), 1));
		if (!lines.hasMoreTokens())
			add(new Label(""));
		while (lines.hasMoreTokens())
			add(new Label(lines.nextToken()));
	}
}
