/*
 * Shows a device's phone groups in a two-column list with Add, Edit and Remove buttons, and keeps
 * that list in step with the device's PhoneGroupList. CreateControls builds the controls, then
 * InitialiseControls reads the slot and group lists from the device and fills the list;
 * checkControls and OKClicked later check the group list and write both lists back. Add and Edit
 * open an OCHDialog on a PGTabHolder, and dialogDismissed applies the result to the group list and
 * the shown rows. The flags adding, editing and buttonClicked carry state from a button handler to
 * dialogDismissed, and while buttonClicked is set further actions are ignored.
 */
package shiva.nm.dialogs.pg;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class PGList extends DialogPanel implements DialogClient, ActionListener, ItemListener {
  /**
   * Static, so it holds the result of the latest checkControls call of any instance, and it is
   * what getErrors returns.
   */
  static ErrorList errorList;
  boolean fInitialized=false;
  /**
   * Set when the device has no PhoneGroupList; updateList then returns at once.
   */
  boolean allNull=false;
  OCHDialog groupDialog;
  PGTabHolderBase groupTabHolder;

  Device dev;
  SlotList slotList;
  PhoneGroupList groupList;
  PhoneGroup group;

  /**
   * adding and editing record which handler opened groupDialog, so dialogDismissed knows whether
   * to append a new group or refresh the selected row.
   */
  boolean adding=false;
  boolean editing=false;
  /**
   * Set by each button handler and cleared in dialogDismissed or at the end of handleRemove; while
   * true, actionPerformed ignores further clicks.
   */
  boolean buttonClicked=false;

  PicturePanel picturePanel;
  Image bigImage,smallImage;
  MyPanel mainPanel,buttonPanel;

  MultiColumnList list;
  Button groupAdd,groupEdit,groupRemove;

  /**
   * For cleanups
   */
  public boolean dispose(){
    if (groupDialog!=null) groupDialog.cleanup();
    if (groupTabHolder!=null) groupTabHolder.dispose();
    // The fields declared here are cleared, whatever the concrete subclass is. The static errorList
    // is cleared for every instance. Setting the primitive flags to null throws, and the exception
    // is swallowed, so they keep their values.
    Field refs[] = PGList.class.getDeclaredFields();
    for (int i=0; i<refs.length; i++){
      try{
        refs[i].set(this, null);
      } catch (Exception e) {}
    }
    return super.dispose();
  }

  public PGList(Device device) {
    dev=device;
    bigImage=Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));
    smallImage=Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_PGroup16")));
  }

  public boolean CreateControls() {
    // Returns false on a second call, so the controls are built only once.
    if (fInitialized) return false;
    setLayout(new GridBagLayout());
    setHelpID("IDH_PGMainWindow");
    
    picturePanel=new PicturePanel(bigImage,StringTable.get("IDS_AddEditOrRemoveAPhoneGroup"));
    DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);

    mainPanel=new MyPanel();
    mainPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this,mainPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

    String listHeadings[]={StringTable.get("IDS_PhoneGroup"),
                          StringTable.get("IDS_Name")};

    list=new MultiColumnList(listHeadings);
    list.addActionListener(this);
    list.addItemListener(this);
    list.setNumberSort(0,true);
    list.setNumberSort(1,true);
    DialogUtil.constrain(mainPanel,list,0,0,1,3,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0.9,1.0,0,0,0,0);

    buttonPanel=new MyPanel();
    buttonPanel.setLayout(new GridLayout(3,1,0,10));
    DialogUtil.constrain(mainPanel,buttonPanel,1,0,1,3,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.1,1.0,0,10,0,0);

    groupAdd=new Button(StringTable.get("IDS_Add..."));
    groupAdd.addActionListener(this);
    buttonPanel.add(groupAdd);

    groupEdit=new Button(StringTable.get("IDS_Edit..."));
    groupEdit.addActionListener(this);
    buttonPanel.add(groupEdit);

    groupRemove=new Button(StringTable.get("IDS_Remove"));
    groupRemove.addActionListener(this);
    buttonPanel.add(groupRemove);

    fInitialized=true;

    return true;
  }

  public boolean InitialiseControls() {
    // The slot list is read from the device here, and OKClicked writes it back along with the
    // group list.
    slotList=(SlotList) (dev.get("SlotList"));
    if (slotList!=null) ((ConfigList) slotList).readDevice();

    groupList=(PhoneGroupList) (dev.get("PhoneGroupList"));
    // Without a group list every control is disabled and nothing is loaded into the list.
    if (groupList==null) {
      allNull=true;
      list.setEnabled(false);
      groupAdd.setEnabled(false);
      groupEdit.setEnabled(false);
      groupRemove.setEnabled(false);
      return true;
    }

    updateList();
    int length=list.countItems();
    // Selecting the first row, when there is one, lets greyRelevantButtons enable Edit and Remove
    // right away; an empty list leaves them disabled.
    if (length>0) list.select(0);
    greyRelevantButtons();
    return true;
  }

  public boolean OKClicked() {
    if (slotList!=null) ((ConfigObject) slotList).writeDevice();
    if (groupList!=null) ((ConfigObject) groupList).writeDevice();
    return true;
  }
  
  public boolean checkControls() {
    // With no group list there is nothing to check, so errorList becomes null; the method always
    // returns true and leaves reporting to getErrors.
    errorList=(groupList!=null) ? ((ConfigObject) groupList).whatsWrong() : null;
    return true;
  }

  /**
   * Re-reads the PhoneGroupList and adds its entries to the main UI list.
   */
  public void updateList() {
    if (allNull) return;
    ((ConfigList) groupList).readDevice();
    for(int i=0;i<((ConfigList) groupList).size();i++) {
      PhoneGroup temp_group=(PhoneGroup) ((ConfigList) groupList).elementAt(i);

      ConInt number=(ConInt) (temp_group.get("Number"));
      ConString name=(ConString) (temp_group.get("PhoneGroupName"));

      String itemStrings[]=new String[2];
     
      itemStrings[0]=new StringBuffer("Phone Group ").append(number.getValue()).toString();
      itemStrings[1]=DialogUtil.getTriStateString(name);
     
      ListItem groupListItem=new ListItem(itemStrings,smallImage,temp_group);
      list.addItem(groupListItem);
    }
    repaint();
  }

  public static ErrorList getErrors() {
    return errorList;
  }

  public void dialogDismissed(Dialog dialog) {
    // The wait state is turned off on groupEdit whichever button opened the dialog.
    DialogUtil.waitOff(groupEdit);
    if (dialog==groupDialog) {
      if (groupDialog.wasCancelled()==false) {
        if (adding) {
          ConInt number=(ConInt) (group.get("Number"));
          // The group gets its number from findFree only now, after the user confirmed, and is
          // then added to groupList; a cancelled add never enters the list.
          number.setValue(((ConfigList) groupList).findFree());
          ((ConfigList) groupList).addElement(group);

          String name=((ConString) (group.get("PhoneGroupName"))).getValue();
          String itemStrings[]={StringTable.get("IDS_PhoneGroup%1",number.toString()),name};

          ListItem item=new ListItem(itemStrings,smallImage,group);
          list.addItem(item);
          list.repaint();
          int length=list.countItems();
          // The new row is appended last, so index length-1 selects it and scrolls it into view.
          list.select(length-1);
          list.makeVisible(length-1);
        } else { // must have been editing
          ListItem item=list.getSelectedItem();
          // Only the name column is rewritten, in the array the selected item returns, and the
          // repaint shows the change.
          String strings[]=item.getColumns();
          strings[1]=((ConString) (group.get("PhoneGroupName"))).getValue();
          list.repaint();
        }
      }
      groupDialog.cleanup();
    }
    // The flags are cleared for every dismissed dialog, even one that is not groupDialog, so the
    // buttons become usable again.
    adding=false;
    editing=false;
    buttonClicked=false;
    greyRelevantButtons();
  }
 
  //Listeners
  /**
   * Handles all events for both list and buttons.
   */
  public void actionPerformed(ActionEvent event) {
    // An action event whose source is the list is handled the same way as the Edit button.
    if (event.getSource()==groupAdd && !buttonClicked) {
      handleAdd();
    } else if (((event.getSource()==groupEdit) || (event.getSource()==list)) && !buttonClicked) {
      handleEdit();
    } else if (event.getSource()==groupRemove && !buttonClicked) {
      handleRemove();
    }
  }

  /**
   * Only catches events destined for the list.
   */
  public void itemStateChanged(ItemEvent event) {
    if (event.getSource()==list) {
      greyRelevantButtons();
    }
  }

  /**
   * Handles the Add button being pressed.
   */
  public void handleAdd() {
    buttonClicked=true;
    DialogUtil.waitOn(groupAdd);
    adding=true;

    // newEntry gives a group that is not yet in groupList; dialogDismissed only adds it once the
    // dialog is confirmed.
    group=(PhoneGroup) ((ConfigList) groupList).newEntry();

    groupTabHolder=new PGTabHolder(dev,slotList,groupList,group);

    // The title shows the number findFree returns now; dialogDismissed calls findFree again when
    // it assigns the number.
    String nextGroup=new Integer(((ConfigList) groupList).findFree()).toString();
    String title=StringTable.get("IDS_AddPhoneGroup:%1", nextGroup);
    groupDialog=new OCHDialog(DialogUtil.getFrame(this), this, groupTabHolder, title, true);
    groupDialog.setVisible(true);
  }

  /**
   * Handles the Edit button being pressed.
   */
  public void handleEdit() {
    buttonClicked=true;
    DialogUtil.waitOn(groupEdit);
    editing=true;

    // The selected row's tagalong is the PhoneGroup put there by updateList or dialogDismissed, so
    // the edit works on the object held in groupList.
    group=(PhoneGroup) (list.getSelectedItem().getTagalong());
    ConInt groupNumber=(ConInt)(group.get("Number"));

    groupTabHolder=new PGTabHolder(dev,slotList,groupList,group);

    String title=StringTable.get("IDS_EditPhoneGroup:%1",groupNumber.toString());
    groupDialog=new OCHDialog(DialogUtil.getFrame(this), this, groupTabHolder, title, true);
    groupDialog.setVisible(true);
  }

  /**
   * Handles the Remove button being pressed.
   */
  public void handleRemove() {
    DialogUtil.waitOn(groupRemove);
    buttonClicked=true;
    // -1 means nothing is selected; the method then only refreshes the buttons and clears the
    // flags.
    int selected=list.getSelectedIndex();
   
    if (selected!=-1) {
      PhoneGroup temp_group=(PhoneGroup) (list.getSelectedItem().getTagalong());
      int yesOrNo=MessageBox.DoModal(DialogUtil.getApplet(this),
                                     DialogUtil.getFrame(this),
                                     StringTable.get("IDS_RemoveSelectedGroup?"),
                                     StringTable.get("IDS_Confirmation"), //the title of the dialog
                                     12312);
      // Answering no restores the flag and the wait state and leaves both lists untouched.
      if (yesOrNo==MessageBox.NO) {
        buttonClicked=false;
        DialogUtil.waitOff(groupRemove);
        return;
      }

      ((ConfigList) groupList).removeElement(temp_group);
      list.delItem(selected);

      int length=list.countItems();
      if (length>0) {
        // If the last row was removed, the selection moves up one; removing index 4 of five rows
        // leaves four, so index 3 is selected.
        if (selected>length-1) selected--;
        list.select(selected);
      }
    }

    greyRelevantButtons();
    buttonClicked=false;
    DialogUtil.waitOff(groupRemove);
  }

  /**
   * Conditionally enables and disables "Edit" and "Remove" buttons 
   * based on what's selected in the list.
   */
  public void greyRelevantButtons() {
    if (list.getSelectedIndex()!=-1) { // must be something in the list AND selected
      groupEdit.setEnabled(true);
      groupRemove.setEnabled(true);
    } else {
      groupEdit.setEnabled(false);
      groupRemove.setEnabled(false);
    }
  }

  /**
   * Finds the index of the entry corresponding to the specified PhoneGroup
   * in the UI list, or -1 if there is none.
   */
  public int findEntry(PhoneGroup group) {
    // Rows are matched on column 0 text built as in updateList, so Number 2 looks for "Phone Group
    // 2"; the first matching row wins.
    int number=((ConInt)(group.get("Number"))).getValue();
    String name="Phone Group "+number;
   
    for(int i=0;i<list.countItems();i++) {
      ListItem displayed=list.getItem(i);
      String[] itemStrings=displayed.getColumns();
      if (name.equals(itemStrings[0])) return(i);
    }
    return(-1);
  }
}
