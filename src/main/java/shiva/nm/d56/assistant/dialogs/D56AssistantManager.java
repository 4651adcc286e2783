/*
 * Decides the page order of the D56 general configuration wizard and commits the visited pages
 * when the user finishes. The page list comes from a comma-separated resource string, and
 * CreateThisPanel builds each page from its class name in this package, passing the device. After
 * each page, selectNextPage reads the page's D56AssistantSelection: a non-empty string names the
 * next page directly, and otherwise the page's type picks a handler that stores a single next page
 * name in m_whatIsNext, which both whatIsNext overloads return. The 56K modem page appears only
 * when a modem name has been set, and OKClicked commits every visited D56 page.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;
import com.pelberel.tools.StringHelpers;
import com.pelberel.util.AWTUtil;

import gjt.Util;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.core.ClientObject;
import shiva.nm.d56.assistant.ConfigAssistantFrame;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantManager;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.StringMap;
import shiva.nm.utilities.Trace;

/**
 * This class manages flow and navigation through the D56 GENERAL configuration panels.
 */
public class D56AssistantManager
    extends AssistantManager
{
  /**
   * One-element array naming the page chosen by the latest selectNextPage call, or null after the
   * done page or cleanup; both whatIsNext overloads ignore their argument and return it.
   */
  private String[] m_whatIsNext;
  private Device m_device;
  // Constants
  public static final int MODEM_V90 = 1;
  public static final int MODEM_56K = 2;
  /**
   * Null means no 56K modem is available; isDMC56kAvailable tests exactly this.
   */
  private String szModemName;

  StringMap map;

  public D56AssistantManager(AssistantDialog dialog, Device device)
  {
    super(dialog);

    m_device = device;

    // Page class names are taken in the order they appear in the resource string.
    addPanels(StringHelpers.parseString(ResUtil.get("IDS_D56_GEN_PANEL_LIST"), ","));
  }

  public AssistantPanel CreateThisPanel(String classname)
  {
    // For example "D56DNSPanel" becomes this package's name plus ".D56DNSPanel"; m_device is
    // handed to createFromName, matching the panel constructors that take a Device.
    String name = getPackageName() + "." + classname;
    AssistantPanel panel = (AssistantPanel) ClassHelpers.createFromName(name, m_device);
    return panel;
  }

  protected String selectNextPage(AssistantPanel currentPage)
  {
    // By subclassing AssistantSelection we can also pass back values !
    D56AssistantSelection sel = (D56AssistantSelection) currentPage.getSelection();
    // A null selection, such as the base panel's default or a panel whose checkChanges failed,
    // falls through to the error trace and returns null.
    if (sel != null)
    {
      String pageName = sel.getString();
      // A non-empty string takes priority over the type-based handlers, while an empty string,
      // like the done page's "", goes to them.
      if ( (pageName != null) && (pageName.length() > 0))
      {
        m_whatIsNext = new String[1];
        String currPageName = pageName;
        m_whatIsNext[0] = pageName; //classname not package+classname
        return new String(pageName); //not package+classname
      }
      else
      {
        // A page of none of the listed types falls through to the trace and null.
        if (currentPage instanceof D56DeviceNamePanel)
          return handleD56DeviceName(sel);
        if (currentPage instanceof D56DeviceAdminPasswordPanel)
          return handleD56DeviceAdminPassword(sel);
        if (currentPage instanceof D56FunctionsPanel)
          return handleD56Functions(sel);
        if (currentPage instanceof D56ProtocolsPanel)
          return handleD56Protocols(sel);
        if (currentPage instanceof Set56KModemPanel)
          return handleSet56KModem(sel);
        if (currentPage instanceof D56IPAddressesPanel)
          return handleD56IPAddresses(sel);
        if (currentPage instanceof D56IPAssignmentPanel)
          return handleD56IPAssignment(sel);
        if (currentPage instanceof D56IPPoolsPanel)
          return handleD56IPPools(sel);
        if (currentPage instanceof D56DHCPPanel)
          return handleD56DHCP(sel);
        if (currentPage instanceof D56DNSPanel)
          return handleD56DNS(sel);
        if (currentPage instanceof D56CfgDonePanel)
          return handleD56CfgDone(sel);
      } //else
    }
    Trace.error(this + "No next page selected !");
    return null;
  }

  private String handleD56DeviceName(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56DeviceAdminPasswordPanel";
    return new String("D56DeviceAdminPasswordPanel");
  }

  private String handleD56DeviceAdminPassword(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56FunctionsPanel";
    return new String("D56FunctionsPanel");
  }

  private String handleD56Functions(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56ProtocolsPanel";
    return new String("D56ProtocolsPanel");
  }

  private String handleD56Protocols(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    // With a modem name set the order is Protocols, Set56KModem, IPAddresses; with null it goes
    // from Protocols straight to IPAddresses.
    if (isDMC56kAvailable())
    {
      /**
       * We're displaying the Set56KModem panel, which is for the v.90 and 56K
       * modems.
       */
      m_whatIsNext[0] = "Set56KModemPanel";
    }
    else
    {
      /* Skip the Set56KModem panel. */
      m_whatIsNext[0] = "D56IPAddressesPanel";
    }
    return m_whatIsNext[0];
  }

  private String handleSet56KModem(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56IPAddressesPanel";
    return m_whatIsNext[0];
  }

  private String handleD56IPAddresses(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56IPAssignmentPanel";
    return new String("D56IPAssignmentPanel");
  }

  private String handleD56IPAssignment(D56AssistantSelection selection)
  {
    // A flag stays false if its TCPIP or DHCP object is not in the selection.
    boolean isUseAddrPool = false, isDhcpEnabled = false;
    int index;
    ClientObject co;
    String whatIsNext = new String();
    for (index = 0; index < selection.getCOElementNumber(); index++ )
    {
      co = selection.clientObjectAt(index);
      if (co.getClientObjectName().equals("TCPIP"))
      {
        isUseAddrPool = ( (Bool) co.get("UsePoolAddr")).isTrue();
      }
      else if (co.getClientObjectName().equals("DHCP"))
      {
        isDhcpEnabled = ( (Bool) co.get("Enabled")).isTrue();
      }
    }
    m_whatIsNext = new String[1];
    // The address pool wins over DHCP. For example, UsePoolAddr true goes to D56IPPoolsPanel even
    // with DHCP on, and the pools page decides on DHCP later. Pool off with DHCP on goes to
    // D56DHCPPanel, and both off goes to D56DNSPanel.
    if (isUseAddrPool)
    {
      m_whatIsNext[0] = "D56IPPoolsPanel";
      whatIsNext = "D56IPPoolsPanel";
    }
    else
    {
      if (isDhcpEnabled)
      {
        m_whatIsNext[0] = "D56DHCPPanel";
        whatIsNext = "D56DHCPPanel";
      }
      else
      {
        m_whatIsNext[0] = "D56DNSPanel";
        whatIsNext = "D56DNSPanel";
      }
    }
    return whatIsNext;
  }

  private String handleD56IPPools(D56AssistantSelection selection)
  {
    int index;
    String whatIsNext = new String();
    ClientObject co = null;
    co = selection.clientObjectAt(0);

    // The pools page does not carry the DHCP flag, so it is read again from the assignment page's
    // current selection. The result is written into the existing m_whatIsNext array, which
    // handleD56IPAssignment created on the way to this page.
    AssistantPanel p = getPageByName("D56IPAssignmentPanel");
    D56AssistantSelection sel = (D56AssistantSelection) ( (D56AssistantPanel) p).getSelection();
    boolean isDhcpEnabled = false;
    for (index = 0; index < sel.getCOElementNumber(); index++ )
    {
      co = sel.clientObjectAt(index);
      if (co.getClientObjectName().equals("DHCP"))
      {
        isDhcpEnabled = ( (Bool) co.get("Enabled")).isTrue();
      }
    }
    if (isDhcpEnabled)
    {
      m_whatIsNext[0] = "D56DHCPPanel";
      whatIsNext = "D56DHCPPanel";
    }
    else
    {
      m_whatIsNext[0] = "D56DNSPanel";
      whatIsNext = "D56DNSPanel";
    }
    return whatIsNext;
  }

  private String handleD56DHCP(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56DNSPanel";
    return new String("D56DNSPanel");
  }

  private String handleD56DNS(D56AssistantSelection selection)
  {
    m_whatIsNext = new String[1];
    m_whatIsNext[0] = "D56CfgDonePanel";
    return new String("D56CfgDonePanel");
  }

  private String handleD56CfgDone(D56AssistantSelection selection)
  {
    // Null ends the chain; the done page also disables its Next button.
    m_whatIsNext = null;
    return null;
  }

  protected String[] whatIsNext(AssistantPanel page)
  {
    return m_whatIsNext;
  }

  protected String[] whatIsNext(String pagename)
  {
    return m_whatIsNext;
  }

  public String getRealModemName()
  {
    return this.szModemName;
  }

  /**
   * Sets the modem name; pass null when no 56K modem is available.
   */
  public void setRealModemName(String modemName)
  {
    this.szModemName = modemName;
  }

  /**
   * Asks the user to confirm before cancelling the wizard, since configuration
   * information may be lost.
   */
  public boolean CancelClicked()
  {
    String str = ResUtil.get("IDS_CONFIRMCANCELWIZARD_MESSAGE");
    // Only a YES answer cancels the wizard, and any other answer keeps it open.
    int result = MessageBox.DoModal(AWTUtil.getFrame(getAssistantDialog()), str, ResUtil.get(
        "IDS_Confirmation"),
                                    12312);
    if (result == MessageBox.YES)
    {
      return true;
    }
    return false;
  }

  /**
   * Commits the changes of every visited page and marks the configuration as modified.
   */
  public boolean OKClicked()
  {
    boolean ok;
    // If the base class refuses, nothing is committed and false is returned.
    if (ok = super.OKClicked())
    {
      Vector v = getPreviousPages();
      if (v.size() > 0)
      {
        AssistantPanel lastPanel = (AssistantPanel) v.elementAt(v.size() - 1);

        int i, end = v.size();
        // Every visited D56 page commits in visit order, even after an earlier one fails. ok ends
        // up false if any D56 page fails to commit.
        for (i = 0; i < end; i++ )
        {
          AssistantPanel currentPage = (AssistantPanel) getPreviousPages().elementAt(i);
          if (currentPage instanceof D56AssistantPanel)
          {
            // commitChanges is called before the && so every D56 page commits, even after an
            // earlier one fails. For example, pages A ok, B failing and C ok all commit, and ok
            // ends false.
            ok = ( (D56AssistantPanel) currentPage).commitChanges() && ok;
          }
        } //for
      } //if (v.size()> 0)
      if (ok)
      {
        // The frame is flagged as modified only when every commit succeeded and the dialog's frame
        // is a ConfigAssistantFrame.
        Frame f = Util.getFrame(m_dialog);
        if (f instanceof ConfigAssistantFrame)
        {
          ( (ConfigAssistantFrame) f).configModified(true);
        }
      }
      else
      {
        //If we fail to commit changes then get the last one out of the stack.
        getRecallStack().pop();
      }
    } //if (ok = super.OKClicked())
    return ok;
  } //OKClicked

  public boolean isDMC56kAvailable()
  {
    return ( (this.szModemName != null) ? true : false);
  }

  public final AssistantDialog getAssistantDialog()
  {
    return getDialog();
  }

  /**
   * Clears the next-page state and cleans each D56 page in the page table before the base cleanup.
   */
  public void cleanup()
  {
    m_whatIsNext = null;
    AssistantPanel currPanel;
    Enumeration panels = getPageTable().elements();
    while (panels.hasMoreElements())
    {
      currPanel = (AssistantPanel) panels.nextElement();
      if (currPanel instanceof D56AssistantPanel)
      {
        ( (D56AssistantPanel) currPanel).cleanup();
      }
    }
    super.cleanup();
  }
}
