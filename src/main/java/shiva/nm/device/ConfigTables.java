package shiva.nm.device;

/**
 * The configuration objects each device type offers, with the section of
 * the configuration file each one is kept in (field name = key name).
 * Live devices and file devices of a type share its table.
 * <p>
 * To add an object: write its class (a ConfigObject or ConfigList) and
 * add a row {name, class, section} here; the section defaults to the name.
 */
public class ConfigTables
{
	static final String C = "shiva.nm.clientconfig.";

	/** The configuration objects, shared by every device type for now. */
	static final String[][] LRAS_ROWS = {
		{"Accelerators", C + "Accelerators"},
		{"Accounting", C + "Accounting"},
		{"AppleTalk", C + "AppleTalk"},
		{"Bridge", C + "Bridge"},
		{"DHCP", C + "DHCP"},
		{"DialIn", C + "DialIn"},
		{"DialOut", C + "DialOut"},
		{"DigitalPathways", C + "DigitalPathways"},
		{"FeatureLicenses", C + "FeatureLicenses"},
		{"FRCircuitGroupList", C + "FRCircuitGroupList"},
		{"FRCircuitList", C + "FRCircuitList"},
		{"FRInterfaceList", C + "FRInterfaceList"},
		{"IPFiltersList", C + "IPFiltersList"},
		{"UserListIPFiltersList", C + "IPFiltersList"},
		{"Licensing", C + "Licensing"},
		{"Log", C + "Log"},
		{"LtoL", C + "LtoL"},
		{"LtoLSiteList", C + "LtoLSiteList"},
		{"Netware", C + "Netware"},
		{"PhoneGroupList", C + "PhoneGroupList"},
		{"PPP", C + "PPP"},
		{"RealSlotList", C + "RealSlotList"},
		{"SecurID", C + "SecurID"},
		{"Security", C + "Security"},
		{"SlotList", C + "SlotList"},
		{"SNMPConf", C + "SNMPConf", "SNMP"},
		{"SystemConf", C + "SystemConf", "System"},
		{"TCPIP", C + "TCPIP", "TCP/IP"},
		{"UserList", C + "UserList", "Users"},
		{"UserOptions", C + "UserOptions"},
		{"WANInterfaceList", C + "WANInterfaceList"},
	};

	public static final ObjectTable LRAS4p5p7 = new ObjectTable().addConfig(LRAS_ROWS)
		.addDeviceObject("DeviceViews", "shiva.nm.core.ResourceDeviceObject", "shiva.nm.clientresource.DeviceViews")
		.addDeviceObject("CardsBundle", "shiva.nm.core.ResourceDeviceObject", "shiva.nm.clientresource.CardsBundle")
		.addDeviceObject("SelectionInfo", "shiva.nm.core.ResourceDeviceObject", "shiva.nm.clientresource.SelectionInfo");
	public static final ObjectTable LRAS5p2 = new ObjectTable(LRAS4p5p7);
	public static final ObjectTable LR = new ObjectTable(LRAS4p5p7);
	public static final ObjectTable D56 = new ObjectTable(LRAS5p2);
	public static final ObjectTable VPAC5p5 = new ObjectTable(LRAS5p2);
}
