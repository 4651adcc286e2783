/*
 * Group panel that puts the speed and flow control combo boxes on row 0, each with its label, and
 * an AnswerInitPanel under them on row 1. The constructor only builds the controls. create must
 * then be called once to build the sub-panel and add everything to the grid.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;

class UARTSettingsPanel extends GroupPanel {

	public GrayLabel m_speedLabel;
	public TSComboBox m_speedChoice;
	public GrayLabel m_flowControlLabel;
	public TSComboBox m_flowControlChoice;
	public AnswerInitPanel m_AP;

	/**
	 * Class Constructor.
	 * 
	 * @param title
	 *            the title of the panel
	 */
	public UARTSettingsPanel(String title) {
		super(title);
		this.setAlignLeft();
		this.setLayout(new GridBagLayout());
		m_speedLabel = new GrayLabel(ResUtil.get("IDS_SPEED"));
		m_speedChoice = new TSComboBox();
		m_flowControlLabel = new GrayLabel(ResUtil.get("IDS_FLOW_CONTROL"));
		m_flowControlChoice = new TSComboBox();
		m_AP = new AnswerInitPanel(true);
	}

	/**
	 * Creates the panel controls
	 */
	public void create() {
		// The sub-panel builds its own controls before it is added below.
		m_AP.create();
		// label & combobox: speed
		DialogUtil.constrain(this, m_speedLabel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 10, 5, 0);
		// Weight 1.0 lets the combo boxes, not the labels, take extra width.
		DialogUtil.constrain(this, m_speedChoice, 1, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 0);
		// label & combobox: flow control
		DialogUtil.constrain(this, m_flowControlLabel, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 10, 5, 0);
		DialogUtil.constrain(this, m_flowControlChoice, 3, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
		// text fields
		DialogUtil.constrain(this, m_AP, 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 5, 5);
	}
}
