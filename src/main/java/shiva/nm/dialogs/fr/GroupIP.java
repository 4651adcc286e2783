/*
 * Builds a dialog page that edits the IP settings held in the "IP" entry of one circuit group, and
 * moves values between that entry and the page's controls. The constructor only stores references
 * and loads the header image. CreateControls then builds the widgets once, InitialiseControls
 * copies the Enabled, BroadcastEmulation, Address, Netmask, Broadcast and RetryCount values into
 * them, checkControls validates the input and OKClicked writes it back. The allNull flag is shared
 * by the last three so a page with no group skips all work, and itemStateChanged keeps the retry
 * spin box in step with the two retry radio buttons.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class GroupIP extends DialogPanel implements DialogClient,JCItemListener
{
	/**
	 * Guards CreateControls so the widgets are built at most once.
	 */
	boolean m_fInitialized = false;
	/**
	 * Set by InitialiseControls when no circuit group was given; checkControls and OKClicked then
	 * return true at once.
	 */
	boolean allNull = false;
	Device dev;
	FRCircuitGroupList frCircGroupList;
	FRCircuitGroup     frCircGroup;
	
    int index;
    
    FRCctGroupIP groupIP;

	/**
	 * Values fetched from the group's "IP" entry in InitialiseControls and written back by
	 * OKClicked; ipRetryCount may be null, which disables the retry controls.
	 */
	Bool ipEnabled;
    Bool ipBroadcastEmulation;
    ConString ipAddress;
    ConString ipNetmask;
    ConString ipBroadcast;
    ConInt ipRetryCount;
	
	/**
	 * Nulls every field declared by the runtime class through reflection; primitive fields reject
	 * null, that exception is swallowed and they keep their values, then the superclass result is
	 * returned.
	 */
	public boolean dispose()
	{
		Field[] refs = getClass().getDeclaredFields();
		for(int i=0; i< refs.length; i++)
		{
			try
			{
				refs[i].set(this,null);
			}
			catch (Exception e) { }
		}
		return super.dispose();
	}
	
	public GroupIP(Device d, FRCircuitGroupList gList, FRCircuitGroup group)
	{
		dev              = d;
		frCircGroupList  = gList;
	    frCircGroup 	 = group;
	    
		bigImage = DialogUtil.getImage("IDR_FRGroup32");
	}

	PicturePanel picturePanel;
	TSCheckBoxPanel enable;
	Image bigImage;
	GrayLabel labeladdress;
	TSLtdTextField address;
	GrayLabel labelnetmask;
	TSLtdTextField netmask;
	GrayLabel labelbroadcast;
	TSLtdTextField broadcast;
	TSCheckbox broadcastEmulation;
	GroupPanel inverseArpRequests;
	TSRadioButtonGroup arpRadios;
	TSRadioButton unlimitedRequests;
	TSRadioButton numberOfRequests;
	TSSpinBox retryCount;

	public boolean CreateControls()
	{
		// A repeat call returns false and leaves the existing controls in place.
		if(m_fInitialized)
			return false;
			
		setLayout(new GridBagLayout());
		setHelpID("IDH_FRGroupIP");
			
		// Construct controls
		picturePanel = new PicturePanel(bigImage,
			ResUtil.get("IDS_EnterIPDetailsForThisGroup"));
		DialogUtil.constrain(this,
			picturePanel,       0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);

		enable = new TSCheckBoxPanel(ResUtil.get("IDS_IPEnabled"),true);
		enable.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,
			enable,             0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
			
		labeladdress = new GrayLabel(ResUtil.get("IDS_Address:"));
		DialogUtil.constrain(enable,
			labeladdress,       0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
			
		address = new TSLtdTextField(15,15,LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(enable,
			address,            1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelnetmask = new GrayLabel(ResUtil.get("IDS_NetMask:"));
		DialogUtil.constrain(enable,
			labelnetmask,       0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
			
		netmask = new TSLtdTextField(15,15,LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(enable,
			netmask,            1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelbroadcast = new GrayLabel(ResUtil.get("IDS_Broadcast:"));
		DialogUtil.constrain(enable,
			labelbroadcast,     0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
			
		broadcast = new TSLtdTextField(15,15,LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(enable,
			broadcast,          1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			
		broadcastEmulation = new TSCheckbox(ResUtil.get("IDS_BroadcastEmulation"));
		DialogUtil.constrain(enable,
			broadcastEmulation, 0, 3, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		inverseArpRequests = new GroupPanel(ResUtil.get("IDS_InverseARPRequests"));
		inverseArpRequests.setAlignLeft();
		inverseArpRequests.setLayout(new GridBagLayout());
		DialogUtil.constrain(enable,
			inverseArpRequests, 0, 4, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
			
		arpRadios = new TSRadioButtonGroup();
		arpRadios.setOrientation(TSRadioButtonGroup.HORIZONTAL);
		DialogUtil.constrain(inverseArpRequests,
			arpRadios,          0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);
			
		unlimitedRequests = new TSRadioButton(ResUtil.get("IDS_UnlimitedTries"));
		// Both radio buttons report to itemStateChanged, which enables the spin box only for the
		// numbered choice.
		unlimitedRequests.addItemListener(this);
			
		numberOfRequests = new TSRadioButton(ResUtil.get("IDS_NumberOfTries"));
		numberOfRequests.addItemListener(this);
			
		// Add radio buttons to the arp radios
		arpRadios.add(unlimitedRequests);
		arpRadios.add(numberOfRequests);
			
		retryCount = new TSSpinBox();
		// The spin box starts with no value; per the note in InitialiseControls, its value may
		// only be set after its limits.
		DialogUtil.setValue(null, retryCount);
		DialogUtil.constrain(inverseArpRequests,
			retryCount,         1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
			
		m_fInitialized = true;
		return true;
	}

	public boolean InitialiseControls()
	{
	    // With no group, mark the page as empty so validation and saving are skipped and the
	    // controls keep their defaults.
	    if((frCircGroup==null) )
    	{
        	allNull=true;
        	return true;
        }

		// The value of retryCount is set only after its limits are set

   		groupIP = (FRCctGroupIP)frCircGroup.get("IP");
		// A group without an "IP" entry leaves all the value fields null.
		if(groupIP==null)
			return true;	
		ipEnabled = (Bool)groupIP.get("Enabled");
        ipBroadcastEmulation = (Bool)groupIP.get("BroadcastEmulation");
        ipAddress = (ConString)groupIP.get("Address");
        ipNetmask = (ConString)groupIP.get("Netmask");
        ipBroadcast = (ConString)groupIP.get("Broadcast");
        ipRetryCount = (ConInt)groupIP.get("RetryCount");

		DialogUtil.setValue(ipBroadcastEmulation,broadcastEmulation);
	    DialogUtil.setValue(ipAddress  ,address,labeladdress);
	    DialogUtil.setValue(ipNetmask  ,netmask,labelnetmask);
	    DialogUtil.setValue(ipBroadcast,broadcast,labelbroadcast);

	    // Only the limits of retryCount are set here, not its value
	    if(ipRetryCount != null)
	    {
      		// The lower limit is 1, not the stored low limit, because 0 is shown by the unlimited
      		// radio button instead; a stored high of 10 gives a spin range of 1 to 10.
      		IntLimits retryLimits = new IntLimits(1,ipRetryCount.getLimits().high);
			retryCount.setLimits(retryLimits);
	    }
       	 
	    if(ipRetryCount != null)
	    {
        	// Tristate puts the radio group in tristate and disables the spin box at the default;
        	// 0 selects unlimited with the box disabled at the default; any other value selects
        	// the numbered choice and shows that value in an enabled box.
        	if(ipRetryCount.isTristate())
        	{
            	arpRadios.setTristate();
				retryCount.setValue(ipRetryCount.getDefault());
				retryCount.setEnabled(false);
        	}
        	else if(ipRetryCount.getValue()==0)
        	{
            	unlimitedRequests.setState(true);
				retryCount.setValue(ipRetryCount.getDefault());
				retryCount.setEnabled(false);
        	}
        	else
        	{
            	numberOfRequests.setState(true);
				retryCount.setValue(ipRetryCount.getValue());
				retryCount.setEnabled(true);
        	}
    	}
    	else
    	{
        	// Without a RetryCount value the whole inverse ARP group is disabled, and the spin box
        	// still gets limits of 0 to 10 so it has a range.
        	inverseArpRequests.setEnabled(false);
        	arpRadios.setEnabled(false);
			IntLimits tmpLim = new IntLimits(0,10);
			retryCount.setLimits(tmpLim);
			retryCount.setEnabled(false);
    	}	

		// The enabled state is applied last, after every child control has been filled.
		DialogUtil.setValue(ipEnabled,enable);

		return true;
	}

	public boolean checkControls()
	{
		if(allNull)
			return true;
				
		// The checks run from the bottom field up and each failure overwrites the message, so the
		// topmost invalid field wins; if both the netmask and the address are bad, the address
		// message is shown and the address field gets focus.
		String errStr = "";
			
		Component componentToFocus = enable;
			
		// When IP is disabled nothing is validated and the page passes.
		if(enable.isTrue())
		{
			if(numberOfRequests.isTrue())
			{
				// A count of 0 is also rejected because 0 is stored only for the unlimited choice.
				if(!DialogUtil.checkValue(ipRetryCount, retryCount) || (retryCount.getIntValue() == 0))
				{
					errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidNumberOfRetries");
					componentToFocus = retryCount;
				}
			}
			if(!DialogUtil.checkValue(ipBroadcast, broadcast))
			{
				errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidBroadcast");
				componentToFocus = broadcast;
			}
			if(!DialogUtil.checkValue(ipNetmask, netmask))
			{
				errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidNetMask");
				componentToFocus = netmask;
			}
			if(!DialogUtil.checkValue(ipAddress, address))
			{
				errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidAddress");
				componentToFocus = address;
			}
		}
			
		if(errStr.equals(""))
			return true;
		else
		{
			// Shows the error in a modal box, brings this page back into view, focuses the
			// offending field and returns false so the page is not accepted.
			MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				errStr, ResUtil.get("IDS_Error"), 8193);
			showMe();
			componentToFocus.requestFocus();
			return false;
		}
	}

	public boolean OKClicked()
	{
		if (allNull)
			return true;	// nothing to save without a circuit group
		// The enabled flag is always saved; the other values are saved only when IP is enabled, so
		// disabling keeps their stored settings.
		DialogUtil.getValue(ipEnabled, enable);
			
		// If not enabled, do not set values for other fields
		if(enable.isTrue())
		{
			DialogUtil.getValue(ipBroadcastEmulation, broadcastEmulation);
			DialogUtil.getValue(ipAddress, address);
			DialogUtil.getValue(ipNetmask, netmask);
			DialogUtil.getValue(ipBroadcast, broadcast);
			// The retry count is written only if the user has left the radio group out of tristate
			// and the entry has a RetryCount; its tristate is cleared first, then it gets 0 for
			// unlimited or the spin box value.
			if(!arpRadios.isTristate() && ipRetryCount != null)
			{
				ipRetryCount.setTristate(false);
				if(unlimitedRequests.isTrue())
					ipRetryCount.setValue(0);
				else
					DialogUtil.getValue(ipRetryCount,retryCount);
			}
		}
		return true;
	}

	public void itemStateChanged(JCItemEvent ev)
	{
		if(ev.getSource() == unlimitedRequests)
			retryCount.setEnabled(false);
		if(ev.getSource() == numberOfRequests)
			retryCount.setEnabled(true);
	}

	/**
	 * Each getter returns null when its control is tristate or, for the address, disabled;
	 * otherwise it returns the control's current state or a copy of its text.
	 */
	public Bool getIPEnabled() { return enable.isTristate() ? null : new Bool(enable.isTrue()); }
	public String getIPAddress() { return !address.isEnabled() ? null : new String(address.getText()); }
	public String getNetmask() { return netmask.isTristate() ? null : new String(netmask.getText()); }
	
	public void dialogDismissed(Dialog d)
	{
	}
}
