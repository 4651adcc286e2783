/*
 * Loads a device's configuration objects into editable copies, pulls individual parameters out of
 * those copies into fields, and moves them between the fields and four dialog tabs. The expected
 * order is: construct with the tab container, call setValues(Device), then call all four
 * setDialogValues overloads. After that, getDialogValues reads the tabs back, checkValues
 * validates them, and writeDevice commits. getDialogValues and checkValues dereference every
 * stored tab, so they depend on all four setDialogValues calls having run. Edits only touch the
 * copies held by the inner GeneralConfigObjects until commit copies them onto the device's own
 * objects and writes them.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;
import java.util.Hashtable;

import shiva.nm.clientconfig.Accelerators;
import shiva.nm.clientconfig.AppleTalk;
import shiva.nm.clientconfig.Bridge;
import shiva.nm.clientconfig.DialIn;
import shiva.nm.clientconfig.DialOut;
import shiva.nm.clientconfig.Licensing;
import shiva.nm.clientconfig.LtoL;
import shiva.nm.clientconfig.Netware;
import shiva.nm.clientconfig.PPP;
import shiva.nm.clientconfig.SystemConf;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.Disposable;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

class GeneralConfigEntries implements Disposable {
	
	/**
	 * Each parameter field refers to a parameter inside a copy obtained from _configList. Changing
	 * one changes that copy, not the device, until writeDevice runs. A field stays null when its
	 * configuration object is absent from the device.
	 */
	protected ConInt 		_sysMaxVC;
	protected ConString	_sysName;
	protected Bool			_sysEnableVC;
	
	protected Bool			_ltolOriginate;
	protected Bool			_ltolAnswer;
	protected ConInt			_ltolTimeout;
	
	protected Bool			_ltolEnableVC;
	protected ConInt			_ltolVCTimeout;
	protected Bool			_ltolEnableResume;
	protected ConInt			_ltolResumeInterval;
	protected ConStringTable	_ltolResumeState;
	protected Bool			_ltolVirtualSuspendEnable;
	
	protected Bool			_dialInEnable;
	protected ConInt			_dialInTimeout;
	
	protected Bool			_dialInEnableVC;
	protected Bool			_dialInVirtualSuspendEnable;
	protected ConInt			_dialInVCTimeout;
	
	protected Bool			_dialOutEnable;
	protected ConInt			_dialOutTimeout;
	
	protected Bool			_bridgeLLCEnable;
	protected Bool			_bridgeBEUIEnable;
	
	protected Bool			_appleTalkEnable;
	protected Bool			_netwareEnable;
	protected Bool			_tcpipEnable;
	
	protected Bool			_accPowerBurstEnable;
	protected Bool			_accPowerSurfEnable;
	protected ConInt			_accPSRefreshCount;
	protected ConInt			_accPSRefreshInterval;
	
	protected Bool			_pppCompressionEnable;
	protected Bool			_pppMultilinkEnable;
	protected Bool			_pppMultilinkFragmentEnable;
	protected ConInt			_pppMultilinkFragmentSize;
	
	protected ConString	_licensePowerBurstKey;
	protected ConString	_licensePowerSurfKey;

	/**
	 * These hold the copies returned by _configList.get, not the objects held by the device.
	 */
	protected SystemConf	_sys;
	protected LtoL			_ltol;
	protected DialIn			_dialIn;
	protected DialOut		_dialOut;
	protected Bridge		_bridge;
 	protected AppleTalk		_appleTalk;
	protected Netware		_netware;
	protected TCPIP			_tcpip;
	protected Accelerators	_acc;
	protected PPP			_ppp;
	protected Licensing		_license;
	protected GeneralConfigObjects	_configList;

	/**
	 * Set by the matching setDialogValues overload and cleared by dispose; null before that.
	 */
	GeneralConfigTabs 		_tabs;
	AccelerationTab			_accelerationTab;
	GeneralTab				_generalTab;
	TimeoutTab				_timeoutTab;
	VirtualConnectionTab	_virtualTab;

/**
 * Drops the tab references and disposes the object list, which disposes every copy. The parameter
 * fields are left set. Always returns true.
 */
