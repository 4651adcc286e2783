package shiva.nm.monitor;

import java.util.Date;
import java.util.Vector;

import shiva.nm.core.StatsCallback;
import shiva.nm.core.StatsList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.utilities.Trace;

/**
 * Class to control statistics collection.
 * The collector class starts up a thread which continually loops, asks for
 * info, waits a while, asks for info etc.
 */

public class Collector extends Thread implements StatsCallback {
	/**
	 * Views which want to display the result of the collecting
	 */
	Vector notifyViews = new Vector();
	
	/**
	 * What data is to be collected
	 */
	Vector dataToCollect = new Vector();
	
	/**
	 * An aggregated list of all the requests which are issued at the next poll
	 * @see RequestInfo, Collector.addRequest
	 */
	Vector pendingRequests = new Vector();
	
	int sampleNum;			// nb sample number taken so far - for debugging only now
	/**
	 * Milliseconds from the start of one poll wait to the start of the next.
	 */
	int sampleFrequency = 20000;

	/**
	 * Starts the collecting thread.
	 */
	public Collector() {
		Trace.debug("Collector started....");
		// Fields are initialised before the constructor body runs, so the vectors already exist
		// when run() starts. The first pass pauses for 0 ms and polls at once.
		start();
	}

	/**
	 * A user wishes to collect some information.
	 * Here we add a new object to the queue to be collected
	 * every frequency samples, unless it is already being collected.
	 * Returns the DataSet which will store it.
	 * @see DataSet
	 */
	public DataSet collect(View client, Device device, StatsObject obj, int strategy, int freq, boolean autoRead) {
		Trace.debug(new StringBuffer("Request to add object of type: ").append(obj.getIdent()).toString());
		DataSet ds = new DataSet(client, device, obj, strategy, freq);
		
		// Existing sets are matched by device identity and theSameData (same strategy). A match
		// returns the existing set unchanged, and the new frequency and client are ignored.
		for (int i=0; i < dataToCollect.size(); i++) {
			DataSet oldDs = (DataSet)dataToCollect.elementAt(i);

			if (oldDs.device == device) {
				if (oldDs.theSameData(ds)) {
					Trace.debug("Collector: Object is already being collected");
					return oldDs;
				}
			}
		}
		if (autoRead) {
			obj.readDevice();
			// Strategy 1 stores every sample. Any other value keeps only the latest one.
			if (strategy == 1)
				ds.addElement(obj.copy());
			else
				ds.latestObject = (StatsObject)obj.copy();
			// The autoRead value is fresh, so the first poll is held off for a full gap.
			ds.periodCounter = ds.periodicalGap;
		}
		Trace.debug(this, "collect: Adding dataSet to collection list");
		dataToCollect.addElement(ds);
		return ds;
	}

	/**
	 * Collects each object of the list; returns the matching DataSets.
	 */
	public Vector collect(View who, Device device, Vector objs, int strategy, int freq, boolean autoRead) {
		Vector retSets = new Vector();
		for (int i=0; i<objs.size(); i++) {
			StatsObject obj = (StatsObject)objs.elementAt(i);
			retSets.addElement(collect(who, device, obj, strategy, freq, autoRead));
		}
		return retSets;
	}

	/**
	 * Collects an object, storing every sample, without an initial read.
	 */
	public DataSet collect(View who, Device device, StatsObject obj) {
		// A frequency of 0 with no initial read.
		return collect(who, device, obj, 1, 0, false);
	}
	
	/**
	 * Collects a list of objects, storing every sample, without an initial read.
	 */
	public Vector collect(View who, Device device, Vector objs) {
		return collect(who, device, objs, 1, 0, false);
	}

	/**
	 * Wrapper to cache an object.
	 * This is what it suggests; we're caching an object.
	 * @param device The device from which the object will be read
	 * @param obj The object to read
	 * @return The dataset we create
	 */
	public DataSet cache(Device device, StatsObject obj) {
		// Caching keeps only the latest sample, with no view attached. It reads once now so a
		// value is available immediately.
		return collect(null, device, obj, 2, 10, true);
	}

