/*
 * Group panel that holds only the answer and init string panel, which is built and added in
 * create.
 */
package shiva.nm.dialogs.cards.ports;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.dialogs.utils.DialogUtil;

class InternalModemSettingsPanel extends GroupPanel {
	public AnswerInitPanel m_answerInitPanel;
/**
 * The child panel is constructed here, but create must be called to build its controls and add it.
 */
public InternalModemSettingsPanel(String title) {
	super(title);
	 	
	setLayout(new GridBagLayout());
	setAlignLeft();
	m_answerInitPanel = new AnswerInitPanel();

}
public void create() {

 	m_answerInitPanel.create();
	DialogUtil.constrain(this,m_answerInitPanel,0, 1, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 5, 0, 5);
	
}// end of the create() method
}// end of the InternalModemSettingsPanel class