public boolean dispose()
{
	_tabs = null;
	_accelerationTab = null;
	_generalTab = null;
	_timeoutTab = null;
	_virtualTab = null;
	if (_configList != null) {
		_configList.dispose();
		_configList = null;
	}
	return true;
}

/**
 * Maps a configuration object name to a TableEntry that pairs the device's object with an editable
 * copy of it.
 */
class GeneralConfigObjects implements Disposable
{
	/**
	 * The original is the instance returned by the device; the copy is what the dialog edits.
	 */
	class TableEntry implements Disposable {
		private ConfigObject _original;
		private ConfigObject _copy;
		
		/**
		 * Only the copy is disposed. The original is just dereferenced because it is the object
		 * obtained from the device.
		 */
		public boolean dispose()
		{
			_original = null;
			if (_copy != null) {
				_copy.dispose();
				_copy = null;
			}
			return true;
		}
		
		/**
		 * put calls readDevice before this constructor runs, so the copy starts from freshly read
		 * device values.
		 */
		public TableEntry(ConfigObject o)
		{
			_copy = (ConfigObject) o.copy();
			_original = o;
		}
		
		public ConfigObject get()
		{
			return _original;
		}
		
		public ConfigObject getCopy()
		{
			return _copy;
		}
	}
	
	private Device	_device;
	/**
	 * Eleven keys at most are stored. With capacity 20 and load factor 0.75 the resize threshold
	 * is 15, so no rehash occurs.
	 */
	private Hashtable _table = new Hashtable(20, 0.75F);

	/**
	 * Disposes every entry's copy, then empties the table and nulls it; any later get or commit
	 * would then fail on the null table.
	 */
	public boolean dispose()
	{
		_device = null;
		if (_table != null) {
			Enumeration e = _table.elements();
			while (e.hasMoreElements()) {
				TableEntry entry = (TableEntry) e.nextElement();
				entry.dispose();
			}
			_table.clear();
			_table = null;
		}
		return true;
	}

	/**
	 * Registers the eleven configuration object names. Names the device does not return are
	 * skipped, so get yields null for them.
	 */
	public GeneralConfigObjects(Device d, GeneralConfigTabs tabs)
	{
		_device = d;
		put("SystemConf");
		put("LtoL");
		put("DialIn");
		put("DialOut");
		put("Bridge");
		put("AppleTalk");
		put("Netware");
		put("TCPIP");
		put("Accelerators");
		put("PPP");
		put("Licensing");
	}
	
	/**
	 * Reads the device values into the object before the entry snapshots it. A null result from
	 * the device adds nothing.
	 */
	protected void put(String key)
	{
		ConfigObject o = (ConfigObject)_device.get(key);
		if (o != null) {
			o.readDevice();
			_table.put(key, new TableEntry(o));
		}
	}
	
	/**
	 * For each entry, copies the edited copy's state into the original first, then writes that
	 * original to the device; without the copy step the unedited values would be written.
	 * Hashtable enumeration order is unspecified, so the order of device writes across objects is
	 * not fixed.
	 */
	public void commit()
	{
		Enumeration e = _table.elements();
		while (e.hasMoreElements()) {
			TableEntry entry = (TableEntry) e.nextElement();
			ConfigObject theOneFromDevice = entry.get();
			((ClientObject)theOneFromDevice).copy(entry.getCopy());
			theOneFromDevice.writeDevice();
		}
	}
	
	/**
	 * Returns the editable copy, or null when the name was never stored.
	 */
	public ConfigObject get(String key)
	{
		TableEntry entry = (TableEntry)_table.get(key);
		if (entry == null)
			return null;
		else
			return entry.getCopy();
	}

	/**
	 * Gathers every stored copy's own error list into one list. Keys come from the table, so get
	 * never returns null here.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList el = new ErrorList();
		for (Enumeration keys = _table.keys(); keys.hasMoreElements(); ) {	
			ConfigObject co = get((String)keys.nextElement());
			el.addErrorList(co.whatsWrong());
		}
		return el;
	}
	
	/**
	 * Concatenates a header line and the copy's text for every stored object, in table order.
	 */
	public String toString()
	{
		String s = new String();
		Enumeration e = _table.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			ConfigObject o = get(key);
			s += "--- ParamObj " + key + " ---\n" + o.toString();
		}
		return s;
   	}
}

