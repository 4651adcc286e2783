/*
 * A dialog panel for editing the ordered list of IP filters attached to one phone group. The
 * constructor takes the device, the group list and the group, and looks up the group's "IP"
 * object. CreateControls must run before InitialiseControls, because InitialiseControls fills the
 * controls it builds. InitialiseControls loads a working copy of the group's "IPFilter" list and
 * offers the device's filter names as choices. The Add, Move Up, Move Down and Remove handlers
 * edit that copy and refresh the on-screen list, and OKClicked stores the copy back into the
 * group's IP object unless the panel was greyed out for lack of data.
 */
package shiva.nm.dialogs.pg;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupIP;
import shiva.nm.clientconfig.PhoneGroupIPFilter;
import shiva.nm.clientconfig.PhoneGroupIPFilters;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

public class PGIPFilters extends DialogPanel implements ActionListener, ItemListener
{
   /**
    * Set once CreateControls has built the controls, so a second call returns false and builds
    * nothing.
    */
   boolean fInitialized = false;
   /**
    * Set when there is no group or the group has no IPFilter list; all controls are then disabled
    * and OKClicked writes nothing.
    */
   boolean allNull = false;

   /**
    * Static, so one value is shared by every instance and returned by getErrors.
    */
   static ErrorList errorList;
   /**
    * True while a button handler runs; actionPerformed ignores button events until the handler
    * clears it again on each of its return paths.
    */
   boolean buttonClicked = false;

   // Phone group data being edited
   Device dev;
   PhoneGroupList groupList;
   PhoneGroup group;
   PhoneGroupIP groupIP;
   Image bigImage;
   /**
    * Working list obtained through copy() of the group's IPFilter list; the handlers edit this
    * list, and only OKClicked puts it back into groupIP.
    */
   PhoneGroupIPFilters groupIPFilterList;
   PhoneGroupIPFilter groupIPFilter;

   // Controls..
   PicturePanel picturePanel;
   MyPanel mainPanel;

   GroupPanel entryPanel;
   TSTextAndButton filterAndButton;
   GrayLabel labelfilter;
   TSLtdTextField filter;
   Button browse;

   MyPanel topButtonPanel;
   Button add;

   MultiColumnList list;

   MyPanel bottomButtonPanel;
   Button moveUp;
   Button moveDown;
   Button remove;

   /**
    * Reflection sets every field declared by the runtime class to null, then defers to the parent.
    * Exceptions are swallowed, so fields that reject null, such as the boolean flags, keep their
    * values.
    */
   public boolean dispose()
   {
      Field[] refs = this.getClass().getDeclaredFields();
      for (int i=0;i<refs.length;i++)
      {
         try
         {
            refs[i].set(this, null);
         }
         catch (Exception e)
         {
         }
      }


      return (super.dispose());

   }

   public PGIPFilters(Device device, PhoneGroupList groups, PhoneGroup phoneGroup)
   {
      this.dev = device;
      this.groupList = groups;
      this.group = phoneGroup;

      // groupIP is looked up only for a non-null group; InitialiseControls returns early in that
      // case before it would use groupIP.
      if (group != null)
         groupIP = (PhoneGroupIP)group.get("IP");

      bigImage = Toolkit.getDefaultToolkit().
                       getImage(DialogUtil.getImageURL( StringTable.get("IDR_PGroup32") ));
   }

