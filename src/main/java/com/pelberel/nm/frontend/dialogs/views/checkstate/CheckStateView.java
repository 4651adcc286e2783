/*
 * Shows a dialog that lists each checked device with its name, a status text and a red, orange or
 * green icon. Updates arrive from the model through the Observer callback. A DeviceStateUpdate
 * adds a row or refreshes an existing one, and rows that turn red are moved to the top. A
 * ViewControlEvent initializes, shows, hides or closes the dialog. Code 7 switches it into a
 * selection mode: the user picks devices, the unpicked ones are closed, and the picks are sent out
 * as a "device.selection" property change.
 */
package com.pelberel.nm.frontend.dialogs.views.checkstate;

import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.DeviceStateUpdate;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;
import com.pelberel.util.ActionListenerCommandAdapter;
import com.pelberel.util.Command;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.primitives.ConString;

/**
 * The standard view visually representing the state check session.
 */
public class CheckStateView extends AbstractView implements Observer, ItemListener {

    static {
	// Both bundles must be registered before the icons are looked up, because the icon keys and
	// the status texts come from them. The icons load once for the whole class.
	ResUtil.registerBundleNow("com.pelberel.nm.frontend.dialogs.views.reboot.RebootBundle");
	ResUtil.registerBundleNow("com.pelberel.nm.frontend.dialogs.views.checkstate.CheckStateViewBundle");
	_redIcon = ResUtil.getImage("IDS_CheckState_RedIcon");
	_orangeIcon = ResUtil.getImage("IDS_CheckState_YellowIcon");
	_greenIcon = ResUtil.getImage("IDS_CheckState_GreenIcon");
    }

    /**
     * These declarations have no initializer, so the values assigned in the static block above are
     * kept.
     */
    private static Image _redIcon;
    private static Image _orangeIcon;
    private static Image _greenIcon;


    /**
     * Runs when the view is closed (control code 3) and empties the device list.
     */
    public void cleanup() {
	if(devList!=null) {
	    devList.clear();
	}
    }


    public CheckStateView(Frame parent) {
	super(parent, ResUtil.get("IDS_CheckStateViewTitle"), true);
	// The headings must be filled in before init(), because init() passes this array to the list
	// it builds.
	listHeadings[0] = ResUtil.get("IDS_RebootDevice");
	listHeadings[1] = ResUtil.get("IDS_RebootStatus");
	this.parent = parent;
	init();
    }

    public class ProceedCommand implements Command {
	public void execute() {
	    // Collects the device attached to each selected row and skips rows that carry none.
	    Object[] selection = devList.getSelectedItems();
	    Object[] devSelection = new Object[selection.length];
	    DeviceList list = new DeviceList();
	    Device newDeviceSelection = null;

	    for(int i=0;i<selection.length;i++) {
		devSelection[i] = ((ListItem)selection[i]).getTagalong();
		if (devSelection[i] != null) {
		    list.addElement(devSelection[i]);
		}
	    }
	    
	    // The selected rows are removed before "device.clean" runs, so that command closes only
	    // the devices the user did not pick.
	    devList.removeSelectedItems();
	    Command tmpCommand = getCommand("device.clean");
	    if (tmpCommand != null) {
		tmpCommand.execute();
	    }
	    devList.clear();
	    
	    // With one selected row, that device itself becomes the selection. With two or more, they
	    // are wrapped in one MultiDevice.
	    switch (selection.length) {
	    case 1:
		newDeviceSelection = (Device)list.elementAt(0);
		break;

	    default:
		newDeviceSelection = new MultiDevice(list);
	    }
	    
	    // Puts back the default close command, so a later close no longer closes the devices still
	    // listed.
	    setCommand("view.close",
		       new DefaultViewCloseCommand()
		);
	    
	    dispatchPropertyChange(
		"device.selection", 
		null,
		newDeviceSelection
		);
	}
    }
  
    /**
     * Closes the device of every row still in the list, then runs the chained command if there is
     * one. It is used with a null chain for "device.clean" and with the standalone close for
     * "view.close".
     */
    public class CleanCommand implements Command {
	private Command chainedCommand;