	/**
	 * Start collecting data automatically.
	 * We want to tell this view when we have some data for it.
	 * We can start in 2 modes - impatient or patient.
	 * If impatient, the view will be notified as soon as it is set up.
	 * Otherwise, the view will need to wait until the collection pass has
	 * been completed.
	 */
	public void startCollecting(View who, boolean impatient) {
		if (who != null) {
			if (!notifyViews.contains(who))
				notifyViews.addElement(who);
		}
		// An impatient view is notified before any collection pass has run.
		if (impatient && who != null)
			who.onDataReady();
	}

	/**
	 * Remove a registered view.
	 * The view originally created a DataSet which was included in the current
	 * list of DataSets.  We now want to disassociate the view with this DataSet.
	 * In essence we're telling the Collector to stop collecting this dataset,
	 * *or* to simply remove the consumer of the data.
	 */
	public void uncollect(Object interestee, DataSet dataSet) {
		if (dataSet.isInterested(interestee)) {
			// A false result means no interestees remain, so the set is no longer polled.
			if (dataSet.removeInterest(interestee) == false) {
				Trace.warning(this, "Removing element from collect set");
				// no more interestees so stop the collection. A DataSet is a Vector, equal to any
				// other set of the same samples, so it is found by identity.
				for (int i=dataToCollect.size()-1; i>=0; i--)
					if (dataToCollect.elementAt(i) == dataSet)
						dataToCollect.removeElementAt(i);
			}
		}
	}

	/**
	 * Remove a registered view.
	 * We're removing them from the list of users for the existing data sets.
	 * This is not the same as stopping the collection!
	 */
	public void uncollect(View who) {
		Trace.debug(new StringBuffer("Stopping collection for view: ").append(who.getClass()).toString());
		for (int i=dataToCollect.size()-1; i>=0; i--) {
			DataSet ds = (DataSet)dataToCollect.elementAt(i);
			uncollect(who, ds);
		}
		notifyViews.removeElement(who);
	}
	
	public void run() {
		boolean keepCollecting = true;
		int waitTime = 0;
		
		// loop forever.  The two procedures below will deal with
		// colecting new values and notifying the arrival of said values
		while (keepCollecting) {
			Trace.warning(new StringBuffer("CC   Starting collection at ").append(new Date().toString()).toString());
			pause(waitTime);
			doRequests();
			waitTime = waitForRequests();

			// Views are told after every pass, including one that timed out with reads still
			// outstanding.
			notifyViews();
		}
	}
	
	/**
	 * Issue all the requests required.
	 * This code loops through dataToCollect decrementing a timer for that
	 * object.  If the value has reached 0 the timer is reset and the
	 * necessary request is queued; all queued requests are then fired.
	 */
	void doRequests() {
	    int i;
	    
	    pendingRequests.removeAllElements();
	    synchronized (dataToCollect) {
	    for (i=0; i < dataToCollect.size(); i++) {
			DataSet ds = (DataSet)dataToCollect.elementAt(i);
	
			// A set fires when its counter is 0 or less, then restarts at periodicalGap and is
			// decremented on this same pass. With a gap of 3, it fires on passes 1, 4, 7 and so
			// on.
			if (ds.periodCounter <= 0) {
				Trace.warning(this, "Period counter <= 0 - add to requests");
				ds.periodCounter = ds.periodicalGap;
				addRequest(ds);
			}
			ds.periodCounter--;
		}
	    }
		fireRequests();
	}

