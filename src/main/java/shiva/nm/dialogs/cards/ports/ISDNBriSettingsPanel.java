/*
 * Groups the ISDN BRI line settings for mode, switch, SPID, 64K data transfer, rate adaptation and
 * speed in a titled panel. The constructor creates the labels and controls, and create then places
 * them on a grid. Mode, switch and SPID run down the two left columns, while the 64K checkbox and
 * the rate adaptation and speed pairs sit on the right. The controls are public so the owning
 * panel can fill and read them, and they only appear once create is called.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.utils.DialogUtil;

class ISDNBriSettingsPanel extends GroupPanel
{
	protected GrayLabel m_modeLabel;
	public TSComboBox m_modeChoice;
	protected GrayLabel m_switchLabel;
	public TSComboBox m_switchChoice;
	protected GrayLabel m_spidLabel;
	public TSTextField m_spidField;
	public TSCheckbox m_64KCheckbox;
	protected GrayLabel m_rateAdaptationLabel;
	public TSComboBox m_rateAdaptationChoice;
	protected GrayLabel m_speedLabel;
	public TSComboBox m_speedChoice;
	
	public ISDNBriSettingsPanel(String cardType)
	{
		// The card type string becomes the group title.
		super(cardType);
		setLayout(new GridBagLayout());
		setAlignLeft();
		m_modeLabel = new GrayLabel(ResUtil.get("IDS_MODE"), Label.LEFT);
		m_modeChoice = new TSComboBox();
		m_switchLabel = new GrayLabel(ResUtil.get("IDS_SWITCH"), Label.LEFT);
		m_switchChoice = new TSComboBox();
		m_spidLabel = new GrayLabel(ResUtil.get("IDS_SPID"), Label.LEFT);
		m_spidField = new TSTextField();
		m_64KCheckbox = new TSCheckbox(ResUtil.get("IDS_USE_64K_DATA_TRANSFER"));
		m_rateAdaptationLabel = new GrayLabel(ResUtil.get("IDS_Rate_Adaptation"), Label.LEFT);
		m_rateAdaptationChoice = new TSComboBox();
		m_speedLabel = new GrayLabel(ResUtil.get("IDS_SPEED"), Label.LEFT);
		m_speedChoice = new TSComboBox();
	}
	
	public void create()
	{
		// Mode
		DialogUtil.constrain(this, m_modeLabel, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 0, 5);
		// Left-side choices get a horizontal weight of 0.1 against 1.0 on the right, so most extra
		// width goes to the right-hand controls.
		DialogUtil.constrain(this, m_modeChoice, 1, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.WEST, 0.1, 1.0, 5, 0, 0, 10);
		
		// Switch
		DialogUtil.constrain(this, m_switchLabel, 0, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 0, 5);
		DialogUtil.constrain(this, m_switchChoice, 1, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.WEST, 0.1, 1.0, 5, 0, 0, 10);
		
		// SPID
		DialogUtil.constrain(this, m_spidLabel, 0, 2, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain(this, m_spidField, 1, 2, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
			0.1, 0.0, 5, 0, 5, 10);
		
		// 64k DT
		DialogUtil.constrain(this, m_64KCheckbox, 2, 0, 2, 1,
			GridBagConstraints.BOTH, GridBagConstraints.WEST,
			1.0, 1.0, 5, 0, 0, 5);
		
		// Rate Adaptation
		DialogUtil.constrain(this, m_rateAdaptationLabel, 2, 1, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 0.0, 5, 5, 0, 5);
		// A width of 0 equals GridBagConstraints.REMAINDER, so if it reaches gridwidth this choice
		// fills the rest of its row; the speed choice below does the same.
		DialogUtil.constrain(this, m_rateAdaptationChoice, 3, 1, 0, 1,
			GridBagConstraints.BOTH, GridBagConstraints.WEST,
			1.0, 1.0, 5, 0, 0, 5);
		
		// Speed
		DialogUtil.constrain(this, m_speedLabel, 2, 2, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain(this, m_speedChoice, 3, 2, 0, 1,
			GridBagConstraints.BOTH, GridBagConstraints.WEST,
			1.0, 1.0, 5, 0, 5, 5);
	}
}
