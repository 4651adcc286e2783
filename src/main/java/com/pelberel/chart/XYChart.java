/*
 * Assembles an AWT chart from a title, axis titles, a legend, x and y scales and a drawer, and
 * places a ChartCanvas to fill the container. With no ChartMechanic, a fixed default set of parts
 * is built. Otherwise each part comes from an integer code that the mechanic returns for a named
 * key, and a code of 0 omits a title or the legend. Every part except the canvas goes into
 * _components. dataUpdate pushes the current data, or its last-N-columns subset, to each of them.
 * A string-keyed attribute table with typed get/set overloads holds chart options such as "Subset"
 * and "Stacked".
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;
import com.pelberel.tools.GridBagShortcuts;

import gjt.DoubleBufferedContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Title:		XYChart
 * Description:	A Chart with an X and Y axis.
 */ 

public class XYChart extends DoubleBufferedContainer implements ChartShortcuts, GridBagShortcuts {
	Scale _xScale, _yScale;
	ChartCanvas _canvas;
	ChartDrawer _drawer;
	DataModel _data, _subsetData;
	Hashtable _attributes;
	ChartStyleScheme _styleScheme;
	ChartMechanic _mechanic;
	ChartLegend _legend;
	ChartTitle _title;
	ChartTitle _xTitle;
	ChartTitle _yTitle;
	/**
	 * ChartComponents in the order titles, legend, x scale, y scale, drawer. dataUpdate notifies
	 * them in this order.
	 */
	Vector _components;

    private final boolean DEBUG = false;

    public XYChart(DataModel data) {
		this(data, null);
	}

	public XYChart(DataModel data, ChartMechanic mechanic) {
		// Must be set before buildChart, because buildParts chooses between defaults and mechanic
		// lookups by checking it.
		_mechanic = mechanic;
		_data = data;
		_subsetData = data;
		_attributes = new Hashtable();
		_components = new Vector();
		buildChart();
	}

	public void setSize(int width, int height) {
		// Only the canvas is resized. The container's own size follows from its GridBag layout.
		_canvas.setSize(width, height);
	}

	public void buildChart() {
		buildParts();
		buildDisplay();
	}
	
	public void buildParts() {
        _styleScheme = new ChartStyleScheme();
        if(_mechanic == null)
            buildDefaultParts();
        else {
            // The defaults passed here are used when the mechanic has no code for a key. Titles
            // and legend default to 1, meaning shown.
            setTitle(1);
            setXTitle(1);
            setYTitle(1);
            setLegend(1);
            setXScale(1);
            setYScale(2);
            setDrawer(1);
        }
		// Omitted titles or legend stay null and are left out of the component list, so dataUpdate
		// never sees them.
		if(_title != null)
			_components.addElement(_title);
		if(_xTitle != null)
			_components.addElement(_xTitle);
		if(_yTitle != null)
			_components.addElement(_yTitle);
		if(_legend != null)
			_components.addElement(_legend);
		_components.addElement(_xScale);
		_components.addElement(_yScale);
		_components.addElement(_drawer);
		// The canvas is created last and is not added to _components.
		setCanvas(0);
	}
	
	public void setCanvas(int defaultCanvas) {
		// Code 1 selects the limit canvas. Any other value, or no mechanic, gives the plain
		// canvas.
		int canvas = (_mechanic == null) ? defaultCanvas : _mechanic.get("Canvas", defaultCanvas);
		switch(canvas) {
		case 0:
			_canvas = new ChartCanvas(this);
			break;
		case 1:
			_canvas = new LimitChartCanvas(this);
			break;
		default:
			_canvas = new ChartCanvas(this);
			break;
		}
	}

	public void setLegend(int defaultLegend) {
		// Called only from the mechanic branch of buildParts, since it dereferences _mechanic
		// without a null check.
		int legend = _mechanic.get("Legend", defaultLegend);
		if(legend == 0) return;
		_legend = new ChartLegend(this);
	}

	public void setTitle(int defaultTitle) {
		int title = _mechanic.get("Title", defaultTitle);
		if(title == 0) return;
		_title = new ChartTitle(this, "Title");
	}