/**
 * Stores only the tab container; nothing is read from a device until setValues.
 */
public GeneralConfigEntries(GeneralConfigTabs tabs)
{
	_tabs = tabs;	
}

/**
 * Builds a new object list, which reads every configuration object from the device. Then, for each
 * object present, it casts the object and fetches its parameters by name. When an object is
 * absent, its parameter fields keep their previous values, which are null on the first call.
 */
public void setValues(Device d)
{
	_configList = new GeneralConfigObjects(d, _tabs);

	if ((_sys = (SystemConf)_configList.get("SystemConf")) != null) {
		_sysMaxVC		= (ConInt)	((ClientObject)_sys).get("MaxConnections");
		_sysName		= (ConString)((ClientObject)_sys).get("Name");
		_sysEnableVC	= (Bool)	((ClientObject)_sys).get("VirtualConnections");
	}
	
	if ((_ltol = (LtoL)_configList.get("LtoL")) != null) {
		_ltolOriginate 			= (Bool)	((ClientObject)_ltol).get("Originate");
		_ltolAnswer				= (Bool)	((ClientObject)_ltol).get("Answer");
		_ltolTimeout			= (ConInt)	((ClientObject)_ltol).get("Timeout");
		_ltolEnableVC			= (Bool)	((ClientObject)_ltol).get("VirtualConnections");
		_ltolVCTimeout			= (ConInt)	((ClientObject)_ltol).get("VirtualConnectionTimeout");
		_ltolEnableResume		= (Bool)	((ClientObject)_ltol).get("VirtualResumeIntervalEnabled");	
		_ltolResumeInterval		= (ConInt)	((ClientObject)_ltol).get("VirtualConnectionResumeInterval");
		_ltolResumeState		= (ConStringTable) ((ClientObject)_ltol).get("VirtualConnectionResumeState");
		_ltolVirtualSuspendEnable =(Bool) 	((ClientObject)_ltol).get("VirtualSuspendEnabled");
	}

	if ((_dialIn = (DialIn)_configList.get("DialIn")) != null) {
		_dialInEnable 				= (Bool)	((ClientObject)_dialIn).get("Enabled");
		_dialInTimeout				= (ConInt)	((ClientObject)_dialIn).get("Timeout");
		_dialInEnableVC				= (Bool)	((ClientObject)_dialIn).get("VirtualConnections");
		_dialInVCTimeout			= (ConInt)	((ClientObject)_dialIn).get("VirtualConnectionTimeout");
		_dialInVirtualSuspendEnable =(Bool) 	((ClientObject)_dialIn).get("VirtualSuspendEnabled");
	}

	if ((_dialOut = (DialOut)_configList.get("DialOut")) != null) {
		_dialOutEnable 		= (Bool)	((ClientObject)_dialOut).get("Enabled");
		_dialOutTimeout 	= (ConInt)	((ClientObject)_dialOut).get("Timeout");
	}
	
	if ((_bridge = (Bridge)_configList.get("Bridge")) != null) {
		_bridgeLLCEnable	= (Bool) ((ClientObject)_bridge).get("LLCEnabled");
		_bridgeBEUIEnable	= (Bool) ((ClientObject)_bridge).get("NetBEUIEnabled");
	}
	
	if ((_appleTalk = (AppleTalk)_configList.get("AppleTalk")) != null) {
		_appleTalkEnable	= (Bool) ((ClientObject)_appleTalk).get("Enabled");
	}
	
	if ((_netware = (Netware)_configList.get("Netware")) != null) {
		_netwareEnable	= (Bool) ((ClientObject)_netware).get("Enabled");
	}
	
	if ((_tcpip = (TCPIP)_configList.get("TCPIP")) != null) {
		_tcpipEnable	= (Bool) ((ClientObject)_tcpip).get("Enabled");
	}
	
	if ((_acc = (Accelerators)_configList.get("Accelerators")) != null) {
		_accPowerBurstEnable	= (Bool)	((ClientObject)_acc).get("PowerBurstEnabled");
		_accPowerSurfEnable		= (Bool)	((ClientObject)_acc).get("PowerSurf_Enabled");
		_accPSRefreshCount		= (ConInt)	((ClientObject)_acc).get("PowerSurf_Refresh_Count");
		_accPSRefreshInterval	= (ConInt)	((ClientObject)_acc).get("PowerSurf_Refresh_Interval");
	}
	
	if ((_ppp = (PPP)_configList.get("PPP")) != null) {
		_pppCompressionEnable		= (Bool)	((ClientObject)_ppp).get("Compression");
		_pppMultilinkEnable			= (Bool)	((ClientObject)_ppp).get("Multilink");
		_pppMultilinkFragmentEnable	= (Bool)	((ClientObject)_ppp).get("MultilinkFragment");
		_pppMultilinkFragmentSize	= (ConInt)	((ClientObject)_ppp).get("MultilinkFragmentSize");
	}
	
	if ((_license = (Licensing)_configList.get("Licensing")) != null) {
		_licensePowerSurfKey	= (ConString)((ClientObject)_license).get("PowerSurf");
		_licensePowerBurstKey	= (ConString)((ClientObject)_license).get("PowerBurst");
	}
}

