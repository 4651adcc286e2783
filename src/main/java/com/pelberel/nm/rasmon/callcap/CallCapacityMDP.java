/*
 * Builds the display panel for one monitored device: it places the call-capacity dashboard in the
 * client area under a header showing an image and a title with the device's host. The constructor
 * keeps the first device and registers the resource bundle before building the display, because
 * buildDisplay reads both the device and a bundle string.
 */
package com.pelberel.nm.rasmon.callcap;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;

import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class CallCapacityMDP extends ModularDisplayPanel implements GridBagShortcuts {
	
	//*********************************************************************
	// Instance variables
	//*********************************************************************
	CallCapacityDash m_callCapacityDash;
	
	Device m_Device;
	
	//*********************************************************
	// Function    : constructor
	//*********************************************************
     public CallCapacityMDP(RASMonMiniframeInterface parentFrame, Device[] devices){
        super(parentFrame, devices);
    	setHelpReference("IDH_CallCapacity");// help file.
    	
    	// Must be set before buildDisplay, since GetIPAddress reads it; an empty array fails here
    	// with an index error.
    	m_Device  = devices[0];// Only the first device is displayed.
    	
    	ResUtil.registerBundle("com.pelberel.nm.rasmon.callcap.CallCapacityBundle");
        buildDisplay();
     }
  
     //*********************************************************
     // Function    : buildDisplay
     //*********************************************************
    public void buildDisplay() {
      	
        m_callCapacityDash = new CallCapacityDash(this);
      	Container clientArea = getClientArea();// client area for the mdp derived from Modular display panel class        
      	clientArea.setLayout(new BorderLayout());
        clientArea.add("Center",m_callCapacityDash);
          
    	// The header title is the localized name, then " - ", then the host from GetIPAddress.
    	PicturePanel picPanel = new PicturePanel(DialogUtil.getImage("IDR_CallCapacity32"), ResUtil.get("IDS_CallCapacity") + " - " + GetIPAddress());
    	clientArea.add("North", picPanel);    	        
	}
	
	//*********************************************************
	//Function : GetIPAddress
	//*********************************************************
    public String GetIPAddress() {
    	// Takes the device's AddressInfo property and returns its host for the title.
    	AddressInfo addressInfo = new AddressInfo();
    	addressInfo = (AddressInfo)m_Device.get("AddressInfo");
		return addressInfo.getHost();   		
    }
	//*********************************************************
    // Function    : actionPerformed
    //*********************************************************    
    public void actionPerformed(ActionEvent event) {
        // Events are passed on to the base panel unchanged.
        super.actionPerformed(event);
    }
}
