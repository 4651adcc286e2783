/*
 * Provides a reduced acceleration tab that shows only the picture header, compression and PPP
 * controls. It uses the parent's no-argument constructor and creates only those controls. It
 * overrides CreateControls so the Power Burst and Power Surf fields, which stay null, are never
 * laid out.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class AccelerationTabBRIRover extends AccelerationTab
{
	public AccelerationTabBRIRover (GeneralConfigEntries entries)
	{
		// The no-argument parent constructor sets the help id without creating controls, so each
		// control this tab lays out is created below.
		super();
		
		// Setup data
		_entries = entries;
		
		// Create controls
		_picturePanel = new PicturePanel (DialogUtil.getImage ("IDR_GeneralConfig_GIF"), ResUtil.get ("IDS_AccelerationTab_Text"));
		_compressionPanel = new MyPanel ();
		_compressionCheck = new TSCheckbox (ResUtil.get ("IDS_Compression_Checkbox"));
		_enablePPPPanel = new TSCheckBoxPanel (ResUtil.get ("IDS_EnablePPP_Title"), true);
		_enablePPPPanel.setLayout (new BorderLayout ());
		_enablePPPBox = new PPPLinkPanel (this);
	}

	public boolean CreateControls ()
	{
		// As in the parent, the flag is set and the method always returns true.
		if (!_bInitialised)
			_bInitialised = true;
		
		setLayout (new GridBagLayout ());
		
		MyPanel bottomPanel = new MyPanel ();
		bottomPanel.setLayout (new GridBagLayout ());
		
		layoutCompression ();
		layoutPPP ();
		
		DialogUtil.constrain (this, _picturePanel, 			0, 0, 1, 1, GridBagConstraints.NONE, 		GridBagConstraints.NORTHWEST, 1.0, 0.0, 	5, 10, 0, 5);
		DialogUtil.constrain (this, bottomPanel, 				0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 	GridBagConstraints.NORTH,1.0, 1.0, 	0, 10, 10, 10);
		DialogUtil.constrain (bottomPanel, _compressionPanel, 	0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 	GridBagConstraints.WEST, 1.0, 0.0, 	5, 5, 5, 5);
		DialogUtil.constrain (bottomPanel, _enablePPPPanel,	0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
			
		return _bInitialised;
	}
	
	/**
	 * super.InitialiseControls is AccelerationTab's, which calls setDialogValues a second time
	 * before reaching DialogPanel's version.
	 */
	public boolean InitialiseControls ()
	{
		// Initialise dialog values from _entries
		_entries.setDialogValues (this);
		
		return super.InitialiseControls ();
	}
	
	/**
	 * Re-declared here because the parent's layout helpers are private and cannot be called from
	 * this class.
	 */
	private void layoutCompression ()
	{
		_compressionPanel.setLayout (new GridBagLayout ());
		
		DialogUtil.constrain (_compressionPanel, 	_compressionCheck, 			0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 				5, 5, 5, 5);
	}
	
	private void layoutPPP ()
	{
		_enablePPPPanel.setLayout (new GridBagLayout ());
			
		DialogUtil.constrain (_enablePPPPanel, _enablePPPBox, 0, 0, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
	}
}
