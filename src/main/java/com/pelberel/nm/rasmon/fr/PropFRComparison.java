/*
 * A property page for chart options: the refresh interval, 3D and label toggles, and whether
 * charts use all collected data or only the last few minutes. The constructor saves each incoming
 * value in an _old field and sets the controls from it. The getters read the controls, and
 * isChanged compares them against the saved values. The interval is passed in and returned in
 * milliseconds but edited in whole seconds. itemStateChanged enables the time-span spin box only
 * while the "recent" choice is selected.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;

//-------------------------------------------------------------------
//  PropFRComparison
//
public class PropFRComparison 
	extends Container 
	implements GridBagShortcuts, JCItemListener
{
	TSCheckbox			_cbShow3D;
	TSCheckbox			_cbShowLabels;
	TSRadioButton		_rAllData;
	TSRadioButton		_rRecent;
	TSRadioButtonGroup	_rgData;
	TSSpinBox			_spTimeSpan;
	TSSpinBox			_spInterval;
	
	/**
	 * The values given to the constructor, kept only so isChanged can detect edits.
	 */
	boolean				_oldShow3D,
						_oldShowLabels,
						_oldAllData;
	int					_oldTimeSpan,
						_oldInterval;
						
	String				_helpReference;

	//---------------------------------------------------------------
	//  PropFRComparison (ctor)
	public PropFRComparison( 
		boolean show3D, 
		boolean showLabels, 
		boolean allData, 
		int		timeSpan, 
		int		maxTimeSpan, 
		int		interval 
	)
	{
		_oldShow3D = show3D;
		_oldShowLabels = showLabels;
		_oldAllData = allData;
		_oldTimeSpan = timeSpan;
		_oldInterval = interval;
		
		// Edits seconds from 1 to 999. The millisecond input is divided by 1000 and truncated,
		// e.g. 15500 becomes 15, and getInterval then returns 15000, so isChanged reports a change
		// even when nothing was edited.
		_spInterval = new TSSpinBox( 4 );
		_spInterval.setMinimum( 1 );
		_spInterval.setMaximum( 999 );
		_spInterval.setIncrement( 1 );
		_spInterval.setIntValue( interval / 1000 );
		
		Label lInterval = new Label( ResUtil.get( "IDS_RefreshIntervalSeconds" ) );
		GroupPanel gpInterval = new GroupPanel( ResUtil.get( "IDS_RefreshInterval" ) );
		gpInterval.setAlignLeft();
		gpInterval.setLayout( new GridBagLayout() );		
		
		DialogUtil.constrain( gpInterval, lInterval,
			0, 0,									// x, y 
			1, 1, 									// rowspan, colspan
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST,
			1.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( gpInterval, _spInterval,
			1, 0, 									// x, y
			1, 1, 									// rowspan, colspan
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		_cbShow3D =  new TSCheckbox( StringTable.get( "IDS_ShowChartsIn3D" ) );
		_cbShowLabels =  new TSCheckbox( StringTable.get( "IDS_ShowLabelsOnPieCharts" ) );
		
		_cbShow3D.setState( show3D );
		_cbShowLabels.setState( showLabels );
		
		GroupPanel gp =  new GroupPanel( StringTable.get( "IDS_ChartDisplay" ) );
		gp.setAlignLeft();
		gp.setLayout( new GridBagLayout() );
		
		DialogUtil.constrain( gp, _cbShow3D,
			0, 0,									// x, y 
			1, 1, 									// rowspan, colspan
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST,
			1.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( gp, _cbShowLabels,
			0, 1, 									// x, y
			1, 1, 									// rowspan, colspan
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST,
			1.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		_rgData = new TSRadioButtonGroup();
		_rgData.dontUsePanel();
		// The allData flag decides which button starts with state 1 (selected); getAllData reads
		// the same 1 back.
		_rAllData = new TSRadioButton( StringTable.get( "IDS_AllTheDataCollectedSoFar" ), allData ? 1 : 0, _rgData );
		_rRecent = new TSRadioButton( StringTable.get( "IDS_DataCollectedInThePastNumberOfMinutes" ), allData ? 0 : 1, _rgData );
		// Both buttons listen, so switching in either direction updates whether the spin box is
		// enabled.
		_rAllData.addItemListener( this );
		_rRecent.addItemListener( this );
		
		_spTimeSpan = new TSSpinBox( 4 );
		_spTimeSpan.setMinimum( 1 );
		// The upper bound comes from the caller's maxTimeSpan; the lower bound is 1 minute.
		_spTimeSpan.setMaximum( maxTimeSpan );
		_spTimeSpan.setIncrement( 1 );
		_spTimeSpan.setIntValue( timeSpan );
		// Disabled at start when all data is chosen, matching what itemStateChanged does later.
		_spTimeSpan.setEnabled( !allData );
		
		Label l = new Label( StringTable.get( "IDS_DisplayChartsBasedOn:" ) );
		
		GroupPanel gpData = new GroupPanel( StringTable.get( "IDS_DataCollection" ) );
		gpData.setAlignLeft();
		gpData.setLayout( new GridBagLayout() );
		
		// The label takes its own row; the two buttons go under it from column 1, and the
		// time-span box sits to the right of the "recent" button in row 2.
		DialogUtil.constrain( gpData, l,
			0, 0,									// x, y 
			0, 1, 									// rowspan, colspan
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( gpData, _rAllData,
			1, 1,									// x, y 
			0, 1, 									// rowspan, colspan
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( gpData, _rRecent,
			1, 2,									// x, y 
			-1, 1, 									// rowspan, colspan
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( gpData, _spTimeSpan,
			-1, 2,									// x, y 
			0, 1, 									// rowspan, colspan
			GridBagConstraints.NONE,
			GridBagConstraints.WEST,
			0.0, 0.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		// Three groups stacked top to bottom: refresh interval, data collection, chart display.
		setLayout( new GridBagLayout() );
		
		DialogUtil.constrain( this, gpInterval,
			0, 0,									// x, y 
			1, 1, 									// rowspan, colspan
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( this, gpData,
			0, -1,									// x, y 
			1, 1,									// rowspan, colspan
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( this, gp,
			0, -1,									// x, y 
			1, 1, 									// rowspan, colspan
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,								// weightx, weighty
			5, 5, 5, 5								// insets (t, l, b, r)
		);		
	}

	//---------------------------------------------------------------
	//  getInterval
	public int getInterval()
	{
		// Converts seconds back to milliseconds, e.g. 30 becomes 30000, the unit the constructor
		// received.
		return new Long( _spInterval.getValue() ).intValue() * 1000;
	}
	
	//---------------------------------------------------------------
	//  getShow3D
	public boolean getShow3D()
	{
		return _cbShow3D.isTrue();
	}
	
	//---------------------------------------------------------------
	//  getShowLabels
	public boolean getShowLabels()
	{
		return _cbShowLabels.isTrue();
	}
	
	//---------------------------------------------------------------
	//  getAllData
	public boolean getAllData()
	{
		return _rAllData.getState() == 1;
	}
	
	//---------------------------------------------------------------
	//  getTimeSpan
	public int getTimeSpan()
	{
		return new Long( _spTimeSpan.getValue() ).intValue();
	}
	
	//---------------------------------------------------------------
	//  isChanged
	public boolean isChanged()
	{
		// Any one control that differs from its constructor value counts as a change; the interval
		// is compared in milliseconds.
		boolean changed = ( 
				( _oldShow3D != _cbShow3D.isTrue() ) || 
				( _oldShowLabels != _cbShowLabels.isTrue() ) ||
				( getAllData() != _oldAllData ) ||
				( getTimeSpan() != _oldTimeSpan ) ||
				( getInterval() != _oldInterval )
			);
		
		return changed;
	}
	
	//---------------------------------------------------------------
	//  itemStateChanged
	public void itemStateChanged( JCItemEvent event )
	{
		// Called for either radio button; the time span matters only when "recent" is selected.
		_spTimeSpan.setEnabled( !getAllData() );
	}

}
