/*
 * Loads the IP address, subnet mask and broadcast address of the first Ethernet line on the card
 * in slot entry 2, plus the TCP/IP default route, into working copies, and lets the user edit them
 * in four address fields. init reads the device and takes the copies. createPanelDetail builds the
 * fields and fills them from the primitives fetched from those copies. getChanges pulls field text
 * back into the same primitives, which checkChanges validates, createSummary reports and
 * commitChanges pushes onto the device's live objects before writing them. init must run before
 * CreateControls, because the fields are filled from what init sets.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANIPProtocol;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.IPAddressField;
import shiva.nm.dialogs.controls.IPBroadcastField;
import shiva.nm.dialogs.controls.IPNetMaskField;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPBroadcastAddress;
import shiva.nm.primitives.IPNetMask;

public class D56IPAddressesPanel extends D56AssistantPanel
{
// Device controls
  IPAddressField		m_deviceIPAddressEdit;			
  IPNetMaskField		m_deviceSubnetMaskEdit;
  IPBroadcastField		m_deviceBroadcastEdit;
  IPAddressField		m_deviceDefGatewayEdit;

  /**
   * Set once createPanelDetail finishes, so CreateControls builds the controls at most once per
   * panel.
   */
  boolean				    fInitialized = false;

// Device objects 
  private LAN				m_LANLine;
  /**
   * Copy of the line's IP protocol object; the three address primitives below are fetched from
   * this copy, so edits stay off the device until commitChanges.
   */
  private LANIPProtocol		m_LANIPProto;
  private IPAddress			m_IPAddress;
  private IPNetMask			m_NetMask;
  private IPBroadcastAddress m_Broadcast;
  /**
   * Copy of the device's TCPIP object; m_DefaultRoute is fetched from it.
   */
  private TCPIP 			m_TcpIp;
  private IPAddress			m_DefaultRoute;

  //Construction
  public D56IPAddressesPanel()
  {
  }

  //Construction
  public D56IPAddressesPanel(Device device)
  {
    super(device);
    init();
  }

  //Construction
  public D56IPAddressesPanel(D56File file)
  {
    super(file);
    init();
  }

  public void init()
  {
    if (m_device != null) {

      // Fill the D56 LAN ethernet registers from the device
      ClientObject clObj = m_device.get("SlotList");
      if (clObj != null) {
        // The slot list is read from the device only when getStatus reports false, so a list that
        // is already loaded is reused.
        if (!((SlotList) clObj).getStatus())
          ((SlotList) clObj).readDevice();
        SlotList list = (SlotList) clObj;
        // This is a static call, so the setting is held by ConfigObject rather than by this panel.
        ConfigObject.setWriteModifiedOnly(true);
        SlotList slotList = null;
        Slot slot = null;
        Card card = null;
        LANList lineList = null;

        // Walks slot list, card, Ethernet line list, first line and IP protocol in turn. If any
        // link is missing, the resulting NullPointerException is swallowed and the fields from
        // that point on keep their earlier values, which are null on the first run.
        try {
          slotList = (SlotList) clObj;
          slot = slotList.findEntry(2);
          card = (Card)slot.get("CardObject");
          lineList = (LANList)card.get("EthLines");
          m_LANLine = (LAN) lineList.elementAt(0);
          clObj = (ClientObject)m_LANLine.get("IP");
          // The copy is taken only once, so a repeated init keeps the same copy and just fetches
          // its three primitives again.
          if (m_LANIPProto == null)
            m_LANIPProto = (LANIPProtocol) ((LANIPProtocol)clObj).copy();
          m_IPAddress = (IPAddress)m_LANIPProto.get("Address");
          m_NetMask = (IPNetMask)m_LANIPProto.get("NetMask");
          m_Broadcast = (IPBroadcastAddress)m_LANIPProto.get("Broadcast");
        }
        catch (java.lang.NullPointerException e) { }

      }

      clObj = m_device.get("TCPIP");
      if (clObj != null) {
        ((TCPIP)clObj).readDevice();
        TCPIP tcpip = (TCPIP) clObj;
        ConfigObject.setWriteModifiedOnly(true);
        m_TcpIp = (TCPIP)((TCPIP)clObj).copy();
        m_DefaultRoute = (IPAddress)m_TcpIp.get("DefaultRoute");
      }
    }
  }


