/*
 * Shows one checkbox for each IP assignment option listed in a comma-separated resource string.
 * Four of those boxes, found by their label text, are tied to the TCP/IP AcceptClientAddr,
 * UseUserAddr and UsePoolAddr flags and to the DHCP Enabled flag. init reads TCPIP and DHCP from
 * the device and binds the Bool fields to their copies, or keeps defaults when an object or the
 * device is absent. createCheckBoxes builds the boxes and sets them from those Bools, getChanges
 * reads them back, and commitChanges copies the Bools onto the live device objects and writes
 * them. The box array exists only after CreateControls, and getChanges and createSummary rely on
 * it.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import jclass.bwt.JCLabel;
import shiva.nm.clientconfig.DHCP;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;

/**
 * Assistant panel that lets the user choose how IP addresses
 * are assigned to dial-in users.
 */

public class D56IPAssignmentPanel extends D56AssistantPanel
{
  // Device controls
  TSCheckbox  m_checkBoxes[];

  // Device objects
  private TCPIP           m_TcpIp;
  /**
   * Standalone Bools that serve as defaults. init replaces them with the copy's Bools when the
   * device has the matching object, so edits then land in that copy.
   */
  private Bool      	  m_AcceptClientAddr = new Bool();
  private Bool      	  m_UseUserAddr = new Bool();
  private Bool      	  m_UseAddrPool = new Bool();
  /**
   * Stays null when the device has no DHCP object, and getSelection then passes null as the second
   * object.
   */
  private DHCP      	  m_Dhcp;
  private Bool      	  m_DhcpEnabled = new Bool();

  //Construction
  public D56IPAssignmentPanel()
  {
  }

  //Construction
  public D56IPAssignmentPanel(Device device)
  {
    super(device);
    init();
  }

  //Construction
  public D56IPAssignmentPanel(D56File file)
  {
    super(file);
    init();
  }

  public void init()
  {
    if (m_device != null) {
      ClientObject clObj = m_device.get("TCPIP");
      if (clObj != null) {
        ((TCPIP)clObj).readDevice();
        TCPIP tcpip = (TCPIP) clObj;
        ConfigObject.setWriteModifiedOnly(true);
        m_TcpIp = (TCPIP)((TCPIP)clObj).copy();
        m_AcceptClientAddr = (Bool)m_TcpIp.get("AcceptClientAddr");
        m_UseUserAddr = (Bool)m_TcpIp.get("UseUserAddr");
        m_UseAddrPool = (Bool)m_TcpIp.get("UsePoolAddr");
      }
      else
      {
        // Defaults when the device has no TCP/IP object: client-supplied address off, user list
        // on, address pool on.
        m_AcceptClientAddr.setValue(0);
        m_UseUserAddr.setValue(1);
        m_UseAddrPool.setValue(1);
      }

      clObj = m_device.get("DHCP");
      if (clObj != null) {
        ((DHCP)clObj).readDevice();
        DHCP dhcp = (DHCP) clObj;
        ConfigObject.setWriteModifiedOnly(true);
        m_Dhcp = (DHCP)((DHCP)clObj).copy();
        m_DhcpEnabled = (Bool)m_Dhcp.get("Enabled");
      }
      else
        m_DhcpEnabled.setValue(0);
    }
    else
    {
      // With no device at all, the same TCP/IP defaults apply and DHCP is off.
      m_AcceptClientAddr.setValue(0);
      m_UseUserAddr.setValue(1);
      m_UseAddrPool.setValue(1);
      m_DhcpEnabled.setValue(0);
    }
  }

//******************************************
// Assistant Panel implementation
//******************************************
  public AssistantSelection getSelection()
  {
    D56AssistantSelection sel = null;
    if(checkChanges()) {
      getChanges();
      ClientObject clObjs[] = new ClientObject[2];
      clObjs[0] = m_TcpIp;
      clObjs[1] = m_Dhcp;

      sel = new D56AssistantSelection(clObjs);
    }
    return sel;
  }

  /**
   * Checkboxes need no validation, so getSelection always builds a selection.
   */
  public boolean checkChanges() {return true;}

  public boolean commitChanges()
  {
    // No validation here; each flag is written only when the device has the matching object, and
    // true is returned either way.
    getChanges();
      TCPIP tcpip = (TCPIP) m_device.get("TCPIP");
      if (tcpip != null) {
        tcpip.set("AcceptClientAddr", m_AcceptClientAddr);
        tcpip.set("UseUserAddr", m_UseUserAddr);
        tcpip.set("UsePoolAddr", m_UseAddrPool);
        tcpip.writeDevice();
      }
      DHCP dhcpobj = (DHCP) m_device.get("DHCP");
      if (dhcpobj != null) {
        dhcpobj.set("Enabled", m_DhcpEnabled);
        dhcpobj.writeDevice();
      }
      return true;
  }

  public void getChanges()
  {
    // A key missing from every label makes findCheckBoxIndex return the box count, so the length
    // test skips that Bool and it keeps its current value.
    int index = findCheckBoxIndex("dial-in");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.getValue(m_AcceptClientAddr, m_checkBoxes[index]);

    index = findCheckBoxIndex("user list");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.getValue(m_UseUserAddr, m_checkBoxes[index]);

    index = findCheckBoxIndex("pool");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.getValue(m_UseAddrPool, m_checkBoxes[index]);

    index = findCheckBoxIndex("DHCP");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.getValue(m_DhcpEnabled, m_checkBoxes[index]);
  }

