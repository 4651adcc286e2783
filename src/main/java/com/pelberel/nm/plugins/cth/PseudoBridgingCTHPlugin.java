/*
 * Provides the pseudo-bridging icon and label through ResUtil and the help topic that the
 * inherited go method shows.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class PseudoBridgingCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_PseudoBridgingIcon");}
    protected String getIconString(){return ResUtil.get("IDR_PseudoBridgingIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHPseudoBridging";}

}