//******************************************
// Assistant Panel implementation
//******************************************
  public AssistantSelection getSelection()
  {
    D56AssistantSelection sel = null;
    // Returns null when validation fails; otherwise the selection holds the line, the IP protocol
    // copy and the TCP/IP copy in that order, where m_LANLine is the device's own line object, not
    // a copy.
    if(checkChanges()) {
      getChanges();
      ClientObject clObjs[] = new ClientObject[3];
      clObjs[0] = m_LANLine;
      clObjs[1] = m_LANIPProto;
      clObjs[2] = m_TcpIp;

      sel = new D56AssistantSelection(clObjs);
    }
    return sel;
  }

  public boolean checkChanges()
  {
    boolean retValue = true;
    // Field text is copied into the primitives first, then fields are checked in screen order. The
    // first invalid field throws, so later fields are not checked and only one message is shown.
    getChanges();

    try  {
      // 1- IP Address 
      if (!m_deviceIPAddressEdit.isValid())
        throw new UserException("IDS_YouHaveEnteredAnInvalidIPAddress", m_deviceIPAddressEdit);

      // 2- Subnet Mask 
      if (!m_deviceSubnetMaskEdit.isValid()) {
        throw new UserException("IDS_YouHaveEnteredAnInvalidSubnetMask", m_deviceSubnetMaskEdit);
      }
      // 3- Broadcast Address 
      if (!m_deviceBroadcastEdit.isValid()) {
        throw new UserException("IDS_YouHaveEnteredAnInvalidBroadcastAddress", m_deviceBroadcastEdit);
      }
      // 4- Default Gateway
      if (!m_deviceDefGatewayEdit.isValid()) {
        throw new UserException("IDS_YouHaveEnteredAnInvalidDefaultGateway", m_deviceDefGatewayEdit);
      }
    }
    catch (UserException e)
    {
      // Shows the message, then selects the text of the component carried by the exception so the
      // user can retype it.
      DialogUtil.messageBox(e);
      ((IPAddressField) e.getComponent()).selectAll();
      retValue = false;
    }
    return retValue;
  }

  public boolean commitChanges()
  {
    if (checkChanges()) {
      getChanges();

      // Values go onto the live IP protocol object fetched afresh from the line, not onto the
      // copy, and the whole slot list is then written to the device.
      LANIPProtocol lanipproto = (LANIPProtocol) m_LANLine.get("IP");
      lanipproto.set("Address", m_IPAddress);
      lanipproto.set("NetMask", m_NetMask);
      lanipproto.set("Broadcast", m_Broadcast);
      SlotList slotlist = (SlotList) m_device.get("SlotList");
      slotlist.writeDevice();

      // The default route is written only when the device has a TCPIP object; the method still
      // returns true without one.
      TCPIP tcpip = (TCPIP) m_device.get("TCPIP");
      if (tcpip != null) {
        tcpip.set("DefaultRoute", m_DefaultRoute);
        tcpip.writeDevice();
      }
      return true;
    }
    return false;
  }

  public void getChanges()
  {
    // Copies each field's text into its primitive; createPanelDetail does the reverse with
    // setValue.
    DialogUtil.getValue(m_IPAddress, m_deviceIPAddressEdit);
    DialogUtil.getValue(m_NetMask,m_deviceSubnetMaskEdit);
    DialogUtil.getValue(m_Broadcast, m_deviceBroadcastEdit);
    DialogUtil.getValue(m_DefaultRoute, m_deviceDefGatewayEdit);

  }

  public boolean CreateControls()
  {
    // Repeat calls return false without calling super.CreateControls again.
    if (fInitialized)
      return false;

    super.CreateControls();
    createPanelDetail();
    setPicture(DialogUtil.getImageResource("IDR_IPADDR_IMAGE"));
    return true;
  }

  private void createPanelDetail()
  {
    m_deviceIPAddressEdit = new IPAddressField(15,true);
    m_deviceSubnetMaskEdit = new IPNetMaskField(15);
    m_deviceBroadcastEdit = new IPBroadcastField(15, true);
    m_deviceDefGatewayEdit = new IPAddressField(15);

    // Each component takes its own row in a single column, and y counts the rows. The order of the
    // calls below is therefore the on-screen order: the intro prompt, then for each address a
    // prompt, its field and a note, ending with the second prompt.
    int y = 0;
    Panel mainPanel = getMainPanel();
    mainPanel.setLayout(new GridBagLayout());

    WrappingLabel m_ipPrompt1   = new WrappingLabel(StringTable.get("IDS_IPADDR_PROMPT1"));
    WrappingLabel m_ipPrompt2   = new WrappingLabel(StringTable.get("IDS_IPADDR_PROMPT2"));
    WrappingLabel m_ipPrompt3   = new WrappingLabel(StringTable.get("IDS_IPADDR_IP_PROMPT"));
    WrappingLabel m_ipPrompt4   = new WrappingLabel(StringTable.get("IDS_IPADDR_SUBNET_PROMPT"));
    WrappingLabel m_ipPrompt5   = new WrappingLabel(StringTable.get("IDS_IPADDR_BROADCAST_PROMPT"));
    WrappingLabel m_ipPrompt6   = new WrappingLabel(StringTable.get("IDS_IPADDR_DEFROUTE_PROMPT"));

    DialogUtil.constrain(mainPanel, m_ipPrompt1,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
    DialogUtil.constrain(mainPanel, m_ipPrompt3,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 0);
    // Fields use fill NONE so they keep their 15-column width instead of stretching across the
    // panel.
    DialogUtil.constrain(mainPanel, m_deviceIPAddressEdit,0, y++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
    WrappingLabel ipLine = new WrappingLabel(StringTable.get("IDS_IPADDR_IP"));
    DialogUtil.constrain(mainPanel, ipLine,        0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);
    DialogUtil.constrain(mainPanel, m_ipPrompt4,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 0);
    DialogUtil.constrain(mainPanel, m_deviceSubnetMaskEdit,0, y++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
    WrappingLabel subnetLine = new WrappingLabel(StringTable.get("IDS_IPADDR_SUBNET"));
    DialogUtil.constrain(mainPanel, subnetLine,    0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);
    DialogUtil.constrain(mainPanel, m_ipPrompt5,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 0);
    DialogUtil.constrain(mainPanel, m_deviceBroadcastEdit,0, y++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
    WrappingLabel broadcastLine = new WrappingLabel(StringTable.get("IDS_IPADDR_BROADCAST"));
    DialogUtil.constrain(mainPanel, broadcastLine, 0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);
    DialogUtil.constrain(mainPanel, m_ipPrompt6,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 0);
    DialogUtil.constrain(mainPanel, m_deviceDefGatewayEdit,0, y++, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
    WrappingLabel gatewayLine = new WrappingLabel(StringTable.get("IDS_IPADDR_DEFROUTE"));
    DialogUtil.constrain(mainPanel, gatewayLine,   0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);
    DialogUtil.constrain(mainPanel, m_ipPrompt2,          0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);

    // Fills the fields from the primitives init fetched, so init must already have run.
    DialogUtil.setValue(m_IPAddress, m_deviceIPAddressEdit);
    DialogUtil.setValue(m_NetMask,m_deviceSubnetMaskEdit);
    DialogUtil.setValue(m_Broadcast,m_deviceBroadcastEdit);
    DialogUtil.setValue(m_DefaultRoute,m_deviceDefGatewayEdit);

    fInitialized = true;
  }

  public String[] createSummary(char separator)
  {
    // Pulls the current field text first, so the summary reflects unsaved edits rather than the
    // device.
    getChanges();

    String[] summary = new String[4];
      summary[0] = new StringBuffer("IP Address")
        .append(separator)
        .append(((ConString) m_IPAddress).getValue())
        .append(separator)
        .append("Device IP address")
        .toString();

      summary[1] = new StringBuffer("IP NetMask")
        .append(separator)
        .append(((ConString) m_NetMask).getValue())
        .append(separator)
        .append("Device IP netmask")
        .toString();

      summary[2] = new StringBuffer("IP Broadcast Address")
        .append(separator)
        .append(((ConString) m_Broadcast).getValue())
        .append(separator)
        .append("Device Broadcast Address")
        .toString();

      summary[3] = new StringBuffer("IP Default Gateway")
        .append(separator)
        .append(((ConString) m_DefaultRoute).getValue())
        .append(separator)
        .append("Device IP default gateway")
        .toString();
      return summary;
  }
}
