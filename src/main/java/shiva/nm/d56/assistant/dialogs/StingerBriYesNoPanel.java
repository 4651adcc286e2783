/*
 * Shows the wizard page that asks whether to configure another line. A Yes/No radio pair sets
 * bConfigureAnotherLine, and the manager reads it through isYesSelected to go back to line
 * selection or to finish. CreateControls builds the layout once, guarded by fInitialized.
 * InitializeControls and itemStateChanged keep the dialog's Next and Done buttons in step with the
 * choice, but only when a manager is attached. getSelection hands back an empty page name, so the
 * manager picks the next page by this panel's type.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.EventObject;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

public class StingerBriYesNoPanel extends D56AssistantPanel implements JCItemListener
{
  /**
   * Set at the end of createPanelDetail so that a second CreateControls call returns false instead
   * of adding the controls again.
   */
  boolean fInitialized = false;

  /**
   * Starts true to match the Yes radio, which createPanelDetail selects at index 0; only
   * itemStateChanged changes it afterwards.
   */
  boolean bConfigureAnotherLine = true;

  Panel basePanel;

  TSRadioButtonGroup YesNoRadios;
  TSRadioButton radYes, radNo;
 
  

  
  public StingerBriYesNoPanel()
  {
  }
  
  public StingerBriYesNoPanel( Device device)
  {
      super(device);
      init();
  }

  /**
   * Sets the buttons for the current choice: Yes enables and focuses Next and disables Done, No
   * enables and focuses Done and disables Next. Nothing
   * happens when no manager is attached.
   */
  public boolean InitializeControls()
  {
     // The cast assumes the attached manager is a StingerWanAssistantManager; any other manager
     // type fails with ClassCastException.
     if(m_manager!=null){
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().setEnabled(bConfigureAnotherLine);
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(!bConfigureAnotherLine);
      	// Focus goes to whichever of Next or Done was just enabled, so Enter continues the path
      	// the user chose.
      	if(bConfigureAnotherLine)
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().requestFocus();
      	else
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().requestFocus();
     }
     return true;
   }
    public void init() 
    {
    
    }
   
   
     public AssistantSelection getSelection()
  {
    // checkChanges always returns true, so sel is never null here.
    D56AssistantSelection sel = null;
    if( checkChanges() )
    {
      getChanges();
      // The empty page name makes StingerWanAssistantManager.selectNextPage skip its name branch
      // and route by panel type to handleStingerBriYesNo.
      sel = new D56AssistantSelection("");
    }
    return sel;
  } 
  
  public boolean isYesSelected()
  {
  	return bConfigureAnotherLine;
  	}
  	
  
  /**
   * No validation is done, so commitChanges always returns true.
   */
  public boolean checkChanges()
  {
    boolean retVal = true;
    return retVal;
  }

  public boolean commitChanges()
  {
    boolean retVal = false;
    if( checkChanges() )
    {
      getChanges();
      retVal = true;
    }

    return retVal;
  }

  public void getChanges()
  {
  }
  
  public boolean CreateControls()
  {
     if (fInitialized)
      return false;
    super.CreateControls();

    createPanelDetail();
    setPicture(DialogUtil.getImageResource( "IDR_QUADBRI_IMAGE"));
    return true;
  }
  
   private void createPanelDetail()
  {
  	basePanel= new Panel();
  	basePanel.setLayout( new GridBagLayout() );
  	
  	WrappingLabel m_configureAnotherPrompt = new WrappingLabel(ResUtil.get("IDS_STINGER_YESNO_PROMPT"));
  	
  	WrappingLabel m_configureAnotherDescr = new WrappingLabel(ResUtil.get("IDS_STINGER_YESNO_DESCR"));
  	// The prompt spans three grid columns in row 0, the radio group sits in column 2 of row 1, and
  	// the description fills row 2 with full vertical weight.
  	DialogUtil.constrain( basePanel, m_configureAnotherPrompt,  0,0,3,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,   1.0,0.0,   5,5,5,0);  
  	
  	radYes = new TSRadioButton(StringTable.get("IDS_YES"));
  	((JCCheckbox)radYes).addItemListener(this);
  	
  	radNo = new TSRadioButton(StringTable.get("IDS_NO"));
  	((JCCheckbox)radNo).addItemListener(this);

  	YesNoRadios = new TSRadioButtonGroup();
  	YesNoRadios.setOrientation(TSRadioButtonGroup.VERTICAL);
  	
  	DialogUtil.constrain( basePanel, YesNoRadios,  2,1,1,1,GridBagConstraints.BOTH, GridBagConstraints.WEST,   0.0,0.1,   5,5,5,0);  
  	YesNoRadios.add( radYes);
  	YesNoRadios.add( radNo);
  	// Preselects Yes so the radios agree with the initial bConfigureAnotherLine value of true.
  	YesNoRadios.setIndex(0,true);
 
  	DialogUtil.constrain( basePanel, m_configureAnotherDescr,   0,2,3,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0,1.0,   5,5,5,0);
  	// Replaces the main panel's layout before basePanel is added as its single component at column
  	// 1, row 0.
  	getMainPanel().setLayout( new GridBagLayout() );
    DialogUtil.constrain( getMainPanel(), basePanel,       1,0,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTH,  1.0,1.0, 0,5,5,5);

    fInitialized = true;
      
  }
    /**
     * The source is compared by identity against the two radios; events from any other source
     * leave the flag and buttons unchanged.
     */
    public void itemStateChanged( JCItemEvent event)
  {
  	        	if(((EventObject)event).getSource()==radYes){
      	if(m_manager!=null){
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().setEnabled(true);         
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().requestFocus();
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);
      	}
      	// Recorded even without a manager, so isYesSelected stays correct whether or not buttons
      	// could be updated.
      	bConfigureAnotherLine = true;
      }else if(((EventObject)event).getSource()==radNo){
      	if(m_manager!=null){
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(true);
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().requestFocus();
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().setEnabled(false);
      	}
      	bConfigureAnotherLine = false;
      }

  	}
  	
  public String[] createSummary(char sep)
   {
   	// Adds no summary lines for this page.
   	return null;
   	}
   
   
}
