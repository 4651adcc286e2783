/*
 * Pairs one interface's StatusHistoryData, which also supplies the interface name, with a list of
 * circuit histories. Circuits can be added by name or as ready-made histories, found by exact
 * name, and marked not current together with the interface.
 */
package shiva.nm.monitor.data;

import java.util.Enumeration;
import java.util.Vector;

public class StatusIFData {
    Vector circuits;
    StatusHistoryData iface;
    
    public StatusIFData(String name) {
	circuits = new Vector();
	iface = new StatusHistoryData(name);
    }
    
    public String getName() {
	return iface.getName();
    }
    
    public void addCircuit(String name) {
	circuits.addElement(new StatusHistoryData(name));
    }
    
    public StatusHistoryData getIFHistory() {
	return iface;
    }
    
    public Enumeration circuits() {
	return circuits.elements();
    }
    
    public StatusHistoryData findCircuit(String name) {
	for (Enumeration e = circuits.elements(); e.hasMoreElements(); ) {
	    StatusHistoryData circ = (StatusHistoryData) e.nextElement();
	    
	    if (circ.getName().equals(name))
		return circ;
	}
	
	return null;
    }
    
    /**
     * Unlike addCircuit(String), this keeps the caller's object, so any history it already holds
     * is retained.
     */
    public void addCircuit(StatusHistoryData circuit) { 
	circuits.addElement(circuit);
    }
    
    public void uncurrent() {
	iface.setCurrent(false);
	for (Enumeration e = circuits.elements(); e.hasMoreElements(); ) {
	    StatusHistoryData circ = (StatusHistoryData) e.nextElement();
	    
	    circ.setCurrent(false);
	}
    }
}