	public void setXTitle(int defaultTitle) {
		int title = _mechanic.get("XTitle", defaultTitle);
		if(title == 0) return;
		_xTitle = new ChartTitle(this, "XTitle");
	}

	public void setYTitle(int defaultTitle) {
		int title = _mechanic.get("YTitle", defaultTitle);
		if(title == 0) return;
		_yTitle = new ChartTitle(this, "YTitle");
	}

	public void setXScale(int defaultXScale) {
		int scale = _mechanic.get("XAxisScale", defaultXScale);
		switch(scale) {
		case 1:
			_xScale = new BucketScale(false, this);
			break;
		// Code 3 selects a time axis. Every other code, including the default 1, gives a bucket
		// axis.
		case 3:
			_xScale = new TimeScale(false, this);
			break;
		default:
			_xScale = new BucketScale(false, this);
			break;
		}
	}
	
	public void setYScale(int defaultYScale) {
		int scale = _mechanic.get("YAxisScale", defaultYScale);
		switch(scale) {
		// Every code yields a RealScale, so the y axis is always real-valued.
		case 2:
			_yScale = new RealScale(true, this);
			break;
		default:
			_yScale = new RealScale(true, this);
			break;
		}
	}

	public void setDrawer(int defaultDrawer) {
		int drawer = _mechanic.get("ChartDrawer", defaultDrawer);
		switch(drawer) {
		case 1:
			_drawer = new LineChartDrawer(this);
			break;
		case 5:
			// The stacked drawer also sets the "Stacked" attribute to true for other parts to
			// read.
			_drawer = new StackedAreaChartDrawer(this);
            set("Stacked", true);
			break;
		case 6:
			_drawer = new LimitChartDrawer(this);
			break;
		default:
			_drawer = new LineChartDrawer(this);
			break;
		}
	}
	
	public void buildDefaultParts() {
		_legend = new ChartLegend(this);
		_xScale = new BucketScale(false, this);
		_yScale = new RealScale(true, this);
		_drawer = new LineChartDrawer(this);
		_title = new ChartTitle(this, "Title");
		_xTitle = new ChartTitle(this, "XTitle");
		_yTitle = new ChartTitle(this, "YTitle");
	}
	
