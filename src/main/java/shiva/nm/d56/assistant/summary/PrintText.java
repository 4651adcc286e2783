package shiva.nm.d56.assistant.summary;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Prints a block of text through the AWT print job: one line of the text a
 * line on the page, a new page when the current one is full.
 */
public class PrintText implements Runnable {

	Frame  frame;
	String text;
	String jobTitle;
	Font   font;

	public PrintText(Frame frame, String text, String jobTitle, Font font) {
		this.frame = frame;
		this.text = text;
		this.jobTitle = jobTitle;
		this.font = font;
	}

	/** Asks for a print job and prints the text; nothing happens if the user cancels. */
	public void run() {
		PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(frame, jobTitle, new Properties());
		if (job == null)
			return;
		try {
			int height = job.getPageDimension().height;
			StringTokenizer lines = new StringTokenizer(text == null ? "" : text, "\n", true);
			Graphics g = null;
			int y = 0, lh = 0;
			while (lines.hasMoreTokens()) {
				String line = lines.nextToken();
				if (line.equals("\n"))
					line = "";
				else if (lines.hasMoreTokens())
					lines.nextToken();
				if (g == null) {
					g = job.getGraphics();
					if (font != null)
						g.setFont(font);
					FontMetrics fm = g.getFontMetrics();
					lh = fm.getHeight();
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
	}
}
