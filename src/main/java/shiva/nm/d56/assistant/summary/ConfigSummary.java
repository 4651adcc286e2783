/*
 * Builds text summaries of a device's configuration: general settings with TCP/IP and IP
 * assignment, installed cards, WAN line provisioning, phone groups and users. Each summary getter
 * fetches configuration objects from the shared Device by string key, refreshes them from the
 * device, and appends label and value pairs with '^' between columns and '\n' between rows. It
 * then passes the text, '^' and the stored fontMetrics to StringUtil.lineUpColumns. preShow is the
 * only method that sets fontMetrics, so it should run before any getter. getDeviceGeneralSummary
 * recomputes the bBRIRoverDevice flag on each call, and that flag decides whether AppleTalk is
 * listed.
 */
package shiva.nm.d56.assistant.summary;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientconfig.AppleTalk;
import shiva.nm.clientconfig.Bridge;
import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.DHCP;
import shiva.nm.clientconfig.IPAddr;
import shiva.nm.clientconfig.IPAddressList;
import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANIPProtocol;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Netware;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupDataLink;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupPhoneNumber;
import shiva.nm.clientconfig.PhoneGroupPhoneNumbers;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.SystemConf;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.clientconfig.TCPIPPool;
import shiva.nm.clientconfig.TCPIPPoolList;
import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.Encryption;
import shiva.nm.device.Device;
import shiva.nm.primitives.Primitive;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.FileDeviceMap;
import shiva.nm.device.files.SAPAndFWType;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.lras.LRASTagIDs;
import shiva.nm.primitives.lras.LRASWanDataFormat;
import shiva.nm.primitives.lras.LRASWanTermination;
import shiva.nm.utilities.StringUtil;

/**
 * Extending Panel gives this class the getFontMetrics call that preShow uses. The rest of the
 * class only produces strings.
 */
public class ConfigSummary extends Panel {

  /**
   * Only stores the device. Nothing is read from it until a summary getter is called, and each
   * getter fetches its own objects.
   */
  public ConfigSummary(Device device) {
    this.device = device;
  }

  /**
   * Takes the size and font of the component the summary will be shown in, falling back to
   * DEFAULT_FONT (monospaced, plain, 12) and DEFAULT_DIMENSION (100 by 100). AWT's getSize returns
   * a Dimension rather than null, so the size fallback applies only when comp itself is null. The
   * font fallback also covers a component that has no font set. The FontMetrics stored here are
   * what every getter passes on for column alignment.
   */
  public void preShow(Component comp) {
    Dimension size;
    Font font;

    size = null;
    font = null;
    if(comp != null) {
      size = comp.getSize();
      font = comp.getFont();
    }
    if(font == null)
      font = DEFAULT_FONT;
    // getFontMetrics is inherited from Panel and is called on this panel, not on comp, using the
    // chosen font.
    fontMetrics = getFontMetrics(font);
    if(size == null)
      size = DEFAULT_DIMENSION;
    panelWidth = size.width;
  }


  public StringBuffer wrapLines(StringBuffer buffer) {

      return buffer;
  }

  /**
   * Works out a numeric device type and sets bBRIRoverDevice from it. A FileDevice is matched
   * through FileDeviceMap by its class name, and its Ethernet SAP type is used. Any other device
   * is asked for its DeviceInfo object's DeviceType. If neither source gives a value, the type
   * stays 0 and the flag ends up false.
   */
  public void setBRIRoverDeviceFlag(Device device) {
    long lclDeviceType = 0;
    if(device instanceof FileDevice) {
      SAPAndFWType deviceTypes;
      // reverseLookup is keyed by the fully qualified class name of the device, so the result
      // depends on the concrete FileDevice subclass.
      deviceTypes =
          FileDeviceMap.reverseLookup(device.getClass().getName());

      lclDeviceType = deviceTypes.getEthernetSAPType();
      // A value of -1 means no Ethernet SAP type is recorded, so the Token Ring SAP type is used
      // instead. That value is kept even if it is also -1.
      if(lclDeviceType == -1)
         // extract from token ring
         lclDeviceType = deviceTypes.getTokenRingSAPType();

    }else{
      ConLong clType;
      DeviceInfo di;

      // readDevice runs before DeviceType is read so the value comes from the device rather than
      // from whatever the object last held.
      di = (DeviceInfo) device.get("DeviceInfo");
      if(di != null)
        di.readDevice();

      // If there is no DeviceInfo, or it has no DeviceType entry, clType is null and lclDeviceType
      // keeps its default of 0.
      clType = (di != null) ? (ConLong)di.get("DeviceType") : null;
      if (clType != null)
         lclDeviceType = clType.getValue();
    }

    // The long is narrowed to int for the switch. The default branch resets the flag, so a value
    // left over from an earlier call on a different device type never sticks.
    switch((int)lclDeviceType) {
        // BRI Rover device type
        case 34:
          bBRIRoverDevice = true;
          break;
        default:
          bBRIRoverDevice = false;
    }  // end switch
  }