   /**
    * Lays out the picture above mainPanel. Inside mainPanel, the entry group and the Add button
    * sit in row 0, and the filter list and the Move/Remove buttons sit in row 1, with horizontal
    * weights of 0.8 and 0.2 between the columns.
    */
   public boolean CreateControls()
   {
      if( fInitialized )
         return false;

      setLayout(new GridBagLayout());
      setHelpID("IDH_PGIPFilters");

      picturePanel = new PicturePanel(bigImage,
                         StringTable.get("IDS_EnterIPFiltersForThisPhoneGroup"));
      DialogUtil.constrain(this, picturePanel,
                           0, 0,
                           1, 1,
                           GridBagConstraints.NONE,
                           GridBagConstraints.NORTHWEST,
                           1.0, 0,
                           10, 10, 10, 10);

      mainPanel = new MyPanel();
      mainPanel.setLayout(new GridBagLayout());
      DialogUtil.constrain(this, mainPanel,
                           0, 1,
                           1, 1,
                           GridBagConstraints.BOTH,
                           GridBagConstraints.NORTH,
                           1, 1,
                           0, 10, 10, 10);

      entryPanel = new GroupPanel(StringTable.get( "IDS_IPFilterEntry" ));
      entryPanel.setAlignLeft();
      entryPanel.setLayout(new GridBagLayout());
      DialogUtil.constrain(mainPanel, entryPanel,
                         0, 0,
                         1, 1,
                         GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.NORTHWEST,
                         0.8, 0,
                         0, 0, 10, 0);

      labelfilter= new GrayLabel(StringTable.get("IDS_FilterName:") );
      DialogUtil.constrain(entryPanel, labelfilter,
                           0, 0, // x,y
                           1, 1, // w. h
                           GridBagConstraints.HORIZONTAL, // fill
                           GridBagConstraints.WEST, // anchor
                           0, 1, // weight
                           0, 10, 0, 0); // top left bottom right

      filter = new TSLtdTextField(20, 256);
      DialogUtil.constrain(entryPanel, filter, 1, 0, 1, 1,
                           GridBagConstraints.HORIZONTAL,
                           GridBagConstraints.WEST,
                           1, 1, 0, 10, 0, 0);

      browse = new Button(StringTable.get("IDS_Browse..."));
      DialogUtil.constrain(entryPanel, browse, 2, 0, 1, 1,
                           GridBagConstraints.HORIZONTAL,
                           GridBagConstraints.WEST,
                           0, 1, 0, 10, 0, 0);

      // The text field and Browse button are handed to this control, and InitialiseControls later
      // gives it the device's filter names through setStrings.
      filterAndButton = new TSTextAndButton(false,
                                               StringTable.get("IDS_IPFilters"),
                                               StringTable.get("IDS_IPFilterName"));
      filterAndButton.addTextField(filter);
      filterAndButton.addButton(browse);


      topButtonPanel = new MyPanel();
      topButtonPanel.setLayout(new GridLayout(1, 1, 0, 10));
      DialogUtil.constrain(mainPanel, topButtonPanel, 1, 0, 1, 1,
                           GridBagConstraints.HORIZONTAL,
                           GridBagConstraints.NORTHWEST,
                           0.2, 0, 0, 10, 0, 0);

      add = new Button( StringTable.get("IDS_Add") );
      add.addActionListener(this);
      topButtonPanel.add(add);

      String[] listHeadings = new String[1];
      listHeadings[0] = StringTable.get("IDS_FilterName");

      list = new MultiColumnList( listHeadings );
      list.addItemListener(this);
      DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1,
                           GridBagConstraints.BOTH,
                           GridBagConstraints.NORTHWEST,
                           0.8, 1, 0, 0, 0, 0);

      // Sorting is off because the handlers use a row index directly as an index into
      // groupIPFilterList, so rows must stay in list order.
      list.setSortable(false);

      bottomButtonPanel = new MyPanel();
      // Three rows with a 10-pixel vertical gap, one for each of Move Up, Move Down and Remove.
      bottomButtonPanel.setLayout(new GridLayout(3, 1, 0, 10));
      DialogUtil.constrain(mainPanel, bottomButtonPanel, 1, 1, 1, 1,
                           GridBagConstraints.HORIZONTAL,
                           GridBagConstraints.NORTHWEST,
                           0.2, 1, 0, 10, 0, 0);

      moveUp = new Button( StringTable.get("IDS_MoveUp") );
      moveUp.addActionListener(this);

      moveDown = new Button( StringTable.get("IDS_MoveDown") );
      moveDown.addActionListener(this);

      remove = new Button( StringTable.get("IDS_Remove") );
      remove.addActionListener(this);

      bottomButtonPanel.add(moveUp);
      bottomButtonPanel.add(moveDown);
      bottomButtonPanel.add(remove);


