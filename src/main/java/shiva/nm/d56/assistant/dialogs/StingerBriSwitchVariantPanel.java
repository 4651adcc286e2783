package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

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
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringTab;
import shiva.nm.resources.TypeVariantBundleSixBRI;

/**
 * Assistant page listing the switch variants allowed for the switch type chosen on the previous
 * page. Each row carries the variant table key, which getChanges stores.
 */
public class StingerBriSwitchVariantPanel extends D56AssistantPanel {

	boolean fInitialized = false;

	// switch variants list
	MultiColumnList list;

	// Interface
	WANInterface m_Bri;

	// Switch variant
	ConStringTable co_variant;
	ConStringTable co_selectedType;

	Bool bEnabled;
	int index;
	TypeVariantBundleSixBRI typeVariantBundle;

	public StingerBriSwitchVariantPanel() {}

	public StingerBriSwitchVariantPanel(Device dev)
	{
		super(dev);
		init();
	}

	public boolean InitializeControls()
	{
		if (m_manager != null) {
			if ((m_Bri = ((StingerWanAssistantManager)m_manager).getStingerWANI()) != null) {

				((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);

				co_variant = (ConStringTable) ((ClientObject) m_Bri).get("SwitchVariant");

				// get the switch type selected in the previous panel
				co_selectedType = (ConStringTable) ((ClientObject) m_Bri).get("SwitchType");

				// Set the 'Enabled' field to true.
				bEnabled = (Bool) ((ClientObject) m_Bri).get("Enabled");
				// This marks the interface enabled as soon as the page is shown, before any
				// commit. The next writeDevice sends it.
				bEnabled.setValue(true);

			} else
				return false;

		} else
			return false;

		// Add the switch variants according to the selected switch type
        addSwitchVariantsToList();

        // select the switch variant to be shown by default
        if( (index = co_variant.getIndex()) > -1)
        	// get the index corresponding to var selected in dialog
        	index = list.getTagIndex(co_variant.index());

        // When the device has no variant, or its variant is not among the listed rows, the first
        // row is selected.
        list.select(index != -1 ? index : 0);
		return true;
	}

	public void init()
	{
		// Only the Device constructor calls init. A panel built with the no-arg constructor has no
		// bundle and cannot fill its list.
		typeVariantBundle = new TypeVariantBundleSixBRI();
	}

	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges()) {
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return sel;
	}

	/**
	 * Nothing to check, because InitializeControls always selects a row.
	 */
	public boolean checkChanges() {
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
	   // The tagalong is the key stored when the row was added.
	   co_variant.setValue((String)list.getSelectedItem().getTagalong());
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

			// Set the image for this panel.
			setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));
			fSuccess = true;
		}
		return fSuccess;
	}


	/**
	 * Rebuilt on every InitializeControls because the switch type may have changed, and cleared
	 * first so rows are not duplicated. The bundle maps the switch type text to a ';'-separated
	 * list of variant names, and names missing from the variant table are skipped. E.g. for "A;B",
	 * end 1 gives "A" and begin becomes 2. With no further ';', end becomes size 3, giving "B",
	 * and begin 4 ends the loop. An empty string adds nothing, and a trailing ';' adds no extra
	 * row.
	 */
	private void addSwitchVariantsToList()
	{
	    int begin = 0;
	    int end = 0;
	    int tag;
	    String sVal;

		// Delete the existing items before adding new ones:(if any)
		list.clear();

		// Contains information about which variants can be used with which switches
		String variantsCrossDep = (String) typeVariantBundle.getObject (co_selectedType.toString());

	   // Extract individual variant from string(delimited by ';')
   	             int size = variantsCrossDep.length();
		end = variantsCrossDep.indexOf(';',begin);
		while(begin < size)
		{
			// An end of -1 means there is no further ';', so the last name runs to the end of the
			// string.
			sVal = variantsCrossDep.substring(begin,end = end == -1 ? size : end);

		    if((tag = co_variant.getIndex(sVal)) > -1)
		    	list.addItem(new
		    	    ListItem(new String[] {AssistantUtil.get("AS_SwitchVariant_"+
		    	                    sVal)},((StringTab)co_variant).elementAt(tag).key()));
			// Step past the ';' to the next name.
			begin = end + 1;
			end = variantsCrossDep.indexOf(';',begin);
		}
	}


	private void createPanelDetail()
	{
		// Configure the main panel
		Panel mainPanel = getMainPanel();
		mainPanel.setLayout(new GridBagLayout());

		String [] listHeadings = new String[] {StringTable.get("IDS_SwitchVariant")};
		// create MultiColumnList control
		list = new MultiColumnList(listHeadings);
		list.setMultipleMode(false);
		list.setMinVisibleRows(11);

		DialogUtil.constrain(mainPanel,list,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,
		                     1.0,0.0,0,5,5,0);

		WrappingLabel m_selectSwitchVariantPrompt =
			new WrappingLabel(ResUtil.get("IDS_QUADBRI_SWITCHVARIANT_PROMPT"));
		DialogUtil.constrain(mainPanel, m_selectSwitchVariantPrompt,
		                     0,1,1,2,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.0,1.0, 5, 5, 5, 0);

		fInitialized = true;
	}

	public String[] createSummary(char separator)
	{
		getChanges();
		String[] summary = new String[5];
		return summary;
	}
}
