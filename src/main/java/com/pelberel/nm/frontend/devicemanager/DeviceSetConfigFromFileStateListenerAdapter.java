/*
 * Applies a saved configuration file to a device once opening it has succeeded, with choices taken
 * from a SetConfigHolder. After the password check, it reads the file and makes sure the device's
 * current configuration is loaded through GetConfig. When the configuration is being sent, it
 * copies the retained IP address, netmask, default route and system name from that current
 * configuration into the new one. It then runs revDiff, marks the device modified, sets up
 * RebootSystem and ApplyChanges from the holder's flags and hands the device to the manager's
 * commitConfiguration.
 */
package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.frontend.dialogs.setconfig.SetConfigHolder;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientaction.GetConfig;
import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.StateListener;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/** Used to define a class instance whose stateReached() is activated by the selection of a device to apply 
the retained values to. 
*/
class DeviceSetConfigFromFileStateListenerAdapter implements StateListener
{
	DeviceManager deviceManager;
    
	SetConfigHolder holder;


	DeviceSetConfigFromFileStateListenerAdapter
	(
		DeviceManager deviceManager, 
		SetConfigHolder holder
	)
	{
		this.deviceManager = deviceManager;
		this.holder = holder;
	}
	
	public void stateReached(Device device, boolean failed)
	{
		// Returning before waitOn means no matching waitOff is needed on this path.
		if (failed)
		{
			return;
		}
		
		DialogUtil.waitOn(deviceManager.getNetManager()); 
	
		// If there is no device or the password check fails, all work is skipped and control goes
		// straight to waitOff.
		if (device != null && deviceManager.checkPassword(device))
		{
    		boolean retainIP = holder.retainIPAddress();
    		boolean retainNM = holder.retainNetmask();
    		boolean retainDR = holder.retainDefRouter();
            boolean retainName = holder.retainName();
    		boolean sendConfig = holder.sendConfig();
            boolean sendUserList = holder.sendUsers();
			// take this and patch it with the retained values from this device. Commit it
			// to the device.
			ConfigFile newConfigFile = new ConfigFile();


            try
            {
        		// A read failure lands in the catch below, which shows an error status; waitOff is
        		// still reached afterwards because the catch sits inside this block.
        		newConfigFile.readFile(holder.getFilename());
                
        		GetConfig gc = (GetConfig) device.get("GetConfig");
	        
        		if (gc != null)
        		{
        		    
        			// apply is only called when getStatus reports false, so a configuration that
        			// is already loaded is not fetched again.
        			if (gc.getStatus() || gc.apply())
        			{
        					
        				ConfigFile oldConfigFile = (ConfigFile) (Object) device.get("ConfigFile");
        						
        				if (oldConfigFile != null)
        				{
                            DeviceInfo di = (DeviceInfo) device.get("DeviceInfo"); 

        					deviceManager.getNetManager().showStatus(
                                new StringBuffer(String.valueOf(ResUtil.get("IDS_APPLYTO"))).append(((ConString) di.get("DeviceName")).getValue())
                                .toString());
        										
                            // drop the DeviceTypeInfo section from the file before applying it
        					newConfigFile.removeSection("DeviceTypeInfo");
        						
        					// The retained values are patched in only when the configuration file
        					// is being sent; otherwise the file's own values are left untouched.
        					if (sendConfig)
        					{
                        		if (retainIP || retainNM)
								{
									ConfigSection ipsection = newConfigFile.getExistingSection("Ethernet:IP");

									ConfigSection oldsection = oldConfigFile.getExistingSection("Ethernet:IP");
                      		
									// Both the new and the old section must exist; if either is
									// missing, retention of that section's values is skipped
									// without any message.
									if (ipsection != null && oldsection != null)
									{
										if (retainIP)
										{
                        					// addPair writes the device's current value into the
                        					// new file's section, so the retained setting replaces
                        					// the one read from the file.
                        					ipsection.addPair("Address",oldsection.getValue("Address"));
										}
										if (retainNM)
										{
                            				ipsection.addPair("NetMask",oldsection.getValue("NetMask"));
										}
										

									}

								}
            					
                                    
								if (retainDR)
								{
									ConfigSection defaultroutesection = newConfigFile.getExistingSection("TCP/IP");

									ConfigSection oldsection = oldConfigFile.getExistingSection("TCP/IP");
                      		
									if (defaultroutesection != null && oldsection != null)
									{
										defaultroutesection.addPair("DefaultRoute",oldsection.getValue("DefaultRoute"));
									}
                           					
								}

                            if (retainName)
                        	  {
								ConfigSection systemsection = newConfigFile.getExistingSection("System");

								ConfigSection oldsection = oldConfigFile.getExistingSection("System");
                      		
								if (systemsection != null && oldsection != null)
								{
									systemsection.addPair("Name",oldsection.getValue("Name"));
								}
                          }
							}
									
            					
                            	// This step runs whether or not sendConfig is set, comparing the
                            	// device's current configuration with the patched file.
                            	oldConfigFile.revDiff(newConfigFile);

		 				          		
                        	device.setModified(true);
		
                        	if (sendConfig)				
                        	{											

	                        	// RebootSystem is adjusted only when the configuration is being
	                        	// sent; setCheck(false) is applied to it just then.
	                        	RebootSystem rs = (RebootSystem) (Object) device.get("RebootSystem");
	                        	
	                        	if (rs != null)
	                        	{
		                        	rs.setCheck(false);  
	                        	}					
	                        }	


                        	ApplyChanges ac = (ApplyChanges) device.get("ApplyChanges");
            					
                        	if (ac != null)
                        	 {
                     		   	// Sending changes only is switched off. Whether the config file
                     		   	// and the user list are sent follows the holder's sendConfig and
                     		   	// sendUsers choices.
                     		   	ac.setSendChangesOnly(false); 
                     		   	ac.setSendConfigFile(sendConfig);
                     		   	ac.setSendUserList(sendUserList);
                        	}
            			         					
                        	deviceManager.commitConfiguration(device);  	
                
                    		
									
						}//oldConfigFile not null

         			}
            		
        	    }

            }
            catch (IOException e)
            {
            	deviceManager.getNetManager().showStatus(
                    ResUtil.get("IDS_ERRORREADFILE", holder.getFilename()));
            }
		}
		
        // Reached after every path that got past the failed check, including a read error.
        DialogUtil.waitOff(deviceManager.getNetManager()); 
    }
    
    public Frame getFrame()
    {
        return deviceManager.getFrame();
    }
}
