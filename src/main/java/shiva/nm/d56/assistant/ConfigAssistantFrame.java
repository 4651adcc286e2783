/*
 * Runs the D56 configuration assistant window for one device. preShow opens a ProfileDialog, and
 * dialogDismissed turns its result into the step-checkbox mode or a cancel. CreateControls builds
 * the status, functions and actions panels, and returns false when no usable cards are found.
 * automaticConfig strips foreign phone groups and writes one default catch-all phone group.
 * Closing the window may prompt to apply or discard changes, then notifies the WindowClient and
 * disposes. setVisible, setDefaultDir, dispose and a changing setIsCreateStepCBs use the panels
 * without null checks, so CreateControls must have run first.
 */
package shiva.nm.d56.assistant;

import com.pelberel.nm.core.ModemFile;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupDataLink;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupPhoneNumber;
import shiva.nm.clientconfig.PhoneGroupPhoneNumbers;
import shiva.nm.clientconfig.PhoneGroupPool;
import shiva.nm.clientconfig.PhoneGroupPools;
import shiva.nm.clientconfig.PhoneGroupWANInterface;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.RebootFlag;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.StatsObject;
import shiva.nm.d56.assistant.dialogs.MessageWindow;
import shiva.nm.d56.utils.ConfigActionsPanel;
import shiva.nm.d56.utils.StatusPanel;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.WindowClient;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.BoolOn;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringMap;
import shiva.nm.primitives.d56.D56RealSlotCardTypes;
import shiva.nm.primitives.lras.LRASCallTypes;
import shiva.nm.primitives.lras.LRASTagIDs;
import shiva.nm.primitives.lras.LRASWANINumber;
import shiva.nm.primitives.lras.PhoneGroupModem;
import shiva.nm.primitives.lras.PhoneGroupNumber;

/**
 * Implements DialogClient so that a dismissed ProfileDialog reports back through dialogDismissed.
 */
public class ConfigAssistantFrame extends Frame implements DialogClient
{
	 /**
	  * Created in CreateControls and released in dispose.
	  */
	 ConfigAssistantPanel       cfgAsstPanel;
	 StatusPanel                cfgAsstStatusPanel;
	 ConfigAssistantFunctionsPanel   cfgAsstFunctsPanel;
	 ConfigActionsPanel         cfgActionsPanel;
	 /**
	  * May be null at construction, but CreateControls, automaticConfig and the close handling all
	  * dereference it.
	  */
	 Device 					m_device;

	 WANInterfaceList      	wanilist;
	 WANInterface			wani;
	 
	 /**
	  * Told about the window in processWindowEvent after it is hidden and before it is disposed.
	  */
	 WindowClient 			windowClient;
	 /**
	  * Passed to the functions panel when it is built, and changed later only through
	  * setIsCreateStepCBs.
	  */
	 boolean              	m_isCreateStepCBs = false;
	 /**
	  * Set when the profile dialog is cancelled or the phone group removal is refused. Callers
	  * read it through wasCancelled.
	  */
	 boolean                m_wasCancelled = false;
	 boolean 			    m_isPromptForReboot = false;
     /**
      * Makes setVisible show the beginning status message only on the first show.
      */
     boolean                m_isFirstTime = true;
     /**
      * Decides in automaticConfig whether the data link gets ARAV2 on or off.
      */
     boolean                m_isBRIRoverDevice = false;

	 private static final String BUNDLE = "shiva.nm.d56.assistant.dialogs.D56AssistantBundle";

    public static final String[] CARDTYPES    = {"Shiva_Lite_T1", "Shiva_Lite_E1" };
    public static final int D56EnetSlotNumber = 2;
    /**
     * Slot number where getNumberOfWANInterfaces starts counting; lower slots are never counted.
     */
    public static final int D56WANSlotNumber = 3;
    
