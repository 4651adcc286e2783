/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Panel;
import java.awt.TextArea;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * Shows the document at a URL as plain text. Setting a URL first asks the vetoable change
 * listeners (which may veto it), then reports the change ("documentURL") to the property change listeners and to the
 * history; the document is fetched in the background.
 */
public class HotJavaBrowserBean extends Panel implements BrowserHistoryListener {

	URL documentURL;
	TextArea view = new TextArea("", 30, 80, TextArea.SCROLLBARS_BOTH);
	Vector historyListeners = new Vector();
	PropertyChangeSupport changes = new PropertyChangeSupport(this);
	VetoableChangeSupport vetoes = new VetoableChangeSupport(this);
	/** counts loads, so a slow earlier fetch does not overwrite a later one */
	int loads = 0;

	public HotJavaBrowserBean() {
		setLayout(new BorderLayout());
		view.setEditable(false);
		add("Center", view);
	}

	public URL getDocumentURL() {
		return documentURL;
	}

	public void setDocumentURL(URL url) {
		show(url, true);
	}

	public void reload() {
		if (documentURL != null)
			load(documentURL);
	}

	/**
	 * The history moved back or forward: show that document without adding it again.
	 */
	public void documentChanged(Object source, URL url) {
		if (source != this)
			show(url, false);
	}

	void show(URL url, boolean toHistory) {
		URL old = documentURL;
		// the listeners asked already see the new URL; a veto puts the old one back
		documentURL = url;
		try {
			vetoes.fireVetoableChange("documentURL", old, url);
		}
		catch (PropertyVetoException e) {
			documentURL = old;
			return;
		}
		changes.firePropertyChange("documentURL", old, url);
		if (toHistory) {
			Vector v = (Vector) historyListeners.clone();
			for (int i = 0; i < v.size(); i++)
				((BrowserHistoryListener) v.elementAt(i)).documentChanged(this, url);
		}
		load(url);
	}

	void load(final URL url) {
		final int n = ++loads;
		view.setText("Loading " + url + " ...");
		Thread t = new Thread("document loader") {
			public void run() {
				String text;
				try {
					InputStream in = url.openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int r;
					while ((r = in.read(buf)) > 0)
						out.write(buf, 0, r);
					in.close();
					text = out.toString("ISO-8859-1");
				}
				catch (Exception e) {
					text = "Cannot open " + url + ": " + e;
				}
				final String shown = text;
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						if (n == loads)
							view.setText(shown);
					}
				});
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public void addBrowserHistoryListener(BrowserHistoryListener l) {
		if (!historyListeners.contains(l))
			historyListeners.addElement(l);
	}

	public void removeBrowserHistoryListener(BrowserHistoryListener l) {
		historyListeners.removeElement(l);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetoes.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoes.removeVetoableChangeListener(l);
	}

	public Dimension getPreferredSize() {
		return new Dimension(700, 530);
	}
}