	/**
	 * Add to the list of all pending requests about to be issued
	 * Actually, first try to find a pending request which covers
	 * what we're trying to request.
	 */
	void addRequest(DataSet ds) {
		int i;
		
		RequestInfo newreq = new RequestInfo(ds);
		for (i=0; i<pendingRequests.size(); i++) {
			RequestInfo req = (RequestInfo)pendingRequests.elementAt(i);
			if (req.device == ds.device) {
				if (req.object == ds.refObject) {
					req.dataSets.addElement(ds);
					return;
				} else {
					// If the pending request is a list that covers this object, the object is not
					// read on its own. Its value is picked out of the list by ident when the
					// callback arrives.
					if ((req.object instanceof StatsList) && ((StatsList)req.object).isValid(ds.refObject)) {
						Trace.debug("Spotted a list which entry matches");
						req.derivedSets.addElement(ds);
						return;
					} else if ((ds.refObject instanceof StatsList) && ((StatsList)ds.refObject).isValid(req.object)) {
						// we're requesting a list which encompasses an existing entry which we'll now discard
						Trace.debug("Spotted an entry which list matches");
						// Only the plain dataSets of the absorbed request move to the new list
						// request, where they become derived sets. The absorbed request is then
						// dropped.
						for (int j=0; j<req.dataSets.size(); j++)
							newreq.derivedSets.addElement(req.dataSets.elementAt(j));
						pendingRequests.removeElementAt(i);
						// This steps back so the element shifted into slot i is still checked. One
						// list request can absorb several pending entries.
						i--;
					}
				}
			}
		}
		pendingRequests.addElement(newreq);
	}
	
	/**
	 * Issue an asynchronous read for each request.
	 * Loop through each of the RequestInfo objects sending a request to the device
	 * associated with that object for the particular StatsObject pointed to by
	 * that RequestInfo object.  We also pass in a reference to the current collector
	 * object because we then expect a callback later on.
	 */
	void fireRequests() {
		RequestInfo req;
		
		for (int i=0; i<pendingRequests.size(); i++) {
			req = (RequestInfo)pendingRequests.elementAt(i);
			
			req.object.asyncReadDevice(this, req);
			Trace.debug(new StringBuffer("Sending Request: ").append(req.object.getIdent()).toString());
		}
	}
	
	/**
	 * Called when the device has completed a request we made earlier.
	 * Try to find the object that this is a callback for - firstly, assume
	 * that it points to a single DataSet.  If ds.refObject does not point to
	 * this StatsObject, assume that it's a StatsList and we should find the
	 * StatsObject we're interested in from that list of StatsObjects.
	 */
	public void readCallback(StatsObject _obj, Object o) {
		RequestInfo req = (RequestInfo)o;
		StatsObject obj = _obj;
		DataSet ds;
		StatsObject all;

		Trace.debug(new StringBuffer("readCallback for: ").append(obj.getIdent()).toString());
		all = (StatsObject)obj.copy();
		
		for (int i=0; i<req.dataSets.size(); i++) {
			ds = (DataSet)req.dataSets.elementAt(i);
			// Every direct DataSet of this request receives the same copy. A sample stored in one
			// set is the same instance as the sample stored in the others.
			obj = all;
			if (ds.storageStrategy == 1) {
				Trace.debug("\tDataSet.storeEverySample");
				/* storeEverySample */
				ds.addElement(obj);
			} else {
				Trace.debug("\tDataSet.storeLatestSample");
				/* storeLatestSample */
				ds.latestObject = obj;
			}
		}
		for (int i=0; i<req.derivedSets.size(); i++) {
			ds = (DataSet)req.derivedSets.elementAt(i);
			Trace.debug("\tHandling a derived set");
			// we have a specific entry in our list to transfer to ds.refObject
			if (_obj.getStatus()) {
				for (int j=0; j<((StatsList)req.object).size(); j++) {
					obj = ((StatsList)req.object).elementAt(j);
					if (obj.getIdent().equals(ds.refObject.getIdent())) {
						all = (StatsObject)obj.copy();
						if (ds.storageStrategy == 1) {
							Trace.debug("\tDerivedSet.storeEverySample");
							/* storeEverySample */
							ds.addElement(all);
						} else {
							Trace.debug("\tDerivedSet.storeLatestSample");
							/* storeLatestSample */
							ds.latestObject = all;
						}
					}
				}
			} else {
				// If the list read failed, each derived set still gets a sample: a copy of its
				// reference object marked with status false.
				all = (StatsObject)ds.refObject.copy();
				all.setStatus(false);
				if (ds.storageStrategy == 1) {
					Trace.debug("\tDerivedSet.storeEverySample");
					ds.addElement(all);
				} else {
					Trace.debug("\tDerivedSet.storeLatestSample");
					ds.latestObject = all;
				}
			}
		}
	}
	