	public CleanCommand(Command chainedCommand) {
	    this.chainedCommand = chainedCommand;
	}
		
	public void execute() {

	    for(int i=0;i<devList.countItems();i++) {
		closeDevice((Device)devList.getItem(i).getTagalong());
	    }

	    if (chainedCommand != null) {
		chainedCommand.execute();
	    }
	}

	private void closeDevice(Device device) {
	    device.setCloseImmediate();
	    device.close();
	}
    }

    String [] listHeadings = new String[2];
    private Button bClose;
    private ActionListenerCommandAdapter closeAdapter;
    private Button bProceed; 
    private ActionListenerCommandAdapter proceedAdapter;
    private MultiColumnList devList;
    private Frame parent;

    protected void init() {
	setBackground(Color.lightGray);
	setFont(new Font("Dialog" , 0 , 12));

	setLayout(new GridBagLayout());
	float[] coeffs = { .5f, .5f };
	devList = new MultiColumnList(listHeadings, coeffs, true);
	devList.setPreferredWidth(400);
	devList.setMinVisibleRows(8);
	// The list fills row 0 across both columns, and the two buttons share row 1 below it.
	AWTUtil.constrain(this, devList,0,0,2,1,GridBagConstraints.BOTH,GridBagConstraints.WEST,1.0,0.2,10,10,5,10);
	
	bClose= new Button(ResUtil.get("REBOOTVIEW_STOP"));
	// The Stop button is bound by command name "view.close", so it runs whatever command is set
	// under that name when it is pressed.
	bClose.addActionListener(closeAdapter=new ActionListenerCommandAdapter(
	    "view.close", this));
	AWTUtil.constrain(this, bClose,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,1.0,0.0,0,5,5,0);
        
	bClose = new Button(ResUtil.get("REBOOTVIEW_STOP"));

	bProceed = new Button(ResUtil.get("IDS_CheckStateProceed"));
	// The adapter starts with no command, and ProceedCommand is attached just below.
	bProceed.addActionListener(proceedAdapter=new ActionListenerCommandAdapter(null));
	AWTUtil.constrain(this, bProceed,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,0.0,0,5,5,0);
	proceedAdapter.setCommand(new ProceedCommand());
	
	pack();
    }

    /**
     * Devices without a "DeviceInfo" entry are not listed. A red row is inserted at index 0, so
     * failures gather at the top.
     */
    public void addLine(Device device, int status, Image icon) {
	DeviceInfo info = (DeviceInfo)device.get("DeviceInfo");
	if (info == null) {
	    return ;
	}
	
	String [] line = new String [2];
	line[0] = ((ConString)info.get("DeviceName")).getValue();
	line[1] = toExternalForm(status);
	ListItem newItem = new ListItem(line, icon, device);

	if (icon == _redIcon) {
	    devList.addItem(newItem, 0);
	} else {	
	    devList.addItem(newItem);
	}

	// The title switches to the plural form once a second row appears. This happens once for each
	// initialize, which resets the trigger.
	if (devList.countItems()>1 && !setTitleTrigger) {
	    setTitle(ResUtil.get("IDS_MultiCheckStateViewTitle"));
	    setTitleTrigger = true;
	}
    }
  
    private boolean setTitleTrigger = false;

    /**
     * Ignores a null device and any code that has no text or icon. It looks up the device's row by
     * its attached device, adds a row if none exists, and otherwise updates the status cell
     * (column 1) and the icon.
     */
    public void fillTableLine(Device device, int code) {
	if (device == null) {
	    return;
	}
	String s = toExternalForm(code);
	if (s == null) {
	    return;
	}
	Image icon = toIcon(code);
	if (icon == null) {
	    return;
	}
	int i;
	int numItems = devList.countItems();

	i = devList.getTagIndex(device);

	if (i == -1) {
	    addLine(device, code, icon);
	    return ;
	}

	devList.setCellValue(s, i, 1);
	
	ListItem lItem = devList.getItem(i);
	lItem.setIcon(icon);
	// A row that turns red is deleted and inserted again at index 0 to move it to the top.
	if (icon == _redIcon) {
	    devList.delItem(i);
	    devList.addItem(lItem, 0);
	}
    }


