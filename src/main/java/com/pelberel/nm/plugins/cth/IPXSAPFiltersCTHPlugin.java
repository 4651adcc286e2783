/*
 * Supplies the IPX SAP filter icon and label keys to ResUtil and the help topic that the base go
 * launches.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class IPXSAPFiltersCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_IPXSAPFiltersIcon");}
    protected String getIconString(){return ResUtil.get("IDR_IPXSAPFiltersIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHIPXSAPFilters";}

}
