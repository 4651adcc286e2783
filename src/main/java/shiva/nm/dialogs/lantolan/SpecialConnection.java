/*
 * Edits one special connection entry from a list: a connection or disconnection type, a month and
 * day, and start and end times. The constructor stores the device, list and entry; CreateControls
 * must run before InitialiseControls, which copies the entry's values into the controls, or
 * disables every control when there is no entry. checkControls validates the controls, may give
 * the entry a generated name, and validates an edited copy. It also stores the list's complaints
 * about that copy in a static field that getErrors hands to the owning tab. OKClicked then writes
 * the controls back into the real entry, and the type buttons drive greyTimes, which decides
 * whether the times can be edited.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCSpinBox;
import shiva.nm.clientconfig.LtoLSpecialConnection;
import shiva.nm.clientconfig.LtoLSpecialConnectionList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.TimePart;
import shiva.nm.primitives.lras.v4p5p7.LRASLtoLMonthTextv4p5p7;
import shiva.nm.primitives.lras.v4p5p7.LRASLtoLSpecialTypev4p5p7;

public class SpecialConnection extends DialogPanel implements
                DialogClient, ActionListener,
                JCItemListener
{
  /**
   * Guards CreateControls so the controls are built only once; a second call returns false and
   * changes nothing.
   */
  boolean fInitialized = false;
  /**
   * Set when no entry was given; checkControls and OKClicked then return true at once, because the
   * typed values were never fetched.
   */
  boolean allNull = false;
  /**
   * Once true, each later check overwrites the name, even though the entry then already has one.
   */
  boolean nameGenerated = false;
  
  /**
   * Static, so it is shared by every instance and holds the list errors from the latest
   * checkControls call. The reflective loop in dispose also sets it to null, because
   * getDeclaredFields includes static fields.
   */
  static ErrorList errorList;
  
  /**
   * Disposes the stored error list, then sets each field declared by the runtime class to null;
   * sets that fail, such as those on the boolean fields, are swallowed.
   */
  public boolean dispose()
  {
    if (errorList != null)
      errorList.dispose();
    Field[] refs = this.getClass().getDeclaredFields();
    for (int i = 0; i < refs.length; i++)
    {
      try { refs[i].set(this,null); }
      catch (Exception e) {}
    }
    return super.dispose();
  }
  
  Device dev;
  /**
   * The whole list: checkControls clears its edit flags and asks it to judge the edited copy.
   */
  LtoLSpecialConnectionList siteSpecials;
  /**
   * The entry being edited; it may be null, and then the whole panel stays disabled.
   */
  LtoLSpecialConnection siteSpecial;
  
  /**
   * Typed values taken from the entry by key in InitialiseControls; OKClicked writes into these,
   * so they must be fetched first.
   */
  ConStringTable specialType;
  ConStringTable specialMonth;
  ConInt specialDay;
  TimePart specialStartHours;
  TimePart specialStartMinutes;
  TimePart specialEndHours;
  TimePart specialEndMinutes;
  
  PicturePanel picturePanel;
  Image bigImage;
  MyPanel mainPanel;
  GroupPanel upDownPanel;
  TSRadioButtonGroup upDown;
  TSRadioButton up;
  TSRadioButton down;
  GroupPanel datePanel;
  GrayLabel labelmonth;
  TSComboBox month;
  GrayLabel labelday;
  TSSpinBox day;
  GroupPanel timesPanel;
  GrayLabel labelstartTime;
  MyPanel startTimePanel;
  TSLtdTextField startHours;
  GrayLabel startTimeSeparator;
  TSLtdTextField startMinutes;
  GrayLabel labelendTime;
  MyPanel endTimePanel;
  TSLtdTextField endHours;
  GrayLabel endTimeSeparator;
  TSLtdTextField endMinutes;
  
  /**
   * Only stores references and starts loading the picture; no control exists until CreateControls
   * runs.
   */
  public SpecialConnection(Device device, LtoLSpecialConnectionList spList, LtoLSpecialConnection sp)
  {
    dev = device;
    siteSpecials = spList;
    siteSpecial = sp;
    
    bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_SPECIAL32")));
  }
  
  /**
   * Places the picture above a main panel; inside it the type group spans both columns, with the
   * date group on the left below it and the times group on the right.
   */
  public boolean CreateControls()
  {
    if (fInitialized)
      return false;
    
    setLayout(new GridBagLayout());
    setHelpID("IDH_LtLSpecialCon");
    
    picturePanel = new PicturePanel(bigImage,StringTable.get("IDS_EnterSpecialDetails"));
    DialogUtil.constrain(this,picturePanel, 
                         0, 0, 1, 1, 
                         GridBagConstraints.NONE, 
                         GridBagConstraints.NORTHWEST, 
                         1.0, 0.0, 
                         10, 10, 10, 10);
                         
    mainPanel = new MyPanel();
    mainPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this,mainPanel, 
                         0, 1, 1, 1, 
                         GridBagConstraints.BOTH, 
                         GridBagConstraints.NORTH, 
                         1.0, 1.0, 
                         0, 10, 10, 10);
                         
    upDownPanel = new GroupPanel(StringTable.get("IDS_Type"));
    upDownPanel.setAlignLeft();
    upDownPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(mainPanel,upDownPanel, 
                         0, 0, 2, 1, 
                         GridBagConstraints.HORIZONTAL, 
                         GridBagConstraints.NORTH, 
                         1.0, 1.0,
                         0, 0, 10, 0);
    // greyTimes and checkControls read the group's current index, so the order in which up and
    // down are added decides which button keeps the times editable.
    upDown = new TSRadioButtonGroup();
    upDown.setOrientation(TSRadioButtonGroup.HORIZONTAL);
    
    // The cast registers this panel as a JCItemListener, so toggling either button reaches
    // itemStateChanged.
    up = new TSRadioButton(StringTable.get("IDS_Connection"));
    ((JCCheckbox)up).addItemListener(this);
    
    down = new TSRadioButton(StringTable.get("IDS_Disconnection"));
    ((JCCheckbox)down).addItemListener(this);
    
    upDown.add(up);
    upDown.add(down);
    DialogUtil.constrain(upDownPanel,upDown,
                         0, 0, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 10, 0, 0);
    
    datePanel = new GroupPanel(StringTable.get("IDS_Date"));
    datePanel.setAlignLeft();
    datePanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(mainPanel,datePanel, 
                         0, 1, 1, 1, 
                         GridBagConstraints.BOTH, 
                         GridBagConstraints.NORTHWEST, 
                         1.0, 1.0,
                         0, 0, 0, 0);
    labelmonth = new GrayLabel(StringTable.get("IDS_Month:"));
    DialogUtil.constrain(datePanel,labelmonth,
                         0, 0, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10, 3, 0);
    month = new TSComboBox();
    DialogUtil.constrain(datePanel,month,
                         1, 0, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 10, 3, 0);
    labelday = new GrayLabel(StringTable.get("IDS_Day:"));
    DialogUtil.constrain(datePanel,labelday,
                         0, 1, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10, 3, 0);
    day = new TSSpinBox();
    DialogUtil.constrain(datePanel,day,
                         1, 1, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 10, 3, 0);
    
    timesPanel = new GroupPanel(StringTable.get("IDS_Times"));
    timesPanel.setAlignLeft();
    timesPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(mainPanel,timesPanel, 
                         1, 1, 1, 1, 
                         GridBagConstraints.BOTH, 
                         GridBagConstraints.NORTHWEST, 
                         1.0, 1.0,
                         0, 10, 0, 0);
    labelstartTime = new GrayLabel(StringTable.get("IDS_StartTime:"));
    DialogUtil.constrain(timesPanel,labelstartTime,
                         0, 0, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10, 0, 0);
    // Hours field, separator label and minutes field sit in one left-aligned row with a 2-pixel
    // gap.
    startTimePanel = new MyPanel();
    startTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
    DialogUtil.constrain(timesPanel,startTimePanel, 
                         1, 0, 1, 1, 
                         GridBagConstraints.NONE, 
                         GridBagConstraints.WEST, 
                         1.0, 1.0,
                         0, 8, 0, 0);
    startHours = new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
    startTimePanel.add(startHours);
    startTimeSeparator = new GrayLabel(StringTable.get("IDS_TimeSeparator"));
    startTimePanel.add(startTimeSeparator);
    startMinutes = new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
    startTimePanel.add(startMinutes);
    labelendTime = new GrayLabel(StringTable.get("IDS_EndTime:"));
    DialogUtil.constrain(timesPanel,labelendTime,
                         0, 1, 1, 1, 
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10, 0, 0);
    endTimePanel = new MyPanel();
    endTimePanel.setLayout(new FlowLayout(FlowLayout.LEFT,2,0));
    DialogUtil.constrain(timesPanel,endTimePanel, 
                         1, 1, 1, 1, 
                         GridBagConstraints.NONE, 
                         GridBagConstraints.WEST, 
                         1.0, 1.0,
                         0, 8, 0, 0);
    endHours = new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
    endTimePanel.add(endHours);
    endTimeSeparator = new GrayLabel(StringTable.get("IDS_TimeSeparator"));
    endTimePanel.add(endTimeSeparator);
    endMinutes = new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
    endTimePanel.add(endMinutes);
    
    // Set only after every control exists, which InitialiseControls and greyAll rely on.
    fInitialized = true;
    return true;
  }
  
  /**
   * The casts assume the entry stores these types under these keys. With a null entry it sets
   * allNull and disables everything instead.
   */
  public boolean InitialiseControls()
  {
    if (siteSpecial == null)
    {
      allNull = true;
      greyAll();
      return true;
    }
    specialType = (ConStringTable)siteSpecial.get("Type");
    specialMonth = (ConStringTable)siteSpecial.get("Month");
    specialDay = (ConInt)siteSpecial.get("Day");
    specialStartHours = (TimePart)siteSpecial.get("StartHours");
    specialStartMinutes = (TimePart)siteSpecial.get("StartMinutes");
    specialEndHours = (TimePart)siteSpecial.get("EndHours");
    specialEndMinutes = (TimePart)siteSpecial.get("EndMinutes");
    
    DialogUtil.setValue(specialType, upDown);
    DialogUtil.setValue(specialMonth, month, labelmonth);
    DialogUtil.setValue(specialDay, day, labelday);
    DialogUtil.setValue(specialStartHours, startHours, labelstartTime);
    // The minutes fields are paired with the separator labels rather than with a caption label.
    DialogUtil.setValue(specialStartMinutes, startMinutes, startTimeSeparator);
    DialogUtil.setValue(specialEndHours, endHours, labelendTime);
    DialogUtil.setValue(specialEndMinutes, endMinutes, endTimeSeparator);
    
    // Runs after the values are loaded, so a disconnection entry has its loaded times replaced by
    // the fixed full-day values.
    greyTimes();
    return true;
  }
  
  public boolean checkControls()
  {
    if (allNull)
      return true;
    try
    {
      // The checks run in screen order, and only the first failure is reported: its message box is
      // shown, the panel is shown again, and false is returned.
      if(!DialogUtil.checkValue(specialMonth, month))
        throw new UserException("IDS_YouMustSelectAMonth", month);
      if(!DialogUtil.checkValue(specialDay, day))
        throw new UserException("IDS_YouHaveEnteredAnInvalidDay", day);
      if (!DialogUtil.checkValue(specialStartHours, startHours))
        throw new UserException("IDS_YouHaveEnteredAnInvalidStartHours", startHours);
      if (!DialogUtil.checkValue(specialStartMinutes, startMinutes))
        throw new UserException("IDS_YouHaveEnteredAnInvalidStartMinutes", startMinutes);
      if (!DialogUtil.checkValue(specialEndHours, endHours))
        throw new UserException("IDS_YouHaveEnteredAnInvalidEndHours", endHours);
      if (!DialogUtil.checkValue(specialEndMinutes, endMinutes))
        throw new UserException("IDS_YouHaveEnteredAnInvalidEndMinutes", endMinutes);
      }
    catch (UserException e)
    {
      DialogUtil.messageBox(e);
      this.showMe();
      return false;
    }
    
    // The numeric selections become text by setting the index on a throwaway primitive built with
    // null and reading its index() text back.
    int typeInt = upDown.getCurrentIndex();
    LRASLtoLSpecialTypev4p5p7 tempType = new LRASLtoLSpecialTypev4p5p7(null);
    tempType.setIndex(typeInt);
    String typeStr = tempType.index();
    
    int monthInt = month.getSelectedIndex();
    LRASLtoLMonthTextv4p5p7 tempMonth = new LRASLtoLMonthTextv4p5p7(null);
    tempMonth.setIndex(monthInt);
    String monthStr = tempMonth.index();
    
    int dayInt = ((JCSpinBox)day).getIntValue();
    // Parsing drops leading zeros, so a start of "08" and "00" becomes 8 and 0, which is why the
    // generated name reads 8:0.
    int shInt = Integer.parseInt(startHours.getText());
    int smInt = Integer.parseInt(startMinutes.getText());
    int ehInt = Integer.parseInt(endHours.getText());
    int emInt = Integer.parseInt(endMinutes.getText());
    
    // A name is generated only for an entry that had none, and is rebuilt on each check, so an
    // edited entry keeps its old name.
    // Example: day 3 with times 08:00 to 17:30 gives "<type>,3<month>,8:0-17:30". The name goes
    // onto the real entry even if the later checks fail.
    if (siteSpecial.getName() == null || nameGenerated)
    {
      nameGenerated = true;
      // The day is followed directly by the month text, and the times are not padded.
      siteSpecial.setName(typeStr + "," + dayInt + monthStr + "," + shInt + ":" + smInt + "-" + ehInt + ":" + emInt);
    }

    // Now check out the errors in it.
    // Make a copy of the object
    siteSpecials.clearEditFlags();
    // Every entry's flag is cleared first, so only this entry is flagged when the copy is taken
    // and judged.
    siteSpecial.setEditFlag(true);
    // The edited values go into a copy, so the real entry keeps its values unless OKClicked later
    // succeeds.
    LtoLSpecialConnection temp_Special = (LtoLSpecialConnection)siteSpecial.copy();
    // Now update it.
    DialogUtil.getValue((ConStringTable)temp_Special.get("Type"), upDown);
    DialogUtil.getValue((ConStringTable)temp_Special.get("Month"), month);
    DialogUtil.getValue((ConInt)temp_Special.get("Day"), day);
    DialogUtil.getValue((ConInt)temp_Special.get("StartHours"), startHours);
    DialogUtil.getValue((ConInt)temp_Special.get("StartMinutes"), startMinutes);
    DialogUtil.getValue((ConInt)temp_Special.get("EndHours"), endHours);
    DialogUtil.getValue((ConInt)temp_Special.get("EndMinutes"), endMinutes);
    // Let's see what's wrong with just the separate entry
    ErrorList localErrors = temp_Special.whatsWrong();
    if (localErrors != null)
    {
      String errStr = (localErrors.elementAt(0)).getError().map();
      MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                                              errStr, StringTable.get("IDS_Error"), 1);
      this.showMe();
      return false;
    }
    
    // All pretty valid so let's see what the list complains about
    errorList = siteSpecials.whatsWrongWithEntry(temp_Special);
    return true;
  }

  /**
   * Called by SpecialTab only after checkControls and crossCheck have both passed; it copies each
   * control into the real entry's typed values.
   */
  public boolean OKClicked()
  {
    if (allNull)
      return true;
    DialogUtil.getValue(specialType,upDown);
    DialogUtil.getValue(specialMonth,month);
    DialogUtil.getValue(specialDay,day);
    DialogUtil.getValue(specialStartHours,startHours);
    DialogUtil.getValue(specialStartMinutes,startMinutes);
    DialogUtil.getValue(specialEndHours,endHours);
    DialogUtil.getValue(specialEndMinutes,endMinutes);
    return true;
  }
  
  /**
   * Returns whichever list errors the most recent checkControls of any instance stored, or null.
   */
  public static ErrorList getErrors()
  {
    return errorList;
  }
  
  /**
   * Required by DialogClient; nothing happens when a dialog is dismissed.
   */
  public void dialogDismissed(Dialog d)
  {
    
  }

  public void actionPerformed(ActionEvent event)
  {

  }
  
  /**
   * Only the two type buttons react; any other item source is ignored.
   */
  public void itemStateChanged(JCItemEvent event)
  {
    if ((event.getSource() == up) || (event.getSource() == down))
      greyTimes();
  }
  
  /**
   * Disables each group, label and field used for editing, so a panel with no entry cannot be
   * edited.
   */
  public void greyAll()
  {
    upDownPanel.setEnabled(false);
    upDown.setEnabled(false);
    datePanel.setEnabled(false);
    labelmonth.setEnabled(false);
    month.setEnabled(false);
    labelday.setEnabled(false);
    day.setEnabled(false);
    timesPanel.setEnabled(false);
    labelstartTime.setEnabled(false);
    startHours.setEnabled(false);
    startTimeSeparator.setEnabled(false);
    startMinutes.setEnabled(false);
    labelendTime.setEnabled(false);
    endHours.setEnabled(false);
    endTimeSeparator.setEnabled(false);
    endMinutes.setEnabled(false);
  }
  
  /**
   * Index 0 enables the times. Any other index disables them and fills a full day, 00:00 to 23:59,
   * so the later checks and parsing see valid numbers; a disconnection therefore gets the name
   * suffix 0:0-23:59.
   */
  public void greyTimes()
  {
    if (upDown.getCurrentIndex() == 0)
    {
      timesPanel.setEnabled(true);
      labelstartTime.setEnabled(true);
      startHours.setEnabled(true);
      startTimeSeparator.setEnabled(true);
      startMinutes.setEnabled(true);
      labelendTime.setEnabled(true);
      endHours.setEnabled(true);
      endTimeSeparator.setEnabled(true);
      endMinutes.setEnabled(true);
    }
    else
    {
      timesPanel.setEnabled(false);
      labelstartTime.setEnabled(false);
      startHours.setEnabled(false);
      startHours.setText("00");
      startTimeSeparator.setEnabled(false);
      startMinutes.setEnabled(false);
      startMinutes.setText("00");
      labelendTime.setEnabled(false);
      endHours.setEnabled(false);
      endHours.setText("23");
      endTimeSeparator.setEnabled(false);
      endMinutes.setEnabled(false);
      endMinutes.setText("59");
    }
  }
}
