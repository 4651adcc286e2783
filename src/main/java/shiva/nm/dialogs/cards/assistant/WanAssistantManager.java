package shiva.nm.dialogs.cards.assistant;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ClassHelpers;
import com.pelberel.tools.StringHelpers;

import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.dialogs.assistant.AssistantDialog;
import shiva.nm.dialogs.assistant.AssistantManager;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.cards.assistant.panels.AsFractionalT1Panel;
import shiva.nm.dialogs.cards.assistant.panels.AsRecapPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

/**
 * Drives the WAN assistant pages. It edits a copy of the interface and writes the collected
 * choices back to the original only when OK succeeds.
 */
public class WanAssistantManager extends AssistantManager {
	private static final String LAST_PANELID = "RecapInfo";
	
	private WANInterface _interface;		// the interface being edited
	private WANInterface _interfaceCopy;	// the original, updated on OK
	
	// the states change depending upon whether or not the signaling type panel
	// is shown or not
	class SignalingTypeInfo extends WanPanelInfo {
		public SignalingTypeInfo(WANInterface wi) {
			super((Primitive)((ClientObject)wi).get("Signaling"),
									"Signaling");
		}
		// this establishes the next panel from this pane
		public String getNextPrimitiveName(WanAssistantSelection sel) {
			return null;		// just goes to the recap panel
		}
		// method to apply changes typically defined by the specific child
		public boolean applyChanges(WANInterface wi) { return true; }
		// returns list of strings to display on the info panel
		public String [] getDisplayStrings() { return null; }			
	}

	private boolean showSignalingFirst = true; 	
		// determines if we start from the signaling panel (iff there are
		// multiple signaling protocol choices for this type)
	
	private Hashtable _nextPanels;					// hashtable of next panels
	private String _lastPanelName;					// last panel class name
	
	// the panel infos are a collection of all the panels and what data was chosen
	private WanPanelInfoList _panelInfos = new WanPanelInfoList();
		
	
	// this table maintains the list of panels and the next panels
	public WanAssistantManager (AssistantDialog dialog, WANInterface wan)
	{
		super(dialog);
		
		_interfaceCopy = wan;			// save the reference to the original

		// All page edits go to this copy. Cancel therefore leaves the caller's interface
		// untouched, and only OKClicked pushes changes onto _interfaceCopy.
		preInit((WANInterface)((ConfigObject)wan).copy());		// make a copy
	}
	
	private void preInit(WANInterface wan) {
		_interface = wan;
		
		_lastPanelName = WanHelp.getPanelClassName(LAST_PANELID); 
	
		String [] primitives = StringHelpers.parseString(
			AssistantUtil.get("IDS_ConfigurablePrimitives_List"), ",");
					
		// Sized at twice the number of primitives to leave headroom in the table.
		_nextPanels = new Hashtable(primitives.length * 2);
		for (int i = 0; i < primitives.length; i++) {
			String panelName = WanHelp.getPanelClassName(primitives[i]);
								
			addPanel(panelName);

			_nextPanels.put(
				panelName, WanHelp.getNextPanelClassNames(primitives[i]));
		}
		
		// The recap page is not in the configurable list and has no next-panel entry, so it is
		// registered on its own.
		addPanel(_lastPanelName);
		
		// find out how many signaling services we have
		showSignalingFirst = (((ConStringTable)
			((ClientObject)wan).get("SignalingTypes")).size() > 1);
			
		// always put in the signaling info first, it allows us to displays it
		// but also allows the base class NextClicked() to work from a known first
		// state
		_panelInfos.add(new SignalingTypeInfo(wan));
	}
	
	/**
	 * With only one signaling type the signaling page is skipped.
	 */
	public String firstPageName() {
		return showSignalingFirst ? WanHelp.getPanelClassName("SignalingTypes") :
			WanHelp.getPanelClassName("ChooseRobbed");				
	}

	public boolean CancelClicked() {
		return true;
	}
	public boolean nextClicked() {
	
		// first we make sure that all the fields have been set
		if (getCurrentPage() instanceof WanAssistantPanel) {
			// get the primitive name of this page
			String primitiveName = ((WanAssistantPanel)getCurrentPage()).getInfo().primitiveName();
			
			// make sure something was selected, otherwise display a message box and return
			if (primitiveName != null && getCurrentSelection() == null) {
				// Returning false below keeps the user on this page until a value is chosen.
				MessageBox.DoModal(DialogUtil.getFrame(getCurrentPage()),
					ResUtil.get("IDS_MustSelectAValueFirst"),
					ResUtil.get("IDS_WanAssistant_Title"),
					8193);
				return false;										
			}
			// no primitive, or a fractional panel with an invalid range
			if (primitiveName == null || primitiveName.equals("DS0List")
					&& ((AsFractionalT1Panel)getCurrentPage()).isInvalidRange())
				return false;
			// then make the page update the panel info object
			WanPanelInfo currentInfo = getSelectionInfo(getCurrentPage());
			// Applying to the working copy lets pages created later from _interface see this
			// choice.
			if (currentInfo != null) {
				currentInfo.applyChanges(_interface);
			}
		}

		return super.nextClicked();
	}
	
