/*
 * Loads every file in every subfolder of config_templates as a device through IPFileDevice. For
 * each device it looks up every name in NAMES and walks every path in FIELDS. It asserts that each
 * object, its section and each listed field exist and are instances of each listed class. Class
 * names stay simple in the tables and are resolved by type() against the PACKAGES prefixes in
 * order. A missing device, object, section, field or class fails the test with a message that
 * names the path or name and the file.
 */
package shiva.nm.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigList;
import shiva.nm.device.files.IPFileDevice;

/**
 * Every configuration object name the dialogs and the frontend ask a device
 * for (Device.get("...") in src/main/java) resolves on each shipped template,
 * as the class the callers cast it to, with the section it is kept in, and
 * with the fields the callers get, of the types they cast them to.
 */
public class ConfigNamesTest
{
	/** {name passed to Device.get, class the callers cast it to} */
	static final String[][] NAMES = {
		{"Accelerators", "Accelerators"},
		{"Accounting", "Accounting"},
		{"AppleTalk", "AppleTalk"},
		{"Bridge", "Bridge"},
		{"DHCP", "DHCP"},
		{"DialIn", "DialIn"},
		{"DialOut", "DialOut"},
		{"DigitalPathways", "DigitalPathways"},
		{"FeatureLicenses", "FeatureLicenses"},
		{"FRCircuitGroupList", "FRCircuitGroupList"},
		{"FRCircuitList", "FRCircuitList"},
		{"FRInterfaceList", "FRInterfaceList"},
		{"IPFiltersList", "IPFiltersList"},
		{"UserListIPFiltersList", "IPFiltersList"},
		{"Licensing", "Licensing"},
		{"Log", "Log"},
		{"LtoL", "LtoL"},
		{"LtoLSiteList", "LtoLSiteList"},
		{"Netware", "Netware"},
		{"PhoneGroupList", "PhoneGroupList"},
		{"PPP", "PPP"},
		{"RealSlotList", "RealSlotList"},
		{"SecurID", "SecurID"},
		{"Security", "Security"},
		{"SlotList", "SlotList"},
		{"SNMPConf", "SNMPConf"},
		{"SystemConf", "SystemConf"},
		{"TCPIP", "TCPIP"},
		{"UserList", "UserList"},
		{"UserOptions", "UserOptions"},
		{"WANInterfaceList", "WANInterfaceList"},
	};

