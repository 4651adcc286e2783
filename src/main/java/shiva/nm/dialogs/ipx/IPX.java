/*
 * Lets the user view and edit a device's dial-in IPX settings (network number, Locked, NBForward)
 * and the Netware Autosense flag. CreateControls builds the controls once. InitialiseControls then
 * fetches the DialIn object, its IPX child and the Netware object from the device, copies their
 * values into the controls, and greys out any group whose source object is missing. Before OK,
 * checkControls validates the network field and runs a copy of the IPX object through whatsWrong.
 * OKClicked then copies the control values back and writes DialIn and Netware to the device. When
 * both sources are absent, allNull turns the later steps into no-ops.
 */
package shiva.nm.dialogs.ipx;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import joltz.GroupPanel;

import shiva.nm.clientconfig.DialIn;
import shiva.nm.clientconfig.DialInIPX;
import shiva.nm.clientconfig.Netware;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.HexAddress;

public class IPX extends DialogPanel implements DialogClient
{
  /**
   * Set once the controls exist; CreateControls returns false on any later call instead of
   * building a second set.
   */
  boolean fInitialized = false;

  /**
   * Set only by InitialiseControls when neither the dial-in IPX object nor Netware exists;
   * checkControls and OKClicked then return true without reading or writing anything.
   */
  boolean allNull = false;
  /**
   * Static, so every IPX panel shares it; it holds the most recent whatsWrong result from
   * checkControls.
   */
  static ErrorList errorList;

  PicturePanel picturePanel;
  Image bigImage;

  MyPanel framePanel;

  GroupPanel dialInPanel;
  MyPanel networkPanel;

  GrayLabel labelnetwork;
  TSLtdTextField network;
  TSCheckbox locked;
  TSCheckbox nbforward;

  TSCheckbox autosense;

  Device device;
  /**
   * Configuration objects fetched in InitialiseControls; any of them can stay null when the device
   * lacks that object, and they are passed on as they stand.
   */
  DialIn co_dialIn;
  DialInIPX co_dialInIPX;
  HexAddress co_network;
  Bool co_locked;
  Bool co_nbforward;
  Netware co_netware;
  Bool co_autosense;


  public IPX(Device d)
  {
    super();

    device = d;
    bigImage = DialogUtil.getImage("IDR_IPX32");
  }

  /**
   * Places the picture at row 0 and the frame at row 1; the frame holds the dial-in group (network
   * label, field and Locked on one row, NBForward below) with the Autosense checkbox under the
   * group.
   */
  public boolean CreateControls()
  {
    if (fInitialized)
      return false;

    setLayout(new GridBagLayout());
    this.setHelpID("IDH_IPX");

    picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterIPXDetails"));
    DialogUtil.constrain(this, picturePanel,
      0, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
      1.0, 0.0,
      10, 10, 10, 10);

    framePanel = new MyPanel();
    framePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this, framePanel,
      0, 1, 1, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
      1.0, 1.0,
      0, 10, 10, 10);

    dialInPanel = new GroupPanel(ResUtil.get("IDS_DialIn"));
    dialInPanel.setLayout(new GridBagLayout());
    dialInPanel.setAlignLeft();
    DialogUtil.constrain(framePanel, dialInPanel,
      0, 0, 1, 1,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
      1.0, 1.0,
      0, 0, 0, 0);

    networkPanel = new MyPanel();
    networkPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(dialInPanel, networkPanel,
      0, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      0.0, 1.0,
      0, 10, 0, 0);

    labelnetwork = new GrayLabel(ResUtil.get("IDS_DialInNetwork:"));
    DialogUtil.constrain(networkPanel, labelnetwork,
      0, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      0.0, 1.0,
      0, 0, 0, 0);
    network = new TSLtdTextField(8, 8, LtdTextField.HEX_DIGITS, true);
    DialogUtil.constrain(networkPanel, network,
      1, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      1.0, 1.0,
      0, 10, 0, 0);
    locked = new TSCheckbox(ResUtil.get("IDS_Locked"));
    DialogUtil.constrain(networkPanel, locked,
      2, 0, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      1.0, 1.0,
      0, 10, 0, 0);
    nbforward = new TSCheckbox(ResUtil.get("IDS_NBForward"));
    DialogUtil.constrain(dialInPanel, nbforward,
      0, 1, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      1.0, 1.0,
      10, 10, 0, 0);

