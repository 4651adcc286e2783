package shiva.nm.device;

import shiva.nm.core.ACL;
import shiva.nm.core.ACLCommand;
import shiva.nm.core.ACLResponse;
import shiva.nm.core.ACLTransport;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.ConfigDeviceObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.SFTP;

/**
 * A device reached over the network at the address the user gave. It
 * holds the transports: the configuration transfer (SFTP), the command
 * protocol (ACL) and SNMP (ClientSnmpSession), and the working and backup
 * configurations. Registered besides the configuration objects of its
 * type: AddressInfo, ConfigFile, ClientSnmpSession, and the actions and
 * statistics of the table LIVE.
 */
public class LiveDevice extends Device
{
	/** the sections of the user list, fetched by fetchUserList() */
	public static final String[] USER_SECTIONS = {"Users", "UserOptions", "UserListIPFiltersList"};
	/** user name of the configuration transfer */
	static final String SFTP_USER = "root";
	/** ms an ACL command may take */
	static final int ACL_TIMEOUT = 2000;

	static final String[] ACTIONS = {"GetConfig", "GetUserList", "ApplyChanges", "CheckPassword", "SetPassword",
		"RebootSystem", "SetLineMode", "ManageSession", "ClearActivityLog", "SetDate", "BootUpgrade"};
	static final String[] STATS = {"DeviceInfo", "DeviceState", "RebootFlag", "MIB2SystemEntry", "IfTable",
		"FRCircuitTable", "SessionTable", "SessionLineTable", "SlotLineTable", "DSX1ConfigTable", "InternalSlotTable",
		"EthernetTable", "MemoryEntry", "FlashEntry", "TimesEntry", "ConfigEntry", "UsersEntry", "SystemVersionEntry",
		"IPAddressTable", "IPRoutingTable", "LogBufferTable", "PerfSystemTable", "DMCModemTable", "SerialLineTable",
		"FRStat", "GetDate", "FeatureTable", "IPXRoutingTable", "NWIfTable", "AtPortTable", "ATalk", "FirmwareDeviceInfo"};
	static final String DEVICE_ACTION = "shiva.nm.deviceaction.lras.LRAS";
	static final String DEVICE_STATS = "shiva.nm.devicestats.lras.LRAS";

	/** @return a table with the rows of base and the actions and statistics of every live device */
	protected static ObjectTable liveTable(ObjectTable base)
	{
		ObjectTable t = new ObjectTable(base);
		for (int i = 0; i < ACTIONS.length; i++)
			t.addDeviceObject(ACTIONS[i], DEVICE_ACTION + ACTIONS[i], "shiva.nm.clientaction." + ACTIONS[i]);
		for (int i = 0; i < STATS.length; i++)
			t.addDeviceObject(STATS[i], DEVICE_STATS + STATS[i], "shiva.nm.clientstats." + STATS[i]);
		return t;
	}

	protected AddressInfo addressInfo;
	protected ConfigFile backup = new ConfigFile();
	protected ClientSnmpSession snmpSession;
	protected ACL acl;
	/** set once the configuration has been fetched or asked for */
	protected boolean configAsked;

	public LiveDevice(String host, String password, String community)
	{
		addressInfo = new AddressInfo(host, community == null ? "public" : community, password);
		put("AddressInfo", addressInfo);
		put("ConfigFile", configFile);
		snmpSession = new ClientSnmpSession(addressInfo);
		put("ClientSnmpSession", snmpSession);
	}

	/**
	 * A statistics row whose device-side class is not there is served by
	 * its client class alone (it reads itself by SNMP). The first
	 * configuration object built on a configuration never fetched fetches
	 * it first (GetConfig), so that it reads the device's values.
	 */
	protected DeviceObject createDeviceObject(String name)
	{
		DeviceObject d = super.createDeviceObject(name);
		if (d instanceof ConfigDeviceObject && !configAsked) {
			configAsked = true;
			((ActionObject)get("GetConfig")).apply();
		}
		ObjectTable.Entry e;
		if (d != null || (e = getObjectTable().lookup(name)) == null || e.deviceClass == null
				|| !e.deviceClass.startsWith(DEVICE_STATS))
			return d;
		try {
			d = new DeviceObject(this);
			ClientObject c = (ClientObject)construct(Class.forName(e.clientClass), d);
			if (c.getContainer() == null)
				c.setContainer(d);
			d.setClientObject(c);
			return d;
		}
		catch (Throwable x) {
			return null;
		}
	}

