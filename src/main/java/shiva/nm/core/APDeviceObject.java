package shiva.nm.core;

import shiva.nm.device.Device;

abstract public class APDeviceObject extends DeviceObject {

	/** all APDeviceObjects must be aggregated by a Device
	*/
	protected Device device;

	/**
	 * Null until setName is called.
	 */
	private String name;

	public APDeviceObject(Device dev) {
		device = dev;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