	/**
	 * Enabling WINDOW_EVENT_MASK makes processWindowEvent receive window events without any
	 * listener being added. With a null device, the BRI Rover check is skipped and the flag stays
	 * false.
	 */
	public ConfigAssistantFrame(String title, Device device, Frame parent, DeviceManager devMgr) {
		super(title);
		      this.parent = parent;
		      this.deviceManager = devMgr;
		      m_device = device;
		      if (device != null)
		      	setBRIRoverDeviceFlag(m_device);
		      ResUtil.registerBundleNow("shiva.nm.d56.assistant.D56AssistantAppBundle");
		      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
    
    /**
     * Refreshes the DeviceInfo stats from the device, then reads DeviceType. Only a type value of
     * 34 sets the flag; any other value, a missing DeviceInfo or a missing DeviceType leaves it
     * false.
     */
    private void setBRIRoverDeviceFlag(Device device) {
        // Determine whether the given device is a BRI Rover device.
        DeviceInfo di;
        if ((di = (DeviceInfo) (device.get("DeviceInfo"))) != null)
            ((StatsObject)di).readDevice();

        ConLong cl;
        if (di != null && (cl = (ConLong)(((ClientObject)di).get("DeviceType"))) != null) {
            long type = cl.getValue();
            switch ((int)type)
                {
                case 34:
                        // Mark BRI Rover devices so BRI Rover specific config can
                        // be done. 
                        m_isBRIRoverDevice = true;
                        break;
                default:
                        m_isBRIRoverDevice = false;
                        break;
                }
		}
        else
            m_isBRIRoverDevice = false;
    }

	WindowAdapter wa;
	/**
	 * Recorded from the constructor and not read again in this class.
	 */
	Frame 	  parent;
	/**
	 * Used to commit the device on close, to clear the active device on discard, and handed to the
	 * actions panel.
	 */
	DeviceManager deviceManager;
    
	/**
	 * Passes this frame as the ProfileDialog's DialogClient, so the outcome is handled in
	 * dialogDismissed.
	 */
	public void preShow(Frame parent)
		{
	       	new ProfileDialog(parent, this);
		}
	public void preShow()
		{
	       	preShow(this);
		}
	/**
	 * initProvision returns the number of recognized cards, or -1 for an unrecognized device. For
	 * example, 3 continues to build the controls, 0 shows the no-cards message, and -1 shows the
	 * unrecognized message with the unrecognized text appended. Any other value of 0 or below
	 * returns false with no message. A false return leaves the frame without any panels added.
	 */
	public boolean CreateControls()
      	{

      	  int no_recognized=0;
          setLayout(new BorderLayout());
          DialogUtil.setMainComponent(this);
		  ResUtil.registerBundle(BUNDLE);

          cfgAsstPanel               = new ConfigAssistantPanel();
          cfgAsstStatusPanel         = new StatusPanel();	

          if (m_device != null) {
              cfgAsstFunctsPanel = new ConfigAssistantFunctionsPanel
                          (this, m_device, m_isCreateStepCBs);
              no_recognized = cfgAsstFunctsPanel.initProvision();
              if ( no_recognized <= 0)
              {
                  String unrecognized;
        	  	  if (no_recognized == -1)
        	  	  {
        	  		// A null unrecognized string is only printed to the console, and no window is
        	  		// shown.
        	  		if ((unrecognized = cfgAsstFunctsPanel.getUnrecognized()) ==  null)
        	  			System.out.println("Unrecognized is null!");
        	  		else
        	  		{
        	  			MessageWindow mwin = MessageWindow. getMessageWindow(ResUtil.get("IDS_UNRECOGNIZED_DEV-TITLE"),
        	  					new StringBuffer(String.valueOf(ResUtil.get("IDS_UNRECOGNIZED_DEV-LONG"))).append(unrecognized).toString());
        	  			mwin.setVisible(true);
        	  		}
        	  	  }
        	  	  else if (no_recognized == 0)
        	  	  {
        	  		MessageWindow mwin = MessageWindow. getMessageWindow(ResUtil.get("IDS_NOCARDS_FOUND-TITLE"),
        	  				ResUtil.get("IDS_NOCARDS_FOUND-LONG"));
        	  		mwin.setVisible(true);	  		
        	  	  }
                  return false;  
              }
              // Clocking is set on the functions panel before its controls are built.
              cfgAsstFunctsPanel.setClocking();

              cfgAsstFunctsPanel.CreateControls();
              cfgActionsPanel = new ConfigActionsPanel(m_device);
          }
          if (cfgAsstFunctsPanel != null)
              cfgAsstFunctsPanel.setStatusPanel(cfgAsstStatusPanel);

          cfgActionsPanel.setHelpID(ResUtil.get("IDH_D56ConfigWizardMain"));
          cfgActionsPanel.setDeviceManager(deviceManager);

	      // BorderLayout regions: status on top, assistant functions in the middle, actions at the
	      // bottom.
	      add("North",  cfgAsstStatusPanel);
          add("Center", cfgAsstFunctsPanel);
          add("South",  cfgActionsPanel);

          setBackground(Color.lightGray);
          validate();
		  setSize(700, 400);
		  return true;
        } // end CreateControls

		/**
		 * Reads the slot list only when its status is false. It then scans slot numbers from
		 * D56WANSlotNumber up to the list size, treating slots as numbered from 1. Each net
		 * access, T1, E1 or six-BRI card adds the size of its Lines list. For example, a size of 5
		 * checks slots 3, 4 and 5; qualifying cards with 2 and 4 lines give 6. A missing slot list
		 * gives 0.
		 */
		public int getNumberOfWANInterfaces() {
			// Find out how many wan interfaces exist...
	        int num_wan_ifs = 0;

          	SlotList slotList = (SlotList) m_device.get("SlotList");
          	if (slotList != null) {
          	  if ( ((ConfigObject)slotList).getStatus() == false )
          	    ((ConfigList)slotList).readDevice();
          	  for (int i = D56WANSlotNumber; i < ((ConfigList)slotList).size()+1; i++) {
          	    Slot slot = slotList.findEntry(i);
          	    if ( slot != null && (slot.isNetAccessCard() || slot.isT1Card() || slot.isE1Card() || slot.isBriRoverSixBRI()) )
                  num_wan_ifs += ((ConfigList)((Card) ((ClientObject)slot).get("CardObject")).get("Lines")).size();
          	  }
          	}
			return num_wan_ifs;
		}
		
	  /**
	   * Removes every group that is not the wizard group and writes the list, then re-reads it.
	   * The first group is reused, or a new one is created if the list is empty. Fixed settings
	   * are then overwritten on that group and the whole list is written back to the device.
	   */
	  public void automaticConfig() {
		  DefaultModem modemV34 = null;
		  DefaultModem modem56K = null;
		  ModemFile modemFile = null;
			  
		  isSCPhoneGroupConfigured(true);
          PhoneGroupList groupList = (PhoneGroupList) m_device.get("PhoneGroupList");
          if (groupList != null) {
            ((ConfigList)groupList).readDevice();
		  
		// Read modem file information.
		// Retrieve the default modems
		    modemFile=InitializeModemFile();
	        if (modemFile != null) {
	        	modemV34=modemFile.getModemByName("Shiva Digital Modem Card v.1");
	        	modem56K = modemFile.getModemByName(
	        			"Shiva Digital Modem Card 56K-12 (Mu-Law)");
	        	}
	        
	        PhoneGroup wizard_group;
	        // Recorded before any change so that only a freshly created group is appended at the
	        // end; a reused group is edited in place.
	        boolean isNewGroup = ((ConfigList)groupList).size() == 0;
            if (((ConfigList)groupList).size() == 0) {
            	wizard_group = (PhoneGroup)((ConfigList)groupList).newEntry();
            	if (modem56K != null) {
            		((ClientObject)wizard_group).set("InitString56K",(ConString)
            				((ClientObject)modem56K).get("InitString56K"));
            		((ClientObject)wizard_group).set("AnswerInit56K",(ConString)
            				((ClientObject)modem56K).get("AnswerInit56K"));
            		}
            }
            else
            	wizard_group = (PhoneGroup)((ConfigList)groupList).elementAt(0);
            ((ClientObject)wizard_group).set("Number", new PhoneGroupNumber("1"));
            ((ClientObject)wizard_group).set("Enabled", new BoolOn("1"));
            ((ClientObject)wizard_group).set("PhoneGroupName",
             new ConString(ResUtil.get("IDS_PHONE_GROUP_NAME"), 0,
             30));
             
			((ClientObject)wizard_group).set("AutoShellDelay",new ConInt("10",1,65535,1));
            ((ClientObject)wizard_group).set("IgnoreSwitchCallType", new Bool(null));
            ((ClientObject)wizard_group).set("CallType", new LRASCallTypes(null));
            ((ClientObject)wizard_group).set("ToneDialing", new Bool(null));
            ((ClientObject)wizard_group).set("DialBackPool", 
            			new ConString("Outgoing",1,30));
            ((ClientObject)wizard_group).set("LanToLanOriginate", new Bool(false));
            ((ClientObject)wizard_group).set("LanToLanAnswer", new Bool(false));
            ((ClientObject)wizard_group).set("VirtualDialin", new BoolOn(null));
            ((ClientObject)wizard_group).set("VirtualLanToLan", new Bool(false));
            ((ClientObject)wizard_group).set("PPPBACPEnabled", new BoolOn(null));
            ((ClientObject)wizard_group).set("PPPCompressionMicrosoft", new Bool(null));
            
            ((ClientObject)wizard_group).set("TagID",new LRASTagIDs(null));
            // Without the v.1 modem entry, the model name, rate, flow control and init strings
            // keep their earlier values.
            if (modemV34 != null) {
            	((ClientObject)wizard_group).set("ModemName",
            			new PhoneGroupModem("Shiva Digital Modem Card v.1"));
            	((ClientObject)wizard_group).set("Rate",(ConStringTable)
            			((ClientObject)modemV34).get("BPSRate"));
            	((ClientObject)wizard_group).set("Flow",(ConStringTable)
            			((ClientObject)modemV34).get("FlowControl"));
            	((ClientObject)wizard_group).set("InitString",(ConString)
            			((ClientObject)modemV34).get("InitString"));
            	((ClientObject)wizard_group).set("AnswerInit",(ConString)
            			((ClientObject)modemV34).get("AnswerInit"));
            }
		            		          

            // sub classes
            PhoneGroupDataLink data_link = (PhoneGroupDataLink) ((ClientObject)wizard_group).get("DataLink");
            // Enable ARA for non-BRI devices.
            if (!m_isBRIRoverDevice)
	            ((ClientObject)data_link).set("ARAV2", new Bool(true));
            else
	            ((ClientObject)data_link).set("ARAV2", new Bool(false));
	        ((ClientObject)data_link).set("HDLC", new Bool(true));
	        ((ClientObject)data_link).set("Shell", new Bool(true));
	        ((ClientObject)data_link).set("AutoShell", new Bool(true));
            //// end data link

            PhoneGroupPhoneNumbers phone_numbers = (PhoneGroupPhoneNumbers) ((ClientObject)wizard_group).get("PhoneNumber");
            ((ConfigList)phone_numbers).removeAllElements();
            // The single range from IDS_PG_MIN to IDS_PG_MAX, together with the
            // IDS_PHONE_GROUP_NAME name, is exactly what isSCPhoneGroupConfigured recognizes as
            // the wizard group. Changing either here without changing it there makes the next run
            // remove this group.
            PhoneGroupPhoneNumber catch_all_numbers = (PhoneGroupPhoneNumber)((ConfigList)phone_numbers).newEntry();
            ((ClientObject)catch_all_numbers).set("StartNumber",
             new ConString( ResUtil.get("IDS_PG_MIN"), 0,
            20));
            ((ClientObject)catch_all_numbers).set("EndNumber",
             new ConString( ResUtil.get("IDS_PG_MAX"), 0,
            20));
            ((ConfigList)phone_numbers).addElement(catch_all_numbers);
            /// end phone number
            
            PhoneGroupPools in_list = (PhoneGroupPools)((ClientObject)wizard_group).get("InPools");
            ((ConfigList)in_list).removeAllElements();
            // The in pool list is cleared and given one pool named by IDS_IN_POOL.
            PhoneGroupPool in = (PhoneGroupPool)((ConfigList)in_list).newEntry();
            ((ClientObject)in).set("Name", new ConString( ResUtil.get("IDS_IN_POOL"), 0,
            20));
            ((ConfigList)in_list).addElement(in);

            PhoneGroupPools out_list = (PhoneGroupPools)((ClientObject)wizard_group).get("OutPools");
            ((ConfigList)out_list).removeAllElements();
            // The out pool list is cleared the same way, with one pool named by IDS_OUT_POOL.
            PhoneGroupPool out = (PhoneGroupPool)((ConfigList)out_list).newEntry();
            ((ClientObject)out).set("Name", new ConString(ResUtil.get("IDS_OUT_POOL"), 0,
            20));
            ((ConfigList)out_list).addElement(out);

            PhoneGroupWANInterfaces wan_ifs = (PhoneGroupWANInterfaces)((ClientObject)wizard_group).get("WANInterface");
            ((ConfigList)wan_ifs).removeAllElements();
            // One entry per counted WAN line, numbered from 1. For example, 6 lines give
            // WANINumber 1 through 6, and 0 lines leave the list empty.
            int num_wan_ifs = getNumberOfWANInterfaces();
            for (int i = 1; i <= num_wan_ifs; i++) {
              PhoneGroupWANInterface wan_if = (PhoneGroupWANInterface)
                    ((ConfigList)wan_ifs).newEntry();
              ((ClientObject)wan_if).set("WANINumber",new LRASWANINumber(String.valueOf(i)));
              ((ConfigList)wan_ifs).addElement(wan_if);
            }

		    if (isNewGroup)
		      ((ConfigList)groupList).addElement(wizard_group);
            ((ConfigObject)groupList).writeDevice();
          }
	  }
	  
	  
      /**
       * Calls made before CreateControls are dropped.
       */
      public void displayStatus(String status) {
      	if (cfgAsstStatusPanel != null)
    	  cfgAsstStatusPanel.displayStatus(status);  
      }
      
      public void setVisible(boolean visible) {
    	  super.setVisible(visible);
    	  // Only the first show posts the beginning status; later hide and show cycles leave the
    	  // status text alone.
    	  if (visible && m_isFirstTime) {
    		  cfgAsstStatusPanel.displayStatus(ResUtil.get("IDS_BEGINNING_STATUS"));
    		  m_isFirstTime = false;
    	  }
      }
      
	  /**
	   * Reacts only to WINDOW_CLOSING. If the actions panel asks for a save prompt, CANCEL keeps
	   * the window open. YES delays the device close when its reboot flag is set, then commits
	   * through the device manager. NO or OK clears the modified flag and the active device. In
	   * every non-cancel case the window is hidden, the WindowClient is told, and dispose runs.
	   */
	  protected void processWindowEvent(WindowEvent e) {
    	
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		  RebootFlag rebootFlag = null;
		  // Keeps this starting value when no save prompt is shown.
		  int i = 1;

		  // If there is a valid configActionsPanel, check to see if there is a need to prompt for save.
		  if (cfgActionsPanel != null && cfgActionsPanel.isPromptForSave()) {
            i = MessageBox.DoModal(this, ResUtil.get("IDP_APPLYORELSE"), ResUtil.get("IDS_Confirmation"),
			                       12314);
		
		    // If hit cancel, then don't allow close to happen
			if (i == MessageBox.CANCEL)
			  return;

			// Apply the configuration
			if (i == MessageBox.YES) {
              // Read only on the YES path, so rebootFlag stays null on every other path.
              rebootFlag = (RebootFlag)m_device.get("RebootFlag");
              if (rebootFlag != null)
                if (rebootFlag.getRebootFlag())
				  m_device.setCloseDelayed();
		      deviceManager.commitConfiguration(m_device, true);
			}
		  }

		  // Discard any changes
		  if (i == MessageBox.NO || i == MessageBox.OK) {
            m_device.setModified(false);
		    if (rebootFlag != null)
			  rebootFlag.setRebootFlag(false);
			deviceManager.setActiveDevice(null);
		  }

          Window target = (Window)e.getSource();
          target.setVisible(false);
          if (windowClient != null)
            windowClient.windowDismissed(target);
          target.dispose();
        }
    } 
	  