  public boolean CreateControls()
  {
    super.CreateControls();
    createCheckBoxes();
    setPicture(DialogUtil.getImageResource("IDR_IPASSIGNMENT_IMAGE"));
    return true;
  }


  private void createCheckBoxes()
  {
    int y = 0;
    // The number of boxes equals the number of comma-separated entries, and the boxes appear in
    // resource order.
    String opt = (String)ResUtil.getObject("IDS_IPASSIGNMENT_OPTIONS");
    String opts[] = StringHelpers.parseString(opt, ",");
    m_checkBoxes = new TSCheckbox[opts.length];
    Panel mainPanel = getMainPanel();
    mainPanel.setLayout(new GridBagLayout());

    WrappingLabel m_ipassignmentPrompt1   = new WrappingLabel(ResUtil.get("IDS_IPASSIGNMENT_PROMPT1"));
    WrappingLabel m_ipassignmentPrompt3   = new WrappingLabel(ResUtil.get("IDS_IPASSIGNMENT_PROMPT3"));

    DialogUtil.constrain(mainPanel, m_ipassignmentPrompt1,   0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 5, 5);
    DialogUtil.constrain(mainPanel, m_ipassignmentPrompt3,   0, y++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 0);

    for (int i = 0; i < opts.length; i++ ) {

      m_checkBoxes[i] = new TSCheckbox(opts[i]);
      DialogUtil.constrain(mainPanel, m_checkBoxes[i],     0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 0, 5, 5);
      // Description labels follow the third and fourth boxes by position, not by label text, so
      // the option order in the resource decides which box each description sits under.
      if (i == 2) {
        WrappingLabel m_ippoolDescr   = new WrappingLabel(ResUtil.get("IDS_IPASSIGNMENT_IPPOOL"));
        DialogUtil.constrain(mainPanel, m_ippoolDescr,       0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 25, 0, 5);
      }
      else if (i == 3) {
        WrappingLabel m_dhcpDescr   = new WrappingLabel(ResUtil.get("IDS_IPASSIGNMENT_DHCP"));
        DialogUtil.constrain(mainPanel, m_dhcpDescr,         0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 25, 0, 5);
      }
    }
    // Filler panel placed after all options. Its 0.0, 1.0 weights differ from the rows' 1.0, 0.0,
    // so it can take spare space in the other direction.
    DialogUtil.constrain(mainPanel, new Panel(),         0, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.0, 1.0, 5, 0, 5, 0);

    // Sets each box from its Bool, matched by the same label keys getChanges uses; each key is a
    // case-sensitive substring match.
    int index = findCheckBoxIndex("dial-in");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.setValue(m_AcceptClientAddr, m_checkBoxes[index]);

    index = findCheckBoxIndex("user list");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.setValue(m_UseUserAddr, m_checkBoxes[index]);

    index = findCheckBoxIndex("pool");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.setValue(m_UseAddrPool, m_checkBoxes[index]);

    index = findCheckBoxIndex("DHCP");
    if (index != -1 && index < m_checkBoxes.length)
      DialogUtil.setValue(m_DhcpEnabled, m_checkBoxes[index]);

  }

  // Returns the index of the first checkbox whose label contains the text, or the box count if none does
  private int findCheckBoxIndex(String searchText)
  {
    boolean bFound = false;
    int index = 0;

    // Stops at the first label that contains the text. If two labels share a key, only the earlier
    // box is used: for boxes labelled A, B pool, C pool, the search for "pool" gives 1.
    while (!bFound && index < m_checkBoxes.length) {
      String label = (String)((JCLabel)m_checkBoxes[index]).getLabel();
      if (label.indexOf(searchText) != -1)
        bFound = true;
      else
        index++;
    }
    return index;
  }


  public String[] createSummary(char separator)
  {
    // Pulls the box states first, so the summary shows what the user has ticked rather than what
    // the device holds.
    getChanges();

//		Register			Value										Description
//		---------------------------------------------------------------------------------------------------------------------------
    String[] summary = new String[4];
    // Each row is register, separator, the text true or false from isTrue, separator, description.
    summary[0] = new StringBuffer("TCP/IP AcceptClientAddr")
      .append(separator)
      .append(new Boolean(m_AcceptClientAddr.isTrue()).toString())
      .append(separator)
      .append("Assign an IP address to a dial-in user by the user on dial-in")
      .toString();

    summary[1] = new StringBuffer("TCP/IP UseUserAddr")
      .append(separator)
      .append(new Boolean(m_UseUserAddr.isTrue()).toString())
      .append(separator)
      .append("Assign an IP address to a dial-in user from the user list")
      .toString();

    summary[2] = new StringBuffer("TCP/IP UseAddrPool")
      .append(separator)
      .append(new Boolean(m_UseAddrPool.isTrue()).toString())
      .append(separator)
      .append("Assign an IP address to a dial-in user from the IP address pool")
      .toString();

    summary[3] = new StringBuffer("DHCP Enabled")
      .append(separator)
      .append(new Boolean(m_DhcpEnabled.isTrue()).toString())
      .append(separator)
      .append("Assign an IP address to a dial-in user by the DHCP server")
      .toString();

    return summary;
  }
}