	/**
	 * Loop around while requests are unfulfilled.
	 * We wait for a short period (2 secs) and check to see whether or not
	 * all requests have been fully processed.  We also watch to see whether
	 * or not the loop has been timing out for more than a certain period
	 * (30 secs) and, if so, log an error and stop waiting.
	 * Returns the time left until the next sample is due.
	 */
	int waitForRequests() {
		RequestInfo req;
		boolean finished=false;
		
		int tryAgain = 2000;
		int waitUntil = 30000; // thirty seconds
		int totalWaited = 0;

		while (!finished) {
			// The wait is counted before each check, so there is always at least one 2 s pause,
			// even with no pending requests. The loop gives up after the check at 32000 ms.
			totalWaited += tryAgain;
			pause(tryAgain);
			
			finished = true;
			for (int i=0; i<pendingRequests.size(); i++) {
				req = (RequestInfo)pendingRequests.elementAt(i);
				
				if (!req.object.isAvailable()) {
					finished = false;
				}
			}
			if (!finished) {
				if (totalWaited <= waitUntil) {
					continue;
				} else {
					Trace.error(this, new StringBuffer("Timeout in waitForRequests - waited for ").append(totalWaited/1000).append("seconds").toString());
					break;
				}
			}
		} /* while !finished && !timeout */
		if (totalWaited > sampleFrequency) {
			Trace.debug(new StringBuffer("Collecting samples took too long (secs): ").append(totalWaited/1000).toString());
		}
		// This is the remaining time in the 20 s cycle. For example, if everything is answered at
		// the first check, the next pause is 20000 - 2000 = 18000 ms. If the wait overran, the
		// pause is 0.
		return Math.max(sampleFrequency - totalWaited, 0);
	}
	
	void pause(int time) {
		try {
			// An interrupt only ends this pause early. Collection carries on.
			sleep(time);
		} catch (InterruptedException e) {
			Trace.error(new StringBuffer("Collector: Exception occurred during sample sleep").append(e).toString());
		}
	}
	
	/**
	 * Loop through the set of notifyViews and tell each one that it has the data
	 */
	void notifyViews() {
		// A copy, since a view may be uncollected on another thread meanwhile.
		Vector views = (Vector)notifyViews.clone();
		for (int i=0; i<views.size(); i++) {
			View v = (View)views.elementAt(i);
			v.onDataReady();
		}
	}
	
	/**
	 * Debugging/information output.
	 * Display the list of objects we're collecting and the views to notify.
	 */
	void displayCollectionInfo() {
		Trace.debug(new StringBuffer("-- Collector: Collecting sample ").append(sampleNum).append(" --").toString());
		sampleNum++;
		
		for (int i=0; i<dataToCollect.size(); i++) {
			DataSet ds = (DataSet)dataToCollect.elementAt(i);
			Trace.debug(new StringBuffer("Data ").append(i).append(": ").append(ds.describe()).toString());
		}
		for (int i=0; i<notifyViews.size(); i++) {
			View v = (View)notifyViews.elementAt(i);
			Trace.debug(new StringBuffer("View ").append(i).append(": ").append(v.toString()).toString());
		}
		Trace.debug("");
	}
}
