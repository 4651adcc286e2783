package com.pelberel.nm.rasmon.dashboard;

import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
* Dashboard that shows its content below a title panel
* inside a border panel.
*/

public abstract class SimpleDashboard extends Dashboard implements GridBagShortcuts {

	String _title = new String(""); // dashboard title
	Label _titleLabel;
	protected Panel _pTitle;
	protected BorderPanel _bp;
	

	/**
	* Basic constructor
	*/
	public SimpleDashboard( DashboardContainer parent, String title ) {
		super(parent);
		_title = title;
	}

	/**
	* Appropriate for all Dashboards
	*/
	public void buildDisplay() {
		// -- Build components --
		_pTitle = new Panel();
		_bp = new BorderPanel();
		buildBorderPanel(_bp,_pTitle, _title);
	}
	
		
	/**
	 * Only builds and colours; layoutBorderPanel places the title and content.
	 */
	public void buildBorderPanel(Panel bp, Panel p, String title){
		// -- Build components --
		buildTitlePanel(p, title);
		bp.setBackground(Color.lightGray);
	}
	
    /* Build the title panel. Build the panel with the default title  */
	public void buildTitlePanel(){
		buildTitlePanel(_title);
	}
	
	/* Build the title panel with the title specified as the argument  */
	public void buildTitlePanel(String title){
		// Replaces _pTitle; a title panel already placed in the border panel stays there.
		_pTitle = new Panel();
		buildTitlePanel(_pTitle, title);
	}
	
	public void buildTitlePanel(Panel p, String title){
		p.setBackground(Color.gray);
		p.setForeground(Color.white);
		p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// _titleLabel always refers to the label built last, and setTitle updates only that one.
		_titleLabel = new Label(title);
		p.add(_titleLabel);
	}

	/**
	* Layout the panel normally within a border panel, Appropriate
	* for any dashboard using a table.
	*/
	public void normalLayout(Component area) {
		// -- Layout and add components --
		layoutBorderPanel(area);
		setLayout( new BorderLayout() );
		add( "Center" , _bp );
	}
	
	public void layoutBorderPanel(Component comp){
		layoutBorderPanel(_bp, _pTitle, comp);
	}
	
	public void layoutBorderPanel(Container bp, Panel pTitle, Component comp){
		bp.setLayout(new GridBagLayout());
		// The title spans row 0 horizontally and takes no extra height, while the content in row 1
		// takes all extra space.
		DialogUtil.constrain(bp, pTitle,
				  0, 0, 1, 1, GridBagConstraints.HORIZONTAL, 
				  GridBagConstraints.WEST, 1.0, 0.0,
				  0, 0, 0, 0 );
		DialogUtil.constrain(bp, comp,
				  0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
				  1.0, 1.0, 5, 5, 0, 5 );
	}

	public BorderPanel getBorderPanel(){
		return _bp;
	}
	
	public Panel getTitlePanel(){
		return _pTitle;
	}

	/**
	 * Returns the previous title; the label changes only once it has been built.
	 */
	public String setTitle(String title){
		String t = _title;
		_title = title;
		if (_titleLabel != null){
			_titleLabel.setText(_title);
		}
		return t;
	}

	// ----- Extra utility ------
	
	/**
	* Show the current time as the last refresh time.
	*/
	public void update() {
		update(new Date().getTime());
	}
	
	/**
	* Show the given time as the last refresh time.
	*/
	public void update(long time) {
		StatusBar sb = parent.getStatusBar();
		if (sb != null){
				// A fresh formatter is made on each call, set to the default time zone.
				DateFormat df = DateFormat.getTimeInstance( DateFormat.MEDIUM );
				df.setTimeZone(TimeZone.getDefault());
				sb.update("time",
					   ResUtil.get("IDS_LastRefreshTime")+
					   df.format(new Date(time)));
	    }
	}

	/**
	 * These fields are cleared explicitly because super.dispose only nulls fields declared by the
	 * runtime class, which is a subclass.
	 */
	public void dispose(){
		
		super.dispose();
		_title = null;
		_titleLabel = null;
		_pTitle = null;
		_bp = null;
		
		removeAll();
		
	}

}
