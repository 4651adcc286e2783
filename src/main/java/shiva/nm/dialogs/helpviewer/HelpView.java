/*
 * Frame with a read-only text area that shows one help page as plain text. showPage reads the
 * whole URL, takes the window title from the page's title tag, and turns the HTML into text by
 * regex replacements. DialogUtil.LaunchHelp keeps one HelpView and calls showPage on it each time.
 */
package shiva.nm.dialogs.helpviewer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;

/**
 * A simple help window: shows the text of a help page (its HTML tags left out).
 */
public class HelpView extends Frame
{
	TextArea text;
	URL page;

	public HelpView()
	{
		super("Help");
		setLayout(new BorderLayout());
		text = new TextArea("", 30, 80, TextArea.SCROLLBARS_VERTICAL_ONLY);
		text.setEditable(false);
		add("Center", text);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Hides without disposing, so the same view is shown again on the next request.
				setVisible(false);
			}
		});
		pack();
	}

	public URL getPage()
	{
		return page;
	}

	/**
	 * Loads and shows a page; a page that cannot be read is named in the window.
	 */
	public void showPage(URL url)
	{
		page = url;
		String content;
		try {
			InputStream in = url.openStream();
			try {
				// ISO-8859-1 maps every byte to one char, so decoding cannot fail.
				content = new String(in.readAllBytes(), "ISO-8859-1");
			}
			finally {
				in.close();
			}
			String title = between(content, "<title>", "</title>");
			if (title != null)
				setTitle(title.trim());
			// Order matters. Hidden blocks go first, \1 pairing each with its own closing tag.
			// Break tags become newlines before the other tags are stripped. &amp; is replaced
			// last so "&amp;lt;" stays "&lt;". Runs of three or more newlines collapse to one
			// blank line.
			content = content.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1>", "")
				.replaceAll("(?i)<br[^>]*>|</p>|</h[1-6]>|</li>|</tr>", "\n")
				.replaceAll("<[^>]*>", "")
				.replaceAll("&nbsp;", " ").replaceAll("&lt;", "<").replaceAll("&gt;", ">")
				.replaceAll("&amp;", "&").replaceAll("\n\\s*\n\\s*\n+", "\n\n");
		}
		catch (Exception e) {
			// Also taken when url is null.
			content = "Help page not found: " + url;
		}
		text.setText(content.trim());
		text.setCaretPosition(0);
	}

	static String between(String s, String start, String end)
	{
		String lower = s.toLowerCase();
		int a = lower.indexOf(start), b = lower.indexOf(end);
		// Matches the tags in any case. The result is null when start is missing or end comes
		// before it.
		return (a < 0 || b < a) ? null : s.substring(a + start.length(), b);
	}
}