	public AddressInfo getAddressInfo()
	{
		return addressInfo;
	}

	/** @return the configuration as last fetched or committed */
	public ConfigFile getBackupConfigFile()
	{
		return backup;
	}

	public ClientSnmpSession getSnmpSession()
	{
		return snmpSession;
	}

	/** @return the command session (ACL) of the device */
	public synchronized ACL getACL()
	{
		if (acl == null) {
			acl = new ACL();
			acl.init(new ACLTransport(addressInfo.getHost()));
		}
		return acl;
	}

	/** @return an open configuration transfer session, null when the device refused it */
	protected SFTP openSFTP()
	{
		SFTP s = new SFTP();
		return s.connect(addressInfo.getHost(), SFTP_USER, "") ? s : null;
	}

	/** @return the content of file on the device, null when the transfer failed */
	protected byte[] load(String file)
	{
		SFTP s = openSFTP();
		if (s == null)
			return null;
		try {
			return s.loadData(file);
		}
		finally {
			s.close();
		}
	}

	/**
	 * Fetches the configuration into the working file and the backup; the
	 * device is then unmodified and the built objects re-read.
	 */
	public boolean fetchConfig()
	{
		configAsked = true;
		byte[] b = load(SFTP.CONFIG_FILE);
		if (b == null)
			return false;
		synchronized (this) {
			configFile.parse(b);
			backup.parse(b);
			setModified(false);
		}
		rereadConfig();
		return true;
	}

	/** Fetches the user sections into the working file and the backup. */
	public boolean fetchUserList()
	{
		byte[] b = load(SFTP.USER_FILE);
		if (b == null)
			return false;
		ConfigFile users = new ConfigFile(b);
		synchronized (this) {
			for (int i = 0; i < USER_SECTIONS.length; i++) {
				ConfigSection s = users.getExistingSection(USER_SECTIONS[i]);
				if (s == null) {
					configFile.removeSection(USER_SECTIONS[i]);
					backup.removeSection(USER_SECTIONS[i]);
				}
				else {
					configFile.addSection((ConfigSection)s.clone());
					backup.addSection((ConfigSection)s.clone());
				}
			}
			configFile.setAllModified(false);
		}
		rereadConfig();
		return true;
	}

	/**
	 * Sends configuration text to the device. merge: the device replaces
	 * each section sent (an empty section removes it); else the text
	 * replaces its whole configuration.
	 */
	public boolean putConfig(byte[] sections, boolean merge)
	{
		SFTP s = openSFTP();
		if (s == null)
			return false;
		try {
			return s.saveData(SFTP.CONFIG_FILE, sections, merge ? "merge" : "replace");
		}
		finally {
			s.close();
		}
	}

	/**
	 * Runs one ACL command in a session of its own (logging in with the
	 * password of the AddressInfo when it has one).
	 * @return the answer, null when the session or command failed
	 */
	public synchronized ACLResponse aclCommand(String command)
	{
		ACL a = getACL();
		String pw = addressInfo.getPassword();
		if (pw != null && pw.length() > 0)
			a.setPassword(pw);
		if (!a.startSession())
			return null;
		try {
			return a.command(new ACLCommand(command), ACL_TIMEOUT, true);
		}
		finally {
			a.endSession();
		}
	}

	/** @return whether the device takes password (then kept in the AddressInfo) */
	public synchronized boolean checkPassword(String password)
	{
		ACL a = getACL();
		String old = a.getPassword();
		a.setPassword(password == null ? "" : password);
		boolean ok = a.startSession();
		a.endSession();
		if (ok)
			addressInfo.setPassword(password);
		else
			a.setPassword(old);
		return ok;
	}

	/** Tells the device to restart; the next ACL session waits for it to come back. */
	public synchronized boolean reboot()
	{
		ACL a = getACL();
		String pw = addressInfo.getPassword();
		if (pw != null && pw.length() > 0)
			a.setPassword(pw);
		if (!a.startSession())
			return false;
		ACLResponse r = a.command(new ACLCommand("rebt="), ACL_TIMEOUT, true);
		boolean ok = r != null && r.getStatus().equals("0");
		if (ok)
			a.setRebooting(true);
		a.endSession();
		return ok;
	}

	/** Waits at most ms until the device answers SNMP; true when it does. */
	public boolean waitUntilAnswers(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		do {
			if (snmpSession.hasSession())
				return true;
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e) {
				return false;
			}
		} while (System.currentTimeMillis() < end);
		return false;
	}
}
