/*
 * A wizard page that lets the user pick a switch variant for a BRI line, listing only the variants
 * allowed for the line's current switch type. CreateControls builds the single-column list and
 * prompt once; InitializeControls then gets the line from the manager, reads its SwitchVariant and
 * SwitchType tables, fills the list and preselects the current variant. getSelection,
 * commitChanges and createSummary each copy the selected row's tag back into the SwitchVariant
 * value through getChanges, and commitChanges also writes the line to the device. The list must
 * exist before InitializeControls runs, because filling it dereferences it.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.ResourceBundle;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringTab;
import shiva.nm.resources.TypeVariantBundleQuadBRI;

public class QuadBriSwitchVariantPanel
extends D56AssistantPanel
{
// Members
	boolean fInitialized = false;				// Controls single initialization attempt.
	/**
	 * Single-column list; each row's tag is the key of a SwitchVariant table entry, which
	 * getChanges writes back.
	 */
	MultiColumnList list;
	/**
	 * Line obtained from the manager in InitializeControls; both tables below are read from it.
	 */
	WANInterface m_Bri;
	ConStringTable co_variant;
	ConStringTable co_selectedType;
	/**
	 * Row to preselect: first the table's current index, then mapped to a list row.
	 */
	int	index;
	/**
	 * Resource bundle that maps a switch type name to its semicolon-separated list of allowed
	 * variants.
	 */
	TypeVariantBundleQuadBRI typeVariantBundle;
	
// Default Constructor
	public QuadBriSwitchVariantPanel()
	{
	}

// Overloaded Constructor
	public QuadBriSwitchVariantPanel(Device device)
	{
		super(device);
		// The bundle is built here because addSwitchVariantsToList needs it during
		// InitializeControls.
		init();
	}

	public boolean canDone()
	{
		return false;
	}

	public boolean InitializeControls()
	{
		// Fails when there is no manager or no line; the line is cached in m_Bri as a side effect
		// of the test, and the cast assumes a QuadBriAssistantManager.
		if (m_manager == null || (m_Bri = ((QuadBriAssistantManager) m_manager).getQuadBriLineWANI()) == null)
			return false;
		else
		{
			co_variant = (ConStringTable)m_Bri.get("SwitchVariant");
			co_selectedType = (ConStringTable)m_Bri.get("SwitchType");
			// The list must be filled before the lookup below so it holds the rows being searched.
			addSwitchVariantsToList();
			index = co_variant.getIndex();
			// A negative table index means no current variant; otherwise getTagIndex finds the row
			// whose tag matches the current entry, giving -1 if that variant was filtered out for
			// this switch type.
			if (index > -1)
				index = list.getTagIndex(co_variant.index());
			// With no match the first row is selected, so some row is selected whenever the list
			// has rows.
			list.select((index != -1) ? index : 0);
			return true;
		}
	}
	
	public void init()
	{
		typeVariantBundle = new TypeVariantBundleQuadBRI();
	}

	public AssistantSelection getSelection()
	{	
		D56AssistantSelection sel = null;		// Default return value
		// checkChanges always returns true here, so a selection is always built.
		if (checkChanges()) {
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return sel;
	}

	public boolean checkChanges()
	{
		// No validation is done; every caller goes straight on to getChanges.
		return true;
	}

	public boolean commitChanges()
	{
		boolean retVal = false;
		if (checkChanges()) {
			// The selection is copied into the variant value first, then the whole line object is
			// written to the device.
			getChanges();
			((ConfigObject)m_Bri).writeDevice();
			retVal = true;
		}
		return retVal;
	}

	public void getChanges()
	{
		// Assumes a row is selected; the tag is the table key stored by addSwitchVariantsToList.
		co_variant.setValue((String)list.getSelectedItem().getTagalong());
	}

	public boolean CreateControls()
	{
		// Later calls do nothing and return false; the flag is set at the end of
		// createPanelDetail.
		if (fInitialized)
			return false;

		super.CreateControls(); // Call superclass to perform common initialization.
		createPanelDetail();
		setPicture(shiva.nm.dialogs.utils.DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));
		return true;
	}
	
	private void addSwitchVariantsToList()
	{
		// Cleared first so a repeated initialization does not duplicate rows.
		list.clear();
		int tag;
		// The current switch type's string value is the bundle key.
		String variantsCrossDep = (String)((ResourceBundle)typeVariantBundle).getObject(co_selectedType.toString());
		int size = variantsCrossDep.length();
		int begin = 0;
		// Variants are separated by semicolons; without one the whole string is a single variant
		int end = variantsCrossDep.indexOf(';', begin);
		// For a value "A;B" (size 3): begin 0, end 1 gives "A"; begin 2, end -1 becomes 3 and
		// gives "B"; begin then becomes 4 and the loop stops.
		for (; begin < size; begin = end + 1, end = variantsCrossDep.indexOf(';', begin))
		{
			end = (end == -1) ? size : end;
			String value = variantsCrossDep.substring(begin, end);
			// Variants the SwitchVariant table does not know are skipped; tag is their position in
			// that table.
			if ((tag = co_variant.getIndex(value)) > -1)
			{
				String[] row = new String[1];
				// The display text comes from the assistant strings keyed by the variant name.
				row[0] = AssistantUtil.get("AS_SwitchVariant_" + value);
				list.addItem(new ListItem(row, ((StringTab)co_variant).elementAt(tag).key()));
			}
		}
	}

	private void createPanelDetail()
	{
		Panel mainPanel = super.getMainPanel();
		
		mainPanel.setLayout(new GridBagLayout());
		String []listHeadings  = {StringTable.get("IDS_SwitchVariant")};
		list = new MultiColumnList (listHeadings);
		list.setMultipleMode(false);
		list.setMinVisibleRows(8);
		// The list in row 0 stretches only horizontally; the prompt below it takes the spare
		// space.
		DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);	
		WrappingLabel m_selectSwitchVariantPrompt = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHVARIANT_PROMPT"));
		DialogUtil.constrain( mainPanel, m_selectSwitchVariantPrompt, 0, 1, 1, 2, GridBagConstraints.BOTH,
					GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 0);
		fInitialized = true;
	}
	
	public String[] createSummary(char separator)
	{
		// Copies the current selection into the variant value as a side effect.
		getChanges(); 
		String []summary = new String [5];
		return summary;
	}
}