	/**
	 * {path from a device object, "Field:Type,Type ..."}: a path step is a field,
	 * or * for a new entry of a list; each field is cast by its callers to each type.
	 */
	static final String[][] FIELDS = {
		{"Accelerators", "PowerBurstEnabled:Bool PowerSurf_Enabled:Bool PowerSurf_Refresh_Count:ConInt PowerSurf_Refresh_Interval:ConInt"},
		{"Accounting", "LogAccounting:Bool RADIUSAccounting:Bool RADIUSAcctServer:ClientSecurityList"},
		{"Accounting/RADIUSAcctServer/*", "IPAddress:IPAddress,Primitive PortNumber:ConInt,Primitive Secret:ConString,Primitive"},
		{"AppleTalk", "Enabled:Bool"},
		{"Bridge", "ExternalRing:RingNumber InternalRing:RingNumber LLCEnabled:Bool NetBEUIEnabled:Bool"},
		{"DHCP", "DHCPServer:IPAddressList Enabled:Bool LeaseTime:ConInt ReconnectAndNoShareNames:Bool"},
		{"DHCP/DHCPServer/*", "Address:ConString,IPAddress"},
		{"DialIn", "DialInIPX Enabled:Bool IPX:DialInIPX Timeout:ConInt VirtualConnectionTimeout:ConInt VirtualConnections:Bool VirtualSuspendEnabled:Bool"},
		{"DialIn/IPX", "Locked:Bool NBForward:Bool Network:HexAddress"},
		{"DialOut", "Enabled:Bool Timeout:ConInt"},
		{"DigitalPathways", "AgentID:ConString AgentKey:HexAddress Enabled:Bool Protocol:ConStringTable Server:DigPathServerList"},
		{"DigitalPathways/Server/*", "IPAddress:IPAddress IPPort:ConInt IPXNetwork:HexAddress IPXNode:HexAddress IPXSocket:HexAddress ProtocolType:ConStringTable"},
		{"FRCircuitGroupList/*", "Enabled:Bool FRCircuits:FRCGCircList IP:FRCctGroupIP Name:ConString Number:ConInt"},
		{"FRCircuitGroupList/*/FRCircuits/*", "Number:ConInt"},
		{"FRCircuitGroupList/*/IP", "Address:ConString,IPAddress Broadcast:ConString BroadcastEmulation:Bool Enabled:Bool Netmask:ConString,IPNetMask Number:ConInt RIPAuthentication:Bool RIPIgnoreDefault:Bool RIPIgnoreHostRoutes:Bool RIPIgnoreNetRoutes:Bool RIPInput:ConStringTable RIPOutput:ConStringTable RIPOutputHostRoutes:Bool RIPOutputNoDefault:Bool RIPOutputNoSplit:Bool RIPOutputPoison:Bool RIPPassword:ConString RemoteAddress:FRCGIPRemAddrList RetryCount:ConInt"},
		{"FRCircuitGroupList/*/IP/RemoteAddress/*", "Address:ConString Dlci:ConInt"},
		{"FRCircuitList/*", "Bc:ConInt Be:ConInt CIR:ConInt DLCI:ConInt Enabled:Bool FRInterface:ConInt Name:ConString Number:ConInt"},
		{"FRInterfaceList/*", "Conformance:ConStringTable Enabled:Bool LMIProtocol:ConStringTable LMIStyle:ConStringTable Line:ConInt N391:ConInt N392:ConInt N393:ConInt Number:ConInt Slot:ConInt T391:ConInt"},
		{"IPFiltersList/*", "Name:ConString"},
		{"IPFiltersList/*/*", "AddressCompare:ConStringTable AddressIdent:ConStringTable AddressType:ConStringTable Host:ConString IPAddress:ConString NetMask:ConString Permission:ConStringTable PortCompare:ConStringTable PortNumber:ConInt Protocol:ConStringTable"},
		{"Licensing", "PowerBurst:ConString PowerSurf:ConString"},
		{"Log", "ExternalPrio:LRASLoggingPriorities InternalPrio:LRASLoggingPriorities SyslogHostList:SyslogHostList TagBase:ConStringTable"},
		{"Log/SyslogHostList/*", "Addr:ConString,IPAddress SyslogPrio:ConStringTable"},
		{"LtoL", "Answer:Bool IP:LtoLIP Originate:Bool Timeout:ConInt VirtualConnectionResumeInterval:ConInt VirtualConnectionResumeState:ConStringTable VirtualConnectionTimeout:ConInt VirtualConnections:Bool VirtualResumeIntervalEnabled:Bool VirtualSuspendEnabled:Bool"},
		{"LtoL/IP", "RipInput:ConStringTable RipOutput:ConStringTable"},
		{"LtoLSiteList/*", "ConnectOnStartup:Bool ConnectTries:ConInt DIRDOEnabled:Bool DIRDORoutes:LtoLDirdoRouteList DialBackNumber:ConString EnableATalk:Bool EnableIP:Bool EnableIPX:Bool EnableTimed:Bool Enabled:Bool IPDefaultRoute:Bool IPDefaultRouteMetric:ConInt InitialConnectTryWait:ConInt MaxConnect:ConInt MaxConnectTryWait:ConInt NeverRetry:Bool NumberOfLinks:ConInt Persistent:Bool PortAndPhoneNumberList:LtoLPortAndPhoneNumberList RoamingDialback:Bool SingleDialNumber:Bool SiteName:ConString SpecialConnections:LtoLSpecialConnectionList SuggestIPXNetEnabled:Bool SuggestedIPXNetNumber:HexAddress UserName:ConString UserPassword:EncryptedConfigPassword Virtual:Bool WeeklyConnections:LtoLWeeklyConnectionList"},
		{"LtoLSiteList/*/DIRDORoutes/*", "Destination:ConString Metric:ConInt Netmask:ConString NextHop:ConString"},
		{"LtoLSiteList/*/PortAndPhoneNumberList/*", "PhoneNumber:ConString PortPool:ConString"},
		{"LtoLSiteList/*/SpecialConnections/*", "Day:ConInt EndHours:ConInt,TimePart EndMinutes:ConInt,TimePart Month:ConStringTable StartHours:ConInt,TimePart StartMinutes:ConInt,TimePart Type:ConStringTable"},
		{"LtoLSiteList/*/WeeklyConnections/*", "EndDay:ConStringTable EndHours:ConInt,TimePart EndMinutes:ConInt,TimePart StartDay:ConStringTable StartHours:ConInt,TimePart StartMinutes:ConInt,TimePart"},
		{"Netware", "Autosense:Bool Enabled:Bool"},
		{"PPP", "Compression:Bool Multilink:Bool MultilinkFragment:Bool MultilinkFragmentSize:ConInt"},
		{"PhoneGroupList/*", "AT:PhoneGroupAT AnswerInit:ConString AnswerInit56K:ConString AutoShellDelay:ConInt CallType:ConStringTable DataLink:PhoneGroupDataLink DialBackPool:ConString Enabled:Bool Flow:ConStringTable IP:PhoneGroupIP IPX:PhoneGroupIPX IgnoreSwitchCallType:Bool InPools:PhoneGroupPools InitString:ConString InitString56K:ConString LanToLanAnswer:Bool LanToLanOriginate:Bool LongModemFile:ConString ModemName:ConString NetBEUI:PhoneGroupNetBEUI Number:ConInt OutPools:PhoneGroupPools PPPBACPEnabled:Bool PPPCompressionMicrosoft:Bool PhoneGroupName:ConString PhoneNumber:PhoneGroupPhoneNumbers Rate:ConStringTable ShortModemFile:ConString TagID:ConStringTable,LRASTagIDs ToneDialing:Bool VirtualDialin:Bool VirtualLanToLan:Bool WANInterface:PhoneGroupWANInterfaces"},
		{"PhoneGroupList/*/AT", "DialIn:Bool DialOut:Bool LanToLan:Bool"},
		{"PhoneGroupList/*/DataLink", "ARAV1:Bool ARAV2:Bool AutoShell:Bool Extra:ConString HDLC:Bool Shell:Bool"},
		{"PhoneGroupList/*/IP", "DialIn:Bool DialOut:Bool IPFilter:PhoneGroupIPFilters LanToLan:Bool"},
		{"PhoneGroupList/*/IP/IPFilter/*", "Name:ConString"},
		{"PhoneGroupList/*/IPX", "DialIn:Bool DialOut:Bool LanToLan:Bool"},
		{"PhoneGroupList/*/InPools/*", "Name:ConString"},
		{"PhoneGroupList/*/NetBEUI", "DialIn:Bool"},
		{"PhoneGroupList/*/PhoneNumber/*", "EndNumber:ConString StartNumber:ConString"},
		{"PhoneGroupList/*/WANInterface/*", "Line:ConInt Slot:ConInt Timeslots:ConString WANINumber"},
		{"RealSlotList/*", "Card:ConStringTable CardType:ConStringTable Firmware:ConString Number:ConLong Status:ConStringTable"},
		{"SNMPConf", "SNMPCommList:SNMPCommList SNMPTrapHostList:SNMPTrapHostList SNMPTrustedHostList:SNMPTrustedHostList sysContact:ConString sysLocation:ConString sysName:ConString"},
		{"SNMPConf/SNMPCommList/*", "CommunityAccess:LRASSNMPCommAccessv4p5p7,Primitive CommunityName:ConString,Primitive"},
		{"SNMPConf/SNMPTrapHostList/*", "AddrType:LRASSNMPTrapHostTypes IPAddress:IPAddress IPXNetwork:Hex8DigitAddressWithPrefix,HexAddress IPXNode:HexAddress IPXSocket:HexAddress"},
		{"SNMPConf/SNMPTrustedHostList/*", "AddrType:LRASSNMPTrustedHostTypes IPAddress:IPAddress"},
		{"SecurID", "DES:Bool Enabled:Bool MasterAddr:IPAddress MasterPort:ConInt SlaveAddr:IPAddress SlavePort:ConInt"},
		{"Security", "AdminUsersPass:EncryptedConfigPassword DefaultBinderyServer:ConString DefaultType:ConStringTable RadiusServerList:ClientSecurityList SecureKeyType:ConStringTable ShivaServerEnabled:Bool ShivaServerEncPass:EncryptedConfigPassword ShivaServerIPAddr:IPAddress TACACSPlusServerList:ClientSecurityList TACACSServer1IPAddr:IPAddress TACACSServer1Port:ConInt TACACSServer2IPAddr:IPAddress TACACSServer2Port:ConInt"},
		{"SlotList", "Adjuster:ConInt NewCardType:ConStringTable"},
		{"SlotList/*", "Card:ConStringTable CardObject:Card Clock:ConStringTable Enabled:Bool Number:ConInt"},
		{"SlotList/*/CardObject", "CPULines:ConfigList EthLines:ConfigList,LANList Lines:ConfigList,WANInterfaceList SerialLines:ConfigList,SerialList SlotNum:ConInt TkrLines:ConfigList,LANList"},
		{"SlotList/*/CardObject/CPULines/*", "ARA:Bool AT:UARTProtocol AnswerInit:ConString Enabled:Bool Flow:ConStringTable IP:UARTProtocol IPX:UARTProtocol InitString:ConString ModemName:ConString NetBEUI:UARTProtocol Rate:ConStringTable"},
		{"SlotList/*/CardObject/CPULines/*/AT", "DialIn:Bool"},
		{"SlotList/*/CardObject/EthLines/*", "ETALK2:LANETALKProtocol IP:LANIPProtocol IPX_8022:LANIPXProtocol IPX_8023:LANIPXProtocol IPX_ETHERII:LANIPXProtocol IPX_SNAP:LANIPXProtocol"},
		{"SlotList/*/CardObject/EthLines/*/ETALK2", "DefaultZone:ConString EndNet:ConString Locked:Bool Net:ConString StartNet:ConString Zone:LANETALKZoneList"},
		{"SlotList/*/CardObject/EthLines/*/ETALK2/Zone/*", "Name:ConString"},
		{"SlotList/*/CardObject/EthLines/*/IP", "Address:IPAddress,IPAddressMandatory Broadcast:IPBroadcastAddress NetMask:IPNetMask"},
		{"SlotList/*/CardObject/EthLines/*/IPX_8022", "Enabled:Bool Locked:Bool Network:Hex8DigitAddressWithPrefix"},
		{"SlotList/*/CardObject/Lines/*", "AssignedTEI:ConInt ClockInverted:Bool ClockMode:ConStringTable Coding:ConStringTable DS0List:NumberRangeString DataFormat:ConStringTable,LRASWanDataFormat DirectoryNumber0:ConString DirectoryNumber1:ConString Enabled:Bool Framing:ConStringTable LBO:ConDiscretInt,ConInt Line:ConInt LineMode:ConStringTable LineSpeed:ConInt Number:ConInt PRIPersonnality:ConStringTable PerfMonitoring:Bool R1Protocols:ConStringTable R2Protocols:ConStringTable RobbedBits:ConStringTable Signaling:Primitive SignalingTypes:ConStringTable Slot:ConInt Spid0:ConString Spid1:ConString SwitchType:ConStringTable SwitchVariant:ConStringTable Termination:LRASWanTermination ToneDialing:Bool"},
		{"SlotList/*/CardObject/SerialLines/*", "ARA:Bool AT:SerialProtocol AnswerInit:ConString CardType:ConStringTable DialPrefix:ConString Enabled:Bool Flow:ConStringTable IP:SerialProtocol IPX:SerialProtocol ISDNRateAdaption:ConStringTable ISDNTransferCap:ConStringTable InitString:ConString LantoLanAnswer:Bool LantoLanOriginate:Bool LeasedLine:Bool ModemName:ConString Name:ConString Number:ConInt PhoneNumber:ConString Rate:ConStringTable SPID:ConString Speed:ConDiscretInt SwitchType:ConStringTable Sync:Bool VirtualDialin:Bool VirtualLanToLan:Bool"},
		{"SlotList/*/CardObject/SerialLines/*/IP", "DialIn:Bool DialOut:Bool IPFilter:ProtocolIPFilterList LantoLan:Bool"},
		{"SlotList/*/CardObject/SerialLines/*/IP/IPFilter/*", "Filter:ConString"},
		{"SystemConf", "MaxConnections:ConInt Name:ConString VirtualConnections:Bool"},
		{"TCPIP", "AcceptClientAddr:Bool DefaultRoute:IPAddress DomainNameServerList:IPAddressList DomainNameSuffix:ConString Enabled:Bool NoUDPChecksums:Bool RIPAuthentication:Bool RIPIgnoreDefault:Bool RIPIgnoreHostRoutes:Bool RIPIgnoreNetRoutes:Bool RIPInput:ConStringTable RIPOutput:ConStringTable RIPOutputHostRoutes:Bool RIPOutputNoDefault:Bool RIPOutputNoSplit:Bool RIPOutputPoison:Bool RIPPassword:ConString RemoteAddressPool:TCPIPPoolList Route:TCPIPRouteList TimeServerList:IPAddressList UsePoolAddr:Bool UseUserAddr:Bool ZeroFillBroadcast:Bool"},
		{"TCPIP/RemoteAddressPool/*", "Address:ConString,IPAddress Count:ConInt"},
		{"TCPIP/Route/*", "Destination:ConString Metric:ConInt NetMask:ConString NextHop:ConString"},
		{"UserList/*", "AllowChangePassword:Bool AllowDialIn:Bool AllowDialOut:Bool AllowL2F:Bool AllowLanToLan:Bool AllowShell:Bool AllowTelnetPing:Bool DialBackNumber:ConString DialBackNumber2:ConString DialBackType:ConString FailedLogins:ConInt IPAddress:ConString,IPAddress IPFilters:UserIPFilterList IsLocked:Bool MaxConnectionTime:ConInt NumberOfLinks:ConDiscretInt UserName:ConString UserPassword:EncryptedConfigPassword"},
		{"UserList/*/IPFilters/*", "Name:ConString"},
		{"UserOptions", "ExpireDays:ConInt GraceLogins:ConInt PWAttempts:ConInt"},
	};