/**
 * Remembers the tab for getDialogValues and checkValues. The multilink fragment flag and size
 * share one TimeoutPanel, which holds both.
 */
public void setDialogValues(AccelerationTab tab)
{
	_accelerationTab = tab;

	DialogUtil.setValue(_pppCompressionEnable,		tab._compressionCheck );
	DialogUtil.setValue(_pppMultilinkEnable,		tab._enablePPPPanel);
	((TimeoutPanel)tab._enablePPPBox).setValue(_pppMultilinkFragmentEnable, _pppMultilinkFragmentSize);

	DialogUtil.setValue(_licensePowerBurstKey,		tab._enableBurstField);
	DialogUtil.setValue(_accPowerBurstEnable,		tab._enablePowerBurstPanel);
	DialogUtil.setValue(_accPowerSurfEnable,		tab._enablePowerSurfPanel);
	DialogUtil.setValue(_accPSRefreshCount,			tab._surfRefreshCount);
	DialogUtil.setValue(_accPSRefreshInterval,		tab._surfRefreshInterval);
	DialogUtil.setValue(_licensePowerSurfKey,		tab._enableSurfField);
}

/**
 * Remembers the tab and loads each of the three group panels with its own timeout parameter.
 */
public void setDialogValues(TimeoutTab tab)
{
	_timeoutTab = tab;

	((GroupTimeoutPanel)tab._dialInPanel).setValue(_dialInTimeout);
	((GroupTimeoutPanel)tab._dialOutPanel).setValue(_dialOutTimeout);
	((GroupTimeoutPanel)tab._lanToLanPanel).setValue(_ltolTimeout);
}

/**
 * Remembers the tab. The device name also receives the label, and the function and protocol
 * checkboxes are looked up by short keys such as "IP" or "AT".
 */
public void setDialogValues(GeneralTab tab)
{
	_generalTab = tab;

	DialogUtil.setValue(_sysName,		tab._deviceNameField , tab._deviceNameLabel);
	
	DialogUtil.setValue(_ltolAnswer,		tab.getFunction("Answer"));
	DialogUtil.setValue(_ltolOriginate,	tab.getFunction("Originate"));
	DialogUtil.setValue(_dialInEnable,	tab.getFunction("DialIn"));
	DialogUtil.setValue(_dialOutEnable,	tab.getFunction("DialOut"));

	DialogUtil.setValue(_tcpipEnable,		tab.getProtocol("IP"));
	DialogUtil.setValue(_netwareEnable,	tab.getProtocol("IPX"));
	DialogUtil.setValue(_appleTalkEnable, 	tab.getProtocol("AT"));
	DialogUtil.setValue(_bridgeLLCEnable, 	tab.getProtocol("LLC"));
	DialogUtil.setValue(_bridgeBEUIEnable,	tab.getProtocol("BEUI"));
}

