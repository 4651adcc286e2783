/*
 * Remote contract of SNMJServer; addDevices takes a Vector of address strings.
 */
package com.pelberel.nm.frontend.openview;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface SNMJServerInterface extends Remote 
{
	void addDevices(Vector v) throws java.rmi.RemoteException;
}
