/*
 * Reads the device, address, slot, line, coding and device name behind one WAN interface once, in
 * the constructor. T1AutoDetectModel keeps one of these per interface in a table keyed by that
 * interface. Accessors only return the cached values. The timeouts come from the device's
 * T1AutoDetect object and are 0 when there is none.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import shiva.nm.clientaction.T1AutoDetect;
import shiva.nm.clientconfig.SystemConf;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.deviceconfig.lras.LRASWANInterface;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * Helper caching the device information related to
 * a T1 WAN interface taking part in an auto-detection.
 */
final class T1AutoDetectDeviceInfo {

	private String deviceName;
	private AddressInfo addressInfo;
	private int lineNumber = -1;
	private int slotNumber = -1;
	private Device device;
	private T1AutoDetect clientDetect;
	private String coding;
	
	
	public T1AutoDetectDeviceInfo(WANInterface wanInterface) {
		
		// The interface must be a ConfigObject whose container is an LRASWANInterface, or this
		// cast throws ClassCastException.
		this.device = ((LRASWANInterface)((ConfigObject)wanInterface).getContainer()).getDevice();
		this.addressInfo = (AddressInfo) device.get("AddressInfo");
		this. lineNumber = ((ConInt) ((ClientObject)wanInterface).get("Line")).getValue();
		this. slotNumber = ((ConInt) ((ClientObject)wanInterface).get("Slot")).getValue();
		this.coding = ((ConStringTable) ((ClientObject)wanInterface).get("Coding")).toString();
		
		
		SystemConf sysConf = (SystemConf) device.get("SystemConf");
		// Calls readDevice on the system configuration before taking its Name; without a
		// SystemConf, deviceName stays null.
		if(sysConf != null) { ((ConfigObject) sysConf).readDevice(); deviceName = ((ClientObject) sysConf).get("Name").toString(); }
		
		// A null result here makes supportsDetect false and both timeouts 0.
		clientDetect = (T1AutoDetect) this.device.get("T1AutoDetect");
		
	}

	public final String deviceName() { return deviceName; }

	public final String deviceIP(){ return (addressInfo == null)? null : addressInfo.getHost(); }

	public final int slotNumber(){ return slotNumber; }

	public final int lineNumber(){ return lineNumber; }

	public final long detectionTimeout(){ return (clientDetect == null)? 0 : clientDetect.getDetectionTimeout(); }

	public final long connectionTimeout(){ return (clientDetect == null)? 0 : clientDetect.getConnectionTimeout(); }
	
	public final Device device(){ return device; }
	
	public final boolean supportsDetect(){ return clientDetect != null; }
	
	public final String getCodingType(){ return coding; }

	protected final AddressInfo addressInfo() { return addressInfo; }
	
	public String toString() { 	 	
	 	return new StringBuffer(String.valueOf(deviceName())).append(" (").append(deviceIP()).append(")\n").
			append("Slot = ").append(slotNumber()).append("\n").
	         	append("Line = ").append(lineNumber()).append("\n").toString();
	}
}
