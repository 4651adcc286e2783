package shiva.nm.dialogs.pg;

import java.lang.reflect.Field;
import java.util.Vector;

import shiva.nm.clientconfig.PhoneGroupPool;
import shiva.nm.clientconfig.PhoneGroupPools;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.OCHDialog;

/*<p>
This is the class used to setup the tabs and do OK and Cancel processing.
*/
public class PoolInTabHolder extends NoTabDialogPanel
{

	/**
	 * Overrides the default dispose.
	 */
	public boolean dispose()
	{

		// call the dispose on our parented dialogs
		if ( inPoolDialog != null )
		{
			// The child panel is disposed first because the loop below sets inPoolDialog to null.
			inPoolDialog.dispose();
		}

		// encourage garbage collection by emptying our references
		Field[] refs = this.getClass().getDeclaredFields();
		// Only fields declared on the runtime class are cleared. duplicatePool is primitive, so
		// setting it to null throws, the exception is swallowed, and the field keeps its value.
		for(int i=0; i < refs.length; i++)
		{
			try { refs[i].set(this, null); }
			catch(Exception e) {}
		}

		// now dispose the default way
		return super.dispose();
	}

	/**
	Constructor
	*/
	public PoolInTabHolder(		Device device,
							Vector apList,
							PhoneGroupPools pList,
							PhoneGroupPool pool)
	{
		super();
		dev = device;

		// Create the incoming pool panel.
		inPoolDialog = new PoolIn( device,
									apList,
									pList,
									pool );
		this.addPanel( StringTable.get("IDS_IncomingPool"), inPoolDialog );
		create();
	}

	/**
	* Override the default OK processing to do cross field comparisons.
	*/
	boolean duplicatePool = false;

	/**
	 * The panel checks run before crossCheck reads PoolIn.getErrors(), and the panel's values are
	 * committed only after both checks pass.
	 */
	public boolean OKClicked()
	{
		// first call our embedded dialogs check Controls
		if ( !super.panel.checkControls() )
		{
			return false;
		}
		// Then do cross-checking
		if ( !crossCheck() )
		{
			return false;
		}

		// If the dialog has had no errors at all return true.
		if ( !super.panel.OKClicked() )
		{
			return false;
		}

		return true;
	}

	public boolean crossCheck()
	{

		String title;
		int ret;


		// Check we have no errors
		ErrorList finalErrorList = PoolIn.getErrors();
		if ( finalErrorList != null )
		{
			// check that the user does want to ignore these errors
			title = ((OCHDialog)parent).title;
			ret = ErrorBox.ShowErrors( DialogUtil.getApplet(this),
										DialogUtil.getFrame(this),
										dev,
										finalErrorList,
										title );
			// Only a return of 256 means the user chose to ignore the errors. Any other value
			// keeps the dialog open.
			if ( ret == ErrorBox.IGNORE )
			{
				// Ok they want to ignore the errors.
				// Now partition the errors for notification later.

				for ( int i = 0; i < finalErrorList.size(); i++ )
				{
					String key = finalErrorList.elementAt(i).getError().key();
					if (key.equals("IDS_DuplicatePoolName"))
					{
						// This flag is never reset to false, so a duplicate name seen once stays
						// reported for the life of this holder.
						duplicatePool = true;
					}
					
				}

				return true;
			}
			return false;
		}
		return true;

	}

	public boolean isDuplicatePool() {return duplicatePool;}


	// Global instances.
	PoolIn inPoolDialog;
	Device dev;
}
