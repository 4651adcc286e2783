/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.util.Vector;

/**
 * The history of documents shown by a browser, with back and forward. Each change is reported
 * to the property change listeners (property "documentStack").
 */
public class HotJavaDocumentStack implements BrowserHistoryListener {

	Vector urls = new Vector();
	int current = -1;
	Vector historyListeners = new Vector();
	PropertyChangeSupport changes = new PropertyChangeSupport(this);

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

	public boolean isPreviousAvailable() {
		return current > 0;
	}

	public boolean isNextAvailable() {
		return current < urls.size() - 1;
	}

	public void previousDocument() {
		if (isPreviousAvailable())
			moveTo(current - 1);
	}

	public void nextDocument() {
		if (isNextAvailable())
			moveTo(current + 1);
	}

	void moveTo(int index) {
		int old = current;
		current = index;
		URL url = (URL) urls.elementAt(current);
		Vector v = (Vector) historyListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((BrowserHistoryListener) v.elementAt(i)).documentChanged(this, url);
		changes.firePropertyChange("documentStack", Integer.valueOf(old), Integer.valueOf(current));
	}

	/**
	 * A new document from the browser: the forward part of the history is dropped and the
	 * document becomes the newest one.
	 */
	public void documentChanged(Object source, URL url) {
		if (source == this || url == null)
			return;
		if (current >= 0 && url.equals(urls.elementAt(current)))
			return;
		int old = current;
		urls.setSize(current + 1);
		urls.addElement(url);
		current = urls.size() - 1;
		changes.firePropertyChange("documentStack", Integer.valueOf(old), Integer.valueOf(current));
	}
}
