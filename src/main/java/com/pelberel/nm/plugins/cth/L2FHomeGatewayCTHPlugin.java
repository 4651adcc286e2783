/*
 * Provides the L2F home gateway icon and label through ResUtil lookups and the topic ID that the
 * inherited go opens.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class L2FHomeGatewayCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_L2FHomeGatewayIcon");}
    protected String getIconString(){return ResUtil.get("IDR_L2FHomeGatewayIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHL2FHomeGateway";}

}
