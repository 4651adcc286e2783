/*
 * Hosts the memory/CPU dashboard for one device inside a modular display panel. The constructor
 * records the device, registers the string bundle and then builds the display: a MemCPUDash in the
 * center, with a picture header above it titled with the dashboard name and the device's host.
 */
package com.pelberel.nm.rasmon.memcpu;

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

public class MemCPUMDP extends ModularDisplayPanel implements GridBagShortcuts
{

   MemCPUDash m_memCPUDash;
   Device        m_Device;

   public MemCPUMDP( RASMonMiniframeInterface ifc, Device[] ds)
   {
	   super(ifc, ds);

	   setHelpReference( "IDH_MemCPU" );
	   m_Device = ds[0];  // only the first device is monitored

	   // Must come before buildDisplay, which looks up IDS_MemCPU and the IDR_MemCPU32 image.
	   ResUtil.registerBundle( "com.pelberel.nm.rasmon.memcpu.MemCPUBundle" );

	   buildDisplay();
   }

   public void buildDisplay()
   {

		m_memCPUDash = new MemCPUDash(this);

   		Container area = getClientArea();
		area.setLayout(new BorderLayout());
		area.add("Center", m_memCPUDash);

		PicturePanel picPanel = new PicturePanel(
			DialogUtil.getImage("IDR_MemCPU32"),
			new StringBuffer().append(ResUtil.get("IDS_MemCPU")).append(" - ").append(GetIPAddress()).toString());
		area.add("North", picPanel);
    }
    
    public String GetIPAddress()
    {
    	AddressInfo addressInfo = new AddressInfo();
		// Reads the device's AddressInfo property, whose host goes into the header title.
		addressInfo = (AddressInfo)(Object)m_Device.get("AddressInfo");
		return addressInfo.getHost();
	}

   public void actionPerformed( ActionEvent evt )
	{
		super.actionPerformed(evt);
	}
}
