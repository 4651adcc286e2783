/*
 * Builds the date and time tab of a device dialog. It reads a device's clock over SNMP through the
 * device's GetDate object, shows it as month, year, day grid, time and GMT offset controls, checks
 * the user's edits and writes them back through the SetDate object. CreateControls must run before
 * InitialiseControls, which fills the month list and then the fields; checkControls and OKClicked
 * come after, and the date field carries the values between the read and the write. For a
 * MultiDevice every member's time is merged into one MultiShivaDate, and only members whose values
 * changed get their Modified flag set. Read and apply failures are posted to an ErrorQueue thread,
 * which calls back into this panel to offer a retry.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ErrorQueue;
import com.pelberel.tools.ErrorRecord;
import com.pelberel.tools.ErrorSource;
import com.pelberel.util.DateUtil;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import joltz.GroupPanel;

import shiva.nm.clientaction.SetDate;
import shiva.nm.clientstats.GetDate;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.devicestats.lras.LRASGetDate;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.edit.ControlGraphics;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;

/**
 * This class initialises, creates and contains a Date/Time Panel and controls.
 * It extends the DialogPanel class.
 * Gives access to all components contained in the DateTime dialog
 *
 */
class DateTimePanel extends DialogPanel implements ActionListener,ItemListener,ErrorSource {

	/**
	 * Its own thread, started in the constructor; the fill methods and OKClicked post SNMP_TIMEOUT
	 * records to it, and it hands them back through isReadyToHandleError and errorOccured.
	 */
	private ErrorQueue errorQueue;
	/**
	 * A ShivaDate for a single device or a MultiShivaDate for a MultiDevice. It stays null until
	 * setFieldsToTime or TSFillSNMPFields runs, and itemStateChanged, actionPerformed and
	 * OKClicked read it.
	 */
	private	ShivaDate date;
	private SetDate setDateObj;
	private GetDate getDateObj;
	private LRASGetDate getDate;
	private Device device;
	/**
	 * Set only when the device is a MultiDevice; the multi paths index the GetDate vectors and the
	 * SetDate writes by position in this list.
	 */
	private DeviceList deviceList;

    private int firstWeekday;
    private int maxDays;
    private int currentDay = -1;
    private PicturePanel picturePanel;
    private Image bigImage=DialogUtil.getImage("IDR_DATETIMEICON");
	private MyPanel mainPanel;
	private GroupPanel datePanel;
	private TSComboBox month;
	private TSLtdTextField year;
    /**
     * p holds the weekday and month-day canvases together so that paint can draw one sunken border
     * around both.
     */
    private Panel days, monthNyear, p;
    private WeekdaysCanvas weekCanvas;
	private MonthdaysCanvas monthCanvas;
	private GroupPanel timePanel;
	private Panel timeInputField;
	private Label deviceTimeLabel;
	private TSLtdTextField hours,minutes,seconds;
	private Panel timeZoneInputField;
	private Label timeZoneLabel;
	private TSButton timeZoneSign;
	private boolean isSignPositive;
	private TSLtdTextField timeZoneHours,timeZoneMinutes;
	private Button systemTime;
	private Label warning;


	public DateTimePanel(Device device) {

		this.device=device;

		errorQueue=new ErrorQueue("SNMP Error Queue");
		((Thread)errorQueue).start();

		// get the GetDate and SetDate objects out of the device.
		getDateObj=(GetDate)device.get("GetDate");
		setDateObj=(SetDate)device.get("SetDate");

		if(device instanceof MultiDevice)
			deviceList=((MultiDevice)device).getDeviceList();

	}

    /**
     * Lays out the picture at the top and mainPanel below it. Inside mainPanel the date group
     * takes column 0 over two rows, the time group sits in column 1 row 0 with the system time
     * button under it, and the warning label spans both columns at the bottom. Always returns
     * true.
     */
    public boolean CreateControls() {

        setLayout(new GridBagLayout());

		setHelpID("IDH_DateTime");

		// add the Picture Panel
		picturePanel=new PicturePanel(bigImage,ResUtil.get("IDS_EnterDateAndTime"));
		DialogUtil.constrain(this,picturePanel,0,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,
							 1.0,0.0,
							 10,10,10,10);


		// DatePanel
        mainPanel=new MyPanel();
        mainPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this,mainPanel,0,1,1,1,
							 GridBagConstraints.BOTH,GridBagConstraints.NORTH,
							 1.0,1.0,
							 0,10,10,10);