	  public void setWindowClient(WindowClient client) {
        windowClient = client;
      }
	  
	  /**
	   * Needs CreateControls to have built the actions panel.
	   */
	  public void setDefaultDir(String dir) {
        cfgActionsPanel.setDefaultDir(dir);
      }
	  
	/**
	 * Returns five card-type maps in slot order: CPU, Ethernet, then three empty slots. The
	 * Ethernet entry is second, matching D56EnetSlotNumber of 2 when slots are counted from 1.
	 */
	public static Vector createD56CardTypeTemplate() {
		// What Cards exist in a D56 shelf???
        StringMap map = null;
        D56RealSlotCardTypes realCardType = new D56RealSlotCardTypes();		// always get new, so never null!
        Vector d56CardTypeTemplate = new Vector(5);
		map = ((ConStringTable)realCardType).lookup("shiva_cpu060_v1");
        d56CardTypeTemplate.addElement(map);

        map = ((ConStringTable)realCardType).lookup("shiva_ethernet_v1");
        d56CardTypeTemplate.addElement(map);

        map = ((ConStringTable)realCardType).lookup("empty");
        d56CardTypeTemplate.addElement(map);
        map = ((ConStringTable)realCardType).lookup("empty");
        d56CardTypeTemplate.addElement(map);
        map = ((ConStringTable)realCardType).lookup("empty");
        d56CardTypeTemplate.addElement(map);

		return d56CardTypeTemplate;
	}
   	  
