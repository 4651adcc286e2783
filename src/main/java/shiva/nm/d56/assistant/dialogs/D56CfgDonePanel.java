package shiva.nm.d56.assistant.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Last panel of the D56 configuration assistant.
 */
public class D56CfgDonePanel
    extends D56AssistantPanel
{
  private Panel mainPanel;
  private WrappingLabel doneText1;

  public D56CfgDonePanel()
  {
  }

  public D56CfgDonePanel(Device currDev)
  {
    super(currDev);
  }

  public D56CfgDonePanel(D56File datafile)
  {
    super(datafile);
  }

  public boolean InitializeControls()
  {
    // The last page disables Next. m_manager can be null when the panel is not yet attached to a
    // manager.
    if (m_manager != null)
    {
      ( (D56AssistantManager) m_manager).
          getAssistantDialog().getNextButton().setEnabled(false);
    }
    return true;
  }

  public AssistantSelection getSelection()
  {
    D56AssistantSelection sel = null;
    // checkChanges is always true here, so a selection is always returned. Its empty name routes
    // to handleD56CfgDone, which ends the flow.
    if (checkChanges())
    {
      // empty page name: the manager picks the next page from the panel type
      sel = new D56AssistantSelection("");
    }
    return sel;
  }

  /**
   * Nothing to check on this panel.
   */
  public boolean checkChanges()
  {
    return true;
  }

  /**
   * Nothing to commit on this panel.
   */
  public boolean commitChanges()
  {
    return true;
  }

  public boolean CreateControls()
  {
    // Create the picture side
    super.CreateControls();

    // Create the detail panel controls
    createPanelDetail();
    // Create the pictures for image component of panel
    setPicture(DialogUtil.getImageResource("IDR_GENCFG_DONE_IMAGE"));

    return true;
  }

  private void createPanelDetail()
  {
    mainPanel = getMainPanel();
    mainPanel.setLayout(new GridBagLayout());

    // Create label
    doneText1 = new WrappingLabel(StringTable.get("IDS_DONE_TEXT1"));
    DialogUtil.constrain(mainPanel, doneText1, 0, 0, 1,
                         1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
                         1.0, 1.0, 5, 5, 5, 5);
  }

  public void cleanup()
  {
    // Releases the controls before the base cleanup.
    mainPanel = null;
    doneText1 = null;
    super.cleanup();
  }
}
