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

/**
 * Assistant page listing the switch types of the interface. Entries whose mapping ends with "?"
 * are left out of the list.
 */
public class StingerBriSwitchTypePanel extends D56AssistantPanel {

	boolean fInitialized = false;

	// list of switch types
	MultiColumnList list;

	// Interface
	WANInterface m_Bri;

	// Switch type
	ConStringTable co_sType;
	
	int index;

	public StingerBriSwitchTypePanel() {}

	public StingerBriSwitchTypePanel(Device dev)
	{
		super(dev);
		init();
	}

	public boolean InitializeControls()
	{
		if (m_manager == null || (m_Bri = ((StingerWanAssistantManager)m_manager).getStingerWANI()) == null)
			return false;
		((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);

        co_sType = (ConStringTable) ((ClientObject) m_Bri).get("SwitchType");
        // A device value whose mapping ends with "?" has no row in the list, so nothing is
        // preselected and checkChanges will ask the user to choose. The else below belongs to the
        // inner if.
        if ((index = co_sType.getIndex()) > -1 )
        	// if index from device is invalid
        	if (((StringTab)co_sType).elementAt(index).map().endsWith("?"))
        		index = -2;
        	else
        		list.select(listPositionOf((StringTab)co_sType, index));

        return true;
	}

	public void init() {}

	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges()) {
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return sel;
	}

	public boolean checkChanges() {
		int val  = -1;
		
		// check whether the user has selected an entry from the list
		val = list.getSelectedIndex();

		// Nothing is selected, so the page cannot proceed until a type is chosen.
		if(val < 0) {
			MessageBox.DoModal(AWTUtil.getFrame(this),StringTable.get("IDS_QUADBRI_SWITCHTYPE_ERROR"), StringTable.get("IDS_ErrorCaption"), 8193);
			return false;
		}
	
		return true;
	}

	public boolean commitChanges() {
		boolean retVal = false;

        if (checkChanges()) {
		    getChanges();
		    ((ConfigObject)m_Bri).writeDevice();
		    retVal = true;
		}
		return retVal;
	}

	public void getChanges()
	{
	   // The list position is converted to its table index, since "?" entries are skipped in the
	   // list. A selection is required; callers run checkChanges
	   // first.
	   co_sType.setValue(((StringTab)co_sType).elementAt(tableIndexOf((StringTab)co_sType, list.getSelectedIndex())).key());
	}

	public boolean CreateControls()
	{
		boolean fSuccess = false;

		// Check whether controls have not been initialized.
		if (!fInitialized) {
			// Call base method for any common processing.
			super.CreateControls();

			// Create panel specific controls.
			createPanelDetail();

			// Runs after createPanelDetail because the list must exist. The list is never cleared,
			// so it is filled only on this first build.
			addSwitchTypesToList();
			
			// Set the image for this panel.
			setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));
			fSuccess = true;
		}
		return fSuccess;
	}

	/**
	 * Returns without adding items when there is no manager or interface. The list then stays
	 * empty and checkChanges always fails.
	 */
	private void addSwitchTypesToList()
	{
	 String typeName;
		if (m_manager != null)
			if ((m_Bri = ((StingerWanAssistantManager)m_manager).getStingerWANI()) != null)
				// get the switch type property of the interface
				co_sType = (ConStringTable) ((ClientObject) m_Bri).get("SwitchType");
			else
				return;
		else
			return;
			
		// skip switch types whose mapping ends with '?'
		for (int i = 0; i < ((StringTab)co_sType).size(); i++)
		{
			// The label key is built from the mapping, e.g. mapping "X" gives "AS_SwitchType_X".
			// Each row is appended after the rows already offered.
			typeName = ((StringTab)co_sType).elementAt(i).map();
			if (!typeName.endsWith("?"))
				list.addItem(new 
				  ListItem(new String[] {AssistantUtil.get("AS_SwitchType_"+ typeName)},null));
		}
	}

	private void createPanelDetail()
	{
		// Configure the main panel
		Panel mainPanel = getMainPanel();
		mainPanel.setLayout(new GridBagLayout());

		// create the switch type list
		String [] listHeadings = new String[] {StringTable.get("IDS_SwitchType")};
		// create MultiColumnList control
		list = new MultiColumnList(listHeadings);
		list.setMultipleMode(false);
		list.setMinVisibleRows(6);

		DialogUtil.constrain(mainPanel,list,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,0,5,5,0);

		WrappingLabel m_selectSwitchTypePrompt1 =
			new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHTYPE_PROMPT"));
		DialogUtil.constrain(mainPanel, m_selectSwitchTypePrompt1,
		                     0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,0.0,5,5,0,0);

		WrappingLabel m_selectSwitchTypeDescr =
		new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHTYPE_DESCR"));
		DialogUtil.constrain(mainPanel, m_selectSwitchTypeDescr,
			0,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0, 5, 5, 5, 0);

		fInitialized = true;
	}

	public String[] createSummary(char separator)
	{
		getChanges();
		String[] summary = new String[5];
		return summary;
	}
}