	  /**
	   * Ignores any dialog that is not a ProfileDialog. A cancel marks the assistant cancelled. An
	   * initial configuration turns step checkboxes on. Otherwise, existing non-wizard phone
	   * groups need a confirmation, and anything but YES marks it cancelled. If it is confirmed,
	   * or there are no such groups, step checkboxes are turned off. The groups are only counted
	   * here, non-destructively; automaticConfig removes them later.
	   */
	  public void dialogDismissed(Dialog dialog) {
        if ( dialog instanceof ProfileDialog )
        {
          ProfileDialog pd = (ProfileDialog) dialog;
          if (!pd.isCancelled()) {
	        if (pd.isInitialConfig()) {
		      setIsCreateStepCBs(true, true);
	        }
	        else {
              if ( isSCPhoneGroupConfigured(false) ) {
                String msg = ResUtil.get("IDS_PHONE_GROUP_ELIMINATION_MESSAGE_1").
                             concat(ResUtil.get("IDS_PHONE_GROUP_ELIMINATION_MESSAGE_2"));
	   	        if ( MessageBox.DoModal(this, msg, ResUtil.get("IDS_Confirmation"),
                                        12312) != MessageBox.YES ) {
		          m_wasCancelled = true;
				  m_isPromptForReboot = false;
				  return;
                }
              }
		      setIsCreateStepCBs(false,true);
	        }
          }
          else {
    		m_wasCancelled = true;
			m_isPromptForReboot = false;
        	return;	      
          }
        }
      }
 	  
