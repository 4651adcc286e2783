package shiva.nm.dialogs.pg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroupPool;
import shiva.nm.clientconfig.PhoneGroupPools;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

/**
 * Panel for one outgoing pool. It lists the pool names already in use and edits the chosen pool's
 * name; picking a list entry copies it into the text field.
 */
public class PoolOut extends DialogPanel implements ItemListener
{
	/**
	 * Override the default dispose.
	 */
	public boolean dispose()
	{
		// sever our links with this panel, allow the garbage collector to run
		Field[] refs = this.getClass().getDeclaredFields();
		// Primitive fields cannot be set to null, so fInitialized and allNull keep their values.
		// errorList is static, so clearing it here clears it for every PoolOut.
		for(int i=0; i < refs.length; i++)
		{
			try { refs[i].set(this, null); }
			catch(Exception e) {}
		}

		// call the super's dispose
		return super.dispose();
	}

	/**
	 * The constructor only stores its arguments and loads the image; the controls are built in
	 * CreateControls. apList must hold Strings.
	 */
	public PoolOut(
		Device d,
		Vector apList,				// list of out pool names currently used.
		PhoneGroupPools pList,		// list of all the pools
		PhoneGroupPool p			// pool of choice
		)
	{
		/*
		 * Copy arguments to fields
		 */

		dev = d;
		allOutPools = apList;
		poolList = pList;
		pool = p;

		// Load the picture panel image.
		bigImage	=	Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(
													StringTable.get ("IDR_OutPool32")));

	}
//------------------------------------------------------------------------------
public boolean CreateControls()
{
	// Controls are built once. A second call returns false and adds nothing.
	if ( fInitialized ) return false;

	// Set spacing.
	this.setLayout(new GridBagLayout());

	this.setHelpID("IDH_PGOutgoingPools");

	// Add the picture panel
	picturePanel = new PicturePanel(bigImage,
		StringTable.get("IDS_EnterOutPoolDetailsForThisPhoneGroup"));
	DialogUtil.constrain(this, picturePanel,		0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10,   10, 10, 10);

	// We have a panel to itemize the modification
	mainPanel	= new MyPanel();
	mainPanel.setLayout (new GridBagLayout());
	DialogUtil.constrain (this,	mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

	// Outgoing pools
	labellist = new GrayLabel(StringTable.get("IDS_ExistingOutgoingPools:"));
	DialogUtil.constrain(mainPanel, labellist,			0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 0, 0, 0);

	String [] listHeadings = { StringTable.get("IDS_OutgoingPoolName") };
	list = new MultiColumnList ( listHeadings );
	list.setMinVisibleRows (8);
	DialogUtil.constrain(mainPanel, list,				0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,  0, 0, 10, 0);
	list.addItemListener(this);

	poolPanel = new MyPanel();
	poolPanel.setLayout (new GridBagLayout());
	DialogUtil.constrain (mainPanel, poolPanel,		0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

	labeloutPool = new GrayLabel( StringTable.get("IDS_PoolName:") );
	DialogUtil.constrain (poolPanel, labeloutPool,				0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);

	// Create a text control
	outPool = new TSLtdTextField( 20, 30 );
	DialogUtil.constrain (poolPanel, outPool,				1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

	fInitialized = true;

	return true;
}
//------------------------------------------------------------------------------
/**
 * Initialise Controls.
 * Fill each field with the appropriate value
 *
 */
public boolean InitialiseControls()
{
    // With no pool, the panel is greyed and the list stays empty. allNull then makes checkControls
    // and OKClicked return true without doing anything.
    if ( pool == null )
	{
		greyAll();
		allNull=true;
		return true;
	}
	
	for (int i=0;i<allOutPools.size();i++)
		{
		String poolName = (String)allOutPools.elementAt(i);
		String[] tags = { poolName };
		// The tagalong is the name itself, and itemStateChanged reads it back.
		ListItem newitem = new ListItem (tags, poolName);
		list.addItem (newitem);
	}
	list.repaint();

	// Set the value of each control
	poolName = (ConString) pool.get ("Name");

	DialogUtil.setValue( poolName, outPool, labeloutPool );

	return true;
}
//------------------------------------------------------------------------------
public boolean checkControls()
{
	if ( allNull ) return true;
	// Check that these values are OK.
	try
	{
		if ( !DialogUtil.checkValue( poolName, outPool ) )
		{
			throw new UserException("IDS_YouHaveEnteredAnInvalidPoolName", outPool);
		}
	}
	catch (UserException e)
	{
		DialogUtil.messageBox(e);
		showMe();
		return false;
	}

	// A pool that has no name yet takes the typed text immediately.
	if ( pool.getName() == null )
	{
		pool.setName( outPool.getText() );
	}

	// This leaves this pool as the only one flagged as being edited when the pool list is checked.
	poolList.clearEditFlags();
	pool.setEditFlag(true);

	// The typed name is written into a copy so whatsWrongWithEntry can see it. poolName itself is
	// written only in OKClicked.
	PhoneGroupPool tempPool = (PhoneGroupPool) pool.copy();

	DialogUtil.getValue( (ConString) tempPool.get( "Name" ), outPool );

	// This returns true even when errors exist. The holder reads them through getErrors and lets
	// the user decide.
	errorList= poolList.whatsWrongWithEntry(tempPool);

	// Flag that this as alright.
	return true;
}
//------------------------------------------------------------------------------
public boolean OKClicked()
{
	if ( allNull ) return true;
	DialogUtil.getValue (poolName, outPool);

	return true;
}
//------------------------------------------------------------------------------
/**
* Return the ErrorList after the checkControl call.
*/
public static ErrorList getErrors()
{
	return errorList;
}
//--------------------------------------------------------------------
public void itemStateChanged (ItemEvent e) {
	if ( e.getSource() == list ) {
		String poolNameCurrent = (String) list.getSelectedItem().getTagalong();
		outPool.setText (poolNameCurrent);
	}
}
//--------------------------------------------------------------------
public void greyAll () {
	labellist.setEnabled(false);
	list.setEnabled(false);
	labeloutPool.setEnabled(false);
	outPool.setEnabled(false);
}




boolean fInitialized = false;
boolean allNull = false;

/**
 * Static and shared by all PoolOut instances, it holds the result of the latest checkControls. A
 * greyed panel never updates it, so an older list stays in place.
 */
static ErrorList errorList;

// General
Device          dev;

		

// Out Pools
Vector			allOutPools;

PhoneGroupPools	poolList;
PhoneGroupPool	pool;

Image 		bigImage;
ConString	poolName;

PicturePanel 	picturePanel;					// The picture panel.
MyPanel 		mainPanel;

GrayLabel			labellist;		// The label
MultiColumnList	list;			// The list containing the existing outgoing pool names
MyPanel 			poolPanel;		// The panel containing the label and the text field for the out pool
GrayLabel			labeloutPool;	// The label for the out pool field
TSLtdTextField 	outPool;		// The area to fill with the pool.

}