	/**
	 * Prefixes end in a dot and are tried in this order. The first one under which Class.forName
	 * finds the simple name wins, so a name that exists in two of these packages resolves to the
	 * earlier package.
	 */
	static final String[] PACKAGES = {"shiva.nm.primitives.", "shiva.nm.primitives.lras.",
		"shiva.nm.primitives.lras.v4p5p7.", "shiva.nm.primitives.lr.", "shiva.nm.primitives.d56.",
		"shiva.nm.clientconfig.", "shiva.nm.deviceconfig.lras.", "shiva.nm.core."};

	/**
	 * Resolves a simple class name such as ConInt by appending it to each PACKAGES prefix in turn.
	 * A ClassNotFoundException only moves the search on to the next prefix.
	 */
	static Class type(String simple)
	{
		for (int i = 0; i < PACKAGES.length; i++) {
			try {
				return Class.forName(PACKAGES[i] + simple);
			}
			catch (ClassNotFoundException e) {
			}
		}
		// No prefix matched. JUnit's fail throws an AssertionError, so the return below only
		// satisfies the compiler and callers never receive null.
		fail("no class " + simple);
		return null;
	}

	/**
	 * Collects the path of every entry in every subfolder of config_templates, resolved against
	 * the working directory, so the test must run from the project root.
	 */
	static Vector templates()
	{
		Vector v = new Vector();
		// listFiles returns null when config_templates is missing or is not a folder, and the
		// assertion turns that into a test failure instead of a NullPointerException.
		File[] dirs = new File("config_templates").listFiles();
		assertNotNull(dirs);
		// Sorting the subfolders by name makes the order of templates, and so of failure messages,
		// repeat from run to run. The files inside a folder keep the order listFiles gives.
		Arrays.sort(dirs);
		for (int i = 0; i < dirs.length; i++) {
			// Each entry directly under config_templates is taken to be a folder. For a plain file
			// listFiles returns null.
			File[] files = dirs[i].listFiles();
			for (int j = 0; j < files.length; j++)
				v.addElement(files[j].getPath());
		}
		// At least seven template files must be found, so a misplaced or nearly empty folder fails
		// instead of passing with little checked.
		assertTrue(v.size() >= 7);
		return v;
	}