    autosense = new TSCheckbox(ResUtil.get("IDS_AutosenseFrameTypes"));
    DialogUtil.constrain(framePanel, autosense,
      0, 1, 1, 1,
      GridBagConstraints.NONE, GridBagConstraints.WEST,
      1.0, 1.0,
      10, 0, 0, 0);

    fInitialized = true;
    return true;
  }
  
  /**
   * Must run after CreateControls, because it disables controls that must already exist. For
   * example, if the device has DialIn without an IPX child but does have Netware, the dial-in
   * controls grey out, allNull stays false and all four setValue calls still run.
   */
  public boolean InitialiseControls()
  {
    boolean dialInNull = false;
    boolean dialInIPXNull = false;
    boolean netwareNull = false;

    co_dialIn = (DialIn)device.get("DialIn");
    if (co_dialIn != null)
    {
      co_dialInIPX = (DialInIPX)co_dialIn.get("IPX");
      if (co_dialInIPX != null)
      {
        co_network = (HexAddress)co_dialInIPX.get("Network");
        co_locked = (Bool)co_dialInIPX.get("Locked");
        co_nbforward = (Bool)co_dialInIPX.get("NBForward");
      }
      else
      {
        greyDialIns();
        dialInIPXNull = true;
      }
    }
    else
    {
      greyDialIns();
      dialInNull = true;
    }

    co_netware = (Netware)device.get("Netware");
    if (co_netware != null)
    {
      co_autosense = (Bool)co_netware.get("Autosense");
    }
    else
    {
      autosense.setEnabled(false);
      netwareNull = true;
    }

    // Both sides must be missing; with only one side absent, the present side's values are still
    // loaded.
    if ((dialInNull || dialInIPXNull) && netwareNull)
    {
      allNull = true;
      return true;
    }
   
    DialogUtil.setValue(co_network, network, labelnetwork);
    DialogUtil.setValue(co_locked, locked);
    DialogUtil.setValue(co_nbforward, nbforward);

    DialogUtil.setValue(co_autosense, autosense);

    return true;
  }

  /**
   * Returning false keeps the dialog open; returning true lets OK proceed.
   */
  public boolean checkControls()
  {
    if (allNull)
      return true;

    try 
    {
      if (!DialogUtil.checkValue(co_network, network))
      throw new UserException("IDS_YouHaveEnteredAnInvalidNetwork",
        network);
      
    } catch (UserException e) {
      // showMe brings this panel forward so the user sees the rejected field.
      DialogUtil.messageBox(e);
      this.showMe();
      return false;
    }
 
    if (co_dialInIPX != null)
    {
      // The edits go onto a copy, so whatsWrong judges the new values while the live object stays
      // unchanged until OKClicked.
      DialInIPX tempObj = (DialInIPX)co_dialInIPX.copy();
  
      DialogUtil.getValue(
        (HexAddress)tempObj.get("Network"), network);
      DialogUtil.getValue(
        (Bool)tempObj.get("Locked"), locked);
  
      errorList = tempObj.whatsWrong();
  
      if (errorList != null)
      {
        // Choosing IGNORE accepts the values despite the reported errors; any other choice blocks
        // OK.
        if (ErrorBox.ShowErrors(DialogUtil.getApplet(this),
          DialogUtil.getFrame(this), device, errorList,
          ResUtil.get("IDS_IPX")) == ErrorBox.IGNORE)
        {
          return true;
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Writes the control values into the live objects fetched by InitialiseControls, then persists
   * each configuration object that exists.
   */
  public boolean OKClicked()
  {
    if (allNull)
      return true;

    DialogUtil.getValue(co_network, network);
    DialogUtil.getValue(co_locked, locked);
    DialogUtil.getValue(co_nbforward, nbforward);
    DialogUtil.getValue(co_autosense, autosense);

    if (co_dialIn != null)
    {
      // The IPX object is stored on DialIn before writeDevice, so that it is part of what gets
      // written.
      co_dialIn.set("DialInIPX", co_dialInIPX);

      co_dialIn.writeDevice();
    }

    if (co_netware != null)
    {
      co_netware.writeDevice();
    }
    return true;
  }

  public void dialogDismissed(Dialog d) {}

  /**
   * Disables the dial-in group and every control inside it; the controls must already exist, so
   * CreateControls must have run.
   */
  public void greyDialIns()
  {
    dialInPanel.setEnabled(false);
    network.setEnabled(false);
    labelnetwork.setEnabled(false);
    locked.setEnabled(false);
    nbforward.setEnabled(false);
  }
}
