/*
 * Help plugin for two-way authentication: its icon and label come from ResUtil keys, and the
 * inherited go opens its literal topic ID.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class TwoWayAuthenticationCTHPlugin  extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_TwoWayAuthenticationIcon");}
    protected String getIconString(){return ResUtil.get("IDR_TwoWayAuthenticationIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHTwoWayAuthentication";}

}