/**
 * Remembers the tab. Each suspend or reconnect control takes both its enable flag and its interval
 * parameter; the routing combo takes the resume state table.
 */
public void setDialogValues(VirtualConnectionTab tab)
{
	_virtualTab = tab;
	tab._suspendDialInTime.setValue(_dialInVirtualSuspendEnable,_dialInVCTimeout);
	DialogUtil.setValue( _dialInEnableVC,tab._dialInPanel );

	tab._suspendLanToLanTime.setValue(_ltolVirtualSuspendEnable,_ltolVCTimeout);
	tab._reconnForUpdateTime.setValue(_ltolEnableResume, _ltolResumeInterval);
	tab._reconnForRoutingCombo.setValue(_ltolResumeState);
	DialogUtil.setValue( _ltolEnableVC, tab._resumeLanToLanPanel );
	DialogUtil.setValue( _sysMaxVC, tab._maxConnBox );
	DialogUtil.setValue( _sysEnableVC, tab._checkboxPanel );
}



/**
 * The reverse of the setDialogValues overloads: copies every control back into its parameter, and
 * so into the copies, not the device. It needs all four tabs to have been set.
 */
public void getDialogValues()
{
	// GeneralTab
	DialogUtil.getValue(_sysName,			_generalTab._deviceNameField);
	
	DialogUtil.getValue(_ltolAnswer,		_generalTab.getFunction("Answer"));
	DialogUtil.getValue(_ltolOriginate,	_generalTab.getFunction("Originate"));
	DialogUtil.getValue(_dialInEnable,	_generalTab.getFunction("DialIn"));
	DialogUtil.getValue(_dialOutEnable,	_generalTab.getFunction("DialOut"));
	
	DialogUtil.getValue(_tcpipEnable,		_generalTab.getProtocol("IP"));
	DialogUtil.getValue(_netwareEnable,	_generalTab.getProtocol("IPX"));
	DialogUtil.getValue(_appleTalkEnable,	_generalTab.getProtocol("AT"));
	DialogUtil.getValue(_bridgeLLCEnable,	_generalTab.getProtocol("LLC"));
	DialogUtil.getValue(_bridgeBEUIEnable,	_generalTab.getProtocol("BEUI"));
	
	// virtual connections	
	DialogUtil.getValue(_sysEnableVC,		_virtualTab._checkboxPanel);
	DialogUtil.getValue(_sysMaxVC,			_virtualTab._maxConnBox);
	DialogUtil.getValue(_dialInEnableVC,	_virtualTab._dialInPanel);
	DialogUtil.getValue(_ltolEnableVC,		_virtualTab._resumeLanToLanPanel);
	_virtualTab._suspendDialInTime.getValue(_dialInVirtualSuspendEnable,_dialInVCTimeout);
	_virtualTab._suspendLanToLanTime.getValue(_ltolVirtualSuspendEnable,_ltolVCTimeout);
	_virtualTab._reconnForUpdateTime.getValue(_ltolEnableResume, _ltolResumeInterval);
	_virtualTab._reconnForRoutingCombo.getValue(_ltolResumeState);


	// Timeout
	((GroupTimeoutPanel)_timeoutTab._dialInPanel).getValue(_dialInTimeout);
	((GroupTimeoutPanel)_timeoutTab._dialOutPanel).getValue(_dialOutTimeout);
	((GroupTimeoutPanel)_timeoutTab._lanToLanPanel).getValue(_ltolTimeout);
	
	// Acceleration Tab	
	DialogUtil.getValue(_licensePowerBurstKey,		_accelerationTab._enableBurstField);
	DialogUtil.getValue(_accPowerBurstEnable,		_accelerationTab._enablePowerBurstPanel);
	DialogUtil.getValue(_accPowerSurfEnable,		_accelerationTab._enablePowerSurfPanel);
	DialogUtil.getValue(_accPSRefreshCount,			_accelerationTab._surfRefreshCount);
	DialogUtil.getValue(_accPSRefreshInterval,		_accelerationTab._surfRefreshInterval);
	DialogUtil.getValue(_licensePowerSurfKey,		_accelerationTab._enableSurfField);
	DialogUtil.getValue(_pppCompressionEnable,		_accelerationTab._compressionCheck);
	DialogUtil.getValue(_pppMultilinkEnable,		_accelerationTab._enablePPPPanel);
	((TimeoutPanel)_accelerationTab._enablePPPBox).getValue(_pppMultilinkFragmentEnable, _pppMultilinkFragmentSize);
}

