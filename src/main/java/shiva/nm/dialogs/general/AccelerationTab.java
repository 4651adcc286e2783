/*
 * Lays out a general-configuration tab with a picture header above panels for compression, PPP,
 * Power Burst and Power Surf settings. The full constructor only creates the controls.
 * CreateControls arranges them in a grid and disables the Power Burst or Power Surf key controls
 * when the GeneralConfigEntries report no matching license key. InitialiseControls copies stored
 * values into the controls through the entries object. The no-argument constructor sets only the
 * help id and leaves controls and entries for a subclass to fill in.
 */
package shiva.nm.dialogs.general;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.controls.TSTextField;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

class AccelerationTab extends DialogPanel
{
	// Controls
	protected PicturePanel				_picturePanel;
	protected MyPanel						_compressionPanel;
	protected TSCheckbox 				_compressionCheck;
	protected TSCheckBoxPanel			_enablePPPPanel;
	protected PPPLinkPanel				_enablePPPBox;
	protected TSCheckBoxPanel			_enablePowerBurstPanel;
	protected TSTextField				_enableBurstField;
	protected TSCheckBoxPanel			_enablePowerSurfPanel;
	protected TSTextField				_enableSurfField;
	protected TSSpinBox					_surfRefreshCount;
	protected TSSpinBox					_surfRefreshInterval;
	
	/**
	 * Nested TimeoutPanel built from three localized strings, keeping a reference to the tab that
	 * created it.
	 */
	static class PPPLinkPanel	extends	TimeoutPanel
	{
		private AccelerationTab owner;
		
		public PPPLinkPanel (AccelerationTab owner)
		{
			super (ResUtil.get ("IDS_Bytes"), ResUtil.get ("IDS_PPP_RadioDontFragment"), ResUtil.get ("IDS_PPP_RadioFragment"));
		
			this.owner = owner;
		}
	}

	// Data
	protected boolean _bInitialised = false;
	/**
	 * Must be set before CreateControls, since the layout helpers ask it about license keys, and
	 * before InitialiseControls.
	 */
	protected GeneralConfigEntries _entries;
	
	/**
	 * Leaves every control and _entries null, so a subclass using it must create whatever its own
	 * CreateControls lays out.
	 */
	public AccelerationTab ()
	{
		super("IDH_GeneralConfig_AccelerationTab");
	}
		
	public AccelerationTab (GeneralConfigEntries entries)
	{
		super("IDH_GeneralConfig_AccelerationTab");
		
		// Setup data
		_entries = entries;
		
		// Create controls
		_picturePanel = new PicturePanel (DialogUtil.getImage ("IDR_GeneralConfig_GIF"), ResUtil.get ("IDS_AccelerationTab_Text"));
		_compressionPanel = new MyPanel ();
		_compressionCheck = new TSCheckbox (ResUtil.get ("IDS_Compression_Checkbox"));
		_enablePPPPanel = new TSCheckBoxPanel (ResUtil.get ("IDS_EnablePPP_Title"), true);
		_enablePPPPanel.setLayout (new BorderLayout ());
		_enablePPPBox = new PPPLinkPanel (this);
		_enablePowerBurstPanel = new TSCheckBoxPanel (ResUtil.get ("IDS_EnablePowerBurst_Title"), true);
		_enableBurstField = new TSTextField ();
		_enablePowerSurfPanel = new TSCheckBoxPanel (ResUtil.get ("IDS_EnablePowerSurf_Title"), true);
		_enablePowerSurfPanel.setLayout (new GridLayout (0, 1));
		_enableSurfField = new TSTextField ();
		_surfRefreshCount = new TSSpinBox ();
		_surfRefreshInterval = new TSSpinBox ();
	}

