package com.pelberel.nm.frontend.dialogs.discovery;

import com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverDialogHolder;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.device.bootpdevicediscovery.deviceBPSetIPAddr;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.DiscoveredDevice;
import shiva.nm.device.discovery.DiscoveryListener;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPAddressMandatory;
import shiva.nm.primitives.IPNetMask;
import shiva.nm.primitives.lras.LRASSystemVersionString;

/**
 * It Builds a list of discovered devices.
 * The user can:
 * - select one, many, or all devices;
 * - set a device with no IP address with a new IP;
 * - start a firmware recovery.
 *
 */
public class DiscoveredList extends DialogPanel implements ActionListener,
                                                           ItemListener,
                                                           DiscoveryListener,
                                                           DialogClient,
                                                           Runnable
{
    /*Stuff*/
    boolean       fInitialized    = false;

    /*New Graphics*/
    PicturePanel  picturePanel;
    MyPanel       mainPanel;

    /*List Controls*/
    MultiColumnList list;
    Button          selectAll;

    /*Setting Controls*/
    boolean          isSettingsPanelShown        = false;
    GroupPanel       settingsPanel;
    GrayLabel        ipAddressPrompt;
    TSLtdTextField   ipAddressTF;
    GrayLabel        netMaskLabel;
    TSLtdTextField   netMaskTF;
    GrayLabel        defaultGatewayLabel;
    TSLtdTextField   defaultGatewayTF;
    Button           setButton;
    MyPanel          addressPanel;

    /*Other Stuff*/
    Vector  devices;
    String  community;
    long    timeout              = 10 * 1000;

    /*this timeout is used to avoid the too  long timeout in case of non contactable device*/
    protected static final int SET_IP_ATTEMPTS = 3;
    protected long NO_IP_DISCOVERY_TIMEOUT   = 60 * 1000;

    /**
     * This is copied from NO_IP_DISCOVERY_TIMEOUT at construction, so later changes to that field
     * do not affect it. run() also uses a third of it as the gap between resends.
     */
    protected long SET_IP_DISCOVERY_TIMEOUT = NO_IP_DISCOVERY_TIMEOUT;


    public boolean dispose() {
        threadCache = null;
        // getDeclaredFields covers only fields declared by the runtime class, not those of
        // DialogPanel. Primitive fields reject null and the static final constant rejects any set.
        // Those exceptions are swallowed, so those fields keep their values.
        Field [] refs = this.getClass().getDeclaredFields();
        for( int i = 0; i < refs.length; i++) {
            try {
                refs[i].set(this, null);
            } catch( Exception ex) {
            }
        }
        return super.dispose();
    }

    public DiscoveredList() {
	super();
    }

    public DiscoveredList( Vector devices, String community, long timeout) {
        super("IDH_DiscoveredList");
        this.devices    = devices;
        this.community  = community;
        this.timeout    = timeout;
    }

    /**VVVVVVVVVVVV DIALOG METHODS VVVVVVVVVVVV*/
    public boolean CreateControls() {
        // A second call returns false and does not rebuild the controls.
        if( fInitialized)
            return false;

        setLayout( new GridBagLayout());

        /*Picture*/
        picturePanel = new PicturePanel(DialogUtil.getImageResource("IDR_DISCOVERY"), ResUtil.get("IDS_SelectDevicesToAdd",ResUtil.get("IDS_ShivaNetManager")));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

        /*Main Panel*/
        mainPanel = new MyPanel();
        mainPanel.setLayout( new GridBagLayout());
        DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

        /*List*/
        String[] listHeadings = { ResUtil.get( "IDS_Type"),
                                  ResUtil.get( "IDS_Name"),
                                  ResUtil.get( "IDS_Disc_IPAddress"),
                                  ResUtil.get( "IDS_MACAddress"),
                                  ResUtil.get( "IDS_FWVersion")};
        list = new MultiColumnList( listHeadings);
        list.setMultipleMode( true);
	list.setNumberSort(3,false);
        list.setPreferredWidth( 580);
        DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.9, 1.0, 0, 0, 0, 0);

        /*Select All button*/
        selectAll = new Button( ResUtil.get( "IDS_SelectAll"));
        selectAll.addActionListener( this);
        DialogUtil.constrain(mainPanel, selectAll, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 1.0, 0, 10, 0, 0);

        /*Group Panel with extended IP-NM-Gatewayfields*/
        ipAddressTF     = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        ipAddressPrompt = new GrayLabel(ResUtil.get("IDS_SETADDRESSPROMPT"));

        /*Set button*/
        setButton = new Button( ResUtil.get( "IDC_SET"));
        setButton.addActionListener( this);

        netMaskTF           = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true);
        netMaskLabel        = new GrayLabel( ResUtil.get("IDS_SETNETMASKPROMPT"));

        defaultGatewayTF    = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true);
        defaultGatewayLabel = new GrayLabel( ResUtil.get("IDS_SETDEFAULTGATEWAYPROMPT"));

        settingsPanel    		= new GroupPanel(ResUtil.get("IDS_SETIPSETTINGS"));
        settingsPanel.setAlignLeft();

        /*Address/NetMask/Default gateway panel*/
        addressPanel = new MyPanel();
        addressPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(addressPanel,ipAddressPrompt,0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 10, 0, 10);
        DialogUtil.constrain(addressPanel,ipAddressTF,    1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 5, 0, 5);

        DialogUtil.constrain(addressPanel,netMaskLabel,   0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 5, 10, 5, 10);
        DialogUtil.constrain(addressPanel,netMaskTF,      1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 5, 5, 5, 5);

        DialogUtil.constrain(addressPanel,defaultGatewayLabel,        2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 20, 0, 10);
        DialogUtil.constrain(addressPanel,defaultGatewayTF,3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 0, 5, 0, 5);

        /*place panel in the Group Panel*/
        DialogUtil.constrain(mainPanel, settingsPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 5, 0, 5, 0);

        /*Set button*/
        DialogUtil.constrain(mainPanel, setButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 1.0, 10, 10, 0, 0);

        /*setting Panel*/
        settingsPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(settingsPanel, addressPanel,  0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);

        // The settings start hidden and disabled; updateList below shows them when the devices
        // have no address. updateList needs every control created above.
        setExtendedFieldsEnabled(false);
        addressPanel.setEnabled(false);
        settingsPanel.setVisible(false);
        setButton.setEnabled(false);
        setButton.setVisible(false);
        list.addItemListener( this);

        /*Updating List*/
        updateList();

        /*Done here*/
        fInitialized = true;

        return true;
    }

    public boolean InitialiseControls() {
        return true;
    }

    public boolean OKClicked() {
        //Go on
        return true;
    }

    public boolean CancelClicked() {
        //Go on
        return true;
    }

    /**
     * Returns the device attached to each selected row that has an IP address. An empty selection
     * gives an empty vector.
     */
    Vector getResult() {
        Vector v = new Vector(0);
        ListItem[] selection = list.getSelectedItems();
        for( int i = 0; i < selection.length; i++) {
            /*check whether the IP Address cell is empty ("-")*/
	    boolean tmpBool ;
	    String address = selection[i].getCellValue(2);
	    // Any one-character IP cell counts as empty, so selected devices without an address are
	    // left out of the result.
	    tmpBool =  (((address.length() == 1)) ? true : false);
	    /*Don't select the item if the cell is empty*/
	    if( !tmpBool )
                v.addElement ( selection[i].getTagalong());
        }

        return v;
    }
    /**^^^^^^^^^^^^ DIALOG METHODS ^^^^^^^^^^^^*/
    private void updateList() {
        list.clear();
        Enumeration e = devices.elements();
        while( e.hasMoreElements()) {
            IPDevice ipDevice = (IPDevice)e.nextElement();
            if( ipDevice != null) {
                String[] itemStrings = new String[5];
                itemStrings[0] = ipDevice.getDeviceType().toString();
                itemStrings[1] = ipDevice.getName();
                itemStrings[2] = ipDevice.getIPAddress();
                itemStrings[3] = ipDevice.getMACAddress();
		LRASSystemVersionString tmpVersion = new LRASSystemVersionString(new String(ipDevice.getVersionByte()));
                itemStrings[4] = tmpVersion.toString();
		int version = tmpVersion.toInt();
                ListItem tmpItem = new ListItem( itemStrings, ipDevice);
                list.addItem( tmpItem);
                /**here
		 * The IP Address of each device decides whether the settings panel is shown,
		 * because it can't be a case that the discoverer finds devices with and without ip
		 */
	        isSettingsPanelShown = ipDevice.getIPAddress().equalsIgnoreCase("-");
                settingsPanel.setVisible(isSettingsPanelShown);
                setButton.setVisible(isSettingsPanelShown);
                // Select All is disabled whenever the settings panel is shown.
                selectAll.setEnabled(!isSettingsPanelShown);
            }
        }
        /*make the list scroll when the shows more than 16 items*/
        int numRows = list.countItems();
        // Up to 16 items the list shows three spare rows; for example, 10 items give 13 visible
        // rows. From 17 items on it stays at 20 rows and scrolls.
        if( numRows < 17)
            list.setMinVisibleRows( numRows + 3);
        else
            list.setMinVisibleRows( 20);
                list.repaint();
    }
    protected boolean isLastDiscoverySuccessful=false;
    Thread threadCache;
    /** isLastDiscoverySuccessful, threadCache are used as
     * syncro variables between this class ant the pertinent Thread*/
    /**
     * It sends the BOOTP request setting the IP address, net mask and
     * default gateway of the device with the given MAC address.
     */
    protected void handleExtendedSetIPAddress(String selectedHWAddress,String IPaddrStr,String netMask,String defGateway){
      /*first we must convert the mac address string to the colon separated one*/
      selectedHWAddress=byteMACAddressToString(selectedHWAddress);
      deviceBPSetIPAddr mydeviceBPSetIPAddr=new deviceBPSetIPAddr(selectedHWAddress);

      InetAddress IPaddr=null;
      InetAddress netMaskAddr=null;
      InetAddress defGatewayAddr=null;
      try{
          // The lookups run in order. One that fails leaves its own address and the later ones
          // null and clears the success flag, and the BOOTP request below is still sent.
          IPaddr=InetAddress.getByName(IPaddrStr);
          netMaskAddr=InetAddress.getByName(netMask);
          defGatewayAddr=InetAddress.getByName(defGateway);
      }catch(UnknownHostException e){isLastDiscoverySuccessful=false;}

      mydeviceBPSetIPAddr.bootpSetIPaddr(IPaddr,netMaskAddr,defGatewayAddr);
    }

    /**
     * It converts a mac address in the programmer format to a mac user format
     * e.g. input: FFFFFFFFFFFF ---> output: FF:FF:FF:FF:FF:FF
     */
    private String byteMACAddressToString(String MACAddress){
      // Reads exactly the first 12 characters, two per group. A shorter string throws
      // StringIndexOutOfBoundsException, and extra characters are ignored. Example: "0A1B2C3D4E5F"
      // becomes "0A:1B:2C:3D:4E:5F". Each char is narrowed to one byte, so only ASCII input comes
      // through unchanged.
      byte[] buf={48,48,58,48,48,58,48,48,58,48,48,58,48,48,58,48,48}; // 00:00:00:00:00:00
      int index=0;
      for(int i=0;i<=15;i+=3){
        buf[i]=(byte)MACAddress.charAt(index);
        index++;
        buf[i+1]=(byte)MACAddress.charAt(index);
        index++;
      }
      return new String(buf);
    }

    /**
     * ActionListener
     */
    public void actionPerformed(ActionEvent event){
	if( event.getSource() == selectAll ) {
            for( int i = 0; i < list.countItems(); i++) {
                list.select(i);
            }
	}else if(event.getSource() == setButton ){
            handleSet();
        }
    }
   /**
    * It discovers the devices with null ip address.
    */
    public void run(){
      try{
       IPAddress address=new IPAddress(ipAddressTF.getText());
       /* Prepare the extended parameters*/
       IPAddress netMask=new IPAddress(netMaskTF.getText());
       IPAddress defGateway=new IPAddress(defaultGatewayTF.getText());
       // Only the first selected row is configured. Its MAC column (index 3) must hold at least 12
       // characters for the conversion in handleExtendedSetIPAddress.
       ListItem item=list.getSelectedItems()[0];
       String macAddress=item.getCellValue(3);
       DeviceDiscovery deviceDiscovery=new DeviceDiscovery(DialogUtil.getApplet(this),this);
       deviceDiscovery.setTimeout(SET_IP_DISCOVERY_TIMEOUT);

       /*handling set ip*/
       handleExtendedSetIPAddress(macAddress,address.toString(),netMask.toString(),defGateway.toString());

       /**send out the rac
        * sleep for a fixed ammount of time to allow bootpd to bind
        * on the socket. The try to discover in SET_IP_ATTEMPTS attempts
        */
       // Holding the monitor through the sleeps and resends means a discoveryFinished callback
       // that arrives meanwhile blocks at its notify until wait() releases the lock. With
       // SET_IP_ATTEMPTS at 3 the request goes out three times in all: once above and twice here.
       // With the default 60000 ms timeout the resends are 20000 ms apart.
       synchronized(this){
            deviceDiscovery.discoverDevice(address.toString(),community);
            for(int i=0;i<SET_IP_ATTEMPTS-1;i++)/*it's not necessary to send out*/
            {                                  /*the last req*/
              Thread.sleep(SET_IP_DISCOVERY_TIMEOUT/3);
              handleExtendedSetIPAddress(macAddress,address.toString(),netMask.toString(),defGateway.toString());
              // discoveryFinished writes isLastDiscoverySuccessful before it synchronizes, so the
              // flag can turn true during a sleep and skip the remaining resends. The wait below
              // still follows.
              if(isLastDiscoverySuccessful) break; // go out from the set ip lopp, but finnaly we have to wait though...
            }
            /*now wait*/
            this.wait();
        }
       }catch(InterruptedException e){}
         finally{
           // This runs on every exit, including exceptions other than InterruptedException. A
           // failed attempt always reports the error and re-enables Set, and the flag is cleared
           // for the next attempt.
           if(!isLastDiscoverySuccessful)
           {
	    MessageBox.DoModal(this.getParent(),ResUtil.get("IDS_ERRORSETTINGADDRESS"),ResUtil.get("IDS_ERROR"),16385);
            setButton.setEnabled(true);
           }
           isLastDiscoverySuccessful=false;
           DialogUtil.waitOff(this);
         }
       }
      /**
       * It retrives the device discovered and then
       * replaces the selected item of the list with it.
       */
      public void discoveryFinished(DeviceDiscovery deviceDiscovery, Vector devicesDiscovered){
       try{
       /* Check whether the device were discovered*/
       if(devicesDiscovered.isEmpty())
        {
          isLastDiscoverySuccessful=false;
        }
        else
        {
           // Only the first discovered device is used, and it replaces the first selected row, the
           // one run() configured. The flag turns true even if that element is null.
           IPDevice ipDevice = (IPDevice)devicesDiscovered.firstElement();
           if( ipDevice != null) {
             String[] itemStrings = new String[5];
             
             itemStrings[0] = ipDevice.getDeviceType().toString();
             itemStrings[1] = ipDevice.getName();
             itemStrings[2] = ipDevice.getIPAddress();
             itemStrings[3] = ipDevice.getMACAddress();
             itemStrings[4] = (new LRASSystemVersionString(new String(ipDevice.getVersionByte()))).toString();
             
             /*get the selected item of the list*/
	     int[] indexes=list.getSelectedIndexes();
	     list.replaceItem(new ListItem(itemStrings,ipDevice),indexes[0]);
             setButton.setEnabled(true);
             addressPanel.setEnabled(false);
           }
          isLastDiscoverySuccessful=true;
        }
       }
        /* Wake up all the requestor on the set...*/
         finally{
           // notify wakes a single thread waiting on this object, either run() or dialogDismissed.
           // It is sent on every path, including an empty result.
           synchronized(this){this.notify();}
         }
        }/*end discoveryFinished*/

        /**
         * It checks the extended parameters
         */
        public boolean checkControls(){
         /** 1) IPControls*/
          if(isSettingsPanelShown && ipAddressTF.isEnabled()){
	    try{
              IPAddress address= new IPAddressMandatory(ipAddressTF.getText());
              IPNetMask netMask =new IPNetMask( netMaskTF.getText());
              IPAddress defGateway=new IPAddress(defaultGatewayTF.getText());
              /*First we check if the Address is empty
               if the Address is empty we can't set the new address*/
              if("".equals(address.toString().trim()) || !address.isValid(address.toString()) )
	        throw new Exception (ResUtil.get("IDS_INVALIDIP"));
		/*Check the validity of the netMask*/
              else if(!netMask.isValid( netMask.toString()))
	        throw new Exception(ResUtil.get("IDS_INVALIDNETMASK"));
		 /*check if the defGateway is valid*/
              else if(!defGateway.isValid(defGateway.toString()))
	        throw new Exception(ResUtil.get("IDS_INVALIDGATEWAY"));
	    }/**end try*/
            catch( Exception e) {
	      // Any exception from the field checks or the constructors above ends here, and its
	      // message is the text shown.
	      MessageBox.DoModal(this.getParent(), e.getMessage(), ResUtil.get("IDS_ERROR"), 16385);
              DialogUtil.waitOff(this);
              setButton.setEnabled(true);
              return false;
	    }
	   }
	   return true;
        } /*end checkControls*/

       /**
       * It check if a device is selected and if the selected device is consistent
       * i.e. if it has all the needed boot file.
       */
       protected boolean checkDeviceConsistence(){
        IPDevice ipDevice=null;
        try{
          ListItem item=list.getSelectedItems()[0];
          ipDevice=(item!=null) ? (IPDevice)item.getTagalong():null;
          // A selected row with no device attached passes the check.
          if(ipDevice==null){ // Case :-- user selected nothing but a SetIP isn't possible with no selected device
	    return true; // thus do nothing
          }else{ // Does the selected device is consistent?
            if(ipDevice!=null&&!((DiscoveredDevice)ipDevice).isConsistent()) // let's check the consistence
              throw new Exception(ResUtil.get("IDS_INCONSISTENTDEVICE"));
          }
          return true;
       }catch( Exception e) {
	  // Launch a firmware recover
	  int result=MessageBox.DoModal(this.getParent(),
	                    e.getMessage(),
	                    ResUtil.get("IDS_ERROR"),
                            28675);
          // Each answer turns the wait cursor off. OK opens firmware recovery when a device is
          // selected, and Cancel returns false, leaving handleSet to re-enable Set.
          switch(result){
	    case MessageBox.OK: // Launch the firmware recover dialog.
             DialogUtil.waitOff(this);
             if(ipDevice==null) return false;
             BootMapEntry tmpEntry=new BootMapEntry();
             tmpEntry.deviceType=ipDevice.getDeviceType().getType();
             tmpEntry.macAddress=ipDevice.getMACAddress();
             // The typed IP text is passed as it stands and may be empty.
             tmpEntry.ipAddress=ipAddressTF.getText();
             firmwareRecover(tmpEntry);
             return false;   // Do nothing but launch the firmware recover dialog.
	    case MessageBox.CANCEL: // Do nothing !
	      DialogUtil.waitOff(this);
	      break;
	    default/*CANCEL*/:
	     // Don't do anything but restore the control initial state
	     DialogUtil.waitOff(this);
             setButton.setEnabled(true);
             return false;
	  }/* end switch*/
	  }
          return false;
  }/* end checkDeviceConsistence */

 /**
  * It activates the Firmeware Recover
  */
 private void firmwareRecover(BootMapEntry entry){
    Frame fr = DialogUtil.getFrame(this.getParent());
    FirmwareRecoverDialogHolder holder = new FirmwareRecoverDialogHolder(fr,entry);
    // Passing this as the client makes dialogDismissed run when the recovery dialog closes.
    OCHDialog ochDialog=new OCHDialog(fr,this,holder,ResUtil.get("IDS_RECOVERDEVICE"),true,true,true,true,false);
    ochDialog.getOKButton().setLabel(ResUtil.get("IDS_Close"));
    ochDialog.setVisible(true);
 }
 /**
  * After the firmware recover dialog is closed, it discovers the device again.
  */
 public void dialogDismissed( Dialog d) {

	final IPAddress address= new IPAddress(ipAddressTF.getText());
        //Check the cose of the dialog that fired this event
        if( d != null && d instanceof OCHDialog){
         // Only a recovery dialog closed without cancelling triggers rediscovery. It uses the
         // address typed in the field and the no-IP timeout.
         if( !((OCHDialog)d).wasCancelled()) {
          /*Restart the discovey*/
	  final DeviceDiscovery deviceDiscovery=new DeviceDiscovery(DialogUtil.getApplet(this),this);
          deviceDiscovery.setTimeout(NO_IP_DISCOVERY_TIMEOUT);
          new Thread(new Runnable(){ public void run(){
	  try{
           // discoverDevice is started inside the monitor, so the callback's notify cannot run
           // before wait() releases it. This thread, not the caller, blocks until that notify.
           synchronized(DiscoveredList.this){
             deviceDiscovery.discoverDevice(address.toString(),community);
             DiscoveredList.this.wait();
	   }
	  }catch(InterruptedException e){}
	   finally{
		if(!isLastDiscoverySuccessful)
	        {
                MessageBox.DoModal(DiscoveredList.this.getParent(),ResUtil.get("IDS_ERRORSETTINGADDRESS"),ResUtil.get("IDS_ERROR"),16385);
                setButton.setEnabled(true);
	        }
	        isLastDiscoverySuccessful=false;
	   }
          }}).start();
        }
       }/*End dialogDismissed*/
     }
    /** It check if some device is selected in bette has been selected
      * If there is only one item selected and this one has something similars to
      * "-" in the ip address then active the extended fields.
      */
     public void itemStateChanged( ItemEvent e) {
        if( e.getSource() == list) {
            /*check the selection*/
            ListItem[] item = list.getSelectedItems();
            /**check if exists more than one item selected*/
	    if(item.length > 1 ){ // More than one item selected so, dis-activate those fields
              /*Disable the IPs*/
              addressPanel.setEnabled(false);
              return;
            }
            /*The address into the list*/
            String address = (item.length == 0) ? "" : item[0].getCellValue(2);
            /*If there is a "-" activate the panel*/
            boolean tmpBool = (((address.length() == 1)) ? true : false);
            /*set this value to all setting controls********/
            addressPanel.setEnabled( tmpBool);
            setButton.setEnabled( tmpBool);
            setExtendedFieldsEnabled(tmpBool);
	    if(tmpBool)
              setExtendedFieldsEnabled(true);
       }
     }/*end itemStateChanged*/
    /*
     * It handles the set procedure
     */
      private void handleSet(){
	DialogUtil.waitOn(this);
        // Set stays disabled while a request is pending. Each failed check and the failure path in
        // run() enable it again.
        setButton.setEnabled(false);
        /*Check the selected devices...if neccessary*/
        /*parametrs...*/
        if(!checkControls()){setButton.setEnabled(true);return;}
        if(!checkDeviceConsistence()){setButton.setEnabled(true);return;}
        // Here do the Set
        threadCache=null;
        // The set runs on its own thread so that the sleeps and the wait in run() do not block the
        // caller. threadCache keeps the reference until dispose.
        threadCache = new Thread( this);
        threadCache.start();
      }/* end handleSet*/
      protected void setExtendedFieldsEnabled(boolean b){
	 /*Enable the NetMask part*/
         netMaskLabel.setEnabled(b);
         netMaskTF.setEnabled(b);
         /*Enable the Gateway part*/
         defaultGatewayLabel.setEnabled(b);
         defaultGatewayTF.setEnabled(b);
      }
      private boolean isExtendedFieldsEnabled(){
        // Only the net mask label is consulted. setExtendedFieldsEnabled keeps all four extended
        // controls in the same state, so it stands for the group.
        return netMaskLabel.isEnabled();
      }
}
