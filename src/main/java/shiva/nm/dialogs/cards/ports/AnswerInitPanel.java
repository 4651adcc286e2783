/*
 * Builds a two-row form that pairs an answer-init label and an init-string label with text fields,
 * plus an optional default button. The constructor only creates the widgets. create() must be
 * called afterwards to place them on the panel's grid-bag layout, and it places the button only if
 * the constructor made one. The widgets are public fields, so an owning dialog reads and fills
 * them directly.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.utils.DialogUtil;

class AnswerInitPanel extends Panel
{	
	
	
	public AnswerInitPanel( )
	{
		// The no-argument form always includes the default button.
		this( true);
	}

	public AnswerInitPanel( boolean hasButtonDefault)
	{
		this.setLayout(new GridBagLayout());

		// When this is false, m_buttonDefault stays null, and create() checks for that null to
		// leave the button out.
		if (hasButtonDefault)
		{
			m_buttonDefault = new Button( ResUtil.get("IDS_DEFAULT_BUTTON"));
		}
		m_labelAnswer = new GrayLabel(ResUtil.get("IDS_ANSWER_INIT"));
		m_labelString = new GrayLabel(ResUtil.get("IDS_INIT_STRING"));
		m_fieldAnswer = new TSTextField();
		m_fieldString = new TSTextField();		
	}

	
	public void create()
	{
		// Labels go in column 0 with no fill, anchored west, while the fields go in column 1 and
		// stretch horizontally to take the spare width.
		DialogUtil.constrain(this,m_labelAnswer, 0, 0, 1, 1,
		                          GridBagConstraints.NONE,
	 							  GridBagConstraints.WEST,
		                          0.0, 0.0, 5, 5, 5, 10  );
		DialogUtil.constrain(this,m_labelString, 0, 1, 1, 1,
		                          GridBagConstraints.NONE,
	 							  GridBagConstraints.WEST,
		                          0.0, 0.0, 5, 5, 5, 10  );
	
		DialogUtil.constrain(this,m_fieldAnswer, 1, 0, 1, 1,
		                          GridBagConstraints.HORIZONTAL, 
		                          GridBagConstraints.CENTER,
							      1.0D, 1.0D, 5, 5, 5, 5  );
		DialogUtil.constrain(this,m_fieldString, 1, 1, 1, 1,
		                          GridBagConstraints.HORIZONTAL, 
		                          GridBagConstraints.CENTER,
							      1.0D, 1.0D, 5, 5, 5, 5  );
		
		if ( m_buttonDefault != null )
		{
			// The button sits in column 1, row 2, under the fields, and is pushed to the east
			// edge.
			DialogUtil.constrain(this,m_buttonDefault, 1, 2, 1, 1,
			                          GridBagConstraints.NONE, 
			                          GridBagConstraints.EAST,
								      1.0D, 0.0D, 5, 10, 5, 5  );
		}
	}

	/**
	 * Null unless the constructor received true.
	 */
	public Button m_buttonDefault;
	public GrayLabel m_labelAnswer;
	public TSTextField m_fieldAnswer;
	public GrayLabel m_labelString;
	public TSTextField m_fieldString;

	

}
