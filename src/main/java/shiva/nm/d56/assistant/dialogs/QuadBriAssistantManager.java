/*
 * Drives a quad BRI line assistant whose page list comes from a comma-separated resource string.
 * After each page, selectNextPage picks the next one. A page name returned in the selection wins;
 * otherwise a fixed chain runs from switch type to switch variant to SPID to done, and done ends
 * the sequence. whatIsNext reports the single page chosen last. OKClicked commits each visited D56
 * page, and cleanup releases the pages and the held objects.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;
import com.pelberel.tools.StringHelpers;
import com.pelberel.util.AWTUtil;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantManager;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.utilities.Trace;

public class QuadBriAssistantManager extends AssistantManager
{
    private String[] m_whatIsNext;
    protected Device m_device;
    protected WANInterface m_briLine,m_briLineCopy;
    private boolean was_modified=false;

    public QuadBriAssistantManager(AssistantDialog dialog, Device device, WANInterface line)
    {
	super(dialog);
	m_device=device;
	// The line passed in is kept as m_briLineCopy and returned by getQuadBriLineWANI; m_briLine
	// holds a copy of it.
	m_briLineCopy=line;
	m_briLine= (WANInterface) ((ConfigObject)line).copy();
	addPanels(StringHelpers.parseString(ResUtil.get("IDS_QUADBRI_PANEL_LIST"),","));
    }

    public AssistantPanel CreateThisPanel(String classname)
    {
	// Pages are created by reflection from class names in this manager's package, and each is
	// given the device.
	String name = getPackageName() + "." + classname;
	AssistantPanel panel = (AssistantPanel) ClassHelpers.createFromName(name,m_device);
	return panel;
    }

    protected String selectNextPage(AssistantPanel currentPage)
    {
	// Assumes every page returns either a D56AssistantSelection or null.
	D56AssistantSelection sel = (D56AssistantSelection) currentPage.getSelection();

	if (sel != null)
	{
	    String pageName = sel.getString();
	    // A non-empty page name from the selection overrides the type-based chain.
	    if (pageName != null && pageName.length() > 0)
	    {
		m_whatIsNext = new String[1];
		String currPageName = pageName;
		m_whatIsNext[0] = pageName;
		return new String(pageName);
	    }
	    else if (currentPage instanceof QuadBriSwitchVariantPanel)
	    {
		return handleQuadBriSwitchVariant(sel);
	    }
	    else if (currentPage instanceof QuadBriSwitchTypePanel)
	    {
		return handleQuadBriSwitchType(sel);
	    }
	    else if (currentPage instanceof QuadBriSpidPanel)
	    {
		return handleQuadBriSpid(sel);
	    }
	    else
		if (currentPage instanceof QuadBriDonePanel)
		{
		    return handleQuadBriDone(sel);
		}		
	}
	// Reached on a null selection, or on an empty name from a page outside the chain.
	Trace.error(this + "No next page selected !");
	return null;
    }
    private String handleQuadBriSwitchVariant(D56AssistantSelection sel)
    {
	m_whatIsNext = new String[1];
	m_whatIsNext[0] = "QuadBriSpidPanel";
	return new String("QuadBriSpidPanel");
    }
   
    private String handleQuadBriSwitchType(D56AssistantSelection sel)
    {
	m_whatIsNext = new String[1];
	m_whatIsNext[0] = "QuadBriSwitchVariantPanel";
	return new String("QuadBriSwitchVariantPanel");
    }
   
    private String handleQuadBriSpid(D56AssistantSelection sel)
    {
	m_whatIsNext = new String[1];
	m_whatIsNext[0] = "QuadBriDonePanel";
	return new String("QuadBriDonePanel");
    }

    private String handleQuadBriDone(D56AssistantSelection sel)
    {
	// A null next list marks the done page as the last one.
	m_whatIsNext = null;
	return null;
    }
   
    protected String[] whatIsNext(AssistantPanel page)
    {
	// Both overloads ignore their argument and return the choice made by the latest
	// selectNextPage.
	return m_whatIsNext;
    }

    
    protected String[] whatIsNext(String pagename)
    {
	return m_whatIsNext;
    }
   
    public WANInterface getQuadBriLineWANI()
    {
	return m_briLineCopy;
    }

    public boolean CancelClicked()
    {
	String str=ResUtil.get("IDS_CONFIRMCANCELWIZARD_MESSAGE");
	// Cancel goes ahead only when the user answers YES in the confirmation box.
	if (MessageBox.DoModal( AWTUtil.getFrame(getAssistantDialog()), str, ResUtil.get("IDS_Confirmation"), 12312 ) == MessageBox.YES)
	    return true;
	else
	    return false;
    }


    public boolean OKClicked()
    {
	boolean ok;
	if (ok = super.OKClicked())
	{
	    Vector v=getPreviousPages();
	    if (v.size()>0)
	    {
		AssistantPanel lastPanel=(AssistantPanel)v.elementAt(v.size()-1);
		int end=v.size();

		// Commits each visited page in order, skipping pages that are not D56 panels.
		for (int i = 0; i < end; i++)
		{
		    AssistantPanel currentPage =  (AssistantPanel)getPreviousPages().elementAt(i);
		    if (currentPage instanceof D56AssistantPanel)
		    {
			System.out.println("Committing changes for " + currentPage.getName());
			ok = ((D56AssistantPanel)currentPage).commitChanges();
		    }
		}
	    }
	    // On success the manager is marked modified; otherwise the top entry of the recall stack
	    // is popped.
	    if (ok)
		was_modified = true;
	    else
		getRecallStack().pop();
	}
	return ok;
    }



    public final AssistantDialog getAssistantDialog()
    {
	return getDialog();
    }

    public boolean wasModified()
    {
	return was_modified;
    }

    public void cleanup()
    {
	m_whatIsNext=null;
	m_briLineCopy=null;
	m_briLine=null;
	m_device=null;
	
	// Each D56 page in the page table is cleaned up before the base cleanup runs.
	for (Enumeration panels = getPageTable().elements() ; panels.hasMoreElements() ;)
	{
	    AssistantPanel currPanel= (AssistantPanel)panels.nextElement();
	    if (currPanel instanceof D56AssistantPanel)
	    {
		((D56AssistantPanel)currPanel).cleanup();
	    }
	}
	super.cleanup();
    }
    
}
