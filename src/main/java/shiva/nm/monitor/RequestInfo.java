/*
 * Starts a request record from one DataSet: its device and refObject are taken into the fields, it
 * becomes the first element of dataSets, and derivedSets starts empty.
 */
package shiva.nm.monitor;

import java.util.Vector;

import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;

public class RequestInfo {
    Device			device;
    StatsObject		object;
    Vector		dataSets = new Vector();
    Vector		derivedSets = new Vector();

    RequestInfo( DataSet ds ) {
		device = ds.device;
		object = ds.refObject;

		dataSets.addElement( ds );
    }
}
