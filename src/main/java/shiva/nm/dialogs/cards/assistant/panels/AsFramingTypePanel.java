package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.primitives.Bool;

/**
 * The framing panel.  The panel info is created in CreateControls()
 * to allow the panel to initialize itself.
 */
public final class AsFramingTypePanel extends CSWanAssistantPanel {

	final class FramingInfo extends WanPanelInfo {
		public FramingInfo(WANInterface wi) {
			super(wi, "Framing");
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// shiva lines go straight to Coding.
			if (getInterface().isShivaLine()) return "Coding";
			// Interfaces without a PerfMonitoring property skip that panel.
			if ((Bool) ((ClientObject) getInterface()).get("PerfMonitoring") == null) return "Coding";

			// if T1ESF is selected, let's go to Perf. Monitoring
			return (((String) selection.getTag()).equals("T1ESF")) ? "PerfMonitoring" : "Coding";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsFramingTypePanel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		// The info is created here rather than in the constructor, so the panel can initialize
		// itself first.
		init(new FramingInfo(getInterface()));
		return super.CreateControls();
	}
}
