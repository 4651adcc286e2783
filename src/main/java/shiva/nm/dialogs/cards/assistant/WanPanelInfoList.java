package shiva.nm.dialogs.cards.assistant;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.primitives.Primitive;

/**
 * An ordered stack of panel infos plus a name index. The index keeps only the last info added
 * under each primitive name.
 */
public class WanPanelInfoList implements Cloneable {

	private Vector _panelInfos;
	private Hashtable _infosByName;

	public WanPanelInfoList() {
		_panelInfos = new Vector(10);
		_infosByName = new Hashtable(10);
	}

	public synchronized void add(WanPanelInfo info) {
		_panelInfos.addElement(info);
		// A second info with the same primitive name replaces the first in the index, but both
		// stay in the vector.
		_infosByName.put(info.primitiveName(), info);
	}

	public synchronized void addTop(WanPanelInfo info) {
		_panelInfos.insertElementAt(info, 0);
		_infosByName.put(info.primitiveName(), info);
	}

	public synchronized void remove(WanPanelInfo info) {
		_panelInfos.removeElement(info);
		_infosByName.remove(info.primitiveName());
	}

	public synchronized void clear() {
		_panelInfos.removeAllElements();
		_infosByName.clear();
	}

	public WanPanelInfo getInfo(String primitiveName) {
		return (WanPanelInfo) _infosByName.get(primitiveName);
	}

	/**
	 * Returns the first primitive info instance starting at
	 * the first index.
	 * @param p the primitive.
	 * @return the info instance.
	 */
	public WanPanelInfo getFirstMatch(Primitive p) {
		for (int i = 0; i < _panelInfos.size(); i++) {
			WanPanelInfo info = (WanPanelInfo) _panelInfos.elementAt(i);
			if (p == info.primitive()) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Returns the first primitive info instance starting at
	 * the first index.
	 * @param primitiveName the name of the primitive.
	 * @return the info instance.
	 */
	private WanPanelInfo getFirstMatch(String primitiveName) {
		for (int i = 0; i < _panelInfos.size(); i++) {
			WanPanelInfo info = (WanPanelInfo) _panelInfos.elementAt(i);
			if (primitiveName.equals(info.primitiveName())) {
				return info;
			}
		}
		return null;
	}

	public WanPanelInfo removeLastElement() {
		if (_panelInfos.size() > 0) {
			WanPanelInfo info = (WanPanelInfo) _panelInfos.elementAt(_panelInfos.size() - 1);
			_panelInfos.removeElementAt(_panelInfos.size() - 1);
			if (info != null) _infosByName.remove(info.primitiveName());
			return info;
		}
		return null;
	}

	public Enumeration infos() {
		return _panelInfos.elements();
	}

	public Enumeration primitiveNames() {
		return _infosByName.keys();
	}

	/**
	 * Removes all primitives starting from the last one until
	 * the panel name that we are looking for is found.
	 * @param panelName the name of the panel.
	 */
	public void removeSince(String panelName) {
		if (_panelInfos.size() > 0) {
			// Pops at least one info and stops after popping the one whose panel name matches,
			// which is removed too. With no match the list is emptied. Every popped info needs a
			// panel name set.
			while (!removeLastElement().panelName().equals(panelName) && 
				_panelInfos.size() > 0) {
			}
		}
	}

	/**
	 * Goes through each instance of info for each panel and applies
	 * the changes to the interface.
	 */
	public boolean applyChanges(WANInterface wi) {
		boolean allApplied = true;
		// Applies in reverse order, last added first. A failure does not stop the rest; it only
		// makes the result false.
		for (int i = _panelInfos.size() - 1; i >= 0; i--) {
			WanPanelInfo info = (WanPanelInfo) _panelInfos.elementAt(i);
			if (!info.applyChanges(wi)) allApplied = false;
		}
		return allApplied;
	}

	protected void finalize() throws Throwable {
		clear();
		_panelInfos = null;
	}

	public String toString() {
		String s = new String("---- WAN PANEL INFO LIST ----");
		Enumeration e = _panelInfos.elements();
		while (e.hasMoreElements()) {
			s += e.nextElement().toString() + "\n";
		}
		return s;
	}

	public Object clone() {
		try {
			// A shallow copy: the clone gets its own vector and table, but shares the infos.
			WanPanelInfoList copy = (WanPanelInfoList) super.clone();
			copy._panelInfos = (Vector) _panelInfos.clone();
			copy._infosByName = (Hashtable) _infosByName.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			return new WanPanelInfoList();
		}
	}
}
