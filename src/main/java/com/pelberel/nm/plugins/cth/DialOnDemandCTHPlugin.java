/*
 * Help plugin that looks up the dial on demand icon and label through ResUtil and names its own
 * help topic.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class DialOnDemandCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_DialOnDemandIcon");}
    protected String getIconString(){return ResUtil.get("IDR_DialOnDemandIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHDialOnDemand";}

}
