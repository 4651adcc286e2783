/*
 * Wizard page that lets the user enter a directory number and a SPID for each of two B channels of
 * the Stinger BRI WAN interface. CreateControls builds the two channel groups and their text
 * fields; InitializeControls must run after it, because it fetches the interface from the manager
 * and loads the four ConString properties into those fields. checkChanges validates the four
 * fields, getChanges copies the field text back into the properties, and commitChanges chains both
 * before writing the interface to the device. getSelection and commitChanges both validate first,
 * so unchecked text is never copied in by them.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

import joltz.GroupPanel;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public 	class  StingerBriSpidPanel extends D56AssistantPanel {

	/**
	 * Guards CreateControls so the controls are built at most once; createPanelDetail sets it
	 * after the last control is placed.
	 */
	boolean fInitialized = false;

	// GroupPanels
	GroupPanel channel1Panel, channel2Panel;

	// Labels
	WrappingLabel m_spidPrompt1, m_spidDescr, m_DirNo1, m_DirNo2, m_Spid1, m_Spid2;

	// Text boxes
	TextField m_DirNoTxtFld1, m_DirNoTxtFld2, m_SpidTxtFld1, m_SpidTxtFld2;

	// Interface
	WANInterface m_Bri;
	
	// Memory for original values.
	ConString co_spid0,co_spid1,co_dirNo0,co_dirNo1;
	 
	 // Error checking
	Component componentToFocus;
			/**
			 * Message for the first failed field check; checkChanges resets it to null after
			 * showing it, so it never carries over between calls.
			 */
			String errStr;

	public StingerBriSpidPanel()
	{}

	public StingerBriSpidPanel(Device dev)
	{
		super(dev);
		init();
	}

	public boolean InitializeControls()
	{
		// Without a manager the Done button is left alone and any m_Bri held from before is
		// reused.
		if (m_manager != null) {
			((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);
			m_Bri = ((StingerWanAssistantManager)m_manager).getStingerWANI();
		}
		// Without an interface the fields keep whatever text they had and the page reports
		// failure.
		if (m_Bri == null)
			return false;
		
		// Save original values
		co_spid0 = (ConString) ((ClientObject) m_Bri).get("Spid0");
        // Channel 1 maps to the properties ending in 0 and channel 2 to those ending in 1, while
        // the fields and labels are numbered from 1.
        co_spid1 = (ConString) ((ClientObject) m_Bri).get("Spid1");
	    co_dirNo0 = (ConString) ((ClientObject) m_Bri).get("DirectoryNumber0");
	    co_dirNo1 = (ConString) ((ClientObject) m_Bri).get("DirectoryNumber1");
	    
	    // Show old values in text boxes
        m_DirNoTxtFld1.setText(co_dirNo0.getValue());
        m_DirNoTxtFld2.setText(co_dirNo1.getValue());
        m_SpidTxtFld1.setText(co_spid0.getValue());
        m_SpidTxtFld2.setText(co_spid1.getValue());

        return true;
	}

	public void init() {}

	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		// On failed validation the error has already been shown and null is returned instead of a
		// selection.
		if (checkChanges()) {
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return sel;
	}

	/**
	 * The else-if chain checks directory number 1, SPID 1, directory number 2, then SPID 2, and
	 * reports only the first invalid field.
	 */
	public boolean checkChanges() {
    // Check Non Dynamic properties for validity
	 if (!DialogUtil.checkValue(co_dirNo0, m_DirNoTxtFld1)) {
	 	errStr = ResUtil.get("IDS_InvalidDirNoForChan1");
	 	componentToFocus = m_DirNoTxtFld1;
	 }
	 else if (!DialogUtil.checkValue(co_spid0, m_SpidTxtFld1)) {
	 	errStr = ResUtil.get("IDS_InvalidSpidForChan1");
	 	componentToFocus = m_SpidTxtFld1;
	 }
	 else if (!DialogUtil.checkValue(co_dirNo1, m_DirNoTxtFld2)) {
	    errStr = ResUtil.get("IDS_InvalidDirNoForChan2");
	 	componentToFocus = m_DirNoTxtFld2;
	 }
	 else if (!DialogUtil.checkValue(co_spid1, m_SpidTxtFld2)) {
	 	errStr = ResUtil.get("IDS_InvalidSpidForChan2");
	 	componentToFocus = m_SpidTxtFld2;
	 }

		// If an error occured, inform the user, and set the focus to the control.
		if (errStr != null) {
			MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), errStr, StringTable.get("IDS_ErrorCaption"), 1);
			// Focusing the field and selecting its text lets the user retype it at once; the cast
			// holds because every candidate is a TextField.
			componentToFocus.requestFocus();
			((TextField)componentToFocus).selectAll();
		    // Cleared so the next call does not see a stale error.
		    errStr = null;
			return false;
		}
		return true;
	}

	public boolean commitChanges() {
		boolean retVal = false;

        // Validation runs again here, so a direct commit cannot write text that was never checked.
        if (checkChanges()) {
		    getChanges();
		    ConStringTable variant = (ConStringTable)((ClientObject)m_Bri).get("SwitchVariant");
	        ConStringTable type = (ConStringTable)((ClientObject)m_Bri).get("SwitchType");
	        // The held property references are refreshed from the interface before the whole
	        // object is written to the device.
	        co_spid0 = (ConString) ((ClientObject) m_Bri).get("Spid0");
	        co_spid1 = (ConString) ((ClientObject) m_Bri).get("Spid1");
	        co_dirNo0 = (ConString) ((ClientObject) m_Bri).get("DirectoryNumber0");
	        co_dirNo1 = (ConString) ((ClientObject) m_Bri).get("DirectoryNumber1");
		    ((ConfigObject)m_Bri).writeDevice();
		    retVal = true;
		}
		return retVal;
	}

	/**
	 * Called from getSelection, commitChanges and createSummary, so in each of them the properties
	 * match the fields afterward.
	 */
	public void getChanges()
	{
		DialogUtil.getValue(co_spid0, m_SpidTxtFld1);
		DialogUtil.getValue(co_spid1, m_SpidTxtFld2);
		DialogUtil.getValue(co_dirNo0, m_DirNoTxtFld1);
		DialogUtil.getValue(co_dirNo1, m_DirNoTxtFld2);
	}

	public boolean CreateControls()
	{
		// Returns true only on the call that actually builds the controls; later calls return
		// false.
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

	private void createPanelDetail()
	{
		// Configure the main panel
		Panel mainPanel = getMainPanel();
		// Row 0 holds channel 1 in column 0 and channel 2 in column 1; the prompt and description
		// labels span both columns in rows 1 and 2.
		mainPanel.setLayout(new GridBagLayout());

		// Create the  first  group panel
		channel1Panel = new GroupPanel(StringTable.get("IDS_BChannel1"));
		channel1Panel.setAlignLeft();
		channel1Panel.setLayout(new GridBagLayout());

		// constrain subPanel.
		DialogUtil.constrain(mainPanel, channel1Panel, 0, 0, 1, 1,
		                     GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
		                     0, 5, 5, 5);

		// create controls for the first panel
		m_DirNo1 = new WrappingLabel(ResUtil.get("IDS_DirNo"));
	// constrain label
		DialogUtil.constrain(channel1Panel, m_DirNo1, 0, 0, 0,
		                     1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0,
		                     10, 5, 0, 0);

		// Each channel group stacks label, directory number field, label, SPID field in rows 0 to
		// 3; fields are ten columns wide.
		m_DirNoTxtFld1 = new TextField(10);
	// constrain text box
		DialogUtil.constrain(channel1Panel, m_DirNoTxtFld1, 0, 1, 0,
		                     1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0,
		                     5, 5, 10, 5);

		m_Spid1 = new WrappingLabel(ResUtil.get("IDS_Spid"));
	// constrain label
		DialogUtil.constrain(channel1Panel, m_Spid1, 0, 2, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 0);

		m_SpidTxtFld1 = new TextField(10);

	// constrain text box
		DialogUtil.constrain(channel1Panel, m_SpidTxtFld1, 0, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 10, 5);

	// Create the second group panel
		channel2Panel = new GroupPanel(StringTable.get("IDS_BChannel2"));
		channel2Panel.setAlignLeft();
		channel2Panel.setLayout(new GridBagLayout());

		// Add Group panel to main.
		DialogUtil.constrain(mainPanel, channel2Panel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 10);

	// create controls for the second panel
		m_DirNo2 = new WrappingLabel(ResUtil.get("IDS_DirNo"));
		// constrain label
		DialogUtil.constrain(channel2Panel, m_DirNo2, 0, 0, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 5, 0, 0);

		// Channel 2 uses the same rows, weights and insets as channel 1, so the two groups line up
		// side by side.
		m_DirNoTxtFld2 = new TextField(10);
	// constrain text box
		DialogUtil.constrain(channel2Panel, m_DirNoTxtFld2, 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 10, 5);

		m_Spid2 = new WrappingLabel(ResUtil.get("IDS_Spid"));
		// constrain label
		DialogUtil.constrain(channel2Panel, m_Spid2, 0, 2, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 0, 0);

		m_SpidTxtFld2 = new TextField(10);
	// constrain text box
		DialogUtil.constrain(channel2Panel, m_SpidTxtFld2, 0, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 10, 5);

		m_spidPrompt1 = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SPID_PROMPT"));

	// constrain spidPrompt1
		DialogUtil.constrain(mainPanel, m_spidPrompt1, 0, 1, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 5, 5, 0, 0);

		m_spidDescr = new WrappingLabel(ResUtil.get("IDS_QUADBRI_SPID_DESCR"));
	// constrain spidDscr
		DialogUtil.constrain(mainPanel, m_spidDescr, 0, 2, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 5, 0, 0);

		// Set last, so CreateControls only counts the panel as built once every control has been
		// added.
		fInitialized = true;
	}


	public String[] createSummary(char separator)
	{
		// Copies the field values into the properties; the returned array holds five null entries.
		getChanges();
		String[] summary = new String[5];
		return summary;
	}
}
