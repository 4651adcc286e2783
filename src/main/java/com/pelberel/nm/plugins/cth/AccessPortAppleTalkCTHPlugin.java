/*
 * Help-only plugin for AccessPort AppleTalk: its icon image and label come through ResUtil keys,
 * and its help topic ID is a literal.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class AccessPortAppleTalkCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_AccessPortAppleTalkIcon");}
    protected String getIconString(){return ResUtil.get("IDR_AccessPortAppleTalkIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHAccessPortAppleTalk";}

}
