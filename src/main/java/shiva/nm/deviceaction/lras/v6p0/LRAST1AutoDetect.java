/*
 * Device action that, when applied, starts a T1 auto-detect launcher thread. The thread is built
 * from the parent frame, interfaces and listener of the T1AutoDetect client object that the
 * constructor creates and registers with the DeviceObject base.
 */
package shiva.nm.deviceaction.lras.v6p0;

import com.pelberel.nm.frontend.dialogs.views.t1autodetect.T1AutoDetectLauncherThread;

import shiva.nm.clientaction.T1AutoDetect;
import shiva.nm.core.Actionable;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.Device;

public class LRAST1AutoDetect extends DeviceObject 
	implements Actionable 
{
	private T1AutoDetect		_client;

	public LRAST1AutoDetect(Device container) 
	{ 
		super.setClientObject(
			_client = new T1AutoDetect(this)
		);
	}
	
	public boolean apply() 
	{

		T1AutoDetectLauncherThread detect = 
			new T1AutoDetectLauncherThread(
			 	 _client.getParentFrame(), 
				 _client.getInterfaces(), 
				 _client.getListener() 
			);
		detect.start();
		return true; 
	}

}
