/*
 * Holds the assistant's localized strings, and the listed dialog bundle supplies further entries
 * through getIncludes.
 */
package shiva.nm.dialogs.assistant;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class AssistantBundle extends ListBundleWithInclude 
{
   static final String[] _includes = 
        { 
            "com.pelberel.resources.DialogBundle"
        };
	/**
	 * Each message uses a {0} placeholder; the counter text has no second placeholder.
	 */
	static final Object[][] contents =
    {
        {"IDS_InvokeHelpFailed",   "Unable to open Help page \"{0}\""},
        {"IDS_CounterText",        "Page {0}"},
    };

    public Object[][] getContents(){ return contents; }
    public String []  getIncludes(){ return _includes;}
}
