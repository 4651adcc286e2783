/*
 * Builds the logging dialog body for one device. The constructor fetches the device's SNMPConf and
 * Log objects and calls readDevice on each one that exists, then creates the General, Traps and
 * Syslog tabs and adds them under localized titles. CreateControls and InitialisePanels then run,
 * and a failure of either is only traced. OKClicked runs the superclass handling first and then
 * calls writeDevice on both objects.
 */
package shiva.nm.dialogs.logging;

import com.pelberel.resources.manager.ResUtil;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.Log;
import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class LoggingLaunchTab extends TabDialogPanel
{

	Device			dev;
	SNMPConf		snmpConf;
	Log			log;
	LoggingGeneral	loggingGeneralTab;
	LoggingHosts	loggingHostsTab;
	LoggingSyslog	loggingSyslogTab;



	public boolean dispose()
	{
		// Child tabs are disposed first, because the reflective loop below clears the fields that
		// point to them.
		if (loggingGeneralTab != null )
			loggingGeneralTab.dispose();
		if (loggingHostsTab != null )
			loggingHostsTab.dispose();
		if (loggingSyslogTab != null )
			loggingSyslogTab.dispose();
		
		// Sets each field declared on the runtime class to null; any exception is swallowed, so a
		// field that cannot be set is skipped.
		Field[] refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++){
            try {refs[i].set(this, null);}
            catch (  Exception ex ){}
        }
		return super.dispose();
	}


	public LoggingLaunchTab(Device device)
	{
		dev = device;
		snmpConf = (SNMPConf) dev.get("SNMPConf");

		if (snmpConf != null)
			snmpConf.readDevice();

		log = (Log) dev.get("Log");

		if (log != null)
			log.readDevice();

		loggingGeneralTab = new LoggingGeneral(device);
		loggingHostsTab = new LoggingHosts(device);
		loggingSyslogTab = new LoggingSyslog(device);

		addPanel(ResUtil.get("IDS_General"), loggingGeneralTab);
		addPanel(ResUtil.get("IDS_Traps"), loggingHostsTab);
		addPanel(ResUtil.get("IDS_Syslog"), loggingSyslogTab);

		// A false result is only logged; the dialog is still built and shown.
		if (!CreateControls())
			Trace.error(this, "LaunchTab CreateControls failed.");

		if (!InitialisePanels())
			Trace.error(this, "LaunchTab InitialisePanels failed.");
	}



	public boolean OKClicked()
	{
		boolean result  = super.OKClicked();

		// The writes run whatever the superclass returned, and that result is only passed back to
		// the caller.
		if (snmpConf != null)
			snmpConf.writeDevice();

		if (log != null)
			log.writeDevice();

		return result;
	}

};
