package shiva.nm.d56.utils;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;

import gjt.Util;

import java.awt.AWTError;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.ConfigFileHelper;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.MessageBox;

/**
 * Row of Send, Save To, Close and Help buttons. A mouse click or Enter on a focused button runs
 * the same handler for each button.
 */
public class ConfigActionsPanel
  extends Panel
  implements ActionListener, DialogClient, KeyListener
{
  /************************************************
   * GENERAL STUFF.
   ***********************************************/
  Device m_device;              /* The Device itself. */
  String m_filename;  /* The file to save to. */
  String m_defaultDir;
  String m_configText;
  DeviceManager deviceManager;


  //********************************************************
  //    PUSH BUTTONS
  //********************************************************
  /** The Send/Save button. */
  Button configCommit = new Button("");
  /** The Save As button. */
  Button configSaveAs = new Button("");
  /** The Close button. */
  Button configClose = new Button("");
  /** The Help button. */
  Button configHelp = new Button("");

  boolean m_isInitialDeviceConfig = false;
  /**
   * Flag showing whether the Device has changed
   * and needs to be prompted for saving the
   * Device.
   */
  boolean m_isPromptForSave = false;
  /**
   * String for the help id.
   */
  String m_helpID;

  // constructor
  public ConfigActionsPanel(Device device)
  {
    super();
    m_device = device;
    create();
  }

  public void create()
  {
    setLayout(new FlowLayout(FlowLayout.CENTER));
    // create and add commit buttons
    createButtons();
    // add action listeners
    addListeners();
  }

  protected void createButtons()
  {
    // Labels are read from StringTable each time this runs, so reDraw picks up the current table
    // strings.
    configCommit.setLabel(StringTable.get("IDS_D56CFGWIZ_DEVICE_SEND_ACTION"));
    configSaveAs.setLabel(StringTable.get("IDS_D56CFGWIZ_DEVICE_SAVE_TO_ACTION"));
    // The order of the add calls sets the left-to-right order in the FlowLayout.
    add(configCommit);
    add(configSaveAs);
    configClose.setLabel(StringTable.get("IDS_D56CFGWIZ_CLOSE_ACTION"));
    configHelp.setLabel(StringTable.get("IDS_D56CFGWIZ_HELP_ACTION"));
    add(configClose);
    add(configHelp);
  }

  protected void addListeners()
  {
    configCommit.addActionListener(this);
    configSaveAs.addActionListener(this);
    configClose.addActionListener(this);
    configHelp.addActionListener(this);
    // Key listeners send Enter on a focused button to the same action as a click (see keyPressed).
    configCommit.addKeyListener(this);
    configSaveAs.addKeyListener(this);
    configClose.addKeyListener(this);
    configHelp.addKeyListener(this);
  }

  /**
   * Undoes addListeners; cleanup calls this before it drops the buttons.
   */
  protected void removeListeners()
  {
    configCommit.removeActionListener(this);
    configSaveAs.removeActionListener(this);
    configClose.removeActionListener(this);
    configHelp.removeActionListener(this);
    configCommit.removeKeyListener(this);
    configSaveAs.removeKeyListener(this);
    configClose.removeKeyListener(this);
    configHelp.removeKeyListener(this);
  }

  // used to set the device.
  public void setDevice(Device device)
  {
    m_device = device;
  }


  /* Used to set the default dir. */
  public void setDefaultDir(String
                            dir)
  {
    m_defaultDir = dir;
  }

  /* Used to set the help ID. */
  public void setHelpID(String
                        helpID)
  {
    m_helpID = helpID;
  }

  /**
   * Set whether the Device has
   * changed, and enable the Commit button.
   */
  public void setIsPromptForSave(boolean isPromptForSave)
  {
    m_isPromptForSave = isPromptForSave;
    // Commit is enabled even when the flag is set to false.
    configCommit.setEnabled(true);
  }

  public void setDeviceManager(DeviceManager devMgr)
  {
    deviceManager = devMgr;
  }

  /**
   * Whether the Device has
   * changed.
   */
  public boolean isPromptForSave()
  {
    return m_isPromptForSave;
  }

  /**
   * Used to set the Config Panel to know if
   * this is the initial configuration, or an
   * edit of an existing one.
   */
  public void setIsInitialDeviceConfig(boolean isInitialDeviceConfig)
  {
    m_isInitialDeviceConfig = isInitialDeviceConfig;
  }

  //force the panel to redraw itself.
  public void reDraw()
  {
    // createButtons re-adds the same Button objects, which still have their listeners, so
    // addListeners is not called again.
    this.removeAll();
    createButtons();
    validate();
    repaint();
  }

  public void keyPressed(KeyEvent event)
  {
    int keyValue = event.getKeyCode();
    // Only Enter is handled; all other keys are ignored.
    if (keyValue == KeyEvent.VK_ENTER)
    {
      Object obj = event.getSource();
      if (obj == configCommit)
      {
        configCommit_Action();
      }
      else if (obj == configSaveAs)
      {
        configSaveAs_Action();
      }
      else if (obj == configClose)
      {
        closeFrame();
      }
      else if (obj == configHelp)
      {
        handleConfigHelp();
      }
    }
  }

  public void keyTyped(KeyEvent e)
  {
    // default implementation
  }

  public void keyReleased(KeyEvent e)
  {
    // default implementation
  }

  /**
   * The ActionListener function. Called when
   * the user clicks inside a GUI item. With this method
   * the selected event is handled.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == configCommit)
    {
      configCommit_Action();
    }
    else if (event.getSource() == configSaveAs)
    {
      configSaveAs_Action();
    }
    else if (event.getSource() == configClose)
    {
      closeFrame();
    }
    else if (event.getSource() == configHelp)
    {
      handleConfigHelp();
    }
  }

  public void configSaveAs_Action()
  {
    // All buttons except Help stay disabled while the file dialog is up. handleFileSave or the
    // cancel branch enables them again.
    setButtonsEnabled(false);
    handleFileSaveAs();
  }

  public void configCommit_Action()
  {
    // The frame and Commit are locked and the prompt flag is cleared before the commit. They are
    // unlocked when commitConfiguration returns false or started no reboot; while the device
    // reboots both stay disabled until the reopened device reaches the assistant.
    Util.getFrame(this).setEnabled(false);
    configCommit.setEnabled(false);
    m_isPromptForSave = false;
    RebootSystem rebootSystem = (RebootSystem)m_device.get("RebootSystem");
    // deviceManager must already be set through setDeviceManager.
    if (! deviceManager.commitConfiguration(m_device, false) || rebootSystem == null || ! rebootSystem.isLocked())
    {
      Util.getFrame(this).setEnabled(true);
      configCommit.setEnabled(true);
    }
  }

  public void handleFileSave(String filename)
  {
    boolean isOK = true;    // okay to process configuration data
    String fileStr;
    // Save to file.
    if (filename == null)
    {
      // A null filename falls back to m_filename.
      fileStr = m_filename;
    }
    else
    {
      fileStr = filename;
    }

    SlotList slotlist = (SlotList)m_device.get("SlotList");
    PhoneGroupList pglist = (PhoneGroupList)m_device.get("PhoneGroupList");

    // A FileDevice is not written here. isOK stays true, so the saved message still shows.
    if (!(m_device instanceof FileDevice))
    {
      isOK = ConfigFileHelper.saveDeviceAll(
          m_device, fileStr);
    }
    // Buttons are enabled again whether or not the save worked, which undoes configSaveAs_Action.
    setButtonsEnabled(true);
    if (isOK)
    {
      String message = StringTable.get("IDS_CONFIGURATIONSAVED_MESSAGE");
      String[] titleArgs = new String[3];
      titleArgs[0] = StringTable.get("ID_PRODUCT");
      titleArgs[1] = StringTable.get("ID_VERSION");
      titleArgs[2] = "";
      String title = StringTable.get("ID_MSGBOXTITLE", titleArgs);
      MessageBox.DoModal(Util.getFrame(this), message,
                         title, 4097);
      // The prompt flag is cleared only after a successful save.
      m_isPromptForSave = false;
    }
    else
    {
      String message = StringTable.get("IDS_CONFIGURATIONSAVED_ERROR");
      MessageBox.DoModal(Util.getFrame(this), message,
                         StringTable.get("IDS_Error"), 8193);
    }
  }

  // save changed configuration to an external file
  public void handleFileSaveAs()
  {
    final String title = "Save Configuration As";

    String file = ConfigFileHelper.makeWildFileAndUserName();

    try
    {
      DoFileDialog fd;
      // A null or empty m_defaultDir falls back to the IDR_CFG_PATH string.
      if (m_defaultDir != null && m_defaultDir.length() > 0)
      {
        fd = new DoFileDialog(Util.getFrame(this), title, file,
                              FileDialog.SAVE, m_defaultDir);
      }
      else
      {
        fd = new DoFileDialog(
            Util.getFrame(this), title, file, FileDialog.SAVE,
            StringTable.get("IDR_CFG_PATH"));
      }

      // The DoFileDialog constructor shows the dialog and returns after the user closes it, so the
      // result is ready here.
      String filename = fd.getPath();
      // The directory is kept even on cancel, so the next Save As opens there. A null result falls
      // back to IDR_CFG_PATH next time.
      m_defaultDir = fd.getDirectory();
      if (filename != null)
      {
        handleFileSave(filename);
      }
      else
      {
        // Cancelled, so no save follows and the buttons must be enabled here.
        setButtonsEnabled(true);
      }
    }
    catch (AWTError e)
    {
      // the file dialog failed; ignore
      return;
    }
  }

  public void handleConfigHelp()
  {
    if (m_helpID != null)
    {
      D56AssistantHelp.LaunchHelp(m_helpID);
    }
  }

  // this method closes the parent frame of the buttons panel
  public void closeFrame()
  {
    // Sends WINDOW_CLOSING instead of disposing, so the frame's own window listeners decide what
    // closing does.
    Frame frame = Util.getFrame(this);
    WindowEvent event = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
    frame.dispatchEvent(event);
  }

  /**
   * DialogClient implementation.
   * Called when a Dialog is dismissed,
   * so that any decisions on how the dialog
   * was dismissed can be done here,
   */
  public void dialogDismissed(Dialog d)
  {
  }

  /**
   * Sets all the buttons enabled or disabled in
   * one call.
   */
  protected void setButtonsEnabled(boolean status)
  {
    // Help is left out, so it stays usable during a save.
    configCommit.setEnabled(status);
    configSaveAs.setEnabled(status);
    configClose.setEnabled(status);
  }

  /**
   * Cleanup.
   */
  public void cleanup()
  {
    // Listeners are removed before the buttons are nulled. The panel cannot be used after this.
    removeAll();
    removeListeners();
    configCommit = null;
    configSaveAs = null;
    configClose = null;
    configHelp = null;
    m_helpID = null;
  }
}
