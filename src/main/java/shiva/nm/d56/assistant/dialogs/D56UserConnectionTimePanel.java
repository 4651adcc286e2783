/*
 * Assistant page that edits one user's maximum connection time through an
 * Unlimited/Maximum-minutes radio pair and a minutes spin box. CreateControls builds the page
 * once, inside the main panel provided by D56AssistantPanel. InitializeControls then loads the
 * user selected by the D56ULAssistantManager and shows its MaxConnectionTime. A stored 0 means
 * unlimited, and any other value appears in the spin box, which is limited to 1 through 9999.
 * getChanges, called from getSelection and commitChanges, writes the choice back into the same
 * ConInt and leaves it untouched when no choice was made.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.User;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IntLimits;

public class D56UserConnectionTimePanel extends D56AssistantPanel implements JCItemListener { 

	/**
	 * Guards CreateControls and setAllEnabled: the controls exist only once this is true.
	 */
	boolean fInitialized = false;
	/**
	 * True when no user was available; getChanges then writes nothing.
	 */
	boolean allNull = false;

	User m_user;
	ConInt m_maxConnectTime;

	WrappingLabel headLine;
	GroupPanel connectionTimePanel;
	TSRadioButtonGroup connectionTime;
	TSRadioButton unlimited;
	TSRadioButton finite;
	TSSpinBox maxConnect;

	public D56UserConnectionTimePanel(Device device) {

		super(device); 
	}



	public boolean InitializeControls() {

		// Without a manager, m_user keeps its earlier value, which is null on a fresh page, so the
		// page is greyed.
		if (m_manager != null)
			m_user = ((D56ULAssistantManager)m_manager).getSelectedUser();
		if (m_user == null) {
			allNull = true;
			greyAll();
		} else {
			allNull = false;
			setAllEnabled(true);
			m_maxConnectTime = (ConInt)m_user.get("MaxConnectionTime");
			// The spin box only accepts 1 to 9999 minutes; 0 (unlimited) is expressed by the radio
			// button instead.
			IntLimits connectionLimits = new IntLimits(1, 9999);

			maxConnect.setLimits(connectionLimits);

			if (m_maxConnectTime != null) {

				// A tristate value puts the group in tristate and parks the default in the
				// disabled spin box.
				if ( m_maxConnectTime.isTristate() ) {
			
					connectionTime.setTristate();
					maxConnect.setValue(m_maxConnectTime.getDefault());
					maxConnect.setEnabled(false);

				} else {
					// 0 selects Unlimited; a value of 45, for example, selects the finite button
					// and shows 45 in an enabled spin box.
					if (m_maxConnectTime.getValue() == 0) {
						unlimited.setState(true);
						maxConnect.setValue(m_maxConnectTime.getDefault());
						maxConnect.setEnabled(false);
					} else {
						finite.setState(true);
						maxConnect.setValue(m_maxConnectTime.getValue());
						maxConnect.setEnabled(true);
					}
				}

			} else {    // this should never happen
			
				connectionTimePanel.setEnabled(false); 	// gray out entire panel
				connectionTime.setEnabled(false);

				IntLimits tmpLim = new IntLimits(1,10);
				maxConnect.setLimits(tmpLim); 
				maxConnect.setEnabled(false);

			}
		} 
		return true;
	}


	/**
	 * Returns null when checkChanges rejects the page; otherwise the changes are first written
	 * into the user, and the user is returned wrapped in a selection.
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;

		if (checkChanges())
		{
			// Load data into the device
			getChanges();
			// get the object to set to the assistant manager	
			ClientObject[] clObjs = new ClientObject[1];
			clObjs[0] = m_user;

			sel = new D56AssistantSelection(clObjs);
		}

		return sel;
	}

	// Override this function when you need to check data before someone hits next or
	// finish.  Returns a bool, true if everything is OK, false if the transition should
	// be cancelled
	public boolean checkChanges(){
		return true;
	}

	/**
	 * Returns true after writing the changes; returns false, with nothing written, when
	 * checkChanges fails.
	 */
	public boolean commitChanges()
	{
		if (checkChanges()) {
			getChanges();
			return true;
		}
		return false;
	}

	// writes the panel settings into the user's connection time
	public void getChanges() {

		if (allNull)
				return;

		// While the group is tristate no button was chosen, so the value stays as loaded;
		// otherwise tristate is cleared, Unlimited stores 0 and the finite button stores the
		// spin-box value.
		if (!connectionTime.isTristate()) {
			m_maxConnectTime.setTristate(false);
			if (unlimited.isTrue())
				m_maxConnectTime.setValue(0);
			else {
				DialogUtil.getValue(m_maxConnectTime, maxConnect);
			}
		}	
	}
	
	/*******************************************************************
	Called by constructor.  This determines the size and position of this panel.
	@return true	Successfully created controls
	@return false	Controls already created
	********************************************************************/
	public boolean CreateControls() {
		if (fInitialized) {
			return false;
		}
		// The superclass builds its frame first, so getMainPanel has a panel to fill.
		super.CreateControls();

		createPanelDetail();
		setPicture(DialogUtil.getImageResource("IDR_UL_PERMS_IMAGE"));

		return true;
	}

	private void createPanelDetail() {
		Panel mainPanel = getMainPanel();

		mainPanel.setLayout(new GridBagLayout());

		headLine = new WrappingLabel(StringTable.get("IDS_UL_CONNECTIONTIME"));
		DialogUtil.constrain(mainPanel, headLine, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0, 5,5,5,5);

		connectionTimePanel = new GroupPanel( ResUtil.get("IDS_ConnectionTime") );
		connectionTimePanel.setAlignLeft();
		connectionTimePanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, connectionTimePanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0, 0,5,0,5);

		connectionTime = new TSRadioButtonGroup();
		// JCRadioButtonGroup should not have it's own internal Panel
		connectionTime.dontUsePanel();

		unlimited = new TSRadioButton( ResUtil.get("IDS_Unlimited") );
		unlimited.addItemListener( this );
		DialogUtil.constrain(connectionTimePanel, unlimited, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0, 0,5,5,5);

		finite = new TSRadioButton( ResUtil.get("IDS_MaximumNumberOfMinutes:") );
		finite.addItemListener( this );
		DialogUtil.constrain(connectionTimePanel, finite, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0, 0,5,5,0);

		connectionTime.add( unlimited );
		connectionTime.add( finite );

		maxConnect = new TSSpinBox();
		DialogUtil.constrain(connectionTimePanel, maxConnect, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0, 0,0,5,0);
		// The spin box starts empty until InitializeControls loads a value.
		DialogUtil.setValue( null, maxConnect );

		// An empty filler panel in row 2 takes all spare height (weighty 1.0), which keeps the
		// controls at the top.
		DialogUtil.constrain(mainPanel, new Panel(), 0, 2, 1, 0, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5,5,5,5);
		fInitialized = true;
	}



	public void greyAll() {
		setAllEnabled(false);
	}

	/** Enables or greys every control of the page. Does nothing before the controls exist. */
	void setAllEnabled(boolean enabled) {
		if (fInitialized) {
			connectionTime.setEnabled(enabled);
			unlimited.setEnabled(enabled);
			finite.setEnabled(enabled);
			maxConnect.setEnabled(enabled);
		}
	}




	/*******************************************************************
	Implementation of JCItemListener Interface
	********************************************************************/

	/*****************************************************************
		Called by the application when a radio button changes state
	 	@return None.
	*****************************************************************/
	public void itemStateChanged( JCItemEvent e ) {

		// Only the finite choice makes the spin box editable.
		if (e.getSource() == unlimited) {
			maxConnect.setEnabled(false);	
		} else if (e.getSource() == finite) {
			maxConnect.setEnabled(true);
		}



	}

	// cleanup method for this class
	public void cleanup () {
		// Listeners are removed before the controls are released; super.cleanup runs last, after
		// this page's own references are cleared.
		unlimited.removeItemListener(this);
		finite.removeItemListener(this);

		connectionTimePanel.removeAll();
		connectionTime.removeAll();
		maxConnect.removeAll();

		headLine = null;
		unlimited = null;
		finite = null;
		maxConnect = null;
		connectionTimePanel = null;
		connectionTime = null;

		m_user = null;
		m_maxConnectTime =null;

		super.cleanup();
	}

}
