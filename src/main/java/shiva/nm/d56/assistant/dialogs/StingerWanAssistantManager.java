/*
 * Runs the BRI line-configuration wizard. The constructor looks for a card in slot 3 and registers
 * the panel list only if one is found. selectNextPage maps each page type to the next page name
 * along a fixed chain: WanConfigInfo, SelectLine, SwitchType, SwitchVariant, Spid, Display, then
 * YesNo. From YesNo, Yes loops back to SelectLine and No finishes through DoneClicked. Each step
 * stores the chosen name in m_whatIsNext, which both whatIsNext overloads return. OKClicked writes
 * each line of slot 3 found in the card's line list to the device.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;
import com.pelberel.tools.StringHelpers;
import com.pelberel.util.AWTUtil;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantManager;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Trace;

public class StingerWanAssistantManager extends AssistantManager 
{
    /**
     * One-element array holding the most recently chosen page name; null until selectNextPage
     * first picks a page.
     */
    private String[] m_whatIsNext;
    private Device m_device;
    private CardInfo stingerBriInfo;
    private WANInterface m_wani;
    private boolean was_modified=false;
    
     public StingerWanAssistantManager( AssistantDialog dialog, Device device)
    {
      super( dialog);
      m_device = device;
      // discoverStingerBriCard rejects slot numbers below 3, and a null result here leaves the
      // wizard with no panels.
      stingerBriInfo=discoverStingerBriCard(3);
      if(stingerBriInfo!=null)
      addPanels( StringHelpers.parseString(ResUtil.get("IDS_STINGER_WAN_PANEL_LIST"),","));
    }

    public AssistantPanel CreateThisPanel( String classname)
  {
    // Prefixes the short class name with getPackageName(), e.g. "StingerBriSpidPanel" becomes that
    // package plus ".StingerBriSpidPanel", then has ClassHelpers build it with m_device.
    String name = getPackageName() + "." + classname;
    AssistantPanel panel = (AssistantPanel)ClassHelpers.createFromName( name, m_device );
    return panel;
  }
  
   protected String selectNextPage( AssistantPanel currentPage )
  {
    D56AssistantSelection sel = (D56AssistantSelection)currentPage.getSelection();
    
    if( sel != null )
    {
      String pageName = sel.getString();
      // A non-empty page name overrides the type dispatch below; both panels in this document
      // return an empty name, so for them routing follows the instanceof chain.
      if( pageName != null && pageName.length() > 0)
      {
        m_whatIsNext = new String[1];
        String currPageName = pageName;
        m_whatIsNext[0] = pageName;
        return new String( pageName );
      }
    if(currentPage instanceof WanConfigInfoPanel)      	    
    {
    	return handleWanConfigInfoPanel(sel);
    }
    else if (currentPage instanceof StingerBriSelectLinePanel){
    	return handleStingerBriSelectLine(sel,currentPage);
    	}
    else if(currentPage instanceof StingerBriSwitchVariantPanel){
    	return handleStingerBriSwitchVariant(sel);
    	}
    else if(currentPage instanceof StingerBriSwitchTypePanel){
    	return handleStingerBriSwitchType(sel);
    	}
    else if(currentPage instanceof StingerBriSpidPanel){
    	return handleStingerBriSpid(sel);
    	}
    else if(currentPage instanceof StingerBriDisplayPanel){
    	return handleStingerBriDisplay(sel);
    	}
    else if(currentPage instanceof StingerBriYesNoPanel){
    	return handleStingerBriYesNo(sel,currentPage);
    	}

    }
    // Reached when the selection is null or the page matches none of the listed panel types.
    Trace.error(this+"No next page selected !");
    return null;
  }
  
    private String  handleWanConfigInfoPanel(D56AssistantSelection selection)
  {
  m_whatIsNext = new String[1];
  m_whatIsNext[0] = "StingerBriSelectLinePanel";
  return m_whatIsNext[0];
    }
    
    private String handleStingerBriSelectLine(D56AssistantSelection selection,AssistantPanel currentPage){
    	
    	// Remembered for getStingerWANI; each pass through the YesNo loop overwrites it with the
    	// newly selected line.
    	m_wani=((StingerBriSelectLinePanel)currentPage).getSelectedWANInterface();
    	
    	
    	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriSwitchTypePanel";
 	
 	return new String("StingerBriSwitchTypePanel");
    	
   	
    	
    	}
    	
    private String handleStingerBriSwitchVariant(D56AssistantSelection selection)
    	
    	{
    	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriSpidPanel";
 	
 	return new String("StingerBriSpidPanel");
  
    	}
    /**
     * Switch type comes before variant: SwitchType leads to SwitchVariant, which then leads to
     * Spid.
     */
    private String handleStingerBriSwitchType(D56AssistantSelection selection)
    	{
    	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriSwitchVariantPanel";
 	
 	return new String("StingerBriSwitchVariantPanel");
  
    	}
private String handleStingerBriSpid(D56AssistantSelection selection){
	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriDisplayPanel";
 	
 	return new String("StingerBriDisplayPanel");
	
}
private String handleStingerBriDisplay(D56AssistantSelection selection){
	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriYesNoPanel";
 	
 	return new String("StingerBriYesNoPanel");
	
}
/**
 * No ends the wizard here by calling DoneClicked and returns null directly, so the error trace in
 * selectNextPage is not logged.
 */