        datePanel=new GroupPanel(ResUtil.get("IDS_DATE_LABEL"));
        datePanel.setAlignLeft();
        datePanel.setLayout(new GridBagLayout());

		// put the month and year controls in another panel ....
        monthNyear=new Panel();
        monthNyear.setLayout(new GridBagLayout());

		month=new TSComboBox();
		month.addItemListener(this);
		// The year accepts at most four digits; pressing Enter in it fires the ActionEvent that
		// actionPerformed uses to update the calendar.
		year=new TSLtdTextField(4,4,LtdTextField.DIGITS,true);

		year.addActionListener(this);

		DialogUtil.constrain(monthNyear,month,0,0,2,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,0,10,0);
		DialogUtil.constrain(monthNyear,year,GridBagConstraints.RELATIVE,0,2,1,GridBagConstraints.NONE,GridBagConstraints.EAST,1.0,1.0,0,10,10,0);
        DialogUtil.constrain(datePanel,monthNyear,0,0,1,2,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,1.0,0,10,0,10);

		// Set before the canvases are created, so the canvases inherit this font from the panel
		// unless they set their own.
		setFont(new Font("Dialog",Font.PLAIN,12));
        monthCanvas=new MonthdaysCanvas();

		weekCanvas=new WeekdaysCanvas(monthCanvas);

        // Now we want to adjust the sizes of weekCanvas & monthCanvas
        p=new Panel();
        p.setLayout(new GridBagLayout());

        DialogUtil.constrain(p,weekCanvas,0,0,1,2,GridBagConstraints.NONE,GridBagConstraints.CENTER,1.0,1.0,2,2,0,2);
        DialogUtil.constrain(p,monthCanvas,0,GridBagConstraints.RELATIVE,1,2,GridBagConstraints.NONE,GridBagConstraints.CENTER,1.0,1.0,0,2,2,2);

		// add the p panel to the date panel
        DialogUtil.constrain(datePanel,p,0,GridBagConstraints.RELATIVE,1,2,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,0,10,10,10);
        DialogUtil.constrain(mainPanel,datePanel,0,0,1,2,
							 GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,
							 0.0,1.0,
							 0,0,0,5);

		// Time Panel
		timePanel=new GroupPanel(ResUtil.get("IDS_TIME_LABEL"));
		timePanel.setAlignLeft();
		timePanel.setLayout(new GridBagLayout());
		// Device Time input fields
		timeInputField=new Panel();
		timeInputField.setLayout(new GridBagLayout());

		hours=new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
		minutes=new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
		seconds=new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
		deviceTimeLabel=new Label(ResUtil.get("IDS_DEVICE_TIME"));

		DialogUtil.constrain(timeInputField,hours,0,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,0,0,0);

		// Each separator is a smallColon label, fixed at 6 by 20 pixels, placed between the
		// two-digit fields.
		DialogUtil.constrain(timeInputField,new smallColon(this),GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.CENTER,
							 1.0,1.0,
							 10,2,0,2);

		DialogUtil.constrain(timeInputField,minutes,GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,0,0,0);

		DialogUtil.constrain(timeInputField,new smallColon(this),GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.CENTER,
							 1.0,1.0,
							 10,2,0,2);

		DialogUtil.constrain(timeInputField,seconds,GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,0,0,0);

		// Time Zone input field
		timeZoneInputField=new Panel();
		timeZoneInputField.setLayout(new GridBagLayout());

		timeZoneHours=new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
		timeZoneMinutes=new TSLtdTextField(2,2,LtdTextField.DIGITS,true);
		timeZoneLabel=new Label(ResUtil.get("IDS_GMT_OFFSET"));
		// The sign button listens to itself and toggles its own sign; this panel is also
		// registered, but its actionPerformed ignores events from the button.
		timeZoneSign = new TSButton(this);
		timeZoneSign.addActionListener(this);