	  /**
	   * Returns true if any group other than the wizard group exists. A wizard group has exactly
	   * one number range, from IDS_PG_MIN to IDS_PG_MAX, and the name IDS_PHONE_GROUP_NAME. When
	   * destructive is true, those other groups are removed, and the list is written only if
	   * something was removed.
	   */
	  public boolean isSCPhoneGroupConfigured(boolean destructive) {
	    // determine if the SC Phone group is configured and if so, remove it
		boolean result = false;
		// Profile the users phone group
		// If not the default configuration, then tell them that the current PG will be removed (yes|cancel)
		PhoneGroupList groupList = (PhoneGroupList) m_device.get("PhoneGroupList");
		((ConfigList)groupList).readDevice();
		// Walks backwards so that removeElementAt(i) never shifts an entry that is still to be
		// visited. For example, [wizard, A, B] visits B, then A, then the wizard group, leaving
		// [wizard].
		for (int i = ((ConfigList)groupList).size()-1; i >= 0; i--) {
          boolean isWizardPhoneGroup = false;
	      PhoneGroup group_i = (PhoneGroup)((ConfigList)groupList).elementAt(i);
		  PhoneGroupPhoneNumbers numbers = (PhoneGroupPhoneNumbers) ((ClientObject)group_i).get("PhoneNumber");
		  // always be only one...
		  if ( ((ConfigList)numbers).size() == 1) {
	        ConString name = (ConString) ((ClientObject)group_i).get("PhoneGroupName");
            PhoneGroupPhoneNumber only_number = (PhoneGroupPhoneNumber)((ConfigList)numbers).elementAt(0);
            String start = ((ConString)((ClientObject)only_number).get("StartNumber")).getValue();
            String end = ((ConString)((ClientObject)only_number).get("EndNumber")).getValue();
  	   	    if ( start.compareTo(ResUtil.get("IDS_PG_MIN")) == 0 && 
			   	    end.compareTo(ResUtil.get("IDS_PG_MAX")) == 0 &&
			   	    name.getValue().compareTo(ResUtil.get("IDS_PHONE_GROUP_NAME")) == 0 )
	          // The default group does not have to be... the call could come for anywhere
	          // both in, out and dod pools. It could come more than one way.
		      isWizardPhoneGroup = true;
		  }
		  if (!isWizardPhoneGroup) {
		    result = true;
		    if (destructive)
			  ((ConfigList)groupList).removeElementAt(i);
		  }
		}
      if (destructive && result)
	    ((ConfigObject)groupList).writeDevice();
	  return result; 
	}
	  
