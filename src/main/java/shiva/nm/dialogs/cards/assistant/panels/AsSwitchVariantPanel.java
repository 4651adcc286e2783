/*
 * Provides the assistant page that picks a SwitchVariant, optionally limited to the variants
 * allowed for the interface's current SwitchType. VariantInfo holds two parallel vectors, display
 * strings in slot 0 and raw values in slot 1, rebuilt either from the dependency table or from the
 * whole SwitchVariant table. InitializeControls rebuilds them from the checkbox state, or from a
 * configured default when no checkbox exists, and refreshes the list; toggling the checkbox reruns
 * it.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.cards.assistant.WanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASWanSwitchDependencies;

/**************************************************************************
 *  Class: AsSwitchVariantPanel
 *
 *  The AsSwitchVariantPanel is a panel for the SwitchVariant WAN assistant.
 *   The variant list is filtered by the selected switch type unless all
 *   variants are shown.
 *
 **************************************************************************/
public final class AsSwitchVariantPanel extends WanAssistantPanel implements ItemListener {
	/**************************************************************************
	 *  Constructor: AsSwitchVariantPanel
	 **************************************************************************/
	public AsSwitchVariantPanel(WANInterface wi) {
		super(wi);
		init(new VariantInfo(wi));
		// Instance field initializers run after super(wi) returns and before this line, so
		// _showCheckbox has already been read through AssistantUtil.getBool; when it is false,
		// checkbox stays null and the page offers no toggle.
		if (_showCheckbox)
			checkbox = new Checkbox(AssistantUtil.get("IDS_SwitchVariant_CheckboxLabel"));
	}
	
	protected boolean _showCheckbox = AssistantUtil.getBool("IDS_SwitchVariant_CheckboxShow");
	protected boolean _defaultState = AssistantUtil.getBool("IDS_SwitchVariant_ShowAllVariants");

	/**************************************************************************
	 *  CreateControls
	 *
	 *  Creates the controls for this panel and adds the checkbox if shown.
	 **************************************************************************/
	public boolean CreateControls() {
		super.CreateControls();
		
		// When the checkbox is absent, the default state is applied in InitializeControls instead.
		if (checkbox != null) {
			checkbox.setState(_defaultState);
			checkbox.addItemListener(this);
			DialogUtil.constrain(getMainPanel(), checkbox, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 1.0, 0, 5, 0, 5);
		}
		return true;
	}

	/**************************************************************************
	 *  InitializeControls
	 *
	 *  Fills the variant list, falling back to all variants when the
	 *  filtered list is empty.
	 **************************************************************************/
	public boolean InitializeControls() {
		((VariantInfo) getInfo()).initVectors(checkbox == null ? _defaultState : checkbox.getState());
		// Any empty result counts: no vectors, a null display vector, or no entries. Example: a
		// switch type with no crossed dependencies yields zero variants, so the full table is
		// loaded instead and the list is never left empty.
		if (getInfo().getValues() == null || getInfo().getValues().length == 0 || 
		                                    getInfo().getValues()[0] == null || getInfo().getValues()[0].size() == 0)
			((VariantInfo) getInfo()).initVectors(true);
		refreshList(getInfo().getValues());
		repaint();
		return true;
	}

	final class VariantInfo extends WanPanelInfo {
		LRASWanSwitchDependencies dep;
		public VariantInfo(WANInterface wi) {
			super(wi, "SwitchVariant", 1);
			// The dependency table is built once, at construction, from the interface's tables;
			// later filtering only supplies the current switch type string.
			dep = new LRASWanSwitchDependencies((ConStringTable) ((ClientObject) wi).get("SwitchVariant"), (ConStringTable) ((ClientObject) wi).get("SwitchType"));
		}
		
		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// Only an E1 line that has a DS0List attribute goes to DS0List; everything else goes
			// to Framing.
			return getInterface().isE1Line() && ((ClientObject) getInterface()).get("DS0List") != null ? "DS0List" : "Framing";
		}
		
		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}				

		public void initVectors() {
			initVectors(_showCheckbox);
		}
		
		public void initVectors(boolean showAllVariants) {
			_strings = new Vector[2];
			if (!showAllVariants) {
				// SwitchType is read from the interface each time, so the filter follows the type
				// currently set there.
				_strings[1] = dep.crossedDependencies(((ConStringTable) ((ClientObject) getInterface()).get("SwitchType")).toString());
				// Each raw value gets its display string at the same index, keeping slot 0 and
				// slot 1 aligned entry for entry.
				_strings[0] = new Vector(_strings[1].size());
				for (Enumeration e = _strings[1].elements(); e.hasMoreElements();)
					_strings[0].addElement(WanHelp.getHelp((String) e.nextElement(), primitiveName()));
			} else {
				_strings[1] = WanHelp.getValues((ConStringTable) primitive());
				_strings[0] = WanHelp.getHelp((ConStringTable) primitive(), "SwitchVariant", true);
			}
		}
	}

   /**************************************************************************
    *  ItemListener: itemStateChanged()
    *   Called when the checkbox is modified. Used to update the variant list.
    **************************************************************************/
   public void itemStateChanged(ItemEvent event) {
      if (checkbox != null)
         InitializeControls ();
   }
   
   private Checkbox checkbox;
}