	/**
	 * Always returns true, because the flag is set on the first call and never cleared.
	 */
	public boolean CreateControls ()
	{
		if (!_bInitialised)
			_bInitialised = true;
		
		setLayout (new GridBagLayout ());
		
		MyPanel bottomPanel = new MyPanel ();
		bottomPanel.setLayout (new GridBagLayout ());
		
		// The sub-panels are filled first so they are complete when placed into bottomPanel below.
		layoutCompression ();
		layoutPPP ();
		layoutPowerBurst ();
		layoutPowerSurf ();
		
		// The picture takes row 0 of this panel and bottomPanel takes row 1 with vertical weight
		// 1.0, so bottomPanel absorbs any extra height. Inside bottomPanel the four groups stack
		// in rows 1 through 4.
		DialogUtil.constrain (this, _picturePanel, 			0, 0, 1, 1, GridBagConstraints.NONE, 		GridBagConstraints.NORTHWEST, 1.0, 0.0, 	5, 10, 0, 5);
		DialogUtil.constrain (this, bottomPanel, 				0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 	GridBagConstraints.NORTH,1.0, 1.0, 	0, 10, 10, 10);
		DialogUtil.constrain (bottomPanel, _compressionPanel, 	0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 	GridBagConstraints.WEST, 1.0, 0.0, 	5, 5, 5, 5);
		DialogUtil.constrain (bottomPanel, _enablePPPPanel,	0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain (bottomPanel, _enablePowerBurstPanel, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain (bottomPanel, _enablePowerSurfPanel, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 5, 5, 10, 5);
			
		return _bInitialised;
	}
	
	/**
	 * Copies values from _entries into this tab's controls, then returns the result of
	 * DialogPanel's version.
	 */
	public boolean InitialiseControls ()
	{
		// Initialise dialog values from _entries
		_entries.setDialogValues (this);
		
		return super.InitialiseControls ();
	}
	
	private void layoutCompression ()
	{
		_compressionPanel.setLayout (new GridBagLayout ());
		
		DialogUtil.constrain (_compressionPanel, 	_compressionCheck, 			0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 				5, 5, 5, 5);
	}
	
	private void layoutPPP ()
	{
		// Replaces the BorderLayout set in the constructor with a grid, so the PPP box can be
		// constrained to fill the panel in both directions.
		_enablePPPPanel.setLayout (new GridBagLayout ());
			
		DialogUtil.constrain (_enablePPPPanel, _enablePPPBox, 0, 0, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
	}
	
	private void layoutPowerBurst ()
	{
		GrayLabel label = new GrayLabel (ResUtil.get ("IDS_PowerBurst_Label"));
	
		_enablePowerBurstPanel.setLayout (new GridBagLayout ());
		DialogUtil.constrain (_enablePowerBurstPanel, label, 					0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 10, 5);
		DialogUtil.constrain (_enablePowerBurstPanel, _enableBurstField, 			1, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 0, 10, 5);
		
		// Without the Power Burst key, the whole group panel is switched off through intOff and
		// its label is greyed. The text field is not touched directly here.
		if (!_entries.hasPowerBurstLicenseKey())	// disable controls if don't have Power Burst key
		{
			_enablePowerBurstPanel.intOff ();
			label.setEnabled (false);
		}
	}
	
	private void layoutPowerSurf ()
	{
		GrayLabel keyLabel = new GrayLabel (ResUtil.get ("IDS_EnableSurf_Label"));
		
		_enablePowerSurfPanel.setLayout (new GridBagLayout ());
		DialogUtil.constrain (_enablePowerSurfPanel, keyLabel, 				0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain (_enablePowerSurfPanel, _enableSurfField, 			1, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);
		DialogUtil.constrain (_enablePowerSurfPanel, new GrayLabel (ResUtil.get ("IDS_SurfRefresh_Count")), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 5, 10, 5);		
		DialogUtil.constrain (_enablePowerSurfPanel, _surfRefreshCount, 			1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 10, 5);
		DialogUtil.constrain (_enablePowerSurfPanel, new GrayLabel (ResUtil.get ("IDS_SurfRefresh_Interval")), 2, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 5, 15, 10, 5);
		DialogUtil.constrain (_enablePowerSurfPanel, _surfRefreshInterval, 		3, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 10, 5);
		
		// Without the PowerSurf key, only the key label and key field are disabled. The refresh
		// count and interval spin boxes keep their state.
		if (!_entries.hasPowerSurfLicenseKey())	// disable controls if you do not have PowerSurf key
		{
			keyLabel.setEnabled (false);
			_enableSurfField.setEnabled (false);
		}
	}
		
}