		// all of them are added to the timeZone input Panel
		DialogUtil.constrain(timeZoneInputField,timeZoneSign,0,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,0,10,5);

		DialogUtil.constrain(timeZoneInputField,timeZoneHours,GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 0,0,0,0);

		DialogUtil.constrain(timeZoneInputField,new smallColon(this),GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.CENTER,
							 1.0,1.0,
							 0,2,0,2);

		DialogUtil.constrain(timeZoneInputField,timeZoneMinutes,GridBagConstraints.RELATIVE,0,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 0,0,0,0);
		// All the components are added to the Time Panel
		DialogUtil.constrain(timePanel,deviceTimeLabel,0,0,0,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 0,10,0,0);

		DialogUtil.constrain(timePanel,timeInputField,0,GridBagConstraints.RELATIVE,0,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 0,10,0,0);

		DialogUtil.constrain(timePanel,timeZoneLabel,0,GridBagConstraints.RELATIVE,0,1,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,10,0,0);

		DialogUtil.constrain(timePanel,timeZoneInputField,0,GridBagConstraints.RELATIVE,0,0,
							 GridBagConstraints.NONE,GridBagConstraints.WEST,
							 1.0,1.0,
							 0,10,0,0);
		// the timePanel is added to mainPanel
		DialogUtil.constrain(mainPanel,timePanel,1,0,1,1,
							 GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,
							 1.0,1.0,
							 0,5,10,0);

		systemTime=new Button(ResUtil.get("IDS_SYSTEM_TIME"));
		systemTime.addActionListener(this);
		DialogUtil.constrain(mainPanel,systemTime,1,1,1,1,
							 GridBagConstraints.NONE,GridBagConstraints.CENTER,
							 1.0,1.0,
							 0,5,0,0);

		warning=new Label(" ");
		warning.setFont(new Font("Dialog",Font.PLAIN,10));
		DialogUtil.constrain(mainPanel,warning,0,GridBagConstraints.RELATIVE,2,1,
							 GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,
							 1.0,1.0,
							 10,0,0,0);

