/*
 * Lays out two side-by-side groups of checkboxes for a port's connection types. The first is a
 * virtual-connection group with Dial-In and Lan-To-Lan; the second is a Lan-To-Lan group with
 * Originate, Answer and, optionally, Leased Line. The constructor only creates the widgets.
 * create() then fills each group's grid-bag layout and sets both groups side by side. The
 * checkboxes are public so the owning dialog can read and set them.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class ConnectionTypePanel extends MyPanel
{	
	public ConnectionTypePanel( boolean displayLeasedLine)
	{
		// m_connectionPanel is built by its field initializer, which runs before this constructor
		// body, so it is already non-null here.
		m_connectionPanel.setAlignCenter();
		m_lanPanel = new GroupPanel( ResUtil.get("IDS_Lan-To-Lan"));
		m_lanPanel.setAlignCenter();
		m_checkDialIn = new TSCheckbox( ResUtil.get("IDS_Dial-In"));
		m_checkOriginate = new TSCheckbox( ResUtil.get("IDS_Originate"));
		m_checkAnswer = new TSCheckbox( ResUtil.get("IDS_Answer"));
		m_checkLanToLan = new TSCheckbox( ResUtil.get("IDS_Lan-To-Lan"));
		// When this is false, m_checkLeasedLine stays null and createLanPanel leaves row 2 empty.
		if ( displayLeasedLine )
		{
			m_checkLeasedLine = new TSCheckbox( ResUtil.get("IDS_LEASED_LINE"));
		}
	}
	
	protected GroupPanel m_connectionPanel = new GroupPanel( ResUtil.get("IDS_VIRTUAL_CONNECTION"));
	public  TSCheckbox m_checkDialIn;
	public  TSCheckbox m_checkLanToLan;
	
	protected GroupPanel m_lanPanel;	
	public  TSCheckbox m_checkOriginate;
	public  TSCheckbox m_checkAnswer;
	public  TSCheckbox m_checkLeasedLine;
	
	public void create()
	{
		// Both groups are filled before they are added to a GridLayout of 1 row by 2 columns with
		// a 5-pixel horizontal gap, so each group gets an equal half of the width.
		createConnectionPanel();
		createLanPanel();

		((Container) this).setLayout( new GridLayout(1,2,5,0));
		((Container) this).add( m_connectionPanel);
		((Container) this).add( m_lanPanel);		
	}
	
	private void createConnectionPanel()
	{
		((Container) m_connectionPanel).setLayout( new GridBagLayout());
		// Both checkboxes use BOTH fill and equal weights, so the two rows share the group's
		// height evenly.
		DialogUtil.constrain( m_connectionPanel, m_checkDialIn, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
		    			      1.0,1.0, 0,5,0,5);
		DialogUtil.constrain( m_connectionPanel, m_checkLanToLan, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
			         		  1.0,1.0, 0,5,0,5);
	}
	
	private void createLanPanel()
	{
		((Container) m_lanPanel).setLayout( new GridBagLayout());
		// row 0	
		DialogUtil.constrain( m_lanPanel, m_checkOriginate, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 
			      			1.0,1.0, 0,5,0,5);
		// row 1
		DialogUtil.constrain( m_lanPanel, m_checkAnswer,    0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 
			      			1.0,1.0, 0,5,0,5);	
		// row 2
		if ( m_checkLeasedLine != null )
	    {
		    // Row 2 exists only when the leased-line checkbox was created.
		    DialogUtil.constrain( m_lanPanel, m_checkLeasedLine,0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 
			      			    1.0,1.0, 0,5,0,5);
	    }
	}
}
