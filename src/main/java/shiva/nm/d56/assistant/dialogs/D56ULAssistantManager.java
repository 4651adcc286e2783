/*
 * Runs the user-list wizard for one user. The constructor stores the device, user list, user and
 * action code and registers the pages named in a comma-separated resource string. Each press of
 * Next calls selectNextPage, which asks the current page for its selection and then follows either
 * the page name that selection carries or the fixed chain name/password, connection time, dial-in
 * permissions, other permissions, done. whatIsNext hands back the array that the last such call
 * stored. OKClicked commits the earlier pages, validates the user, then updates and writes the
 * user list; cleanup releases everything.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;
import com.pelberel.tools.StringHelpers;
import com.pelberel.util.AWTUtil;

import gjt.Util;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.d56.assistant.ConfigAssistantFrame;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantManager;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

public class D56ULAssistantManager extends AssistantManager
{
	//let's keep the "what's next" in a String:
	// all values of this array are page names.
	private String[] m_whatIsNext;

	// storage vars:
	private Device m_device;
	private UserList m_userList;
	private User m_user;
	protected Integer m_ulAction;
	
    public D56ULAssistantManager(AssistantDialog dialog, Device device, 
    			UserList userList, User user, Integer ulAction)
    {
        super(dialog);

        m_device = device;
        m_userList = userList;
        m_user = user;
        m_ulAction = ulAction;
        
        addPanels( StringHelpers.parseString(ResUtil.get("IDS_D56_UL_PANEL_LIST"),","));   
    }

	public User getSelectedUser()
	{
		return m_user;
	}
	
    /********************************************************
     * CreateThisPanel - allow inheritors of the wizard foundations
     * to create a non-managed panel.
    ********************************************************/
    public AssistantPanel CreateThisPanel(String classname)
    {
        // Page classes are looked up in this manager's package: package p and classname
        // "D56ULDonePanel" give "p.D56ULDonePanel", and each panel is built with m_device.
        String name = new StringBuffer( String.valueOf(getPackageName()) ).append(".").append(classname).toString();
        AssistantPanel panel = (AssistantPanel) ClassHelpers.createFromName(name, m_device);
        return panel;
    }

	protected String selectNextPage(AssistantPanel currentPage)
	{
		String pageName="";
		// The cast assumes every page here returns a D56AssistantSelection; a null selection means
		// the page refused its input, so control drops to the error trace and null is returned.
		D56AssistantSelection sel=(D56AssistantSelection)currentPage.getSelection();

		if (sel != null)
		{
			if ((pageName=sel.getString())!=null) // user selected a specific page
			{
				// The panels here build their selections with "", so an empty name means no
				// explicit jump and the page's type picks the next page below.
				if (pageName.length()>0)
				{
					m_whatIsNext = new String[1];
					m_whatIsNext[0] = pageName;

					String currPageName = pageName;
					return new String(pageName);
				}
			}
			
			// The first matching page type decides; a page matching none of these falls through to
			// the trace and yields null.
			if (currentPage instanceof D56UserNamePasswordlPanel)
				return handleD56UserNamePassword(sel);
			if (currentPage instanceof D56UserConnectionTimePanel)
				return handleD56UserConnectionTime(sel);
			if (currentPage instanceof D56UserDialInPermissionsPanel)
				return handleD56UserDialInPermissions(sel);
			if (currentPage instanceof D56UserOtherPermissionsPanel)
				return handleD56UserOtherPermissions(sel);
			if (currentPage instanceof D56ULDonePanel)
				return handleD56ULDone(sel);
		}
		
		Trace.error(this+"No next page selected !");
		return null;
	}

	/**
	 * Reads the action code from the selection's first client object and the chosen user from its
	 * second, replacing m_user.
	 */
	private String handleD56UList(D56AssistantSelection selection)
	{
		String whatIsNext = new String();
		
		// local vars:
        ClientObject actionObj = null;
        ClientObject userObj = null;

        actionObj=selection.clientObjectAt(0);
        Integer ulAction = (Integer)actionObj.get("UList-Action");

        userObj=selection.clientObjectAt(1);
        m_user = (User)userObj.get("UList-User");

		m_whatIsNext = new String[1];
		// Actions 1, 2 and 5 go to the name/password page; any other code returns "" and leaves
		// m_whatIsNext holding a single null entry.
		switch (ulAction.intValue())
		{
			case 1: // for a new user, grab a name and password first:
			case 2:
			case 5:
					m_whatIsNext[0] = "D56UserNamePasswordlPanel";
					whatIsNext = "D56UserNamePasswordlPanel";
					break;
			default:
					break;
		}
		return whatIsNext;
	}

	private String handleD56UserNamePassword(D56AssistantSelection selection)
	{
		m_whatIsNext = new String[1];
		m_whatIsNext[0] = "D56UserConnectionTimePanel";
		return	new String("D56UserConnectionTimePanel");
	}

	private String handleD56UserConnectionTime(D56AssistantSelection selection)
	{
		m_whatIsNext = new String[1];
		m_whatIsNext[0] = "D56UserDialInPermissionsPanel";
		return	new String("D56UserDialInPermissionsPanel");
	}

	private String handleD56UserDialInPermissions(D56AssistantSelection selection)
	{
		m_whatIsNext = new String[1];
		m_whatIsNext[0] = "D56UserOtherPermissionsPanel";
		return	new String("D56UserOtherPermissionsPanel");
	}
	
	private String handleD56UserOtherPermissions(D56AssistantSelection selection)
	{
		m_whatIsNext = new String[1];
		m_whatIsNext[0] = "D56ULDonePanel";
		return	new String("D56ULDonePanel");
	}
	
	private String handleD56ULDone(D56AssistantSelection selection)
	{
		// this panel is the last, so place a null here:
		m_whatIsNext = null;
		return	new String("D56ULDonePanel");
	}

	/**
	 * Both overloads ignore their argument and return whatever the latest handler stored.
	 */
	protected String[] whatIsNext(AssistantPanel page)
	{
		return m_whatIsNext;
	}

	protected String[] whatIsNext(String pagename)
	{
		return m_whatIsNext;
	}

    /********************************************************
    * CancelClicked -
    * Function called by AssistantDialog.java when the Cancel
    * button is clicked; asks the user to confirm.
    ********************************************************/
  	public boolean CancelClicked()
		{
			String str = ResUtil.get("IDS_CONFIRMCANCELWIZARD_MESSAGE");
	    // Returns true only when the confirmation box answers YES; any other answer keeps the
	    // wizard open.
	    if (MessageBox.DoModal(AWTUtil.getFrame(getAssistantDialog()), str, ResUtil.get("IDS_Confirmation"), 12312) == MessageBox.YES)
		    {
	        return true;
	    	}
		    return false;
		}

    /********************************************************
    * OKClicked -
    * Function called by AssistantDialog.java when the OK
    * button is clicked.
    ********************************************************/
  	public boolean OKClicked()
		{
        boolean ok;
        
        // The base class handles panel-specific OK work first; nothing else runs if it fails.
        if (ok = super.OKClicked()) // handle any panel specific actions first
        {    
    				Vector v = getPreviousPages();
						if (v.size() > 0)
						{
								AssistantPanel lastPanel = (AssistantPanel) v.elementAt ( v.size() - 1  );
								int   end = v.size();
								// Every earlier page that is a D56AssistantPanel is committed,
								// even after one fails; the &= makes a single false result fail
								// the whole OK.
								for (int i = 0; i < end; i++)
								{
										AssistantPanel currentPage = (AssistantPanel) getPreviousPages().elementAt(i);
										if ( currentPage instanceof D56AssistantPanel)
										{
												ok &= ( (D56AssistantPanel) currentPage).commitChanges();
										}
								}
						}

            if (ok) // check for pending errors
            {
                // Validation runs after the page commits so it sees the values they wrote into the
                // user.
                ok = checkChanges();
                if (ok)
                {
                    // The return value is ignored here, as commitChanges below always returns
                    // true.
                    commitChanges();
                    Frame f = Util.getFrame(m_dialog);
                    if (f instanceof ConfigAssistantFrame)
                    {
                        ((ConfigAssistantFrame)f).configModified(true);
                    }
                }
            }
            
						if (!ok)
						{
								// On failure the top of the recall stack is removed so a later run
								// does not start from this selection.
								getRecallStack().pop(); // we don't want this wizard to operate on the previous selection.
						}
  			
        }
        return ok;
		}

	private boolean checkChanges()
	{
		boolean ok=true;
		// The list-level check of the entry runs first; only when it returns null is the user
		// object checked on its own.
		ErrorList errorList = ((ConfigList)m_userList).whatsWrongWithEntry(m_user);
		if (errorList == null)
				errorList = ((ConfigObject)m_user).whatsWrong();
		// let a generic utility run the error box and cleanup the table.
		ErrorList errorListArray[] = {errorList};
    
    if (errorListArray != null)
    {
        ErrorList finalErrorList;
        // A non-null joined list means at least one error was found.
        if (( finalErrorList = DialogUtil.joinErrorLists( errorListArray )) != null)
        {
           String title = Util.getFrame( m_dialog ).getTitle();
                finalErrorList.elementAt(0).getError().key();
                
            // Any result from the error box other than 256 makes the OK fail.
            if ( ErrorBox.ShowErrors( null, DialogUtil.getFrame(m_dialog), m_device, finalErrorList, title )  != 256)
						{
							ok=false;
						}
        }                                  
    }

		return ok;
	}

    /**
     * commit all the changes back to the m_userList
     */
		
  	public boolean commitChanges()
  	{
  		// For action 1 any entry with the same UserName is removed before m_user is added, so the
  		// name is not listed twice; for every action the whole list is then written to the device.
  		if (m_ulAction.intValue()==1)
  		{
  			User m_duplicateUser=(User)m_userList.findEntry( ((ConString)((ClientObject)m_user).get("UserName")).toString() );
  			if (m_duplicateUser!=null)
  				((ConfigList)m_userList).removeElement(m_duplicateUser);
  			((ConfigList)m_userList).addElement(m_user);
  		}
  		((ConfigObject)m_userList).writeDevice();
  		return true;
  	}

	/**
	 * getAssistantDialog returns the assistant dialog of this manager.
	 */
	
	public final AssistantDialog getAssistantDialog()
	{
		return getDialog();
	}

    public void cleanup()
    {
    	// References are dropped before the pages are cleaned, and the base class cleanup runs
    	// last, after every page in the table.
    	m_whatIsNext=null;
		m_device=null		; 
		m_userList=null;
		m_user=null		;
		m_ulAction=null;
		
		// clean up all the pages:
		Enumeration panels=getPageTable().elements();
		AssistantPanel currPanel;
		while (panels.hasMoreElements())
		{
			currPanel=(AssistantPanel)panels.nextElement();
			currPanel.cleanup();
		}
    	super.cleanup();
    }
}