		return true;

	}

    /**
     * Must follow CreateControls, because it fills the month combo and then the fields. It returns
     * the result of the SNMP read, so false means the device did not answer.
     */
    public boolean InitialiseControls() {

		// Adds ID_MONTH_1 through ID_MONTH_12 at combo indexes 0 to 11. getMonth and setMonth use
		// that index directly, so January is 0.
		for(int i=1;i<13;i++)
			month.addItem(ResUtil.get(new StringBuffer("ID_MONTH_").append(Integer.toString(i)).toString()));

		// if the device is multi, call special method ...
		if(device instanceof MultiDevice)
			return TSFillSNMPFields();
		else
			return fillSNMPFields();

	}

	/**
	 * Single-device read. If the GetDate object's OK flag is false after readDevice, the fields
	 * are left untouched and the error queue later offers a retry. Otherwise the DateTime and
	 * TimeZone seconds are passed to setFieldsToTime.
	 */
	private boolean fillSNMPFields( ) {
		((StatsObject)getDateObj).readDevice();
		if(!((Bool)((ClientObject)getDateObj).get("OK")).isTrue()) {
			errorQueue.postError(new ErrorRecord(this,"SNMP_TIMEOUT"));
			return false;
		}

		ConInt GMTOffsetInSecs=((ConInt)((ClientObject)getDateObj).get("TimeZone"));
		ConInt intTimeOfDay=((ConInt)((ClientObject)getDateObj).get("DateTime"));

		setFieldsToTime(intTimeOfDay.getValue(),GMTOffsetInSecs.getValue());

		return true;

	}

	/**
	 * Multi-device read. Element i of the DateTime and TimeZone vectors is taken as belonging to
	 * device i of deviceList, and each pair is merged into a fresh MultiShivaDate that replaces
	 * any earlier date.
	 */
	public boolean TSFillSNMPFields( ) {

		((StatsObject)getDateObj).readDevice();
		if(!((Bool)((ClientObject)getDateObj).get("OK")).isTrue()) {
			errorQueue.postError(new ErrorRecord(this,"SNMP_TIMEOUT"));
			return false;
		}

		Vector GMTOffsetInSecs=(Vector)((ClientObject)getDateObj).get("TimeZone");
		Vector TimeOfDayInSecs=(Vector)((ClientObject)getDateObj).get("DateTime");

		date=new MultiShivaDate();

		for(int i=0;i< deviceList.size();i++) {
			Device tmpDevice=(Device)deviceList.elementAt(i);
			ConInt tmpInt = (ConInt)TimeOfDayInSecs.elementAt(i);
			ConInt tmpTimeZone = (ConInt)GMTOffsetInSecs.elementAt(i);
			long timeZoneInSecs = tmpTimeZone.getValue();
			long timeOfDayInSecs = tmpInt.getValue();

			date.combine(new ShivaDate(timeOfDayInSecs,timeZoneInSecs));
		}

		DialogUtil.setValue(date.getYear(),year);

		// When the merged month is tristate the combo goes into tristate and shows index 0 as a
		// placeholder; otherwise the month value is used directly as the combo index.
		if(((Primitive)date.getMonth()).isTristate()) {
			month.setTristate(true);
			month.select(0);
		}
		else
			month.select(date.getMonth().getValue());

		monthCanvas.setCurrentDay(date);

		DialogUtil.setValue(date.getHour(),hours);
		DialogUtil.setValue(date.getMinute(),minutes);
		DialogUtil.setValue(date.getSecond(),seconds);
		DialogUtil.setValue(date.getTimezoneHour(),timeZoneHours);
		DialogUtil.setValue(date.getTimezoneMinute(),timeZoneMinutes);

		if(((Primitive)date.getTimezoneSign()).isTristate()) {
			timeZoneSign.setTristate(true);
		}
		else
			timeZoneSign.setSign(((ConInt)date.getTimezoneSign()).getValue());

		return true;
	}


	/**
	 * Checks the fields in order: day, year, hour, minute, second, offset hour and offset minute.
	 * Years must lie in 1997 to 2035, hours and offset hours in 0 to 23, and minutes, seconds and
	 * offset minutes in 0 to 59. On the first bad field it shows a modal message, brings this tab
	 * forward, focuses that field and returns false.
	 */
	public boolean checkControls( ) {

		ConInt yearInt=new ConInt(null,1997,2035);
		ConInt hourInt=new ConInt(null,0,23);
		ConInt minSecInt=new ConInt(null,0,59);

		String errStr=null;
		Component componentToFocus=this;

		// the checks stop at the first invalid field, even a tristate one that is not reported

		// check that a day is selected
		if(!monthCanvas.isTristate() && !monthCanvas.isSomethingSelected()) {
			componentToFocus=monthCanvas;
			errStr=ResUtil.get("IDS_INVALID_DAY");
		}

		// check for Year
		else if(!DialogUtil.checkValue(yearInt,year)) {
			// Picks the message from which end was missed. For example, "1990" parses to 1990,
			// which is below 1997, so the minimum message is shown; "2040" gets the maximum
			// message.
			if(getYear()<yearInt.min()) {
				errStr=ResUtil.get("IDS_DT_INVALID_YEAR_MINIMUM");
			}
			else {
				errStr=ResUtil.get("IDS_DT_INVALID_YEAR_MAXIMUM");
			}
			componentToFocus=year;
		}

		// check for hour
		else if(!DialogUtil.checkValue(hourInt,hours)) {
			if(!hours.isTristate()) {
				componentToFocus=hours;
				errStr=ResUtil.get("IDS_INVALID_HOUR");
			}
		}

		// check for minutes
		else if(!DialogUtil.checkValue(minSecInt,minutes)) {
			if(!minutes.isTristate()) {
				componentToFocus=minutes;
				errStr=ResUtil.get("IDS_INVALID_MINUTE");
			}
		}

		else if(!DialogUtil.checkValue(minSecInt,seconds)) {
			if(!seconds.isTristate()) {
				componentToFocus=seconds;
				errStr=ResUtil.get("IDS_INVALID_SECOND");
			}
		}

		else if(!DialogUtil.checkValue(hourInt,timeZoneHours)) {
			if(!timeZoneHours.isTristate()) {
				componentToFocus=timeZoneHours;
				errStr=ResUtil.get("IDS_INVALID_TIMEZONE_HOUR");
			}
		}

		else if(!DialogUtil.checkValue(minSecInt,timeZoneMinutes)) {
			if(!timeZoneMinutes.isTristate()) {
				componentToFocus=timeZoneMinutes;
				errStr=ResUtil.get("IDS_INVALID_TIMEZONE_MINUTE");
			}
		}

		// if there is an error then..
		if(errStr!=null) {
			MessageBox.DoModal(DialogUtil.getApplet(this),DialogUtil.getFrame(this),errStr,ResUtil.get("IDS_Error"),1);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Writes the edited values to the device. Any failure of apply posts SNMP_TIMEOUT and returns
	 * false.
	 */
	public boolean OKClicked( ) {

		if(device instanceof MultiDevice) {
			// only take the values from the controls that are not all tristate

			if(year.isTristate() && month.isTristate() && monthCanvas.isTristate() && hours.isTristate() && minutes.isTristate() &&
					seconds.isTristate()){
			}
			else
				date.setCompleteTime(getYear(),getMonth(),getDay(),getHour(),getMinute(),getSecond());

			if(timeZoneHours.isTristate() && timeZoneMinutes.isTristate() && timeZoneSign.isTristate()){
			}
			else
				date.setTimezone(getTimezoneSignAsInt(),getTimezoneHour(),getTimezoneMinute());

			((MultiShivaDate)date).synchronize();

			// After synchronize, only devices whose isChanged entry is true get Modified set along
			// with their own GMT time and offset. The others have Modified cleared.
			for(int i=0;i< deviceList.size();i++) {
				Device tmpDevice=(Device)deviceList.elementAt(i);
				SetDate tmpSetDate=(SetDate)tmpDevice.get("SetDate");

				if(((MultiShivaDate)date).isChanged[i]) {
					((Bool)((ClientObject)tmpSetDate).get("Modified")).setValue(true);
					((ConInt)((ClientObject)tmpSetDate).get("DateTime")).setValue(((MultiShivaDate)date).getGMTTimeInSecs(i));
					((ConInt)((ClientObject)tmpSetDate).get("TimeZone")).setValue(((MultiShivaDate)date).getGMTOffsetInSecs(i));
				}
				else {
					((Bool)((ClientObject)tmpSetDate).get("Modified")).setValue(false);
				}
			}
		}
		else {
			// get the values from the controls
			getControlsValue();

			// set the device variables from the control values ...
			((Bool)((ClientObject)setDateObj).get("Modified")).setValue(true);
			((ConInt)((ClientObject)setDateObj).get("DateTime")).setValue(date.getGMTTimeInSecs().getValue());
			((ConInt)((ClientObject)setDateObj).get("TimeZone")).setValue(date.getGMTOffsetInSecs().getValue());
		}

		if(!((ActionObject)setDateObj).apply()) {
			errorQueue.postError(new ErrorRecord(this,"SNMP_TIMEOUT"));
			return false;
		}

		return true;
	}


	/**
	 * Reuses the existing date when there is one. The sign button shows "+" when the date's
	 * timezone sign is true. Year and month are set before monthCanvas.setCurrentDay, which
	 * receives the whole date.
	 */
	private void setFieldsToTime(long time,long offset) {

		if(date==null)
			date=new ShivaDate(time,offset);
		else
			date.setTime(time,offset);

		DialogUtil.setValue(date.getTimezoneHour(),timeZoneHours);
		DialogUtil.setValue(date.getTimezoneMinute(),timeZoneMinutes);

		timeZoneSign.setSign(date.getTimezoneSign().isTrue());

		DialogUtil.setValue(date.getHour(),hours);
		DialogUtil.setValue(date.getMinute(),minutes);
		DialogUtil.setValue(date.getSecond(),seconds);

		// Set the Month's Combo Box & Canvas
		setYear(date.getYear().getValue());
		setMonth(date.getMonth().getValue());
		monthCanvas.setCurrentDay(date);

	}

	// read values from the controls and fill up the date variable
	private void getControlsValue() {
		// Unlike OKClicked's multi path, this uses the raw sign and day values, so it assumes no
		// tristate remains on those controls.
		date.setCompleteTime(getYear(),getMonth(),monthCanvas.getCurrentDay(),getHour(),getMinute(),getSecond());
		date.setTimezone(timeZoneSign.getSignAsInt(),getTimezoneHour(),getTimezoneMinute());
	}

	/**
	 * Clears tristate on all nine controls first, so that the system values below count as real
	 * edits when OK is pressed.
	 */
	public void handleSetSystemTime() {
		month.setTristate(false);
		year.setTristate(false);
		monthCanvas.setTristate(false);
		hours.setTristate(false);
		minutes.setTristate(false);
		seconds.setTristate(false);
		timeZoneSign.setTristate(false);
		timeZoneHours.setTristate(false);
		timeZoneMinutes.setTristate(false);

		long offset=DateUtil.getTimeZoneOffset();

		long time=DateUtil.getTSDateInstance().getTime();
		// the time comes in millisecs
		time=time/1000;
		offset=offset/1000;

		setFieldsToTime(time,offset);
	}

	/**
	 * After the normal paint, draws a sunken border on p that starts 2 pixels left of the weekday
	 * canvas and is 4 pixels wider than it and 4 pixels taller than both canvases stacked. The
	 * Graphics from p is disposed only when one was obtained.
	 */
	public void paint(Graphics g) {

		super.paint(g);

		monthCanvas.repaint(); // redraw the canvas
		Graphics pg=p.getGraphics();
		ControlGraphics.SunkenBorder(this , pg,
                        new Rectangle(weekCanvas.getLocation().x - 2,
                                0,
                                weekCanvas.getSize().width + 4,
                                weekCanvas.getSize().height + monthCanvas.getSize().height + 4)
                );
		if(pg!=null)
			pg.dispose();

	}

    /**
     * A new month choice passes the current year and month to the calendar. The grid is redrawn
     * only if the date's year is not tristate.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == month) {
            monthCanvas.setYear(getYear());
            monthCanvas.setMonth(getMonth());

			if(!((Primitive)date.getYear()).isTristate())
				monthCanvas.refresh();
        }
    }

	/**
	 * Enter in the year field updates the calendar's year and redraws it unless the date's month
	 * is tristate; the system time button reloads every field from the local clock.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource()==year) {
			monthCanvas.setYear(getYear());

			if(!((Primitive)date.getMonth()).isTristate())
				monthCanvas.refresh();
		}
		else if(e.getSource()==systemTime)
			handleSetSystemTime();
	}


	/**
	 * The queue delivers a record here only when it is an SNMP_TIMEOUT and the panel is showing
	 * inside a frame; every other record is refused.
	 */
	public boolean isReadyToHandleError(ErrorRecord e) {
		if(e.getID().equals("SNMP_TIMEOUT")) {
			Frame tmp= DialogUtil.getFrame(this);
			if(tmp!=null && isShowing())
				return true;
		}
		return false;
   }

   public void errorOccured(ErrorRecord e) {
   	new SNMPErrorDialog("SNMP Time out has occurred!","init",this);
   }

	/**
	 * Shows a modal message. RETRY repeats the same fill method that InitialiseControls chose;
	 * RETRY_CANCEL cancels the whole dialog through the parent chain, a TabDialogPanel whose
	 * parent is an OCHDialog.
	 */
	class SNMPErrorDialog {
		public SNMPErrorDialog(String message,String source,DateTimePanel container) {
    		int result=MessageBox.DoModal(DialogUtil.getApplet(container),DialogUtil.getFrame(container),message,ResUtil.get("IDS_Error"),8288);
			if(result==MessageBox.RETRY) {
				if(device instanceof MultiDevice)
					TSFillSNMPFields();
				else
					fillSNMPFields();
			}
			else if(result==MessageBox.RETRY_CANCEL)
				((OCHDialog)((TabDialogPanel)parent).parent).CancelClicked();
    	}
	}

	/**
	 * Each of these getters returns -1 when its control is tristate. Unlike getYear they do not
	 * catch parse errors, so empty or non-digit text throws NumberFormatException.
	 */
	public int getHour() {
		if(hours.isTristate())
			return -1;
		else
			return Integer.parseInt(hours.getText());
	}

	public int getMinute() {
		if(minutes.isTristate())
			return -1;
		else
			return Integer.parseInt(minutes.getText());
	}

	public int getSecond() {
		if(seconds.isTristate())
			return -1;
		else
			return Integer.parseInt(seconds.getText());
	}

	public int getTimezoneHour() {
		if(timeZoneHours.isTristate())
			return -1;
		else
			return Integer.parseInt(timeZoneHours.getText());
	}

	public int getTimezoneMinute() {
		if(timeZoneMinutes.isTristate())
			return -1;
		else
			return Integer.parseInt(timeZoneMinutes.getText());
	}

	public int getTimezoneSignAsInt() {
		if(timeZoneSign.isTristate())
			return -1;
		else
			return timeZoneSign.getSignAsInt();
	}

	/**
	 * Returns -1 both for a tristate field and for text that will not parse, such as an empty
	 * field.
	 */
	public int getYear() {
		if(year.isTristate())
			return -1;
		else {
			try {
				int tmp=Integer.parseInt(year.getText());
				return tmp;
			} catch(Exception e) {
				return -1;
			}
		}
	}

	public void setYear(int newYear) {
		year.setText(Integer.toString(newYear));
	}

	public int getMonth() {
		if(month.isTristate())
			return -1;
		else
			return month.getSelectedIndex();
	}

	public void setMonth(int newMonth) {
		month.select(newMonth);
	}

	public int getDay() {
		return monthCanvas.getCurrentDay();
	}


	/**
	 * Keeps its preferred and minimum size at 6 by 20 pixels, so the separator stays narrow
	 * between the two-digit fields.
	 */
	static class smallColon extends Label {

		private DateTimePanel panel;

		public smallColon( DateTimePanel panel )
 		{
 			super( ResUtil.get( "IDS_TimeSeparator" ) );
			this.panel = panel;
 		}

	 	public Dimension getPreferredSize()
 		{
			return new Dimension(6,20);
		}

		public Dimension getMinimumSize()
		{
			return new Dimension(6,20);
		}

	}

	/**
	 * A 20 by 20 pixel button showing "+" or "-" for the offset sign. Tristate is shown by a
	 * yellow background, and col keeps the original background so that it can be restored.
	 */
	public static class TSButton extends Button implements ActionListener {
		private DateTimePanel panel;
		Color col;
		boolean triState,sign;

		public TSButton( DateTimePanel panel ) {
			super();
			this.panel = panel;
			col=getBackground();
			triState=false;
			addActionListener(this);
		}

		public Dimension getPreferredSize() {
			return new Dimension( 20, 20 );
		}

		public void setTristate(boolean b) {
			if(b)
			{
				setBackground(Color.yellow);
				triState=true;
			}
			else
			{
				setBackground(col);
				triState=false;
			}
		}
		/**
		 * Only 1 means plus; any other value, including -1, shows "-".
		 */
		public void setSign(int b)
		{
			if(b == 1)
				setSign(true);
			else
				setSign(false);
		}
		public void setSign(boolean b)
		{
			if(b)
				setLabel("+");
			else
				setLabel("-");

			sign=b;
		}

		public boolean getSign()
		{
			return sign;
		}
		/**
		 * Returns 1 for plus and 0 for minus, the values setSign(int) accepts back.
		 */
		public int getSignAsInt()
		{
			return sign?1:0;
		}

		public boolean isTristate()
		{
			return triState;
		}

		/**
		 * A click on a tristate button clears tristate and shows "+"; otherwise each click flips
		 * the sign and records the new sign in the panel's isSignPositive.
		 */
		public void actionPerformed(ActionEvent e) {

			if (isTristate()) {
				setTristate(false);
				setSign(true);
			}
			else {

				if(sign) {
					setSign(false);
					panel.isSignPositive = false;
				}
				else {
					setSign(true);
					panel.isSignPositive = true;
				}
			}
		}
	}

}
