/*
 * Gives the help plugin base its CLI authentication icon and label keys for ResUtil and its
 * literal help topic ID.
 */
package com.pelberel.nm.plugins.cth;

import com.pelberel.resources.manager.ResUtil;

public class CLIAuthenticationCTHPlugin extends CTHBasePlugin
{
	
	protected String getIconImage(){return ResUtil.get("IDR_CLIAuthenticationIcon");}
    protected String getIconString(){return ResUtil.get("IDR_CLIAuthenticationIconLabel");}
    
	protected String getHelpTopicID() {return "IDH_CTHCLIAuthentication";}

}