      public boolean wasCancelled() {
        return m_wasCancelled;
      }
      public boolean isPromptForReboot() {
        return m_isPromptForReboot;
      }
      /**
       * The functions panel is called only when the value actually changes, so repeated calls with
       * the same value do nothing. isRedraw additionally rebuilds its button panel.
       */
      public void setIsCreateStepCBs(boolean isCreateStepCBs, boolean isRedraw) {
        boolean oldValue = m_isCreateStepCBs;
        m_isCreateStepCBs = isCreateStepCBs;
  	    if ( m_isCreateStepCBs != oldValue ) {
          cfgAsstFunctsPanel.setIsCreateStepCBs(m_isCreateStepCBs);
  	      if (isRedraw)
	        cfgAsstFunctsPanel.reDrawButtonPanel();
        }
      }
      /**
       * The save-prompt state set here is what processWindowEvent checks through isPromptForSave
       * when the window closes.
       */
      public void configModified(boolean state) {
        if (cfgActionsPanel != null)
    	  cfgActionsPanel.setIsPromptForSave(state);
    	// Update the display colored check list
    	updateCheckList(state);
      }
      
      /**
       * Always stores the device, but forwards it only when both panels exist, and returns whether
       * it did. The BRI Rover flag is not recomputed for the new device.
       */
      public boolean setDevice(Device device) {
        m_device = device;
        if ((cfgActionsPanel != null) && (cfgAsstFunctsPanel != null)) {
            cfgActionsPanel.setDevice(m_device);
  	        cfgAsstFunctsPanel.setDevice(m_device);
  	        return true;
        }
        
        return false;
      }
      
