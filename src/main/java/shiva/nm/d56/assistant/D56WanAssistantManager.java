/*
 * Adapts the generic WAN assistant manager for the D56 line wizard. It points the package name at
 * the cards assistant package and tags each created panel with "_WIZ". Cancel asks for
 * confirmation, and Help opens the current page's help. A successful OK writes the interface to
 * the device and records that, so D56WanAssistant can read it through wasModified.
 */
package shiva.nm.d56.assistant;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ConfigObject;
import shiva.nm.d56.utils.D56AssistantHelp;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantManager;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.MessageBox;

public class D56WanAssistantManager extends WanAssistantManager
{
	WANInterface m_wani;
	private boolean was_modified = false;
	
	/**
	* Constructor
	*/
	public D56WanAssistantManager( AssistantDialog dialog, WANInterface wan)
	{
		super( dialog, wan );
		m_wani = wan;
	}

	public void setPackageName()
	{
		m_packageName = "shiva.nm.dialogs.cards.assistant";
	}

	public AssistantPanel CreateThisPanel(String classname)
	{		
		AssistantPanel pnl = super.CreateThisPanel(classname);
		
		// Panels that fail to be created come back null and are returned untagged. The "_WIZ" tag
		// matches the keys in D56WanAssistantOverrideBundle.
		if (pnl != null)
			pnl.setImageNameOverrideTag("_WIZ");
			
		return pnl;
	}
	
	public boolean CancelClicked()
	{
		String msg = ResUtil.get("IDS_CONFIRMCANCELWIZARD_MESSAGE");
        // Only a YES answer passes on to the base cancel. Any other answer returns false, and the
        // wizard stays open.
        if ( (MessageBox.DoModal(  AWTUtil.getFrame(getAssistantDialog()), msg, ResUtil.get( "IDS_Confirmation" ),
				12312)) == MessageBox.YES)
			return super.CancelClicked();
		return false;
	} 
	
	public boolean HelpClicked()
	{
		// The current page must be a DialogPanel for this cast to succeed.
		String page_help_id = ((DialogPanel)getCurrentPage()).getHelpID();
		D56AssistantHelp.LaunchHelp(page_help_id);
		
		return true;
	}
	
	public boolean OKClicked()
	{		
		boolean ok;
		
		// writeDevice runs only when the base OK succeeds. Once set, was_modified is never
		// cleared.
		if (ok = super.OKClicked())
		{
			((ConfigObject)m_wani).writeDevice();
			was_modified = true;
		}
			
		return ok;
	}
	
	public boolean wasModified()
	{
		return was_modified;
	}
	
	final public AssistantDialog getAssistantDialog()
	{
		return getDialog();
	}
	
	public void cleanup()
	{
		super.cleanup();
	}
}