  private void setProceedable(boolean proceedable) {
    // Proceed stays disabled unless proceeding is allowed and at least one row is already
    // selected.
    bProceed.setEnabled( devList.getSelectedItems().length > 0 && proceedable );

    devList.setSelectable(proceedable);
    devList.setMultipleMode(proceedable);
    // The item listener is attached only in selection mode, so selection changes update the
    // Proceed button only then.
    if (proceedable) {
	devList.addItemListener(this);
    } else {
	devList.removeItemListener(this);
    }
  }
   
  private Image toIcon(int code) {
      // Maps -1, 4 and 512 to orange, 2, 530 and 513 to red, and 1 to green. Any other code
      // returns null, and fillTableLine then ignores the update.
      switch(code) {
      case -1:
      case 4:
      case 512:
	  return _orangeIcon;
      case 2:
      case 530:
      case 513:
	  return _redIcon;
      case 1:
	  return _greenIcon;
      default:
	  return null;
      }
  }
    
  /**
   * Converts an integer to the according String 
   * presentation.
   */
  protected String toExternalForm(int code) {
    // Uses the same codes as toIcon. Any other code returns null.
    switch(code) {
      case -1:
	return ResUtil.get("REBOOTVIEW_DEFAULT");
    case 4:
        return ResUtil.get("REBOOTVIEW_INIT");
    case 2:
        return ResUtil.get("REBOOTVIEW_NOT_RESPONDING");
    case 1:
        return ResUtil.get("REBOOTVIEW_RUN");
    case 512:
        return ResUtil.get("CHKSTATE_PWD_NEEDED");
    case 513:
        return ResUtil.get("CHKSTATE_AUTH_FAILED");
    case 530:
	return ResUtil.get("REBOOTVIEW_ERROR_NOSTATE");
    }

    return null;
  }


    /**
     * Synchronized on the view, so updates sent from different checking threads don't interleave.
     */
    public synchronized void update(Observable observable, Object obj) {
  	if (obj instanceof DeviceStateUpdate) {
  	    DeviceStateUpdate update = (DeviceStateUpdate) obj;
  			
  	    fillTableLine(update.getDevice(), update.getStateUpdate());
  	    switch(update.getStateUpdate()) {
  	    case -1:
                break;
  	    case 4:
                break;
  	    case 1:
                break;
  	    case 2:
                break;
  	    case 512:
	    case 513:
                break;
  	    case 530:
                break;
  	    }
  	} else if (obj instanceof ViewControlEvent) {
  	    ViewControlEvent event = (ViewControlEvent) obj;
  			
  	    switch(event.getControlCode()) {
  	    case 0: // initialize
		setTitleTrigger = false;
  		setTitle(ResUtil.get("IDS_CheckStateViewTitle"));
  		setProceedable(false);
  		setCommand(
              	    "view.close",
              	    new DefaultViewCloseCommand()
  		);
  		break;

  	    case 4: // show
  		// Shown modeless: the checking threads go on updating it while it shows.
  		setModal(false);
  		setVisible(true);
  		break;

  	    case 5: // hide
  		setVisible(false);
  		break;

  	    case 3: // close
  		// Cleanup runs even if hiding the dialog throws.
  		try {
  		    setVisible(false);
  		} finally {
                    cleanup();
                }
  		break;

  	    case 7: // standalone: let the user pick devices to continue with
                setTitle(ResUtil.get("IDS_CheckStateProceedTitle"));
  		// In this mode, closing the view closes every listed device before the standalone close
  		// runs.
  		setCommand(
              	    "view.close",
              	    new CleanCommand(new StandaloneViewCloseCommand())
  		);
  		setCommand(
              	    "device.clean",
              	    new CleanCommand(null)
  		);
  		setProceedable(true);
                break;
            default:
  	    }
  	} 

    }


    /**
     * Only called in selection mode, where Proceed is enabled whenever at least one row is
     * selected.
     */
    public void itemStateChanged(ItemEvent e) {
	bProceed.setEnabled( devList.getSelectedItems().length > 0 );
    }
}
