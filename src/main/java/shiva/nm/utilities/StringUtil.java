package shiva.nm.utilities;

import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String layout helpers.
 */
public class StringUtil
{
	private StringUtil() {}

	/**
	 * Lines up the columns of a text whose lines hold cells separated by the separator: each cell
	 * is padded with spaces so that the next column starts at the same pixel position (measured
	 * with the font metrics) on every line. Lines without a separator are left as they are.
	 */
	public static String lineUpColumns(String text, char separator, FontMetrics fm)
	{
		Vector lines = new Vector();
		int start = 0;
		int nl;
		while ((nl = text.indexOf('\n', start)) >= 0)
		{
			lines.addElement(text.substring(start, nl));
			start = nl + 1;
		}
		lines.addElement(text.substring(start));

		// Cells of each line, and the widest cell of each column but the last of its line.
		Vector cells = new Vector();
		Vector widths = new Vector();
		for (int i = 0; i < lines.size(); i++)
		{
			String[] row = split((String) lines.elementAt(i), separator);
			cells.addElement(row);
			for (int c = 0; c < row.length - 1; c++)
			{
				int w = fm.stringWidth(row[c]);
				if (c >= widths.size())
					widths.addElement(new Integer(w));
				else if (w > ((Integer) widths.elementAt(c)).intValue())
					widths.setElementAt(new Integer(w), c);
			}
		}

		int space = Math.max(1, fm.charWidth(' '));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cells.size(); i++)
		{
			if (i > 0)
				sb.append('\n');
			String[] row = (String[]) cells.elementAt(i);
			int x = 0;
			int target = 0;
			for (int c = 0; c < row.length; c++)
			{
				sb.append(row[c]);
				x += fm.stringWidth(row[c]);
				if (c < row.length - 1)
				{
					target += ((Integer) widths.elementAt(c)).intValue() + 2 * space;
					do
					{
						sb.append(' ');
						x += space;
					} while (x < target);
				}
			}
		}
		return sb.toString();
	}

	private static String[] split(String line, char separator)
	{
		Vector v = new Vector();
		int start = 0;
		int at;
		while ((at = line.indexOf(separator, start)) >= 0)
		{
			v.addElement(line.substring(start, at));
			start = at + 1;
		}
		v.addElement(line.substring(start));
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}
}