  /**
   * Builds three sections in one string: general settings, TCP/IP settings, and how client IP
   * addresses are assigned. Passing displayAdminPassword as false leaves the admin password row
   * out entirely.
   */
  public String getDeviceGeneralSummary(boolean displayAdminPassword){

    // Buffer for the summary
    StringBuffer deviceGeneralSummary = new StringBuffer();
    // Must run before the AppleTalk check below because the flag is a field that is recomputed per
    // call. Without this call, the flag keeps its previous value, or false on the first call.
    setBRIRoverDeviceFlag(device);
    // Heading
    deviceGeneralSummary.append(
       ResUtil.get("IDS_DeviceGeneralSummaryHeading") + '\n');
    deviceGeneralSummary.append(ResUtil.get("IDS_LongDashedLine") + '\n');
    // device Name
    String name = null;
    SystemConf sc = (SystemConf)device.get("SystemConf");
    if(sc != null) {
        sc.readDevice();
        // The name is read only after readDevice has refreshed SystemConf. With no SystemConf the
        // name row is skipped.
        name =sc.get("Name").toString();
    }
    if (name != null)
      deviceGeneralSummary.append(ResUtil.get("IDS_DeviceName") + '^' + name +
          '\n');

    // Admin password
    if(displayAdminPassword){
      String adminPassword = null;
      // apply is called on the CheckPassword object before its Password value is read, and the
      // value is appended as is.
      CheckPassword chkPass =
        (CheckPassword)device.get("CheckPassword");
      if(chkPass != null){
        chkPass.apply();
        adminPassword = chkPass.get("Password").toString();
      }
      if(adminPassword != null)
        deviceGeneralSummary.append(ResUtil.get("IDS_AdminPasswd") + '^' +
                                    adminPassword + '\n');
    }

    // Enabled protocols
    deviceGeneralSummary.append(ResUtil.get("IDS_Protocols") + '^');

    //TCPIP
    TCPIP myTCPIP = (TCPIP)device.get("TCPIP");
    // All enabled protocols are appended after a single '^', so they share the second column of
    // one row. For example, with TCP/IP and IPX enabled the row is the protocols label, '^', then
    // the two looked-up texts. The keys passed to ResUtil.get here include their surrounding
    // spaces.
    if(myTCPIP != null){
      myTCPIP.readDevice();
      Bool m_TcpIpEnabled = (Bool)myTCPIP.get("Enabled");
      if(m_TcpIpEnabled.isTrue())
        deviceGeneralSummary.append(ResUtil.get(" TCPIP "));
    }

    //Netware
    Netware myNetware = (Netware)device.get("Netware");
    if(myNetware != null){
      myNetware.readDevice();
      Bool m_IpxEnabled = (Bool)myNetware.get("Enabled");
      if(m_IpxEnabled.isTrue())
          deviceGeneralSummary.append(ResUtil.get(" IPX "));
    }

    // AppleTalk
    if (! bBRIRoverDevice){
      // Skipped whenever setBRIRoverDeviceFlag found device type 34, so AppleTalk never appears in
      // the protocol row for that type.
      AppleTalk myAppleTalk = (AppleTalk)device.get("AppleTalk");
      if(myAppleTalk != null){
        myAppleTalk.readDevice();
        Bool m_AppleTalkEnabled = (Bool)myAppleTalk.get("Enabled");
        if(m_AppleTalkEnabled.isTrue())
          deviceGeneralSummary.append(ResUtil.get(" AppleTalk "));
      }
    }

    //NetBEUI and LLC
    Bridge myBridge = (Bridge)device.get("Bridge");
    if(myBridge != null){
      // One Bridge object supplies two flags, NetBEUIEnabled and LLCEnabled, and each adds its own
      // name to the protocol row.
      myBridge.readDevice();
      Bool m_NetBEUIEnabled = (Bool)myBridge.get("NetBEUIEnabled");
      Bool m_LLCEnabled = (Bool)myBridge.get("LLCEnabled");
      if(m_NetBEUIEnabled.isTrue())
         deviceGeneralSummary.append(ResUtil.get(" NetBEUI "));
      if(m_LLCEnabled.isTrue())
         deviceGeneralSummary.append(ResUtil.get(" LLC "));
    }
    // Ends the protocols row. If nothing is enabled, the row still appears with an empty value
    // column.
    deviceGeneralSummary.append('\n');

    // End of General Config Summary
    //////////////////////////////////////////////////////////

    // TCPIP Summary section

    deviceGeneralSummary.append('\n' +
                                ResUtil.get("IDS_DeviceTCPIPSummaryHeading") +
                                '\n');
    // The blank line added just before the heading separates this section from the protocol row.
    deviceGeneralSummary.append(ResUtil.get("IDS_MediumDashedLine") + '\n');

    // ip addr, subnet mask and broadcast are on the ethernet card
    String addr = null;
    String netmask = null;
    String broadcast = null;
    Slot slot;

    // Address, netmask and broadcast all come from the first Ethernet line of the card found at
    // slot entry 2.
    LANIPProtocol ip = null;
    // Each step in the chain (slot, card, line list, IP object) can be null. The
    // NullPointerException handler below covers any of them, leaving addr, netmask and broadcast
    // null, and their rows are then omitted.
    SlotList slotList = (SlotList)device.get("SlotList");
    if(slotList != null){
      slotList.readDevice();
      try {
        slot = slotList.findEntry(2);
        Card card = (Card)slot.get("CardObject");
        LANList lineList = (LANList)card.get("EthLines");

        // Only element 0 is used even when the card has several Ethernet lines.
        if(lineList.size() > 0) {
          LAN lanLine = (LAN) lineList.elementAt(0);
          ip = (LANIPProtocol)lanLine.get("IP");
          addr = ip.get("Address").toString();
          netmask = ip.get("NetMask").toString();
          broadcast = ip.get("Broadcast").toString();
        }  // end there is at least 1 element

      } catch (NullPointerException e) {
      }

    }  // end if the slotlist is not null

    // Each of the three rows is written only when its value was obtained, so a partial read can
    // give some rows and not others.
    if (addr != null)
      deviceGeneralSummary.append(ResUtil.get("IDS_IPAddr") + '^' + addr +
                                  '\n');
    if (netmask != null)
      deviceGeneralSummary.append(ResUtil.get("IDS_Netmask") + '^' + netmask +
                                  '\n');
    if (broadcast != null)
      deviceGeneralSummary.append(ResUtil.get("IDS_BroadcastAddr") + '^' +
                                  broadcast + '\n');

    String gateway = null;
    IPAddressList dnsList = null;
    String dnsSuffix = null;
    // These three start as false Bool objects so the IP assignment section can call isTrue safely
    // even when there is no TCPIP object. They are replaced by the device's own Bool values when
    // TCPIP exists.
    Bool acceptClient = new Bool(false);
    Bool useUserAddr = new Bool(false);
    Bool usePoolAddr = new Bool(false);
    // ipPools and count are parallel vectors: index x in both belongs to the same pool. The pool
    // rows below rely on that pairing.
    Vector ipPools = new Vector();
    Vector count = new Vector();

    // TCPIP is fetched and read from the device again, separately from the protocol check above.
    TCPIP tcp = (TCPIP)device.get("TCPIP");
    if(tcp != null){
      tcp.readDevice();
      gateway = tcp.get("DefaultRoute").toString();
      dnsList = (IPAddressList)tcp.get("DomainNameServerList");
      dnsSuffix = tcp.get("DomainNameSuffix").toString();
      acceptClient = (Bool)tcp.get("AcceptClientAddr");
      useUserAddr =(Bool)tcp.get("UseUserAddr");
      usePoolAddr = (Bool)tcp.get("UsePoolAddr");

      // Remote Address Pool default
      TCPIPPoolList ipPoolList = (TCPIPPoolList)tcp.get("RemoteAddressPool");
      if(ipPoolList != null){
        if(ipPoolList.size() > 0){
          // Each pool contributes its start address and its Count, both stored as strings. Count
          // is parsed back to an int when the end address is computed.
          for(int x=0; x < ipPoolList.size(); x++) {
            TCPIPPool ipPool = (TCPIPPool) ipPoolList.elementAt(x);
            ipPools.addElement(ipPool.get("Address").toString());
            count.addElement(((ConInt)ipPool.get("Count")).toString());
          }  // end for the ipPoolList
        }  // end if we have at least 1 ipPool
      }  // end ipPoolList is not null
    } // end TCPIP is not null

    // Display gateway
    if(gateway != null)
      deviceGeneralSummary.append(
           ResUtil.get("IDS_IPGateway") + '^' + gateway + '\n');

    // Display Domain Name Server list
    if(dnsList != null){
      // The DNS label is followed by " :" and then one address per row, each after a '^'. The
      // first address completes the label row and later ones start rows of their own. For example,
      // two servers give the label row ending in the first address, then a row '^' plus the second
      // address.
      deviceGeneralSummary.append(ResUtil.get("IDS_DNSServer") + " :");
      // An empty server list still closes the label row with an empty value column. The suffix row
      // is only written when a server list exists.
      if(dnsList.size() != 0){
        for(int x=0; x < dnsList.size(); x++){
            IPAddr ipAddr = (IPAddr)dnsList.elementAt(x);
            String address = ipAddr.get("Address").toString();
            if(address != null)
              deviceGeneralSummary.append('^' + address + '\n');
        }  // end for the dnsList
      } else
         deviceGeneralSummary.append("^" + '\n');

      // Display domain name suffix
      if(dnsSuffix != null)
        deviceGeneralSummary.append(ResUtil.get("IDS_DNSSuffix") + '^' +
                                    dnsSuffix + '\n');

    } // end if we havea dnsList

    // DHCP information
    String server;
    // Stays null when the device has no DHCP object, which is why the IP assignment check tests
    // for null before calling isTrue.
    Bool dhcpEnabled = null;
    DHCP dhcp = (DHCP)device.get("DHCP");
    if(dhcp != null){
      dhcp.readDevice();
      dhcpEnabled = (Bool)dhcp.get("Enabled");
      // Lease time is read here but printed only when at least one DHCP server is listed.
      ConInt leaseTime = (ConInt)dhcp.get("LeaseTime");

      //    Display the DHCPServerList info
      IPAddressList dhcpServerList = (IPAddressList)dhcp.get("DHCPServer");
      if(dhcpServerList != null){
        // Uses the same layout as the DNS list: the label row takes the first server and each
        // further server gets its own row.
        deviceGeneralSummary.append(ResUtil.get("IDS_DHCPServerList"));
        if(dhcpServerList.size() != 0){
           for(int x=0; x < dhcpServerList.size(); x++){
              server = ((ClientObject) dhcpServerList.elementAt(x))
                                     .get("Address").toString();
              deviceGeneralSummary.append('^'+ server + '\n');
           }
           // The lease time row uses spaces rather than '^', so it stays a single column in the
           // aligned output.
           deviceGeneralSummary.append(ResUtil.get("IDS_DHCPLeaseTime") +
                                       " " + leaseTime.getValue() +
                                       " " + ResUtil.get("IDS_DHCPHours") +
                                       ".\n");
       } else
          deviceGeneralSummary.append("^" + '\n');
      }   // end if the dhcpServerlist is not null
    }     // end if the dhcp is not null


    ////////////////////////////////////////////////////////////////////

    // IP Assignment Section

    deviceGeneralSummary.append('\n' +
        ResUtil.get("IDS_DeviceIPAssignmentSummaryHeading") + '\n');
    // Each of the following rows is printed only when its flag is true, so this section can end up
    // as just its heading.
    deviceGeneralSummary.append(
        ResUtil.get("IDS_MediumDashedLine") + '\n');

    // Accept Client addr
    if(acceptClient.isTrue())
      deviceGeneralSummary.append(
          ResUtil.get("IDS_AcceptClientAddr") + '\n');

    // Use Users addr if present
    if(useUserAddr.isTrue())
       deviceGeneralSummary.append(
           ResUtil.get("IDS_UseUserAddr") + '\n');


    // DHCP is used ?
    if(dhcpEnabled != null && dhcpEnabled.isTrue())
      deviceGeneralSummary.append(
           ResUtil.get("IDS_DHCPIsEnabled") + '\n');

    // Use Pools
    if(usePoolAddr.isTrue()){

      // Pool rows are listed only when UsePoolAddr is true, even if pools are configured.
      deviceGeneralSummary.append(ResUtil.get("IDS_UsePoolAddr") + '\n');
      deviceGeneralSummary.append('\n');

      //Display the section title
      if(!ipPools.isEmpty()){
        int i=0;
        deviceGeneralSummary.append(ResUtil.get("IDS_DeviceHasPools")+"\n");
        // The header has three columns: pool number, start address and end address.
        deviceGeneralSummary.append(ResUtil.get("IDS_IPPoolNum") + '^' +
                  ResUtil.get("IDS_StartIPAddr") + '^' +
                  ResUtil.get("IDS_EndIPAddr") + '\n');

        // Row numbers are 1-based (i+1) in the same order as the device's pool list.
        for(i=0; i < ipPools.size(); i++){
          String theStartingAddress = (String) ipPools.elementAt(i);
          // Starts as the start address and is replaced by getEndAddr whenever the row is printed.
          String theEndingAddress = (String) ipPools.elementAt(i);
          String theCount = (String) count.elementAt(i);

          if(theStartingAddress != null && theCount != null) {
            theEndingAddress =
                getEndAddr(theStartingAddress, Integer.valueOf(theCount).intValue());

            // Print line for each IPPool
            deviceGeneralSummary.append(String.valueOf(i+1) + '^' +
                                        theStartingAddress + '^' +
                                        theEndingAddress + '\n');
          }

        }     // end for the ipPools

        // add new line
        deviceGeneralSummary.append('\n');
      }       // end if the ipPools is not empty

    }     // end if the usePoolAddr is true


    // Returns the text after column alignment. fontMetrics is whatever preShow last stored.
    return StringUtil.lineUpColumns(deviceGeneralSummary.toString(), '^', fontMetrics);

  }     // end method

