/*
 * Draws a DataModel as a 2D, sheared 2.5D or rotated 3D chart on a buffered 3D canvas, using a
 * ChartConstructor to build the drawables. Data, view or setting changes only set _modified. The
 * next paint or update then calls setConstructor to rebuild the drawables and marks the buffer
 * stale. After that, the chart's bounding box is fitted into the canvas minus the insets, either
 * on every update or once after a size change. setConstructor reads _data, so data must be present
 * before any build.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.ChartGraphics;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;
import com.ralsanex.chart.v1_0.graphics.Point3D;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import shiva.nm.dialogs.utils.Assert;

public class SimpleChart extends Canvas3DBuffered implements DataUpdateListener {
	DataModel _data;
	boolean _singleAutoScale = false;
	boolean _autoScaling = true;
	/**
	 * True whenever data, view mode or settings change, and cleared by setConstructor. While it is
	 * true, the next update rebuilds every drawable.
	 */
	boolean _modified = true;
	/**
	 * Bounding box from the last build that produced graphics. Auto-scaling fits this box into the
	 * area inside _drawInsets.
	 */
	Point3D _bounds[];
	Insets _drawInsets;
	ChartGraphics _graphics;
	Dimension _lastSize;

	ChartConstructor _constructor;
	ChartSettings _settings;
	int _viewMode;

	/**
	 * View mode codes. setConstructor asserts that the constructor supports the chosen one before
	 * building.
	 */
	static public final int VIEW2D = 0;
	static public final int VIEW2PT5D = 1;
	static public final int VIEW3D = 2;

    public static final boolean VERICAL = true;
    public static final boolean HORIZONTAL = false;

	static double defaultViewRotation = -45;
	static double defaultViewTilt = 20;
	static double defaultViewDistance = 50;
	static double defaultShearFactor = 0.5;

    private final boolean DEBUG = false;

    //	- Constructor and constructor configuration -----------------------------
	public SimpleChart(ChartConstructor constructor, int viewMode, DataModel data) {
		// Must be assigned before setConstructor, which reads the data's range and column count.
		_data = data;
		_settings = new ChartSettings();
		_lastSize = new Dimension(0,0);
		_drawInsets = new Insets(20,20,20,20);
		setConstructor(constructor, viewMode);
	}

	public void setData(DataModel newData, boolean immediateUpdate) {
		_data = newData;
		_settings.setDataRange(_data);
		_modified = true;
		// Marks the buffer stale right away. Otherwise only _modified is set and the rebuild waits
		// for the next update.
		if(immediateUpdate) setUpToDate(false);
	}

	// - Data Listener Methods -------------------------------------------------
	public void dataUpdate(DataUpdateEvent due) {
		_modified = true;
		repaint();
	}
	
	public void setConstructor(ChartConstructor constructor, int viewMode) {
		// Clears drawables from the previous build so they do not pile up on the canvas.
		clear();
		_constructor = constructor;
		Assert.True(_constructor.supports(viewMode),
				"Constructor " + _constructor + " does not support this viewMode!");
		_viewMode = viewMode;
		_settings.setDataRange(_data);
		_settings.addDrawables(this);
		// With zero columns no graphics are built. The return below then leaves _bounds from the
		// previous build in place.
		if(_data.getColumnCount() != 0) {
			_graphics = constructor.build(_settings, _data);
		} else {
			_graphics = null;
		}
		// Cleared even when nothing was built, so an empty model is not rebuilt on every update.
		_modified = false;
		if(_graphics == null) return;
		switch(_viewMode) {
		case VIEW2D:
			super.setView(0,0,3);
			setShear(0);
			_graphics.add2DTo(this);
			_bounds = _graphics.get2DBoundingBox();
			break;
			
		case VIEW2PT5D:
			// Same straight-on view as 2D, but with shear added so the 3D drawables show depth.
			super.setView(0,0,3);
			setShear(defaultShearFactor);			
			_graphics.add3DTo(this);
			_bounds = _graphics.get3DBoundingBox();
			break;
			
		case VIEW3D:
			super.setView(
					defaultViewRotation,
					defaultViewTilt,
					defaultViewDistance);
			_graphics.add3DTo(this);
			_bounds = _graphics.get3DBoundingBox();
			break;
		}
	}
	
	// - Settings --------------------------------------------------------------
	public void setViewMode(int newViewMode) {
		// Not validated here. The supports() assertion fires on the rebuild triggered by the next
		// update.
		_viewMode = newViewMode;
		_modified = true;
	}
	
	public void setAutoScale(boolean autoScale) {
		_autoScaling = autoScale;
	}

	public void setBackgroundImage(Image bgImage, boolean tiled) {
		_settings.setBackgroundImage(bgImage, tiled);
		_modified = true;
	}

	public void setSetting(String settingName, Object settingValue) {
		_settings.setSetting(settingName, settingValue);
		_modified = true;
	}

	public Object getSetting(String settingName, Object defaultSetting) {
		return _settings.getSetting(settingName, defaultSetting);
	}

	// - Update --------------------------------------------------------------
	public void paint(Graphics g) {
		update(g);
	}

	public void update(Graphics g) {
		Dimension size = getSize();
		// Auto scale once whenever the canvas size has changed
		if((size.width != _lastSize.width) || (size.height != _lastSize.height)) {
			// Requests one auto-scale even when continuous auto-scaling is off.
			_singleAutoScale = true;
			_lastSize = size;
		}
		if(_modified) {
			setConstructor(_constructor, _viewMode);
			super.setUpToDate(false);
		}
		if((_autoScaling || _singleAutoScale) && _bounds != null) {
			_singleAutoScale = false;
			// Example: a 400x300 canvas with 20-pixel insets fits the bounds into a 360x260 window
			// whose top-left corner is at (20,20).
			setBoundingWindow(_bounds, _drawInsets.left, _drawInsets.top,
				size.width - (_drawInsets.left + _drawInsets.right),
				size.height - (_drawInsets.top + _drawInsets.bottom));
		}
		super.update(g);
	}	
	
}