	public void buildDisplay() {
		((Container) this).setLayout(new GridBagLayout());

		// One cell, filled both ways with weight 1.0 and a 5-pixel margin on each side, so the
		// canvas takes all the space.
		DialogUtil.constrain(this, _canvas, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
	}

	//	Object Accessors

	public Object get(String name, Object defaultValue) {
		Object o = _attributes.get(name);
		// A null stored value cannot be told apart from a missing key, and both return the
		// default.
		if(o == null) return defaultValue;
		return o;
	}

	public double get(String name, double defaultValue) {
		// The stored object must have the same wrapper type as the default. For example, an
		// Integer stored under a name read with a double default throws ClassCastException.
		return ((Double)get(name, new Double(defaultValue))).doubleValue();
	}

	public int get(String name, int defaultValue) {
		return ((Integer)get(name, new Integer(defaultValue))).intValue();
	}

	public boolean get(String name, boolean defaultValue) {
		return ((Boolean)get(name, new Boolean(defaultValue))).booleanValue();
	}

	public void set(String name, Object value) {
		_attributes.put(name, value);
	}

	public void set(String name, boolean value) {
		set(name, new Boolean(value));
	}

	public void set(String name, double value) {
		set(name, new Double(value));
	}

	public void set(String name, int value) {
		set(name, new Integer(value));
	}

	public void update() {
		_canvas.repaint();
	}

	public void buildData() {
		// -1, the default when "Subset" is unset, means use the full data set.
		int subsetSize = get("Subset", -1);
        if(subsetSize == -1) _subsetData = _data;
        else _subsetData = buildSubsetData(subsetSize);
		// Components always receive _subsetData, so they see the subset rather than the full
		// model.
		dataUpdate();
	}

    public int getRealDataColumnCount() {
        // Counts the full model's columns, not the subset's.
        return _data.getColumnCount();    
    }

	public void dataUpdate() {
		for(int i = 0; i < _components.size(); i++) {
			((ChartComponent)_components.elementAt(i)).dataUpdate(_subsetData);
		}
	}

    // Builds a copy of the data holding only the last nEntries columns
	public DataModel buildSubsetData(int nEntries) {
		int nColumns = _data.getColumnCount();
		// Example: with 10 columns, a subset of 4 starts at column 6 and keeps columns 6 to 9. A
		// subset of 15 starts at 0 and copies every column.
		int startPoint = Math.max(nColumns - nEntries, 0);
		ChartDataModel tData = new ChartDataModel();
        int nRows = _data.getRowCount();
        String[] rowNames = new String[nRows];
        for(int r = 0; r < nRows; r++) rowNames[r] = _data.getRowLabel(r);

        // All rows are kept with their labels. Only the column range is trimmed.
        tData.setDataRows(rowNames);

		for(int c = startPoint; c < nColumns; c++) {
			Object x = _data.getColumnLabel(c);
            
            double[]d = new double[nRows];
            for(int r = 0; r < nRows; r++) d[r] = _data.getValue(r,c);
			tData.appendDataColumn(d, x);
		}
		tData.setRowVariableName(_data.getRowVariableName());
		tData.setColumnVariableName(_data.getColumnVariableName());
		tData.setName(_data.getName());
		return tData;
	}


	//  - Public Accessor Methods	------------------------------------------
	public ChartDrawer getDrawer(){
		return _drawer;
	}

	public ChartStyleScheme getStyleScheme(){
		return _styleScheme;
	}

	public ChartCanvas getCanvas(){
		return _canvas;
	}

	public Scale getXScale() {
		return _xScale;
	}

	public Scale getYScale() {
		return _yScale;
	}

	public DataModel getData() {
		return _data;
	}
	
	public void setData(ChartDataModel data) {
		// Replaces only the full model. The subset and the components keep the old data until
		// buildData runs.
		_data = data;
	}

	public ChartLegend getLegend() {
		return _legend;
	}
	
	public ChartTitle getTitle() {
		return _title;
	}
	
	public ChartTitle getXTitle() {
		return _xTitle;
	}

	public ChartTitle getYTitle() {
		return _yTitle;
	}

	public Image createRotatedTitle(ChartTitle title, Dimension bounds) {
		String strText = title.getText();

		// Component.createImage returns null for a component that is not displayable, so this
		// needs the chart to be showing.
		Image iText = ((Component) this).createImage(bounds.width, bounds.height);
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(iText, 0);
		try { mt.waitForAll(); }
		catch (InterruptedException e) { }
		Graphics g = iText.getGraphics();
		
		// The title is drawn unrotated into the off-screen image and then turned.
		title.drawNormal(g,0,0);
		g.dispose();

		iText = rotateImage(iText);
		return iText;
	}

	// Rotates the image by 90 degrees counter-clockwise
	private Image rotateImage(Image im) {
		// Both dimensions are read with this container as observer. They are only valid once the
		// image is loaded, which createRotatedTitle waits for.
		int width = im.getWidth(this);
		int height = im.getHeight(this);
		
		int[] pixels = new int[width * height];
		Image newImage = null;

		try {
			PixelGrabber pg = new PixelGrabber(im, 0, 0, width, height, pixels, 0, width);
			// Rotation runs only when every pixel was grabbed. Otherwise, or if the grab is
			// interrupted, null is returned.
			if (pg.grabPixels() && ((pg.getStatus() & ImageObserver.ALLBITS) != 0)) {
				int[] newPixels = new int[width * height];
				int newIndex = 0;
				// Source columns are read from right to left, and each becomes one row of the
				// output. So the top-right source pixel lands at the top-left, which is a
				// counter-clockwise turn.
				for (int x = width - 1; x > -1; x--) {
					for (int y = 0; y < height; y++) {
						newPixels[newIndex++] = pixels[(y * width) + x];
					}  
				}
				// The output swaps dimensions, so it is height pixels wide and width pixels tall,
				// with a scanline length of height.
				newImage = ((Component) this).createImage(new MemoryImageSource(height, width, newPixels, 0, height));
			} 	
		} catch (InterruptedException e) {
		}
		return newImage;
	}
}