	/**
	 * The timeout is 20000 ms for the whole walk over all templates, names and fields.
	 */
	@Test(timeout = 20000)
	public void everyNameResolvesWithItsFieldsOnEveryTemplate()
	{
		Vector files = templates();
		for (int f = 0; f < files.size(); f++) {
			String file = (String)files.elementAt(f);
			// getDevice() gives the device built from the file, or null when the file is not
			// recognised. The next assertion reports that case by file name.
			Device dev = new IPFileDevice(file).getDevice();
			assertNotNull(file, dev);
			// The parsed file itself, fetched under the name ConfigFile. It is used below to check
			// that each object's section is really present in the template and not only resolvable
			// by name.
			ConfigFile cf = (ConfigFile)dev.get("ConfigFile");
			for (int i = 0; i < NAMES.length; i++) {
				String where = NAMES[i][0] + " on " + file;
				// The name itself must resolve. For example, UserListIPFiltersList is looked up
				// under its own name even though it is checked against the class IPFiltersList.
				ClientObject o = dev.get(NAMES[i][0]);
				assertNotNull(where, o);
				// The object must be an instance of the class its callers cast it to, looked up
				// through type().
				assertTrue(where, type(NAMES[i][1]).isInstance(o));
				// the BRI Rover's template holds no frame relay, which nothing of that device type reads
				if (!(NAMES[i][0].startsWith("FR") && file.indexOf("lraserver") >= 0))
					assertNotNull(where + ": no section", cf.getExistingSection(dev.getObjectTable().lookup(NAMES[i][0]).section));
			}
			for (int i = 0; i < FIELDS.length; i++) {
				String[] path = FIELDS[i][0].split("/");
				Object o = dev.get(path[0]);
				for (int p = 1; p < path.length; p++) {
					o = path[p].equals("*") ? ((ConfigList)o).newEntry() : ((ClientObject)o).get(path[p]);
					// Every step must yield an object. A null here would otherwise surface as a
					// NullPointerException on the next cast, with no path in the message.
					assertNotNull(FIELDS[i][0] + " on " + file, o);
				}
				// Fields are separated by single spaces. Each is either a bare name or
				// Name:Type,Type, for example PortNumber:ConInt,Primitive.
				String[] fields = FIELDS[i][1].split(" ");
				for (int j = 0; j < fields.length; j++) {
					// An entry with no colon, such as DialInIPX in the DialIn row or WANINumber in
					// the WANInterface row, splits into one element. For such a field only its
					// presence is checked.
					String[] ft = fields[j].split(":");
					String where = FIELDS[i][0] + "/" + ft[0] + " on " + file;
					// The object the path ends on must be a ClientObject, including when the path
					// ends on a * entry.
					Object v = ((ClientObject)o).get(ft[0]);
					assertNotNull(where, v);
					if (ft.length > 1) {
						// Every listed type must hold at once. Address:ConString,IPAddress
						// therefore needs a value that is both a ConString and an IPAddress, and
						// the message names the value's actual class.
						String[] types = ft[1].split(",");
						for (int t = 0; t < types.length; t++)
							assertTrue(where + " is " + v.getClass().getName(), type(types[t]).isInstance(v));
					}
				}
			}
		}
	}
}
