/*
 * Help plugin whose L2F NAS icon and label come from ResUtil and whose topic ID is a literal.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class L2FNASCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_L2FNASIcon");}
    protected String getIconString(){return ResUtil.get("IDR_L2FNASIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHL2FNAS";}

}
