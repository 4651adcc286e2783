package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.events.AWTEventHandler;
import com.ralsanex.chart.v1_0.events.ChartClickListener;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;
import com.ralsanex.chart.v1_0.events.PropertyUpdateEvent;
import com.ralsanex.chart.v1_0.events.PropertyUpdateListener;
import com.ralsanex.chart.v1_0.graphics.BufferedCanvas3D;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3DDrawable;
import com.ralsanex.chart.v1_0.graphics.RelativePosition;
import com.ralsanex.chart.v1_0.parts.DefaultStyleCustomizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * The Chart class is a container for creating and rendering
 * charts.  The chart type is specified by a ChartBuilder object,
 * and the data displayed by the chart is provided by the DataModel
 * object.  A Chart object supports a view mode property, one
 * of: VIEW2D, VIEW2PT5D, or VIEW3D.  If the ChartBuilder
 * does not support the selected view mode, the 3D view is
 * attempted, then 2D, and finally 2.5D.
 * If the ChartBuilder does not support any of the standard
 * view modes, an exception is thrown.
 * 
 * The Chart class provides a series of set() methods for
 * setting chart properties, such as the title, the legend,
 * the chart height, the data range and the view parameters.
 * Each of them marks the chart as modified so that it is
 * rebuilt on the next update.
 *
 * @see com.ralsanex.chart.v1_0.DataModel
 * @see com.ralsanex.chart.v1_0.ChartBuilder
 */
