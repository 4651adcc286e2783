/*
 * Shows the wizard's opening page: a title, a read-only text area, a spacer and a cancel hint.
 * InitializeControls fills the text area with the detected card's name between two resource
 * strings and returns false when the manager found no card. Focus is sent to Next with Done
 * disabled, both on initialization and whenever the text area gains focus. getSelection returns an
 * empty page name, so the manager routes by type to StingerBriSelectLinePanel.
 */
package shiva.nm.d56.assistant.dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;

public class WanConfigInfoPanel extends D56AssistantPanel implements FocusListener
{
  TextArea myText;
  /**
   * Filled from the manager in InitializeControls; null means discovery found no card in slot 3.
   */
  CardInfo myCardInfo;
  
  boolean fInitialized = false;

  public WanConfigInfoPanel()
  {
  }
  public WanConfigInfoPanel( Device device)
  {
    super(device);
    init();
  }
  public AssistantSelection getSelection()
  {

    return new D56AssistantSelection( new String(""));
  }
  
  public boolean InitializeControls()
  {
 
    // Without a manager the text area stays empty and the method still returns true.
    if(m_manager!=null){
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().requestFocus();
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);
      	myCardInfo = ((StingerWanAssistantManager)m_manager).getCardInfo();
      	if(myCardInfo==null){
      		return false;
      		}
     	String cardsDetectedStr=StringTable.get("IDS_WANCONFIG_DETECTED_CARD");
    
      	// The slot's "Card" table at its current index is mapped to the display name of the
      	// installed card.
      	ConStringTable cTypes = (ConStringTable)((ClientObject)myCardInfo.getSlot()).get("Card");
      	String cardName = cTypes.lookup(cTypes.index()).map();
 	String roadMapStr=StringTable.get("IDS_STINGERBRI_CONFIG_DESCR");
 	
 
      	

 	// The three strings are joined with no separators, so any spacing must come from the resource
 	// texts.
 	myText.setText(cardsDetectedStr+cardName+roadMapStr);      			      			
    }
     return true;
  }

   public boolean CreateControls()
  {
  	  // Controls are built only once; later calls return false.
  	  if (fInitialized)
      return false;
      
      super.CreateControls();
    createMainPanel();
   setPicture(DialogUtil.getImageResource( "IDR_D56CFGWIZ_WELCOMEDIALOG"));
    
  return true;  
}  
 private void createMainPanel()
  {
    Panel mainPanel = getMainPanel();
    mainPanel.setLayout( new GridBagLayout());
    
    Font lgFont = new Font("SansSerif", Font.BOLD, 16 );
    Font titleFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 24 );
    
 	
    String mainTextStr=StringTable.get("IDR_WANCONFIG_MAINTEXT");
    WrappingLabel  mainTextLabel=new WrappingLabel(mainTextStr);
    mainTextLabel.setVerticalCenter(true);
 	mainTextLabel.setFont(titleFont);
 	
 	// Twelve rows by 48 columns with no scrollbars; the text must fit in that space.
 	myText= new TextArea ("", 12, 48, TextArea.SCROLLBARS_NONE);                         
     myText.setFont(lgFont);
     myText.setForeground(Color.black);
     myText.setBackground(Color.white);
     myText.setEditable( false);     
     myText.addFocusListener(this);
     
    // The title in row 0 and the spacer in row 2 take the vertical weight, while the text area in
    // row 1 keeps its preferred size.
    DialogUtil.constrain( mainPanel, mainTextLabel,       0,0,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,        1.0,1.0,  0,5,0,  0);  
    DialogUtil.constrain( mainPanel, myText,              0,1,1,1,GridBagConstraints.BOTH, GridBagConstraints.CENTER,               0.0,0.0,  0,5,5,0);
    DialogUtil.constrain( mainPanel, new Panel(),       0,2,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,        0.0,1.0,  5,0,5,0);
    WrappingLabel cancelLine = new WrappingLabel(StringTable.get("IDS_CANCEL_LABEL"));
    DialogUtil.constrain( mainPanel, cancelLine,   0,3,1,1,GridBagConstraints.BOTH, GridBagConstraints.SOUTHWEST,        1.0,0.1,  5,5,0,  0);

    fInitialized = true;
  }
  
  public void focusGained( FocusEvent event)
  {             
    // Clicking into the read-only text sends focus back to Next and keeps Done disabled on this
    // page.
    if(event.getSource()==myText){
    	if((m_manager != null))
    	{
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getNextButton().requestFocus();
      	((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);
    	}
    }
  }
    
  public void focusLost( FocusEvent event)
  {
  }
  
  public void cleanup()
  {
  
    // Must run only after createMainPanel, since myText is assigned there and is null before that.
    myText.removeFocusListener(this);
    myText=null;
    super.cleanup();
  }
    
    

}