      public void updateCheckList(boolean state) {
    	if (cfgAsstFunctsPanel != null)
    	  cfgAsstFunctsPanel.updateCheckList(state);	
      }
      

      
		/**
		 * Reads dmcards.ini into a new ModemFile. Any exception from readFile is printed and makes
		 * the result null, which automaticConfig treats as no default modems.
		 */
		public ModemFile InitializeModemFile()
		{
			ModemFile dmcModemFile = new ModemFile();
		    
	        // Need to read the modems out of the new modem file...		      
			    
                String fileToUse = new String("dmcards.ini");

                if (fileToUse == null)
                  dmcModemFile = null;
                else {
                  try {
                    dmcModemFile.readFile(fileToUse);
                  }
                  catch (Exception e) {
                    System.out.println("Error: " + e.getMessage());
                    e.printStackTrace();
                    dmcModemFile = null;
                  }
                }

			return dmcModemFile;
		}
      
      /**
       * Also runs from processWindowEvent through target.dispose(). It calls cleanup on the three
       * panels, so it requires CreateControls to have built them. References are dropped and the
       * help path is cleared before the AWT dispose.
       */
      public void dispose() {
    	  cfgAsstPanel.cleanup();
    	  cfgActionsPanel.cleanup();
          cfgAsstFunctsPanel.cleanup();
          this.removeAll();
    	  cfgAsstPanel = null;      
    	  cfgAsstFunctsPanel = null;
    	  cfgActionsPanel = null;
    	  wanilist = null;
    	  wani = null;
          DialogUtil.setHelpPath(null);
    	  super.dispose();
      }

} // end class