public class Chart extends BufferedCanvas3D
    implements DataUpdateListener, PropertyUpdateListener {
        
    /** 
     * The data displayed by the chart
     */
    DataModel data_;
    
    /**
     * Container of the chart properties
     */
    ChartProperties properties_;
    
    /**
     * The ChartBuilder which specifies what chart geometry
     * to build based on the chart data
     */
    ChartBuilder chartBuilder_;
   
    /**
     * The ChartGraphics object which contains the Drawables and
     * sort tree for the current chart
     */
    ChartGraphics chart_;	
     
    /**
     * The current view mode.
     */
    int viewMode_;
    
    /**
     * Indicating that properties have been modified since the
     * ChartGraphics object was created and the object needs to
     * be rebuilt
     */
    boolean modified_;
    
    /**
     * the insets of the drawing area
     */
    Insets drawInsets_;
    
    /**
     * the bounding box of the current chart
     */
    Point3D[] bounds_;
    
    /**
     * Passes clicks on the chart to the registered ChartClickListeners
     */
    ClickEventHelper clickHelper_;
    
    /**
     * The handler for mouse/keyboard events generated from the
     * window system.  This defaults to an instance of
     * com.ralsanex.chart.v1_0.DefaultAWTEventHandler.
     * 
     * @see com.ralsanex.chart.v1_0.events.AWTEventHandler
     */
    AWTEventHandler eventHandler_;
    
    /**
     *auto-scaling flag
     */
    boolean autoScaling_;
    
    /**
     * requests a single auto-scale on the next update
     */
    boolean singleAutoScale_;
    
    /**
     * The size of the Chart window at the last update
     */
    Dimension lastSize_;
    
	/**
	 * the default view rotation, tilt and distance of the 3D view
 	 */
    static double defaultViewRotation = -45;
    /**
     * Defaults for the 3D view; setChartBuilder applies them each time it builds in VIEW3D mode,
     * so any view set with setView lasts only until the next rebuild.
     */
    static double defaultViewTilt = 20;
   static double defaultViewDistance = 50; 
   
	/**
	 * the fraction of X coordinate shift per unit z (depth)
	 */
   static double defaultShearFactor = 0.5;

    /** View mode constant for two dimensional charts */
    public static final int VIEW2D = 0;
    /** View mode constant for two and a half dimensional charts */
    public static final int VIEW2PT5D = 1;
    /** View mode constant for three dimensional charts */
    public static final int VIEW3D = 2;
    
    /** chart orientation constant for a vertical orientation*/
    public static final boolean VERTICAL = true;
    /** chart orientation constant for a horizontal orientation*/
    public static final boolean HORIZONTAL = false;
    
    /**
     * Creates an empty chart without data, using a NullChart builder
     * in 2D view mode.
     */
    public Chart() {
        // The default chart has no model, so it registers as no model's listener and the builder
        // below is built with null data.
        data_ = null;
        properties_ = new ChartProperties();
        clickHelper_ = new ClickEventHelper(data_);
        ClickCallbackGenerator ccg = new ClickCBGen(clickHelper_);
        properties_.setClickCallbackGenerator(ccg);
        // VIEW2D is the mode used for the empty chart below.
        eventHandler_ = new DefaultAWTEventHandler(this, VIEW2D);
        set2DStyleCustomizer(new DefaultStyleCustomizer());
        set3DStyleCustomizer(new DefaultStyleCustomizer());

       // Insets take (top, left, bottom, right). In a 400x300 window the chart is fitted into a
       // 340x180 area whose corner is at (30, 70).
       drawInsets_ = new Insets(70, 30, 50, 30);
       lastSize_ = new Dimension(0, 0);
        
        // With data_ null the data range is left at the ChartProperties defaults.
        setChartBuilder(new NullChart(), VIEW2D);
    }

  
 /**
  * Creates a chart of the given type for the given data.
  * 
  * @param chartBuilder the chart type to create out of the DataModel
  * @param viewMode the view mode
  * @param data the data to chart
  */
    public Chart(ChartBuilder chartBuilder, int viewMode, DataModel data) {
        // data must not be null; it is dereferenced straight away.
        data_ = data;
        data_.addDataUpdateListener(this);
        properties_ = new ChartProperties();
        clickHelper_ = new ClickEventHelper(data_);
        ClickCallbackGenerator ccg = new ClickCBGen(clickHelper_);
        properties_.setClickCallbackGenerator(ccg);
        eventHandler_ = new DefaultAWTEventHandler(this, viewMode);
        autoScaling_ = false;
        // Requests a fit on the first update. The first update would fit anyway, because lastSize_
        // starts at 0x0.
        singleAutoScale_ = true;
        // Like every setter here this sets modified_. The setChartBuilder call at the end clears
        // it again, so the first paint does not rebuild a second time.
        setTitle(data.getName());
        set2DStyleCustomizer(new DefaultStyleCustomizer());
        set3DStyleCustomizer(new DefaultStyleCustomizer());
        drawInsets_ = new Insets(70, 30, 50, 30);
        lastSize_ = new Dimension(0, 0);
    
        // Must come before setChartBuilder so that the first build already sees the label setting.
        if(viewMode == VIEW2PT5D) {
            setTrue3DLabels(false);
        }
            
        // A null builder makes setChartBuilder treat this as the first builder, so it takes the
        // data range from the model.
        chartBuilder_ = null;
        setChartBuilder(chartBuilder, viewMode);
    }
        
    /**
     * Sets the chart builder to use to construct the chart
     * for the data model.  This method also sets the view mode to use
     * for the chart.
     * 
     * @param chartBuilder the chart builder geometry generator
     * @param viewMode one of VIEW2D, VIEW2PT5D or VIEW3D
     * @see ChartBuilder
     */
    public void setChartBuilder(ChartBuilder chartBuilder, int viewMode) {
        // The canvas is cleared before the new build adds its drawables further down.
        clear();
        boolean newIsStacked = 
            (chartBuilder instanceof StackedBarChart) || 
            (chartBuilder instanceof StackedAreaChart);
        // instanceof on a null builder is false, so the first builder always counts as
        // non-stacked.
        boolean oldWasStacked = 
            (chartBuilder_ instanceof StackedBarChart) || 
            (chartBuilder_ instanceof StackedAreaChart);

        // the data range is reset on the first builder or when switching
        // between stacked and non-stacked charts
        if(data_ != null) {
            // On an ordinary rebuild with the same builder, the range is kept. This preserves a
            // range set through setDataRange across rebuilds.
            if(chartBuilder_ == null || 
                newIsStacked != oldWasStacked) {
                if(newIsStacked) {
                    // This sets only the high bound; the low bound stays where it was.
                    setStackedColumnsDataRange();        
                } else {
                    properties_.setDataRange(data_);
                }
            }
        }
        
        // Stored before the mode check. If no mode is supported, the exception leaves this builder
        // in place and the canvas already cleared.
        chartBuilder_ = chartBuilder;
            
        // Fallback order: the requested mode, then 3D, then 2D, then 2.5D.
        if(chartBuilder_.supports(viewMode)) {
            viewMode_ = viewMode;
        } else if(chartBuilder_.supports(VIEW3D)) {
            System.err.println("Chart.setChartBuilder: The specified " +
                "chart builder does not support the specifed view mode; " +
                "using 3D view.");
            viewMode_ = VIEW3D;
        } else if(chartBuilder_.supports(VIEW2D)) {
            System.err.println("Chart.setChartBuilder: The specified " +
                "chart builder does not support the specifed view mode; " +
                "using 2D view.");
            viewMode_ = VIEW2D;        
        } else if(chartBuilder_.supports(VIEW2PT5D)) {
            System.err.println("Chart.setChartBuilder: The specified " +
                "chart builder does not support the specifed view mode; " +
                "using 2PT5D view.");
            viewMode_ = VIEW2PT5D;        
        } else {
                throw new IllegalArgumentException("Chart.setChartBuilder: " +
                "The specified chart builder does not support the specified view mode " +
                "or any of the standard view modes.");
        }

        // data_ is null for a chart made with the default constructor.
        chart_ = chartBuilder_.build(properties_, data_);

        // Cleared even when the build returns null. Setters called during the build, such as
        // setDataRangeHigh from setStackedColumnsDataRange, are absorbed here.
        modified_ = false;
        
        // With no chart, the view and bounds_ keep their values from the previous build.
        if(chart_ == null) {
            return;
        }
       	
        switch(viewMode_) {
            case VIEW2D:
                // 2D is a straight-on view at distance 3 with no shear.
                super.setView(0.0, 0.0, 3.0);
                setShear(0);
                chart_.add2DTo(this);
                bounds_ = chart_.get2DBoundingBox();
                break;
            case VIEW2PT5D:
                super.setView(0.0, 0.0, 3.0);
                // 2.5D uses the same front view and shows depth by shear: x shifts by 0.5 per unit
                // of z.
                setShear(defaultShearFactor);
                chart_.add3DTo(this);
                bounds_ = chart_.get3DBoundingBox();
                break;
            case VIEW3D:
                super.setView(defaultViewRotation,
                    defaultViewTilt,
                    defaultViewDistance);
                chart_.add3DTo(this);
                bounds_ = chart_.get3DBoundingBox();
                break;
            // Not reached, since viewMode_ is always one of the three constants after the checks
            // above.
            default:
                break;
        }
		
    } 
    
    /**
     * Requests that the bounding box be fitted to the drawing
     * area on the next update.
     */
    public void autoScale() {
        // A one-off request; update clears it once a fit has actually been done.
        singleAutoScale_ = true;
    }
    
    /**
     * Redirects to update().
     */
    public void paint(Graphics g) {
        // Routing paint through update means both paths rebuild and rescale before drawing.
        update(g);
    }
    
    /**
     * Rebuilds the chart if it was modified, rescales it if needed
     * and redraws it.
     */
    public void update(Graphics g) {
        Dimension size = getSize();
        // A resize queues a single fit even when auto scaling is off.
        if(size.width != lastSize_.width || 
            size.height != lastSize_.height) {
            singleAutoScale_ = true;
            lastSize_ = size;
        }   
        // Setters only mark the chart; the rebuild happens here. Many setter calls between paints
        // cost one rebuild.
        if(modified_) {
            setChartBuilder(chartBuilder_, viewMode_);
        }
        
        // Without bounds no fit is done, and the request stays pending until a build supplies
        // bounds.
        if((autoScaling_ || singleAutoScale_) && bounds_ != null) {
            singleAutoScale_ = false;
            
            // Fits bounds_ into the area inside the insets. For a 400x300 window with the default
            // insets the area is x=30, y=70, 340 wide and 180 high.
            setBoundingWindow(
                bounds_, 
                drawInsets_.left, 
                drawInsets_.top, 
                size.width - (drawInsets_.left + drawInsets_.right), 
                size.height - (drawInsets_.top + drawInsets_.bottom));
        }

        super.update(g);
    }
   
    /**
     * Enables or disables auto scaling on every update.
     */
    public void setAutoScaling(boolean autoScaling) {
        autoScaling_ = autoScaling;
    }
    
    /**
     * Sets the AWT event handler
     */
    public void setAWTEventHandler(AWTEventHandler eventHandler) {
        // null is accepted; handleEvent then passes every event to the super class.
        eventHandler_ = eventHandler; 
    }
    
    /**
     * Sets the drawable to place behind the chart
     */
    public void setBackgroundDrawable(Drawable drawable) {
        properties_.addProperty("BackgroundDrawable", drawable);
        modified_ = true;
    }
    
    /**
     * Set the base pad
     */
    public void setBasePad(double basePad) {
        // Numeric properties are stored as Double because ChartProperties.getProperty(String,
        // double) casts the stored value to Double.
        properties_.addProperty("BasePad", new Double(basePad));
        modified_ = true;
    }
    
    /**
     * Sets the chart height
     */
    public void setChartHeight(double chartScaleY) {
        properties_.setChartHeight(chartScaleY);
        modified_ = true;
    }

    /**
     * Sets the orientation of the chart (VERTICAL or HORIZONTAL)
     */
    public void setChartOrientation(boolean newOrient) {
        properties_.addProperty("ChartOrientation", new Boolean(newOrient));
        modified_ = true;
    }
   
    /**
     * Sets the ClickCallbackGenerator which builds the click callback
     * to attach to the drawable at the given row and column
     */
    public void setClickCallbackGenerator(ClickCallbackGenerator ccg) {
        properties_.setClickCallbackGenerator(ccg);
        modified_ = true;
    }
        
    /**
     * Sets the data model
     */
    public void setData(DataModel data) {
        // Moves this chart's listener from the old model to the new one. data must not be null.
        if(data_ != null) {
            data_.removeDataUpdateListener(this);
        }
        data.addDataUpdateListener(this);
        data_ = data;
        // The click helper keeps its listeners and reports clicks on the new model.
        clickHelper_.data_ = data_;
        // The range is always reset from the new model. For stacked builders the high bound is
        // then widened to the largest column sum, while the low bound taken from the model is
        // kept.
        properties_.setDataRange(data_);
	if (chartBuilder_ instanceof StackedBarChart || chartBuilder_ instanceof StackedAreaChart) {
            setStackedColumnsDataRange();
        }
        // Replaces any title set earlier with the model's name.
        setTitle(data_.getName());
        modified_ = true;
    }
    
  /**
   * Sets the data model, and optionally repaints the chart.
   * 
   * @param newData the new data model
   * @param immediateUpdate if true, repaint immediately
   */
    public void setData(DataModel newData, boolean immediateUpdate) {
        setData(newData);
        
        if(immediateUpdate) {
            // Without an immediate update, the rebuild waits for the next paint.
            repaint();
        }
    }

    /**
     * Sets the data range.
     *
     * @param low the minimum data value to represent
     * @param high the maximum data value to represent
     */
    public void setDataRange(double low, double high) {
        // Each call recomputes the value scale. If low equals high, the scale divides by zero.
        properties_.setDataRangeLow(low);
        properties_.setDataRangeHigh(high);
        modified_ = true;
    }

    /**
     * Sets the upper bound of the data range
     */
    public void setDataRangeHigh(double high) {
        properties_.setDataRangeHigh(high);
        modified_ = true;
    }

    /**
     * Sets the lower bound of the data range
     */
    public void setDataRangeLow(double low) {
        properties_.setDataRangeLow(low);
        modified_ = true;
    }
    
    /**
     * Does not set modified_. The insets take effect at the next fit: after a resize, after
     * autoScale(), or on every update while auto scaling is on.
     */
    public void setDrawAreaInsets(Insets insets) {
        drawInsets_ = insets;
    }

    /**
     * Sets whether to show the fitted line.
     */
    public void setFittedLineShown(boolean showFittedLine) {
       properties_.addProperty("FittedLineShown", new Boolean(showFittedLine));
       modified_ = true;
    }

 /**
  * set the data label color
  */
    public void setLabelColor(Color labelColor) {
        properties_.addProperty("LabelColor", labelColor);
        modified_ = true;
    }
    
    /**
     * Set the data label font
     */
    public void setLabelFont(Font labelFont) {
        properties_.addProperty("LabelFont", labelFont);
        modified_ = true;
    }
    
    /**
     * Set whether labels are shown
     */
    public void setLabelsShown(boolean showLabels) {
       properties_.addProperty("LabelsShown", new Boolean(showLabels));
       modified_ = true;
    }
    
    public void setLegend(Customizer legend) {
        properties_.addProperty("Legend", legend);
        modified_ = true;
    }
    
  /**
     * Set the legend background color
     */
    public void setLegendBackgroundColor(Color legendBackgroundColor) {
        properties_.addProperty("LegendBackgroundColor", legendBackgroundColor);
        modified_ = true;
    }
 
 	/**
	 * Set the legend item font
	 */
	  public void setLegendItemFont(Font legendItemFont) {
        properties_.addProperty("LegendItemFont", legendItemFont);
        modified_ = true;
    }
    
    /**
     * Set the legend position
     */
    public void setLegendPosition(RelativePosition theLegendsPosition) {
        properties_.addProperty("LegendPosition", theLegendsPosition);
        modified_ = true;
    }

 /**
  * Set the legend text color
  */   
    public void setLegendTextColor(Color legendTextColor) {
        properties_.addProperty("LegendTextColor", legendTextColor);
        modified_ = true;
    }

    public void setLegendShown(boolean legendShown) {
        properties_.addProperty("LegendShown", new Boolean(legendShown));
        modified_ = true;
    }

    /**
     * Set the part (bar) depth
     */
    public void setPartDepth(double partDepth) {
        properties_.addProperty("PartDepth", new Double(partDepth));
        modified_ = true;
    }
    
    /**
     * Set the part (bar) width
     */
    public void setPartWidth(double partWidth) {
        properties_.addProperty("PartWidth", new Double(partWidth));
        modified_ = true;
    }
    
    /**
     * Set the platform color
     */
    public void setPlatformColor(Color platformColor) {
        properties_.addProperty("PlatformColor", platformColor);
        modified_ = true;
    }
    
    /**
     * Set the platform height
     */
    public void setPlatformHeight(double platformHeight) {
        properties_.addProperty("PlatformHeight", new Double(platformHeight));
        modified_ = true;
    }
    
    /**
     * Set a generic property
     */
    public void setProperty(String propertyName, Object value) {
        // Each call appends a new whole-chart property set rather than replacing the old one. A
        // numeric property must be given as a Double to be read by getProperty(String, double).
        properties_.addProperty(propertyName, value);
        modified_ = true;
    }
    
    /**
     * Reads the whole-chart value, which is the value stored at cell (-1, -1).
     */
    public Object getProperty(String propertyName, Object defaultValue) {
        return properties_.getProperty(propertyName, defaultValue);
    }
        
    /**
     * Add a property set
     */
    public void setProperty(PropertySet blockProperties) {
        // A set added later takes priority over all sets added before it.
        properties_.addPropertySet(blockProperties);
        modified_ = true;        
    }
    
    /**
     * Add a property for the indicated block of rows and columns
     */
    public void setProperty(
        String propertyName, Object value, int row, int column, int width, int height) {
        properties_.addProperty(propertyName, value, row, column, width, height);
        modified_ = true;        
    }
    
    /**
     * Set the scale increment value
     */
    public void setScaleIncrement(double scaleIncrement) {
        properties_.addProperty("ScaleIncrement", new Double(scaleIncrement));
        modified_ = true;
    }
    
    /**
     * Sets the data range so all the stacked columns fit
     */
    public void setStackedColumnsDataRange() {
        // data_ must not be null. setChartBuilder calls this only when a model is present.
        int rows = data_.getRowCount();
        int cols = data_.getColumnCount();
        double maxRowSum = 0;
        double rowSum;
        // Sums each column over all rows. With 2 rows and columns {2,3} and {4,4}, the sums are 5
        // and 8, so the high bound becomes 8.
        for(int c = 0; c < cols; ++c) {
            rowSum = 0;
            for(int r = 0; r < rows; ++r) {
                rowSum += data_.getValue(r, c);                    
            }
            // The first column's sum is the starting value, so all-negative sums are not replaced
            // by 0. With no columns the high bound becomes 0.
            if(c == 0 || rowSum > maxRowSum) {
                maxRowSum = rowSum;
            }
        }
        setDataRangeHigh(maxRowSum);
    }

    /**
     * Sets the chart's title
     */
    public void setTitle(String theChartTitle) {
        properties_.addProperty("Title", theChartTitle);
        modified_ = true;
    }

    /**
     * Set the title background color
     */
    public void setTitleBackgroundColor(Color titleBackgroundColor) {
        properties_.addProperty("TitleBackgroundColor", titleBackgroundColor);
        modified_ = true;
    }
    
    /**
     * Set the title color
     */
    public void setTitleColor(Color titleColor) {
        properties_.addProperty("TitleColor", titleColor);
        modified_ = true;
    }
    
    /**
     * Set the title font
     */
    public void setTitleFont(Font titleFont) {
        properties_.addProperty("TitleFont", titleFont);
        modified_ = true;
    }
    
    /**
     * Sets the title plate (the rectangle behind the chart title)
     */
    public void setTitlePlate(Customizer titlePlate) {
        properties_.addProperty("TitlePlate", titlePlate);
        modified_ = true;
    }
    
    /**
     * Set the title position
     */
    public void setTitlePosition(RelativePosition theTitlePosition) {
        properties_.addProperty("TitlePosition", theTitlePosition);
        modified_ = true;
    }

    /**
     * Set whether to show title
     */
    public void setTitleShown(boolean titleShown) {
        properties_.addProperty("TitleShown", new Boolean(titleShown));
        modified_ = true;
    }

    public void setTopOverrunTolerance(double topOverrunTolerance) {
        properties_.addProperty("TopOverrunTolerance", new Double(topOverrunTolerance));
        modified_ = true;
    }

    /**
     * If true, labels receive 3D transformations
     */
    public void setTrue3DLabels(boolean true3DLabels) {
        properties_.addProperty("True3DLabels", new Boolean(true3DLabels));
        modified_ = true;
    }
    
    /**
     * Sets the view parameters; in 3D mode the chart drawables are
     * added again for the new view
     */
    public void setView(double rotation, double tilt, double distance) {
        // In 3D the drawables are cleared and added again for the new view; chart_ must not be
        // null here. In other modes only the view changes, and the next rebuild resets it.
        if(viewMode_ == VIEW3D) {
          super.setView(rotation,tilt,distance);
            clear();
            chart_.add3DTo(this);
        } else {
            super.setView(rotation,tilt,distance);
        }
    }

    /**
     * Sets the 2D StyleCustomizer in use
     */
    public void set2DStyleCustomizer(StyleCustomizer styleCustomizer) {
        properties_.set2DStyleCustomizer(styleCustomizer);
        modified_ = true;
    }
    
    /**
     * Sets the 3D StyleCustomizer in use
     */
    public void set3DStyleCustomizer(StyleCustomizer styleCustomizer) {
        properties_.set3DStyleCustomizer(styleCustomizer);
        modified_ = true;
    }
    
    /**
     * Sets the 3D platform customizer
     */
    public void set3DPlatform(Customizer theCustomizer) {
        properties_.addProperty("3DPlatform", theCustomizer);
        modified_ = true;
    }
    
    /**
     * Handles updates of the data model
     */
    public void dataUpdate(DataUpdateEvent dme) {
        // The rebuild is deferred to update, so several model changes before a paint cost one
        // rebuild.
        modified_ = true;
        repaint();
    }
    
    /**
     * Passes AWT events to the AWTEventHandler first; events it does
     * not handle go to the super class.
     * 
     * @param event the AWT event
     */
    public boolean handleEvent(Event event) {
        // The handler gets each event first; returning true stops it from reaching the super
        // class.
        if(eventHandler_ != null && eventHandler_.handleEvent(event)) {
            return true;
        }
        return super.handleEvent(event);
    }
   
    /**
     * Flags the chart graphics as needing a rebuild
     */    
    public void propertyUpdate(PropertyUpdateEvent pue) {
        // Like dataUpdate, this only marks the chart and leaves the rebuild to the next update.
        modified_ = true;
        repaint();
    }
    
    /**
     * Adds a chart click listener
     * 
     * @param listener the chart click listener to add
     * @see ChartClickListener
     */
    public void addChartClickListener(ChartClickListener listener) {
        // The listener is registered on the current click helper.
        clickHelper_.addChartClickListener(listener);
    }
    
    /**
     * Removes a chart click listener
     * 
     * @param listener the chart click listener to remove
     * @see ChartClickListener
     */
    public void removeChartClickListener(ChartClickListener listener) {
        clickHelper_.removeChartClickListener(listener);
    }
    
   
    // Creates a small square marker at the given point in 3D space.
    private Drawable makePointMarker( Point3D p1 )
    {
        // Get the point location.
        double x = p1.X();
        // The marker lies flat in the plane z of the given point.
        double y = p1.Y();
        double z = p1.Z();

        // Create a square.
        double d = 0.1;
        Polygon3D square = new Polygon3D(4, Color.green);

        square = new Polygon3D(4, Color.green); 
        // Corners run around the square, so its edges do not cross. For the point (1, 2, 3) it
        // spans x 0.9..1.1 and y 1.9..2.1, a side of 0.2.
        square.addPoint(new Point3D(x-d, y-d, z));
        square.addPoint(new Point3D(x-d, y+d, z));
        square.addPoint(new Point3D(x+d, y+d, z));
        square.addPoint(new Point3D(x+d, y-d, z));

        // Turn the square into a drawable and return it.
        return new Polygon3DDrawable(square);
    }
}
