package shiva.nm.monitor;

import java.util.Vector;

import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;

/**
 * What the Collector gathers for one StatsObject of one device.
 * With storage strategy 1 every sample (a copy of the object as read) is
 * kept in this Vector, oldest first; with strategy 2 only the latest one
 * (latestObject).  The object is asked for every periodicalGap passes of
 * the collector (0: every pass).  The views interested in the set are its
 * interestees; the collector drops the set when none is left.
 */
public class DataSet extends Vector {
	Device device;
	StatsObject refObject;
	int storageStrategy;
	StatsObject latestObject;
	int periodicalGap;
	int periodCounter;
	Vector interestees = new Vector();

	public DataSet(View client, Device device, StatsObject obj, int strategy, int freq) {
		this.device = device;
		refObject = obj;
		storageStrategy = strategy;
		periodicalGap = freq;
		if (client != null)
			interestees.addElement(client);
	}

	/**
	 * The latest value: the last sample kept, else the latest object, else the object asked
	 * for.
	 */
	public StatsObject getObject() {
		if (storageStrategy == 1 && size() > 0)
			return (StatsObject)lastElement();
		if (latestObject != null)
			return latestObject;
		return refObject;
	}

	public Device getDevice() {
		return device;
	}

	/**
	 * Whether ds collects the same thing the same way: the same storage strategy, and the same
	 * object or an object of the same kind and row.
	 */
	public boolean theSameData(DataSet ds) {
		if (ds.storageStrategy != storageStrategy)
			return false;
		if (ds.refObject == refObject)
			return true;
		return ds.refObject != null && refObject != null
			&& ds.refObject.getClass() == refObject.getClass()
			&& ds.refObject.getIdent().equals(refObject.getIdent());
	}

	public boolean isInterested(Object o) {
		return interestees.contains(o);
	}

	public void addInterest(Object o) {
		if (!interestees.contains(o))
			interestees.addElement(o);
	}

	/** @return whether any interestee is left */
	public boolean removeInterest(Object o) {
		interestees.removeElement(o);
		return !interestees.isEmpty();
	}

	public String describe() {
		return new StringBuffer(String.valueOf(refObject == null ? null : refObject.getIdent()))
			.append(" strategy ").append(storageStrategy)
			.append(" every ").append(periodicalGap)
			.append(" samples ").append(size()).toString();
	}
}
