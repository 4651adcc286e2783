/*
 * Gives the BasePlugin framework the security dialog's settings: the bundle to register, title,
 * fixed size, icon, and the panel to show. createPanel casts its argument to Device, so anything
 * else throws ClassCastException, and a null passes the cast but fails when SecurityTabHolder
 * calls dev.get.
 */
package shiva.nm.dialogs.security;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class SecurityPlugIn extends BasePlugin
{
    //****************************************************
    protected String getBundleName()
	{
    	return "shiva.nm.dialogs.security.SecurityBundle";
	}
    //****************************************************
    protected String getDialogTitle()
	{
		return ResUtil.get("IDS_Security");
	}
    //****************************************************
    protected TabDialogPanel createPanel( Object dle ){
	    return new SecurityTabHolder( (Device)dle );
    }
    //****************************************************
    protected Dimension getDialogSize(){
    	// Fixed size in pixels: 530 wide by 580 high.
    	return new Dimension( 530, 580 );
    }   
 
    //****************************************************
    protected String getIconImage(){
		// Resolves to the image file name stored under this key, not display text.
		return ResUtil.get("IDR_SecurityChest");
	}
    //****************************************************
    protected String getIconString(){
    	return ResUtil.get("IDS_Security");
	}
    //****************************************************
}