      this.fInitialized = true;
      return true;
   }

   /**
    * With no group, everything is greyed and the method returns before the device's filter names
    * are loaded. A missing IPFilter list also greys everything, but the names are still loaded.
    */
   public boolean InitialiseControls()
   {
      if (group == null)
      {
         allNull = true;
         greyAll();
         return true;
      }

      PhoneGroupIPFilters realIPFilterList =
        (PhoneGroupIPFilters)groupIP.get("IPFilter");

      if (realIPFilterList != null)
      {
         groupIPFilterList = (PhoneGroupIPFilters)realIPFilterList.copy();

         updateList();

         // The first row is selected if there is one, and greyRelevantButtons is then called
         // directly to match the buttons to that selection.
         if (list.countItems() > 0)
            list.select(0);

         greyRelevantButtons();
      }
      else
      {
         allNull = true;
         greyAll();
      }

      Vector filterNames = new Vector();

      IPFiltersList allFilters = (IPFiltersList)dev.get("IPFiltersList");

      if(allFilters != null)
      {
         // The device's filter list is re-read before the name of each entry is collected for the
         // choices offered by filterAndButton.
         allFilters.readDevice();

         for (int i=0; i<allFilters.size(); i++)
         {
            ConString name = (ConString)
                            ((ClientObject)allFilters.elementAt(i)).get("Name");

            filterNames.addElement(name.getValue());
         }
      }

      filterAndButton.setStrings(filterNames);

      return true;
   }

   public boolean checkControls()
   {
      return true;
   }

   public boolean OKClicked()
   {
      // When allNull is set, groupIP is left untouched.
      if (allNull == true)
         return true;

      groupIP.set("IPFilter", groupIPFilterList);
      return true;
   }

   public static ErrorList getErrors()
   {
      return errorList;
   }

   /**
    * Each button runs its handler only while no other handler is in progress, so a click that
    * arrives during an open message box is dropped.
    */
   public void actionPerformed(ActionEvent evt)
   {
      if ((evt.getSource() == add) && (buttonClicked == false))
      {
         handleAdd();
      }
      else if ((evt.getSource() == moveUp) && (buttonClicked == false))
      {
         handleMoveUp();
      }
      else if ((evt.getSource() == moveDown) && (buttonClicked == false))
      {
         handleMoveDown();
      }
      else if ((evt.getSource() == remove) && (buttonClicked == false))
      {
         handleRemove();
      }
   }

   public void itemStateChanged(ItemEvent evt)
   {
      if (evt.getSource() == list)
      {
         greyRelevantButtons();
      }
   }

   /**
    * Enables buttons from the selection. For example, with 3 rows, index 0 enables Remove and Move
    * Down but not Move Up, and index 2 enables Move Up but not Move Down. A single row enables
    * only Remove. The filter field is cleared either way.
    */
   public void greyRelevantButtons()
   {
      if (list.getSelectedIndex() != -1)
      {
         remove.setEnabled(true);

         if (list.getSelectedIndex() > 0)
            moveUp.setEnabled(true);
         else
            moveUp.setEnabled(false);

         if (list.getSelectedIndex() < list.countItems()-1)
            moveDown.setEnabled(true);
         else
            moveDown.setEnabled(false);

         filter.setText("");
      }
      else
      {

         remove.setEnabled(false);
         moveUp.setEnabled(false);
         moveDown.setEnabled(false);
         filter.setText("");
      }
   }

   public void greyAll()
   {
      entryPanel.setEnabled(false);
      labelfilter.setEnabled(false);
      filter.setEnabled(false);
      browse.setEnabled(false);
      add.setEnabled(false);
      list.setEnabled(false);
      moveUp.setEnabled(false);
      moveDown.setEnabled(false);
      remove.setEnabled(false);
   }


   /**
    * Rebuilds every row from groupIPFilterList, showing the tri-state string of each Name and
    * attaching the filter object as the row's tagalong, which handleRemove later reads.
    */
   public void updateList()
   {
      list.clear();

      for (int i=0; i<groupIPFilterList.size(); i++)
      {
         PhoneGroupIPFilter entryToShow =
            (PhoneGroupIPFilter)groupIPFilterList.elementAt(i);
         String entryName = DialogUtil.getTriStateString(
                       (ConString)entryToShow.get("Name"));

         String[] itemStrings = new String[1];
         itemStrings[0] = entryName;
         ListItem item = new ListItem(itemStrings, entryToShow);
         list.addItem(item);
      }
   }

   /**
    * The new entry first gets the number from findFree as its name. Its Name is then passed with
    * the filter field to DialogUtil.getValue and DialogUtil.checkValue, and a failed check shows a
    * message and adds nothing.
    */
   public void handleAdd()
   {
      buttonClicked = true;
      boolean entryAdded = false;

      PhoneGroupIPFilter entryToAdd = (PhoneGroupIPFilter)
                                      groupIPFilterList.newEntry();

      // Name it..
      entryToAdd.setName(String.valueOf(groupIPFilterList.findFree()));

      DialogUtil.getValue((ConString)entryToAdd.get("Name"), filter);

      // make sure Name is valid..
      try
      {
         if (!(DialogUtil.checkValue((ConString)entryToAdd.get("Name"), filter)))
         {
            // bad filter
            throw new UserException("IDS_YouHaveEnteredAnInvalidIPFilter",
                                    filter);
         }

      } catch (UserException e) {
        DialogUtil.messageBox(e);
        buttonClicked = false;
        return;
      }

      // going to check for errors...
      ErrorList tempErrorList =
                     groupIPFilterList.whatsWrongWithEntry(entryToAdd);
      // A null result means whatsWrongWithEntry found no problems. Otherwise the errors are shown,
      // and the entry is added only if the user picks IGNORE.
      if(tempErrorList != null)
      {
         // the new entry has problems, ask the user
         int yesOrNo = ErrorBox.ShowErrors(
                                  DialogUtil.getApplet(this),
                                  DialogUtil.getFrame(this),
                                  dev, tempErrorList, this.panelName);

         // if they want to cancel..
         if(yesOrNo != ErrorBox.IGNORE)
         {
            buttonClicked = false;
            return;
         }

         // add it anyway
         groupIPFilterList.addElement(entryToAdd);
         entryAdded = true;
      }

      // entryAdded keeps the entry from being appended a second time after the IGNORE path has
      // already added it.
      if( ! entryAdded )
         groupIPFilterList.addElement(entryToAdd);

      String[] entryStrings = new String[1];
      // The new row shows the field's raw text, while updateList shows the tri-state string of the
      // stored Name. Rows take that form at the next rebuild, such as after a move.
      entryStrings[0] = ((TextComponent)filter).getText();

      ListItem newEntry = new ListItem(entryStrings, entryToAdd);
      list.addItem(newEntry);
      // The last row, the one just added, is selected.
      list.select(list.countItems()-1);

      greyRelevantButtons();
      buttonClicked = false;
   }

   /**
    * Move Up is enabled only when the selection is above index 0, so currentIndex-1 is valid. For
    * example, moving index 2 swaps entries 2 and 1, rebuilds the rows and selects index 1.
    */
   public void handleMoveUp()
   {
      buttonClicked = true;
      int currentIndex = list.getSelectedIndex();

      groupIPFilterList.swap(currentIndex,currentIndex-1);

      updateList();
      list.select(currentIndex-1);
      greyRelevantButtons();
      buttonClicked = false;
   }

   /**
    * Move Down is enabled only below the last row. For example, moving index 0 of 3 swaps entries
    * 0 and 1 and selects index 1.
    */
   public void handleMoveDown()
   {
      buttonClicked = true;
      int currentIndex = list.getSelectedIndex();

      groupIPFilterList.swap(currentIndex,currentIndex+1);
      updateList();
      list.select(currentIndex+1);
      greyRelevantButtons();
      buttonClicked = false;
   }

   /**
    * Remove is enabled only with a selection. The entry is removed from the model by its tagalong
    * object and from the view by its index.
    */
   public void handleRemove()
   {
      buttonClicked = true;

      int selected = list.getSelectedIndex();
      PhoneGroupIPFilter entryToRemove =
         (PhoneGroupIPFilter)list.getSelectedItem().getTagalong();

      int yesOrNo = MessageBox.DoModal(
                                 DialogUtil.getApplet(this),
                                 DialogUtil.getFrame(this),
                                 StringTable.get("IDS_RemoveIPFilter?"),
                                 StringTable.get("IDS_Confirmation"),
                                 12312);
      // Only a NO answer cancels; any other result goes ahead with the removal.
      if(yesOrNo == MessageBox.NO)
      {
         buttonClicked = false;
         return;
      }

      groupIPFilterList.removeElement(entryToRemove);
      list.delItem(selected);

      int length = list.countItems();

      // The same index is re-selected so the next row takes the removed one's place, stepping back
      // when the last row was removed. For example, removing index 2 of 3 leaves 2 rows and
      // selects index 1. An empty list selects nothing.
      if (length > 0)
      {
         if (selected > length-1)
            selected--;

         list.select(selected);
      }
      greyRelevantButtons();
      buttonClicked = false;
   }
}
