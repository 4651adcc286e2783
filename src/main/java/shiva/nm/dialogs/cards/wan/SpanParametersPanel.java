/*
 * Shows a titled group of span settings for a WAN line and moves them between its controls and a
 * WANInterface. The framing and coding combos are always built; the line build out combo and the
 * performance monitoring checkbox are built only for some T1 slots. Which controls exist is fixed
 * once in the constructor. Absent controls stay null, so every later method checks them before
 * use. CreateControls must run once before display, and setValues and getValues then copy the
 * "Framing", "Coding", "PerfMonitoring" and "LBO" entries in and out.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;

import joltz.GroupPanel;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConStringTable;

/**
	This class is a panel including all the span parameters specific to WAN cards,
	It allows the user to set the line framing type, the line build out and other things
 */

public class SpanParametersPanel extends GroupPanel 
{
	/**
	 * Makes CreateControls lay the panel out only once, so repeated calls do not add the controls
	 * a second time.
	 */
	private boolean						_initialized = false;
	private TSComboBox				_framingCombo;
	private GrayLabel				_framingLabel;
	private TSComboBox				_codingCombo;
	private GrayLabel				_codingLabel;
	private TSCheckbox				_perfMonitoringCheck;
	private TSComboBox				_lboCombo;
	private GrayLabel				_lboLabel;	
	/**
	 * Filled on the first setValues call from that interface's LBO value set, then reused for
	 * every later interface shown in this panel.
	 */
	private String[]					_lboStringRepresentation;		// we create this only once
	
	public SpanParametersPanel(Slot slot)
	{
		super();
		
		// The performance monitoring checkbox is made only inside this T1 branch, so a slot that
		// is not T1 never gets one, whatever the inner test returns.
		if (slot.isT1Card())
		{
			_lboCombo = new TSComboBox();
			_lboLabel = new GrayLabel(ResUtil.get("IDS_LineBuildOut"));
			
			if (slot.isXircomCard()) // add perf monitoring checbox
			{
				_perfMonitoringCheck = new TSCheckbox(ResUtil.get("IDS_Perf_Monitoring"));
			}
		}
	
		this.setTitle(ResUtil.get("IDS_Span_Parameters")); 
		setAlignLeft();
		
		_framingCombo = new TSComboBox();
		_framingLabel = new GrayLabel(ResUtil.get("IDS_Framing_Type"));
			
		_codingCombo = new TSComboBox();
		_codingLabel = new GrayLabel(ResUtil.get("IDS_Coding_Type"));
	}

	/**
	 * Returns true on both the first and any later call. The grid has row 0 with framing and an
	 * optional checkbox in column 2, row 1 with coding, and row 2 with line build out when
	 * present.
	 */
	public boolean CreateControls()
	{
		if (_initialized)
		{
			return true;
		}
		else
		{
			this.setLayout(new GridBagLayout());
	
			int currentY = 0;
			
			DialogUtil.constrain(this, _framingLabel, 0, currentY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1, 5, 10, 5, 5);
			DialogUtil.constrain(this, _framingCombo, 1, currentY, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 5, 5, 0, 5);
			if (_perfMonitoringCheck != null)
			{
				DialogUtil.constrain(this, _perfMonitoringCheck, 2, currentY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 5, 10, 5, 5);
			}
				
			DialogUtil.constrain(this, _codingLabel, 0, ++currentY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1, 5, 10, 5, 5);
			DialogUtil.constrain(this, _codingCombo, 1, currentY, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 5, 5, 5, 5);
			
			if (_lboCombo != null)
			{
				DialogUtil.constrain(this, _lboLabel, 0, ++currentY, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1, 5, 10, 5, 5);
				// Spans two columns so the combo also covers the checkbox column of row 0.
				DialogUtil.constrain(this, _lboCombo, 1, currentY, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 1, 5, 5, 5, 5);
			}
			_initialized = true;
		}
			
		return _initialized;
	}

	/**
	 * Expects wi to hold entries of the cast types under these keys; a different type raises
	 * ClassCastException.
	 */
	public void setValues(WANInterface wi)
	{
		_framingCombo.setValue((ConStringTable)wi.get("Framing"));
		_codingCombo.setValue((ConStringTable)wi.get("Coding"));
		if (_perfMonitoringCheck != null)
		{
			_perfMonitoringCheck.setValue((Bool)wi.get("PerfMonitoring"));
		}
		if (_lboCombo != null)
		{
			if (_lboStringRepresentation == null) // not done yet 
			{
				ConDiscretInt lbo = (ConDiscretInt)wi.get("LBO");
				
				// Labels are stored in the order values() enumerates them, and that order is how
				// they pair with the values when the combo receives both together.
				_lboStringRepresentation = new String[lbo.size()];
				
				int count = 0;
				Enumeration e = lbo.values();

				while(e.hasMoreElements()) 
				{  
					// Each label key is built from the value itself: a value of 3 looks up
					// "AS_LBO_3", the label the WAN assistant shows for it.
					_lboStringRepresentation[count] = ResUtil.get("AS_LBO_"+(((Integer)e.nextElement()).intValue()));
					count++;
				}
			}

			_lboCombo.setValue((ConDiscretInt)wi.get("LBO"), _lboStringRepresentation);
		}
	}
	
	/**
	 * Mirrors setValues: each control writes its state into the same config object fetched from wi
	 * rather than returning a value.
	 */
	public void getValues(WANInterface wi)
	{			
		_framingCombo.getValue((ConStringTable)wi.get("Framing"));
		_codingCombo.getValue((ConStringTable)wi.get("Coding"));
		
		if (_perfMonitoringCheck != null)
		{
			_perfMonitoringCheck.getValue((Bool)wi.get("PerfMonitoring"));
		}
		if (_lboCombo != null)
		{
			_lboCombo.getValue((ConDiscretInt)wi.get("LBO"));
		}
	}
}