	public boolean OKClicked() {
		if (super.OKClicked()) {
			if (!(getCurrentPage() instanceof AsRecapPanel)) {
				// go ahead and make sure the range is ok
				if (getCurrentPage() instanceof AsFractionalT1Panel)
					if (((AsFractionalT1Panel)getCurrentPage()).isInvalidRange())
						return false;
						
				// Leaving a page by Next records its info in selectNextPage. A page finished with
				// OK never went through that, so its info is added here.
				_panelInfos.add(getCurrentSelection().getInfo());	// add the last page
			}

			// This is the only point where the collected choices reach the original interface.
			_panelInfos.applyChanges(_interfaceCopy);		// now apply it all

			return true;
		}
		return false;
	}
	
	public boolean backClicked() {
		if (super.backClicked()) {
			// Drops the infos recorded from the page now shown onward. Going forward again then
			// re-adds them once instead of duplicating them.
			_panelInfos.removeSince(getCurrentPage().getName());
			return true;
		}
		return false;
	}
	
	public AssistantPanel CreateThisPanel(String classname) {
		String name = getPackageName() + ".panels." + classname;
		
		// Only the recap panel receives the info list, so it can display every choice made.
		return (classname.equals(_lastPanelName)) ? 
			(AssistantPanel)ClassHelpers.createFromName(name, _interface, _panelInfos) :
			(AssistantPanel)ClassHelpers.createFromName(name, _interface);
	}
	
	/**
	 * Returns null when the current page is the recap page, since nothing follows it.
	 */
	protected String selectNextPage(AssistantPanel currentPage) {
		if (currentPage.getName().equals(_lastPanelName))
			return null;

		// get the configurable primitive from this then get the top panelinfo in the list
		WanAssistantSelection sel = (WanAssistantSelection)currentPage.getSelection();
		// Each forward step records the info of the page being left. OKClicked and backClicked
		// depend on this list matching the path taken.
		_panelInfos.add(sel.getInfo());			// place current info in the list
		
		
		// get the next panel following this
		String strNextPanel = sel.getNextPanel();
		
		if (strNextPanel == null)
			return _lastPanelName;				// no next panel, return the recap

		// we have a valid next panel, if this is a skippable one, go to the NEXT one		
		AssistantPanel ap = getPageByName(strNextPanel);
		// A skippable page is passed over by recursing from it. Its info is recorded too, and a
		// run of skippable pages is crossed in one call.
		if (((WanAssistantPanel)ap).getInfo().canSkipPanel()) 
			strNextPanel = selectNextPage(ap);

		return strNextPanel;
	}

	private final WanAssistantSelection getCurrentSelection() {
		AssistantPanel ap = getCurrentPage();
		return (ap == null) ? null : (WanAssistantSelection)(ap.getSelection());		
	}
	
	private final WanPanelInfo getSelectionInfo(AssistantPanel panel) {
		// no panel or not a wanassistant panel
		if ((panel == null) || (!(panel instanceof WanAssistantPanel)))
			return null;

		// no selection	
		WanAssistantSelection sel = (WanAssistantSelection)panel.getSelection();
		return (sel == null) ? null : sel.getInfo();		
	}

	protected String[] whatIsNext(String pageName) {
		if (pageName.equals(_lastPanelName))
			return null;		// no more following this one
		// Null for pages outside the configurable list, which then offer no following page.
		Vector nextPanelNames = (Vector)_nextPanels.get(pageName);
		if (nextPanelNames == null)
			return null;
		String [] panels = new String[nextPanelNames.size()];
		nextPanelNames.copyInto(panels);
		return panels;
	}
	
	
	/**
	 * Releases the tables and the working copy. The manager cannot be used after this.
	 */
	public void cleanup() {
		_nextPanels.clear();
		_nextPanels = null;
		_panelInfos.clear();
		_panelInfos = null;
		_interface = null;
		super.cleanup();
	}
}