  /**
   * Get the ending address
   * @param  startAddr    the starting address
   * @param  count        the length of the Pool
   * @return end address
   */
  private String getEndAddr(String startAddr, int count) {

    int lastDot = startAddr.lastIndexOf('.');
    String prefix = startAddr.substring(0, lastDot);
    String suffix = startAddr.substring(lastDot + 1);


    int start = Integer.parseInt(suffix);

    return prefix + "." + ((start + count) - 1);

  }
  //********************************************************************
  public String getSlotListSummary() {
    // Buffer for slot list information
    StringBuffer slotListSummary = new StringBuffer();

    // Heading for section
    slotListSummary.append(
        ResUtil.get("IDS_SlotListSummaryHeading") + '\n');
    // Add divider line
    slotListSummary.append(ResUtil.get("IDS_MediumDashedLine") + '\n');

    // First read the slot list information from the device
    SlotList slotList = (SlotList) device.get("SlotList");
    // If the device has no SlotList, only the heading and divider are returned, without the "no
    // slots" message.
    if (slotList != null) {
      // readDevice runs only when getStatus returns false, so a list that reports a true status is
      // used as it is.
      if (!slotList.getStatus())
        slotList.readDevice();

      // There is slot info in the slot list
      if (slotList.size() > 0) {
        // The column headings are written only when there is at least one slot entry.
        Slot slot;
        // Column headings for slot list section
        slotListSummary.append(
            ResUtil.get("IDS_SlotListSlotNumberHeading") + '^');
        slotListSummary.append(
            ResUtil.get("IDS_SlotListGenericCardHeading") + '^');
        slotListSummary.append(
            ResUtil.get("IDS_SlotListSpecificCardHeading") + '\n');

        // Iterate through each of the possible slots
        for (int index = 1; index <= 12; index++) {
          // Slot numbers 1 through 12 are probed in order. findEntry returning null skips that
          // slot, and entries outside this range are never listed.
          slot = slotList.findEntry(index);

          // If there is slot info for this slot
          if (slot != null) {
            String cardType, slotNumber;

            // get the strings describing the card type
            ConStringTable cTypes = (ConStringTable) slot.get("Card");
            // The card's display text is the mapped name of the table's current index, wrapped in
            // "( " and " )". It is compared below against "( Empty )", which is why the spacing of
            // the parentheses matters.
            cardType = "( " + cTypes.lookup(cTypes.index()).map() + " )";

            // Slot number
            slotNumber = "Slot " + index;
            // if the slot contains a card, print information about it
            if (!cardType.equals("( Empty )") && !slot.isEmpty()) {

              // Set string for CPU card
              if (slot.isCpuCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_CPUCard") +
                     '^' + cardType + '\n');
              // Set string for Ethernet card
              else if (slot.isEthernetCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_EthernetCard") +
                     '^' + cardType + '\n');
              // Set string for Token Ring card
              else if (slot.isTokenRingCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_TokenRingCard") +
                     '^'+ cardType + '\n');
              // Set string for a WAN card
              else if (slot.isWanCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_WANCard") +
                     '^'+ cardType + '\n');
              // Set string for a NetAccess card
               else if (slot.isNetAccessCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_LRCard") +
                     '^'+ cardType + '\n');
              // Set string for a DMC card
               else if (slot.isDmcCard())
                 slotListSummary.append(
                     slotNumber + '^' + ResUtil.get("IDS_DMCCard") +
                     '^'+ cardType + '\n');
            }
          }
        }
      } else
        slotListSummary.append(
            ResUtil.get("IDS_NoSlotsConfigured") + '\n');
    }
    // Aligns the three columns: slot number, generic card kind and specific card name.
    return StringUtil.lineUpColumns(slotListSummary.toString(), '^', fontMetrics);
  }

