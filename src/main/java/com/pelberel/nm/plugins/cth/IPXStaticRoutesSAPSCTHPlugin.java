/*
 * Help plugin for IPX static routes and SAPS: its icon and label come through ResUtil, and its
 * help topic ID is a constant.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class IPXStaticRoutesSAPSCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_IPXStaticRoutesSAPSIcon");}
    protected String getIconString(){return ResUtil.get("IDR_IPXStaticRoutesSAPSIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHIPXStaticRoutesSAPS";}

}
