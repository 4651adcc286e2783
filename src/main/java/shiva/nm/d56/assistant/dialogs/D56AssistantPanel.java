package shiva.nm.d56.assistant.dialogs;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupWANInterface;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.d56.utils.D56AssistantHelp;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.primitives.StringTab;

/**
 *This class is derived from AssistantPanel and serve as the base class for
 * all the configuration assistant panels.
 */
public class D56AssistantPanel
    extends AssistantPanel
{
  protected Device m_device;
  protected PhoneGroupList m_groupList;
  protected PhoneGroup m_group;
  protected SlotList m_slotList;
  protected PhoneGroupWANInterfaces m_waniList;
  protected PhoneGroupWANInterface m_wani;

  public D56AssistantPanel()
  {
    super();
    // The help ID is "IDH_" followed by this panel's component name at construction time.
    setHelpID("IDH_" + getName());
  }

  public D56AssistantPanel(Device device)
  {
    super();
    m_device = device;
    setHelpID("IDH_" + getName());
  }

  public void init()
  {
  }

  /**
   * The default null makes the manager report that no next page was selected, so pages that lead
   * on must override this.
   */
  public AssistantSelection getSelection()
  {
    return null;
  }

  /**
   * The defaults report success so that pages with nothing to check or save never block OK.
   */
  public boolean commitChanges()
  {
    return true;
  }

  public boolean checkChanges()
  {
    return true;
  }

  public String[] createSummary(char separator)
  {
    return null;
  }

  public void HelpClicked()
  {
    D56AssistantHelp.LaunchHelp(getHelpID());
  }

  /**
   * The list position of a table entry, where the list offers only the entries whose map does
   * not end in "?".
   */
  protected static int listPositionOf(StringTab table, int tableIndex)
  {
    int pos = 0;
    for (int i = 0; i < tableIndex; i++)
      if (!table.elementAt(i).map().endsWith("?"))
        pos++;
    return pos;
  }

  /**
   * The table index of a list position, where the list offers only the entries whose map does
   * not end in "?"; -1 past the last one.
   */
  protected static int tableIndexOf(StringTab table, int listPos)
  {
    for (int i = 0; i < table.size(); i++)
      if (!table.elementAt(i).map().endsWith("?") && listPos-- == 0)
        return i;
    return -1;
  }

  /**
   * Drops the device and group references before the base cleanup.
   */
  public void cleanup()
  {
    m_device = null;
    m_groupList = null;
    m_group = null;
    m_slotList = null;
    m_waniList = null;
    m_wani = null;
    super.cleanup();
  }
}