  /**
   * Lists every line on each WAN card in slots 1 to 12, one block per line. Each block starts with
   * a slot, line and enabled status row, followed by one row per attribute the line defines.
   * Attributes that are absent (null) add no row. Some rows depend on the card family.
   */
  public String getLineProvisioningSummary() {
    // Buffer for slot list information
    StringBuffer summaryText = new StringBuffer();
    // Becomes true as soon as any WAN card has a non-null line list, even an empty one, and that
    // alone suppresses the "no lines provisioned" message.
    boolean anyLinesProvisioned=false;
    int i;

    // Heading for section
    summaryText.append(
        ResUtil.get("IDS_LineProvisioningSummaryHeading") + '\n');
    // Add divider line
    summaryText.append(ResUtil.get("IDS_MediumDashedLine") + '\n');

    // First read the slot list information from the device
    SlotList slotList = (SlotList) device.get("SlotList");
    // Uses the same getStatus guard as the slot list summary, so readDevice runs only when the
    // status is false.
    if (slotList != null && !slotList.getStatus())
      slotList.readDevice();

    // There is slot info in the slot list
    if (slotList != null && slotList.size() > 0) {
      // Unlike the slot list summary, a missing or empty slot list falls through to the "no lines"
      // message.
      Slot slot;


      // Iterate through each of the possible slots
      for (int index = 1; index <= 12; index++) {
          slot = slotList.findEntry(index);

          //Get cardtype from the slot.
          String cardType = null;
          // cardType holds the raw index string here, compared against "Empty" without
          // parentheses, unlike the slot list summary.
          if (slot != null) {
            ConStringTable cTypes = (ConStringTable) slot.get("Card");
            cardType = cTypes.index();
          }

          // If a slot exists for this index, and it is a Wan slot
          if (slot != null && slot.isWanCard() &&
                   ! cardType.equals("Empty")){
            ConString signaling;

            // Get the card object for the wan card
            Card card = (Card) slot.get("CardObject");

            // Lines are read from the card object held in the slot, not from the slot itself.
            if (card != null) {
              // Get the list of configured lines
              WANInterfaceList WANList =
                  (WANInterfaceList) card.get("Lines");

              if (WANList != null) {
                 anyLinesProvisioned = true;
                 // findEntry is probed with ids 0, 1, 2 and so on until as many lines have been
                 // found as the list holds, so gaps in the ids are skipped. For example, with two
                 // lines at ids 0 and 3, ids 0 to 3 are probed and ids 1 and 2 return null. i
                 // restarts at 0 for each card.
                 int interfacesFound = 0;
                 i = 0;
                 WANInterface WAN;
                 // Keep adding lines until we get them all since we
                 // don't get them in numerical slot/line order from the 
                 // client interface.
                 while(interfacesFound < WANList.size()){
                   WAN = (WANInterface)WANList.findEntry(i++);

                   // WAN will be null for slots that don't have lines on 
                   // them - e.g. unprovisioned WAN lines.
                   if (WAN != null){
                     interfacesFound++;
                     // Slot and Line come from the interface itself, so the printed numbers are
                     // the line's own values rather than the loop index.
                     ConInt slotNum =
                         (ConInt)WAN.get("Slot");
                
                     ConInt line =
                         (ConInt)WAN.get("Line");

                     // The slot label, line label and enabled text form one three-column row: slot
                     // text, '^', line text followed by ":", '^', enabled or disabled text.
                     summaryText.append(
                     ResUtil.get("IDS_WANSlot") + " " + slotNum.toString() + '^');
                 
                     summaryText.append(
                     ResUtil.get("IDS_WANLine") + " " + line.toString() + ":");

                     // get the enabled status
                          Bool enabled = 
                               (Bool) WAN.get("Enabled");
                     
                          if (enabled.isTrue())
                            summaryText.append('^' + ResUtil.get("IDS_Enabled") + '\n');
                          else
                            summaryText.append('^' + ResUtil.get("IDS_Disabled") + '\n');

                      //  signaling.
                          signaling       = (ConString)WAN.get("Signaling");
                          if (signaling != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANSignaling") + '^' + signaling.toString() + '\n');

                     // Line Speed
                          Primitive lineSpeed = 
                              (Primitive) WAN.get("LineSpeed");
                          // LineSpeed, LineMode, ClockMode and ClockInverted are read as plain
                          // Primitive and printed through toString, each only if the line has it.
                          if(lineSpeed != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANLineSpeed") + '^' + lineSpeed.toString() + '\n');

                          Primitive lineMode = 
                              (Primitive) WAN.get("LineMode");
                          if(lineMode != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANLineMode") + '^' + lineMode.toString() + '\n');

                          Primitive clockMode = 
                              (Primitive) WAN.get("ClockMode");
                          if(clockMode != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANClockMode") + '^' + clockMode.toString() + '\n');

                          Primitive clockInverted = 
                              (Primitive) WAN.get("ClockInverted");
                          if(clockInverted != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANClockInverted") + '^' + clockInverted.toString() + '\n');

                         // Switch type, switch variant, framing and coding are listed only for T1
                         // or E1 cards.
                         if(slot.isT1Card() || slot.isE1Card()){
                                  ConStringTable switchType =
                              (ConStringTable) WAN.get("SwitchType");
                          if(switchType != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANSwitchType") + '^' + switchType.toString() + '\n');
                        
                          ConStringTable switchVariant = 
                               (ConStringTable) WAN.get("SwitchVariant");
                          if(switchVariant != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANSwitchVariant") + '^' + switchVariant.toString() + '\n');

                          ConStringTable framing =
                            (ConStringTable) WAN.get("Framing");
                          if(framing !=null)
                             summaryText.append('^' + ResUtil.get("IDS_WANFraming") + '^' + framing.toString() + '\n');

                          ConStringTable coding = 
                               (ConStringTable) WAN.get("Coding");
                          if (coding != null) 
                             summaryText.append('^' + ResUtil.get("IDS_WANCoding") + '^' + coding.toString() + '\n');
                     }

                         // NetAccess cards and the BRI Rover six-BRI card list switch settings,
                         // both SPIDs and both directory numbers. These four string values are
                         // printed with getValue rather than toString.
                         if(slot.isNetAccessCard() || slot.isBriRoverSixBRI()){
                          ConStringTable switchType =
                            (ConStringTable) WAN.get("SwitchType");
                          if (switchType != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANSwitchType") + '^' + switchType.toString() + '\n');
                        
                          ConStringTable switchVariant = 
                            (ConStringTable) WAN.get("SwitchVariant");
                          if(switchVariant != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANSwitchVariant") + '^' + switchVariant.toString() + '\n');
                        
                          ConString spid0 =
                            (ConString) WAN.get("Spid0");
                          if(spid0 != null)
                             summaryText.append('^' + ResUtil.get("IDS_BriSpid0") + '^' + spid0.getValue() + '\n');

                          ConString spid1 = 
                            (ConString) WAN.get("Spid1");
                          if(spid1 != null)
                             summaryText.append('^' + ResUtil.get("IDS_BriSpid1") + '^' + spid1.getValue() + '\n');

                          ConString dirNo0 = 
                            (ConString) WAN.get("DirectoryNumber0");
                          if(dirNo0 != null)
                             summaryText.append('^' + ResUtil.get("IDS_BriDirNo0") + '^' + dirNo0.getValue() + '\n');

                          ConString dirNo1 = 
                              (ConString) WAN.get("DirectoryNumber1");
                          if(dirNo1 != null)
                            summaryText.append('^' + ResUtil.get("IDS_BriDirNo1") + '^' + dirNo1.getValue() + '\n');
                     }

                          // The rows from here on (data format, tone dialing, DS0 list,
                          // termination, LBO, performance monitoring) apply to every WAN card
                          // whose line has the attribute.
                          LRASWanDataFormat dataFormat =
                            (LRASWanDataFormat) WAN.get("DataFormat");
                          if(dataFormat != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANDataFormat") + '^' + dataFormat.toString() + '\n');

                          Bool toneDialing = 
                               (Bool)WAN.get("ToneDialing");
                          // Tone dialing and performance monitoring print the looked-up enabled or
                          // disabled text rather than the raw Bool.
                          if(toneDialing != null) {
                            if (toneDialing.isTrue())
                               summaryText.append('^' + ResUtil.get("IDS_WANToneDialing") + '^' + ResUtil.get("IDS_Enabled") + '\n');
                            else
                              summaryText.append('^' + ResUtil.get("IDS_WANToneDialing") + '^' + ResUtil.get("IDS_Disabled") + '\n');
                          }
                         
                          ConString ds0List = 
                            (ConString) WAN.get("DS0List");
                          if (ds0List != null)
                             summaryText.append('^' + ResUtil.get("IDS_DS0List") + '^' + ds0List.toString() + '\n');

                          LRASWanTermination termination =
                            (LRASWanTermination) WAN.get("Termination");
                          if(termination != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANTermination") + '^' + termination.toString() + '\n');
                
                          ConDiscretInt lbo =
                            (ConDiscretInt) WAN.get("LBO");
                          if(lbo != null)
                             summaryText.append('^' + ResUtil.get("IDS_WANLBO") + '^' + lbo.toString() + '\n');
                
                          Bool perfMonitoring =
                            (Bool) WAN.get("PerfMonitoring");
                          if(perfMonitoring != null){
                            if (perfMonitoring.isTrue())
                               summaryText.append('^' + ResUtil.get("IDS_WANPerfMonitoring") + '^' + ResUtil.get("IDS_Enabled") + '\n');
                            else
                              summaryText.append('^' + ResUtil.get("IDS_WANPerfMonitoring") + '^' + ResUtil.get("IDS_Disabled") + '\n');
                          }

                     // Just add a blank line to seperate this slot.
                     summaryText.append('\n');
                   } // end if(WAN != null)
                 } // end while loop
              } // end if(WANList != null)
            } // end if(card != null)
          }
        }   // end for loop
    }  // end if there are slots in the slotlist

    // Printed when no WAN card had a line list, including when there is no slot list at all.
    if (!anyLinesProvisioned)
      summaryText.append(ResUtil.get("IDS_NoLinesProvisioned") + '\n');
 
    // The result is aligned on '^' like the other summaries.
    return StringUtil.lineUpColumns(summaryText.toString(), '^', fontMetrics);
  }

  /**
   * Writes one block per phone group: a header row with its number, then label and value rows for
   * the name, flags, delay, data links, phone number ranges, WAN interfaces and tag ID. Blocks are
   * separated by a blank line.
   */
  public String getPhoneGroupSummary() {
    // Buffer for list information
    StringBuffer summaryText = new StringBuffer();
    boolean bTmp;
    String szTmp;
    int nTmp;

    // Heading for section
    summaryText.append(
      ResUtil.get("IDS_PhoneGroupSummaryHeading") + '\n');

    // Add divider line
    summaryText.append(ResUtil.get("IDS_LongDashedLine") + '\n');
    // Add description
    summaryText.append(ResUtil.get("IDS_PhoneGroupSummaryDescription"));

    // First read the list information from the device
    PhoneGroupList phoneGroupList = (PhoneGroupList)device.get("PhoneGroupList");
    // readDevice is called unconditionally, unlike the getStatus guard in the slot based
    // summaries.
    if (phoneGroupList != null){
      phoneGroupList.readDevice();

      int i, j;
      PhoneGroup phoneGroup = null;
      PhoneGroupPhoneNumbers pgPhoneNumList = null;
      PhoneGroupPhoneNumber pgPhoneNum = null;
      Boolean myBoolean = null;
      ConInt myConInt = null;

      Enumeration enumeration = null;
      Enumeration e = null;

      // There is phone group info in the phone group list
      if (phoneGroupList.size() > 0){
        for(i=0; i < phoneGroupList.size(); i++){
          phoneGroup = (PhoneGroup)phoneGroupList.elementAt(i);
          // add the Phone Group:
          int pgNumber = ((ConInt) phoneGroup.get("Number")).getValue();
          // The group header row has no '^', so it stays a single column above the group's
          // indented rows.
          summaryText.append(ResUtil.get("IDS_PhoneGroup") + " ");
          summaryText.append(pgNumber + " :\n");

          // add the phone group name
          String pgName = null;
          // The name row is skipped when the name is null or of length zero.
          pgName = phoneGroup.get("PhoneGroupName").toString();
          if(pgName != null && pgName.length() != 0 && pgName != "")
            summaryText.append('^' + ResUtil.get("IDS_PhoneGroupName") +
                                '^' + pgName + '\n');

          // Output the enabled status
          bTmp = ((Bool)phoneGroup.get("Enabled")).isTrue();
          // Wrapping the Bool's value in a Boolean makes the row print "true" or "false".
          myBoolean = new Boolean(bTmp);
          summaryText.append('^' + ResUtil.get("IDS_Enabled") + '^' +
                             myBoolean.toString() + '\n');

          // Output the autoshell delay
          nTmp = ((ConInt) (phoneGroup.get("AutoShellDelay"))).getValue();
          // The delay value is wrapped in a new ConInt so it is printed through ConInt's toString.
          myConInt = new ConInt(nTmp);
          summaryText.append('^' + ResUtil.get("IDS_AutoShellDelay") +
                                '^' + myConInt.toString() + '\n');

          // Output Tone Dialing
          bTmp = ((Bool)phoneGroup.get("ToneDialing")).isTrue();
          myBoolean = new Boolean(bTmp);
          summaryText.append('^' + ResUtil.get("IDS_ToneDialing") + '^' +
                             myBoolean.toString() + '\n');

          // Output IgnoreSwitchCallType
          bTmp = ((Bool)phoneGroup.get("IgnoreSwitchCallType")).isTrue();
          myBoolean = new Boolean(bTmp);
          summaryText.append('^' + ResUtil.get("IDS_IgnoreSwitchCallType") + '^' +
                             myBoolean.toString() + '\n');

          // Output Enable PPP BACP
           bTmp = ((Bool)phoneGroup.get("PPPBACPEnabled")).isTrue();
           myBoolean = new Boolean(bTmp);
           summaryText.append('^' + ResUtil.get("IDS_PPPBACPEnabled") + '^' +
                              myBoolean.toString() + '\n');

          // Output Virtual Dialin
          bTmp = ((Bool)phoneGroup.get("VirtualDialin")).isTrue();
          myBoolean = new Boolean(bTmp);
          summaryText.append('^' + ResUtil.get("IDS_VirtualDialin") + '^' +
                             myBoolean.toString() + '\n');

          // Output Enable Virtual LantoLan
          bTmp = ((Bool) phoneGroup.get("VirtualLanToLan")).isTrue();
          myBoolean = new Boolean(bTmp);
          summaryText.append('^' + ResUtil.get("IDS_VirtualLanToLan") + '^' +
                              myBoolean.toString() + '\n');

            // Output Enable LantoLan Origination
            bTmp = ((Bool) phoneGroup.get("LanToLanOriginate")).isTrue();
            myBoolean = new Boolean(bTmp);
            summaryText.append('^' + ResUtil.get("IDS_LanToLanOriginate") + '^' +
                                myBoolean.toString() + '\n');

            // Output Enable LantoLan Answer
            bTmp =((Bool)phoneGroup.get("LanToLanAnswer")).isTrue();
            myBoolean = new Boolean(bTmp);
            summaryText.append('^' + ResUtil.get("IDS_LanToLanAnswer") + '^' +
                                myBoolean.toString() + '\n');

	    // Data Link Mask
            PhoneGroupDataLink data_link = null;
            // The data link row is always written. The name of each enabled link type follows,
            // separated by spaces. A missing data link object leaves the value column empty.
            data_link = (PhoneGroupDataLink)phoneGroup.get("DataLink");
	    summaryText.append('^' + ResUtil.get("IDS_DataLink") + '^');
	    if(data_link != null){
              data_link.readDevice();
              if(((Bool)data_link.get("ARAV1")).isTrue())
                summaryText.append("ARAV1 ");
              if(((Bool)data_link.get("ARAV2")).isTrue())
                summaryText.append("ARAV2 ");
              if(((Bool)data_link.get("HDLC")).isTrue())
                summaryText.append("HDLC ");
              if(((Bool)data_link.get("Shell")).isTrue())
                summaryText.append("Shell ");
              if(((Bool)data_link.get("AutoShell")).isTrue())
                summaryText.append("AutoShell ");
	    }  //end if the data link is not null
            summaryText.append('\n');

            // Phone number
            summaryText.append('^' + ResUtil.get("IDS_PhoneNumber") + '^');
            // Each number range prints as start " - " end. The first range completes the label
            // row. Later ranges are prefixed with " ^ ^" so they fall into the value column. For
            // example, two ranges give the label row ending in the first range, then a row with a
            // blank first column, a blank label column and the second range.
            pgPhoneNumList = (PhoneGroupPhoneNumbers)phoneGroup.get("PhoneNumber");
            if(pgPhoneNumList != null){
              pgPhoneNumList.readDevice();
              if(pgPhoneNumList.size() != 0){
            for(j=0; j < pgPhoneNumList.size(); j++){
              pgPhoneNum = (PhoneGroupPhoneNumber)pgPhoneNumList
                                              .elementAt(j);
              if(j > 0)
              // indent so that the values will align
            summaryText.append(" " + '^' + " " + '^');
              // Starting range
            String start =
                  ((ConString)pgPhoneNum.get("StartNumber")).toString();
              // Ending range
            String end =
                  ((ConString)pgPhoneNum.get("EndNumber")).toString();
              summaryText.append(start +" - " + end + '\n');
            }  // end for all Phone Number objects

              } else  // the PhoneNumberList is empty for this PhoneGroup
            summaryText.append(ResUtil.get("IDS_NotConfig")+'\n');

            }   // end where the pgPhoneNumList is not null

            // WAN Interface(s)
            enumeration =((PhoneGroupWANInterfaces)phoneGroup.get("WANInterface")).elements();
            // Each WAN interface's name is printed inside parentheses, all on one row. The
            // slot-and-line label text is appended straight after the WAN interfaces label.
            summaryText.append('^' + ResUtil.get("IDS_WANInterfaces") +
                    ResUtil.get("IDS_SlotAndLine") + '^');
            e = enumeration;
            while(e.hasMoreElements())
              summaryText.append('(' + ((ConfigObject)e.nextElement()).getName()+ ") " );
            summaryText.append('\n');

            // Tag ID
 	    szTmp= ((LRASTagIDs)phoneGroup.get("TagID")).getValue();
            // The tag ID closes the group's block. A blank line follows only when another group
            // comes after it, so the last block has no trailing blank line.
            summaryText.append('^' + ResUtil.get("IDS_TagID") + '^' +
                                szTmp + '\n');

            // add a blank line before the next Phone Group
            if((i+1) < phoneGroupList.size())
                summaryText.append('\n');

        }   // end for all phone groups
      } else  // the phoneGroupList is empty

          summaryText.append(ResUtil.get("IDS_NoPhoneGroupsConfigured") + '\n');

    }  // end if phone group list is not null

    // Aligned on '^' like the other summaries.
    return StringUtil.lineUpColumns(summaryText.toString(), '^', fontMetrics);
  }   // end method

/**
 * Builds a legend and then one row per user. Columns are name, optional decrypted password,
 * permissions, connection time, dial back type, dial back number and IP address. The header and
 * each row add the password column under the same displayUserPassword test, which keeps their '^'
 * counts equal so columns line up.
 */
public String getUserListSummary(boolean displayUserPassword){

  // the decrypted and the encrypted user password
  String decryptedPassword;
  // Both password variables are set only inside the displayUserPassword branch.
  String encryptedPassword;

  // Buffer used to accumulate the UserList summary information
  StringBuffer userListSummary = new StringBuffer();

  // Heading for section
  userListSummary.append(ResUtil.get("IDS_UserListSummary") + '\n');
  userListSummary.append(ResUtil.get("IDS_LongDashedLine") + '\n');

  //add the legend
  userListSummary.append(ResUtil.get("IDS_Legend") + '\n');
  userListSummary.append(ResUtil.get("IDS_MediumDashedLine") + '\n');
  // Ends the legend with a blank line before the column headings.
  userListSummary.append(ResUtil.get("IDS_LegendList") + "\n\n");

  // First read the User list information from the device
  UserList userList = (UserList)device.get("UserList");
  if (userList != null){
    userList.readDevice();

    // There is User info in the user list
    if(userList.size() > 0){
      // Column headings for User list section
      userListSummary.append(
        ResUtil.get("IDS_UserListNameHeading") + '^');

      // This header column must match the per-row password column below. Adding it under a
      // different condition would shift every later column.
      if(displayUserPassword)
        userListSummary.append(
          ResUtil.get("IDS_UserListPasswordHeading") + '^');

      userListSummary.append(
        ResUtil.get("IDS_UserListPermissionsHeading") + '^');
      userListSummary.append(
        ResUtil.get("IDS_UserListConnectionTime") + '^');
      userListSummary.append(
        ResUtil.get("IDS_UserListDialBackHeading") + '^');
      userListSummary.append(
        ResUtil.get("IDS_UserListDialBackNumberHeading") + '^');
      userListSummary.append(
        ResUtil.get("IDS_UserListIPAddressHeading") + '\n');
      userListSummary.append(
        ResUtil.get("IDS_MediumDashedLine") + '\n');

      //loop through the list and append the user name and password
      for(int i=0; i < userList.size(); i++){

        // Add User name
        User user = (User) userList.elementAt(i);
        // The user name fills the first column of each row.
        String userName = user.get("UserName").toString();
        userListSummary.append(userName + '^');

        // Add User password
        if(displayUserPassword){
          encryptedPassword = user.get("UserPassword").toString();
          // The stored password string goes through decryptThisString, and an empty stored value
          // shows as an empty column.
          decryptedPassword = decryptThisString(encryptedPassword);
          userListSummary.append(decryptedPassword + '^');
        }

	// needSlash records whether a permission is already written, so " | " appears only between
	// granted permissions. For example, dial-in and shell give the DI text, " | ", then the SHELL
	// text. A user with none gets an empty permissions column.
	boolean needSlash = false;
        StringBuffer permissions = new StringBuffer("");

        // AllowDialIn
        Bool allowDialIn = (Bool) user.get("AllowDialIn");
        if(allowDialIn.isTrue()){
          permissions.append(ResUtil.get("DI"));
          needSlash = true;
        }

        // AllowDialOut
        Bool allowDialOut = (Bool) user.get("AllowDialOut");
        if(allowDialOut.isTrue()){
          if(needSlash)
              permissions.append(" | ");

          permissions.append(ResUtil.get("DO"));
          needSlash = true;
        }

        // AllowShell
        Bool allowShell = (Bool) user.get("AllowShell");
        if(allowShell.isTrue()){
          if(needSlash)
            permissions.append(" | ");

          permissions.append(ResUtil.get("SHELL"));
          needSlash = true;
        }

        // AllowChangePassword
        Bool allowChangePassword = (Bool) user.get("AllowChangePassword");
        if(allowChangePassword.isTrue()){
          if(needSlash)
            permissions.append(" | ");

          permissions.append(ResUtil.get("PW"));
          needSlash = true;
        }

        // AllowLanToLan
        Bool allowLanToLan = (Bool) user.get("AllowLanToLan");
        if(allowLanToLan.isTrue()){
          if(needSlash)
            permissions.append(" | ");

          // Lan-to-lan is the last permission checked, so it does not need to set needSlash.
          permissions.append(ResUtil.get("L2L"));
        }

        // write out the permissions column
        userListSummary.append(permissions.toString() + '^');

        // write out the Connection time column
        ConInt m_maxConnectTime =
               (ConInt) user.get("MaxConnectionTime");

        // A connection time of 0 is shown as the unlimited text. Any other value is printed
        // through ConInt's toString after the connect label. A missing value leaves the column
        // empty.
        if(m_maxConnectTime != null){
          if(m_maxConnectTime.getValue() == 0)
            userListSummary.append(ResUtil.get("CONNECT = <UNLIMITED>"));
          else
            userListSummary.append(ResUtil.get("CONNECT = ") +
                 m_maxConnectTime.toString());
        }

        // write out the Dailback column
        userListSummary.append('^');
        // Each optional column still gets its '^' before the value test, so an empty value leaves
        // a blank column instead of shifting later ones left.
        String dbType = user.get("DialBackType").toString();
        if(dbType != null && !dbType.equals(""))
          userListSummary.append(ResUtil.get("DB = ") + " " + dbType);

        // write out the Dailback number column
        userListSummary.append('^');
        String dbNumber = user.get("DialBackNumber").toString();
        if(dbNumber != null && !dbNumber.equals(""))
          userListSummary.append(ResUtil.get("IDS_DialBackNumber") + " " + dbNumber);

        // write out the IP address column
        userListSummary.append('^');
        // The IP address is always the last column and ends without a trailing '^'.
        String ipAddress = ((IPAddress) user.get("IPAddress")).toString();
        if(ipAddress != null && ipAddress != "")
          userListSummary.append(ipAddress);

        // Add new line at end of User listing
        userListSummary.append('\n');
      }   // end for loop
      
    } else // end if there is user info in the user list
      userListSummary.append(ResUtil.get("IDS_NoUserListConfigured") + '\n');

  } // end of user list
  // Aligned on '^' like the other summaries.
  return StringUtil.lineUpColumns(userListSummary.toString(), '^', fontMetrics);
}

   /*
   Decrypts an encoded user password; returns "" for a null or empty input.
   */
   public String decryptThisString(String encryptedPassword) {

           // byte buffer to hold the binary version of the pw string
           byte decryptedBytes[], encryptedBytes[];

           // A null or empty input returns "" without calling Encryption.
           if(encryptedPassword != null && !encryptedPassword.equals("")){

               // Encryption.a64bin writes the binary form of the encoded string into this array,
               // sized to the string's length.
               encryptedBytes = new byte[encryptedPassword.length()];

               //convert encrypted pw from type string to binary
               Encryption.a64bin( encryptedPassword,
               encryptedPassword.length(),
               encryptedBytes );

               //decrypt the password
               decryptedBytes = Encryption.bertDecrypt(
               encryptedBytes,
               USER_PWD_LENGTH+1 );

               // new String(byte[]) decodes with the platform default charset.
               return new String(decryptedBytes);
           }  // end if the string is not null

           return "";
    }

  /*****************/
  /* Data Members */
  /***************/
  boolean bBRIRoverDevice = false;
  // Data Members
  Device device;
  /**
   * Set only by preShow and null until it runs. Every getter passes it to
   * StringUtil.lineUpColumns.
   */
  FontMetrics fontMetrics;
  /**
   * Width of the component given to preShow, or 100 from DEFAULT_DIMENSION.
   */
  int         panelWidth;

  // Class Constants
  final static int  USER_PWD_LENGTH = 26;
  /**
   * The same character the getters write between columns and pass to lineUpColumns.
   */
  final char        DELIMETER = '^';
  /**
   * preShow uses this font when it is given no component or the component has no font.
   */
  final Font        DEFAULT_FONT = new Font("Monospaced", Font.PLAIN, 12);
  /**
   * preShow uses this size only when it is called with a null component.
   */
  final Dimension   DEFAULT_DIMENSION = new Dimension(100, 100);
}  // end class
