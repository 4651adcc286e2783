/*
 * Supplies the multi-chassis MLP icon and label keys for ResUtil and the help topic ID that the
 * base class launches.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class MultiChassisMLPCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_MultiChassisMLPIcon");}
    protected String getIconString(){return ResUtil.get("IDR_MultiChassisMLPIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHMultiChassisMLP";}

}