private String handleStingerBriYesNo(D56AssistantSelection selection,AssistantPanel currentPage){
	
	if(((StingerBriYesNoPanel)currentPage).isYesSelected()){
	m_whatIsNext =new String[1];
 	m_whatIsNext[0] = "StingerBriSelectLinePanel";
 	
 	return new String("StingerBriSelectLinePanel");
 	}else{
		getAssistantDialog().DoneClicked();
	return null;		
 	}
 	 	
}



  /**
   * Both overloads ignore their argument and return the single name chosen by the last
   * selectNextPage step.
   */
  protected String[] whatIsNext(AssistantPanel page)
  {
    return m_whatIsNext;
  }
  protected String [] whatIsNext( String pagename )
  {
    return m_whatIsNext;
  }
  
  /**
   * Throws NullPointerException if called before a line has been selected on
   * StingerBriSelectLinePanel, since m_wani is still null.
   */
  public WANInterface getStingerWANI()
  {
  	ConStringTable sw = (ConStringTable)m_wani.get("SwitchVariant");
  	ConInt slotNum =(ConInt)m_wani.get("Slot");
  	ConInt lineNum =(ConInt)m_wani.get("Line");
  	ConInt IFNum =(ConInt)m_wani.get("Number");
  	Bool enabled =(Bool)m_wani.get("Enabled");
     
     return m_wani;
  	}
  public boolean CancelClicked()
  {                  	
	String str = ResUtil.get("IDS_CONFIRMCANCELWIZARD_MESSAGE"); 
	// Returns true, letting the cancel go ahead, only when the user answers YES in the
	// confirmation box.
	int retVal = MessageBox.DoModal( AWTUtil.getFrame(getAssistantDialog()),str, ResUtil.get("IDS_Confirmation"),  12312);
	if(retVal == MessageBox.YES)
	{
		return true;
	}
    
    return false;
  }
  
  public boolean OKClicked(){
    
    
    // Assumes discovery succeeded; with no card, stingerBriInfo is null and this call throws.
    WANInterfaceList modifiedLineList =(WANInterfaceList)stingerBriInfo.getList();

   if(modifiedLineList != null)
    {
      // Walks line numbers 1 through size inclusive in slot 3, e.g. a list of size 2 looks up
      // (3,1) and (3,2); lines that are not found are skipped, and the method returns true
      // regardless.
      for(int j=1;j<=modifiedLineList.size();j++){
    	WANInterface wi =modifiedLineList.findSlotAndLine(3,j);
  	
  	if(wi!=null){
    ((ConfigObject)wi).writeDevice();

  }
    
     }
     }
      	
    	
    	return true;
    
  }
  
  public final AssistantDialog getAssistantDialog()
  {
  	return getDialog();
  	}
  
  public void cleanup(){
  	super.cleanup();
  	}
  	
  public CardInfo getCardInfo()
  {
  	return stingerBriInfo;
  	}
  	
  public boolean wasModified(){
  	return was_modified;
  	}
  
  
	/**
	 * Returns null for slot numbers below 3, a missing SlotList or RealSlotList, an empty
	 * real-slot list, or a slot number beyond its size. For example, slot 3 with two real slots
	 * fails the size check. Otherwise it builds CardInfo only when both slot entries exist.
	 */
	private CardInfo discoverStingerBriCard( int slotNumber)
	{
		ConStringTable cst_realSlotName = null;
		RealSlot realSlot = null;
		SlotList slotList = null;
		Slot slot = null;
		CardInfo cardInfo = null;
		Card card = null;
		WANInterfaceList lineList = null;
		
		if ( slotNumber < 3 ) return null;                
		slotList = (SlotList)m_device.get("SlotList");
		if( slotList != null )
		{
			// Each list is read from the device only when getStatus() reports false, before it is
			// searched.
			if( !((ConfigObject)slotList).getStatus() )  ((ConfigList)slotList).readDevice();
			RealSlotList realSlotList = (RealSlotList)m_device.get("RealSlotList");
			if ( realSlotList == null )
			{
				System.out.println("Real slotlist null!");
				return null;                                                                                             
			} else {
				if( !((ConfigObject)realSlotList).getStatus() ) ((ConfigList)realSlotList).readDevice();
				if( ((ConfigList)realSlotList).size() == 0 )
				{
					System.out.println("Empty");
					return null;                                                                                             
				}
				if ( slotNumber > ((ConfigList)realSlotList).size() ) return null;
				realSlot = (RealSlot)realSlotList.findEntry(slotNumber);
				slot = slotList.findEntry(slotNumber);

				if( realSlot !=null && slot != null )
				{
					card    = (Card)((ClientObject)slot).get("CardObject");
					lineList = (WANInterfaceList)((ClientObject)card).get("Lines");
					cardInfo = new CardInfo( slot, realSlot, lineList);     
				}
				return cardInfo;
			}
		} else {
			System.out.println("SlotList null!");
			return null;
		}          
	}                                     	
                                   
  
  
}
