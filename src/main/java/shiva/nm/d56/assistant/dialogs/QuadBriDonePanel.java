/*
 * Builds the last page of the quad BRI assistant, a read-only summary of one line's settings.
 * InitializeControls marks the manager's last page, takes the line's WAN interface from the
 * manager and reads ten named attributes from it. It then clears and refills a two-column
 * Parameter/Value list. CreateControls has to run first, because it builds the list that
 * InitializeControls clears. Nothing is written back: getChanges is empty, and getSelection always
 * returns a selection because checkChanges always returns true.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class QuadBriDonePanel extends D56AssistantPanel
{
	public static final String param_column_label = "Parameter";
	public static final String value_column_label = "Value";

	/**
	 * Set at the end of createPanelDetail, so CreateControls builds the controls once and returns
	 * false on every later call.
	 */
	boolean fInitialized = false;
	
	/**
	 * Attribute handles are fetched again on each InitializeControls call and only read
	 * afterwards, by addParamsToList.
	 */
	ConInt       co_Slot;
	ConInt		 co_Line;
	Bool		 co_Enabled;
	ConStringTable co_variant;
	ConStringTable co_type;
	ConString    co_spid0;
	ConString    co_spid1;
	ConString    co_dirNo0;
	ConString    co_dirNo1;
	ConInt 	 co_AssignedTEI;
	
	WrappingLabel m_donePrompt;
	WANInterface m_Bri;
	MultiColumnList list;
	String[] listHeadings = { param_column_label, value_column_label };
	
	/**
	 * Ten label/value rows, one per displayed attribute; row i goes into the list at position i.
	 */
	String[][] arrayOfParams = new String[10][2];
	
	public QuadBriDonePanel()
	{
		super();
	}
	
	public QuadBriDonePanel(Device d)
	{
		super(d);
		init();
	}

	/**
	 * Returns false, leaving the list as it was, when no WAN interface is available. If m_manager
	 * is null, m_Bri keeps whatever value it already had.
	 */
	public boolean InitializeControls()
	{
		if(m_manager != null)
		{
			m_manager.setLastPage();
			// The cast requires the page's manager to be a QuadBriAssistantManager.
			m_Bri = ((QuadBriAssistantManager)m_manager).getQuadBriLineWANI();
		}
		
		if(m_Bri == null)		
			return(false);

		// The strings are attribute keys on the client object, and each cast fixes the primitive
		// type expected for that key.
		co_Slot  	= (ConInt)((ClientObject)m_Bri).get("Slot");
		co_Line   = (ConInt)((ClientObject)m_Bri).get("Line");
		co_Enabled = (Bool)((ClientObject)m_Bri).get("Enabled");
		co_variant = (ConStringTable)((ClientObject)m_Bri).get("SwitchVariant");	
		co_type = (ConStringTable)((ClientObject)m_Bri).get("SwitchType");
		co_spid0   = (ConString)((ClientObject)m_Bri).get("Spid0");
		co_spid1   = (ConString)((ClientObject)m_Bri).get("Spid1");
		co_dirNo0  = (ConString)((ClientObject)m_Bri).get("DirectoryNumber0");
		co_dirNo1  = (ConString)((ClientObject)m_Bri).get("DirectoryNumber1");
		co_AssignedTEI = (ConInt)((ClientObject)m_Bri).get("AssignedTEI");
			
		// Clearing first matters because addParamsToList adds ten rows on every call, so returning
		// to this page would otherwise repeat them.
		list.clear();
		list.repaint();
		addParamsToList();

		return(true);
	}

	/**
	 * Fills rows in a fixed order. SPIDs and directory numbers use getValue, while slot, line,
	 * switch type, variant and TEI use toString.
	 */
	private void addParamsToList()
	{
		arrayOfParams[0][0] = "Slot";
		arrayOfParams[0][1] = co_Slot.toString();			
		list.addItem(new ListItem(arrayOfParams[0], null), 0);
		
		arrayOfParams[1][0] = "Line";
		arrayOfParams[1][1] = co_Line.toString();	
		list.addItem(new ListItem(arrayOfParams[1], null), 1);				

		arrayOfParams[2][0] = "Enabled";
		// The flag is shown as "Yes" or "No" rather than in the Bool's own string form.
		if( co_Enabled.isTrue() )
			arrayOfParams[2][1] = "Yes";
		else 
			arrayOfParams[2][1] = "No";
		list.addItem(new ListItem(arrayOfParams[2], null), 2);	
			
		arrayOfParams[3][0] = "Switch Type";
		arrayOfParams[3][1] = co_type.toString();	
		list.addItem(new ListItem(arrayOfParams[3], null), 3);	
		
		arrayOfParams[4][0] = "Switch Variant";
		arrayOfParams[4][1] = co_variant.toString();	
		list.addItem(new ListItem(arrayOfParams[4], null), 4);	

		arrayOfParams[5][0] = "B-Channel#1 SPID";
		arrayOfParams[5][1] = co_spid0.getValue();	
		list.addItem(new ListItem(arrayOfParams[5], null), 5);	
		
		arrayOfParams[6][0] = "B-Channel#2 SPID";
		arrayOfParams[6][1] = co_spid1.getValue();	
		list.addItem(new ListItem(arrayOfParams[6], null), 6);	
		
		arrayOfParams[7][0] = "B-Channel#1 Directory Number";
		arrayOfParams[7][1] = co_dirNo0.getValue();	
		list.addItem(new ListItem(arrayOfParams[7], null), 7);	

		arrayOfParams[8][0] = "B-Channel#2 Directory Number ";
		arrayOfParams[8][1] = co_dirNo1.getValue();	
		list.addItem(new ListItem(arrayOfParams[8], null), 8);
		
		arrayOfParams[9][0] = "Assigned TEI";
		arrayOfParams[9][1] = co_AssignedTEI.toString();	
		list.addItem(new ListItem(arrayOfParams[9], null), 9);
	}
	
	public void init()
	{
		// fill in if needed
	}

	/*
	 * Return the next selection for this panel
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if(checkChanges())
		{
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return(sel);
	}

	/**
	 * The summary page has no input, so validation always passes.
	 */
	public boolean checkChanges()
	{
		return(true);
	}

	/**
	 * Writes nothing to the device; getChanges is empty here.
	 */
	public boolean commitChanges()
	{
		getChanges();
		return(true);
	}

	public void getChanges()
	{
	}

	public boolean CreateControls()
	{
		if(fInitialized)
			return(false);
			
		super.CreateControls();

		createPanelDetail();
		setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE2"));

		return(true);
	}

	private void createPanelDetail()
	{
		Panel mainPanel = getMainPanel();
				
		mainPanel.setLayout(new GridBagLayout());
			
		// Rows cannot be selected, and at least 11 rows stay visible, one more than the ten
		// parameter rows.
		list = new MultiColumnList(listHeadings);
		list.setSelectable(false);
		list.setMinVisibleRows(11);
		DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
              GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);

		// done prompt
		m_donePrompt = new WrappingLabel(ResUtil.get("IDS_DONE_TEXT1"));
		DialogUtil.constrain(mainPanel, m_donePrompt, 0, 1, 1, 2, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 0);

		// done line
		WrappingLabel doneLine =  new WrappingLabel(ResUtil.get("IDS_DONE_LABEL0"));
		DialogUtil.constrain(mainPanel, doneLine, 0, 3, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 0);

		fInitialized = true;
	}

	/**
	 * This is an overridden method which returns the string to be used on the summary screen for this panel.
	 * @param	separator	identifies the delimiter between each element in the summary
		@return	array of strings that make up the summary
		@see	AssistantSelection
	 */
	public String[] createSummary(char separator)
	{
		// getChanges does nothing on this page, and the five-element array is returned with every
		// entry null.
		getChanges();
		
		String[] summary = new String[5];
		return(summary);
	}
}
