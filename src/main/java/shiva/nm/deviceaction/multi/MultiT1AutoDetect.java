/*
 * Multi-device form of the T1 auto-detect action. A T1AutoDetect client is registered only when
 * every device in the container's list has a "T1AutoDetect" object; otherwise the client is null.
 * apply starts a launcher thread from the registered client, or returns false if none was set.
 */
package shiva.nm.deviceaction.multi;

import com.pelberel.nm.frontend.dialogs.views.t1autodetect.T1AutoDetectLauncherThread;

import java.util.Vector;

import shiva.nm.clientaction.T1AutoDetect;
import shiva.nm.core.Actionable;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

public class MultiT1AutoDetect extends DeviceObject 
	implements Actionable 
{

	public MultiT1AutoDetect(MultiDevice container) 
	{
		super.setClientObject(
			fetchObjects(container) ? new T1AutoDetect(this) : null
		);
	}
	
	public boolean apply() 
	{
		T1AutoDetect client = (T1AutoDetect)getClientObject();
		if (client == null) return false;
		T1AutoDetectLauncherThread detect = 
			new T1AutoDetectLauncherThread(
			 	 client.getParentFrame(),
				 client.getInterfaces(), 
				 client.getListener() 
			);
		detect.start();
		return true;
	}

	private boolean fetchObjects(MultiDevice container) 
	{
		Vector deviceList = container.getDeviceList();
		// A null or empty list returns false here, so no client is registered and apply later
		// reports failure.
		if (deviceList == null || deviceList.size() == 0) return false;
		
		for (int i=0; i < deviceList.size(); i++) 
		{
			Device device = (Device)deviceList.elementAt(i);
			// One device without the object is enough to reject the whole group.
			if (device.get("T1AutoDetect") == null) return false;
		}
		
		return true;
	}

}
