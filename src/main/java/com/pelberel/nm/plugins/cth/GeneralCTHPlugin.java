/*
 * General entry of the help plugins: its icon and label come from ResUtil keys, and its topic ID
 * is fixed.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class GeneralCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_CTHGeneralIcon");}
    protected String getIconString(){return ResUtil.get("IDR_CTHGeneralIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHGeneral";}

}
