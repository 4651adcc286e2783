/*
 * Supplies the AppleTalk icon and label through ResUtil lookups and the help topic that the
 * inherited go method opens.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class AppleTalkCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_AppleTalkIcon");}
    protected String getIconString(){return ResUtil.get("IDR_AppleTalkIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHAppleTalk";}

}
