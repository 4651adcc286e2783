/*
 * Supplies the user list icon and label through ResUtil lookups and the help topic ID that the
 * base class launches.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class UserListCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_UserListIcon");}
    protected String getIconString(){return ResUtil.get("IDR_UserListIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHUserList";}

}