/**
 * Checks fields in a fixed order: PPP fragment size, the three timeouts, then the virtual
 * connection values. At the first failure it shows a message and returns the tab holding the bad
 * entry; it returns null only when every check passes.
 */
public DialogPanel checkValues()
{
	if (!((TimeoutPanel)_accelerationTab._enablePPPBox).checkValue(_pppMultilinkFragmentSize))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidPPPFramentSize"),_accelerationTab)));
		return _accelerationTab;
	}

	if (!((GroupTimeoutPanel)_timeoutTab._dialInPanel).checkValue(_dialInTimeout))
	{
		// The second lookup supplies the text that replaces the {0} placeholder in the
		// invalid-timeout message.
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidTimeOut",ResUtil.get("IDS_Dial_In")),_timeoutTab)));
		return _timeoutTab;
	}

	if (!((GroupTimeoutPanel)_timeoutTab._dialOutPanel).checkValue(_dialOutTimeout))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidTimeOut",ResUtil.get("IDS_Dial_Out")),_timeoutTab)));
		return _timeoutTab;
	}

	if (!((GroupTimeoutPanel)_timeoutTab._lanToLanPanel).checkValue(_ltolTimeout))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidTimeOut",ResUtil.get("IDS_Lan_To_Lan")),_timeoutTab)));
		return _timeoutTab;
	}

	// A failed check on the maximum connection box is accepted when the parameter's current value
	// is 0. For example, a failing check with value 0 passes, while a failing check with value 5
	// shows the error.
	if (DialogUtil.checkValue(_sysMaxVC, _virtualTab._maxConnBox) == false &&
		_sysMaxVC.getValue() != 0)
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidMaxConnections"),_virtualTab)));
		return _virtualTab;
	}

	if (!_virtualTab._suspendDialInTime.checkValue(_dialInVirtualSuspendEnable,_dialInVCTimeout))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidSuspendDialTime"),_virtualTab)));
		return _virtualTab;
	}

	if (!_virtualTab._suspendLanToLanTime.checkValue(_ltolVirtualSuspendEnable,_ltolVCTimeout))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidVirtualSuspendTimeout"),_virtualTab)));
		return _virtualTab;
	}

	if (!_virtualTab._reconnForUpdateTime.checkValue(_ltolEnableResume, _ltolResumeInterval))
	{
		DialogUtil.messageBox((new UserException(ResUtil.get("IDS_InvalidResumeInterval"),_virtualTab)));
		return _virtualTab;
	}
	return null;
}

/**
 * Commits whatever the copies hold; no validation runs here.
 */
public void writeDevice()
{
	_configList.commit();
}

/**
 * Reports the problems each copied configuration object finds in itself.
 */
public ErrorList errorList()
{
	return _configList.whatsWrong();
}

/**
 * True when the Accelerators object supplied a PowerBurst enable parameter. It is false before
 * setValues or when that object is absent.
 */
public final boolean hasPowerBurst()
{
	return (_accPowerBurstEnable != null);
}

/**
 * Also requires the Licensing object to have supplied a PowerBurst key parameter.
 */
public final boolean hasPowerBurstLicenseKey()
{
	return hasPowerBurst() && (_licensePowerBurstKey != null);
}

/**
 * Requires all three PowerSurf parameters; one missing makes it false.
 */
public final boolean hasPowerSurf()
{
	return (_accPowerSurfEnable != null) && (_accPSRefreshCount != null) && (_accPSRefreshInterval != null);
}

/**
 * Also requires the Licensing object to have supplied a PowerSurf key parameter.
 */
public final boolean hasPowerSurfLicenseKey()
{
	return hasPowerSurf() && (_licensePowerSurfKey != null);
}	
}
