/*
 * Gives the phone group list the same behaviour as PGList, but Add and Edit open a
 * PGTabHolderBRIRover in place of a PGTabHolder. actionPerformed and itemStateChanged repeat the
 * base routing unchanged, while dialogDismissed, handleRemove and the rest are inherited.
 */
package shiva.nm.dialogs.pg;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;

/**
 * PGList dialog class for BRIRover. Uses the BRIRover tab holder
 * (PGTabHolderBRIRover) instead of the regular one.
 */
public class PGListBRIRover extends PGList {

  public PGListBRIRover(Device device) {
    super(device);
  }

  /**
   * Same routing as in PGList: add, edit (from the button or the list) or remove, each ignored
   * while buttonClicked is set.
   */
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == super.groupAdd && !super.buttonClicked) {
      handleAdd();
    } else if (((event.getSource() == super.groupEdit)
        || (event.getSource() == super.list)) && !super.buttonClicked) {
      handleEdit();
    } else if (event.getSource() == super.groupRemove && !super.buttonClicked) {
      this.handleRemove();
    }
  }

  public void itemStateChanged(ItemEvent event) {
    if (event.getSource() == super.list) {
      this.greyRelevantButtons();
    }
  }

  /**
   * Handles the Add button being pressed.
   */
  public void handleAdd() {
    super.buttonClicked = true;
    DialogUtil.waitOn(super.groupAdd);
    super.adding = true;

    // The new group stays outside groupList until the inherited dialogDismissed numbers it and
    // adds it on confirmation.
    super.group = (PhoneGroup) ((ConfigList) super.groupList).newEntry();

    // This tab holder class is the only difference from PGList.handleAdd.
    super.groupTabHolder = new PGTabHolderBRIRover(super.dev, super.slotList,
                                            super.groupList, super.group);

    String nextGroup = new Integer(((ConfigList) super.groupList).findFree()).toString();
    String title = StringTable.get("IDS_AddPhoneGroup:%1", nextGroup);
    super.groupDialog = new OCHDialog(DialogUtil.getFrame(this), this,
        super.groupTabHolder, title, true);
    super.groupDialog.setVisible(true);
  }

  /**
   * Handles the Edit button being pressed.
   */
  public void handleEdit() {
    super.buttonClicked = true;
    DialogUtil.waitOn(super.groupEdit);
    super.editing = true;

    // The selected row's tagalong is the PhoneGroup to edit; the inherited dialogDismissed then
    // updates that row's name column.
    super.group = (PhoneGroup) (super.list.getSelectedItem().getTagalong());
    ConInt groupNumber = (ConInt) (super.group.get("Number"));

    super.groupTabHolder = new PGTabHolderBRIRover(super.dev, super.slotList,
                                                   super.groupList,super.group);

    String title = StringTable.get("IDS_EditPhoneGroup:%1", groupNumber.toString());
    super.groupDialog = new OCHDialog(DialogUtil.getFrame(this), this,
        super.groupTabHolder, title, true);
    super.groupDialog.setVisible(true);
  }
}
