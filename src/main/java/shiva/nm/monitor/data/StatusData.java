/*
 * Keeps a device's list of interface status records, finds one by exact name (the first match, or
 * null), and through uncurrent clears the current flag on every interface and on its circuits.
 */
package shiva.nm.monitor.data;

import java.util.Enumeration;
import java.util.Vector;

public class StatusData {
    Vector ifaces;
    
    public StatusData() {
	ifaces = new Vector();
    }
    
    public void addInterface(StatusIFData iface) {
	ifaces.addElement(iface);
    }
    
    public Enumeration interfaces() {
	return ifaces.elements();
    }
    
    public StatusIFData findIF(String ifName) {
	for (Enumeration e = ifaces.elements(); e.hasMoreElements(); ) {
	    StatusIFData iface = (StatusIFData) e.nextElement();
	    
	    if (iface.getName().equals(ifName))
		return iface;
	}
	
	return null;
    }
    
    public void uncurrent() {
	for (Enumeration e = ifaces.elements(); e.hasMoreElements(); ) {
	    StatusIFData iface = (StatusIFData) e.nextElement();
	    
	    iface.uncurrent();
	}
    }
}
