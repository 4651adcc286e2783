/*
 * Help plugin for PIAFS: its icon and label are fetched by ResUtil key, and its topic ID is fixed.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class PIAFSCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_PIAFSIcon");}
    protected String getIconString(){return ResUtil.get("IDR_PIAFSIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHPIAFS";}

}
