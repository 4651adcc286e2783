/*
 * Lets the user pick the line's switch type from a single-column list. CreateControls builds the
 * list and adds one row per SwitchType table entry whose map string does not end in "?". Each
 * row's label is looked up under "AS_SwitchType_" plus that map string. Because "?" entries are
 * skipped, list positions and table indices can differ. For example, with entries A, X?, B the
 * list shows A at position 0 and B at position 1, while B's table index is 2. For that reason
 * InitializeControls and getChanges convert between the two through listPositionOf and
 * tableIndexOf instead of using one as the other.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringTab;

public class QuadBriSwitchTypePanel extends D56AssistantPanel
{
	/**
	 * Set at the end of createPanelDetail, so CreateControls builds the controls once and returns
	 * false on every later call.
	 */
	boolean fInitialized = false;
	MultiColumnList list;
	
	WANInterface m_Bri;
	ConStringTable  co_sType;
	ConStringTable  co_selectedVariant;
	
	/**
	 * Table index of the current switch type: -1 when none is set, -2 when the current entry is
	 * one of the "?" entries not shown in the list.
	 */
	int index;
		
	public QuadBriSwitchTypePanel()
	{
		super();
	}

	public QuadBriSwitchTypePanel(Device d)
	{
		super(d);
		init();
	}

	/**
	 * Always false, so finishing is not offered from this page.
	 */
	public boolean canDone()
	{
		return(false);
	}

	public boolean InitializeControls()
	{
		// The WAN interface is fetched again from the manager on each call. Returns false when
		// either the manager or the interface is missing.
		if(m_manager == null || (m_Bri = ((QuadBriAssistantManager)m_manager).getQuadBriLineWANI()) == null)		
			return(false);
		
		co_sType = (ConStringTable)((ClientObject)m_Bri).get("SwitchType");
		index = co_sType.getIndex();
		if (index > -1)
		{	// if we already have a real value select it in the list
			// A "?" entry has no row in the list, so nothing is preselected and the user must
			// choose.
			if(((StringTab)co_sType).elementAt(index).map().endsWith("?"))
				index = -2;	// -1 is used for no selection
			else
			  this.list.select(listPositionOf((StringTab)co_sType, index));	
		}
		return(true);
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

	public boolean checkChanges()
	{
		// A negative selected index means no row is chosen, so the user is told and the page does
		// not advance.
		if( list.getSelectedIndex() < 0 )
		{
			MessageBox.DoModal(AWTUtil.getFrame(this), StringTable.get("IDS_QUADBRI_SWITCHTYPE_ERROR"), StringTable.get("IDS_ErrorCaption"),8193);
			return(false);
		}
		else 	
			return(true);
	}

	/**
	 * When nothing is selected, returns false without writing. Otherwise it stores the chosen key
	 * and writes the interface to the device.
	 */
	public boolean commitChanges()
	{
		boolean retVal = false;
		if(checkChanges())
		{
			getChanges();
			((ConfigObject)m_Bri).writeDevice();
			retVal = true;
		}
		return(retVal);
	}

	public void getChanges()
	{
		// This needs a selection to exist. The selected list position is mapped back to its
		// table index, and the key of that entry is what gets stored.
		co_sType.setValue(((StringTab)co_sType).elementAt(tableIndexOf((StringTab)co_sType, this.list.getSelectedIndex())).key());
	}

	// create the panel user interface
	public boolean CreateControls()
	{
		if(fInitialized)
			return(false);
			
		super.CreateControls();

		createPanelDetail();
		
		// this needs to come after createPanelDetail has been called
		addSwitchTypesToList();

		setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));

		return(true);
	}
	
	private void addSwitchTypesToList()
	{
		// Without a manager or interface at build time, the list stays empty.
		if(m_manager == null || (m_Bri = ((QuadBriAssistantManager)m_manager).getQuadBriLineWANI()) == null)		
			return;
		co_sType = (ConStringTable)((ClientObject)m_Bri).get("SwitchType");
		String switchType;
		int pos = 0;
		// Walks the whole table in index order, so list rows keep the table's order minus the
		// skipped "?" entries.
		for( int i = 0; i < ((StringTab)co_sType).size(); i++ )
		{
			switchType = ((StringTab)co_sType).elementAt(i).map();
			if(!switchType.endsWith("?"))
			{
				String[] row = new String[1];
				row[0] = AssistantUtil.get("AS_SwitchType_" + switchType);
				// Each row is appended after the rows already offered.
				list.addItem(new ListItem(row, null), pos++);
			}
		}
		
		return;
	}

	private void createPanelDetail()
	{
		Panel mainPanel = getMainPanel();		
		mainPanel.setLayout(new GridBagLayout());

		String[] listHeadings = { StringTable.get("IDS_SwitchType") };

		list = new MultiColumnList(listHeadings);
		// Single selection ensures getSelectedIndex names the one chosen row that getChanges maps
		// back.
		list.setMultipleMode(false);
		// At least six rows stay visible.
		list.setMinVisibleRows(6);
		DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 0.1, 0, 5, 5, 0);

        // enter prompt
		WrappingLabel m_selectSwitchTypePrompt1 = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHTYPE_PROMPT"));
		DialogUtil.constrain(mainPanel, m_selectSwitchTypePrompt1, 0, 1, 1, 1, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 0, 5, 5, 0, 0);

        // show descr
		WrappingLabel m_selectSwitchTypeDescr = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHTYPE_DESCR"));
		DialogUtil.constrain(mainPanel, m_selectSwitchTypeDescr, 0, 2, 1, 2, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 0);


		// fourth line - cancel instructions
		WrappingLabel cancelLine =  new WrappingLabel(ResUtil.get("IDS_CANCEL_LABEL0"));
		// Row 4, below the description, which spans rows 2 and 3.
		DialogUtil.constrain(mainPanel, cancelLine, 0, 4, 1, 0, GridBagConstraints.BOTH,
              GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 5);


		fInitialized = true;
	}

	public String[] createSummary(char separator)
	{
		// getChanges needs a row to be selected, so this method expects a selection to exist
		// already.
		getChanges();
		String[] summary = new String[5];
		return(summary);
	}
}
