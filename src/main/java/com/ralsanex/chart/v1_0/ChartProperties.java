package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;
import com.ralsanex.chart.v1_0.events.PropertyUpdateEvent;
import com.ralsanex.chart.v1_0.events.PropertyUpdateListener;

import java.awt.Color;
import java.util.Vector;

/**
 * The properties of a chart
 */
public class ChartProperties implements DataUpdateListener {

    /**
     * Both style customizers are null until set; Chart sets both in its constructors.
     */
    public ChartProperties() {
        styleCustomizer2D_ = null;
        styleCustomizer3D_ = null;
        listeners_ = new Vector();
    }

    /**
     * The height of the chart
     */
    double chartHeight_ = 4;

    /**
     * The data range and the vertical scale factor that maps it
     * onto the chart height
     */
    double dataRangeLow_ = 0;
    double dataRangeHigh_=1;
    /**
     * The scale is chartHeight_ / (dataRangeHigh_ - dataRangeLow_), and every setter of the height
     * or the range recomputes it.
     */
    double valueScale_ = 1;
        
    /**
     * The property sets which can be queried for property values
     */
    Vector propertySets_ = null;

    /**
     * The StyleCustomizer for creating 2D style advisors
     */
    Customizer styleCustomizer2D_;
    
    /**
     * The StyleCustomizer for creating 3D style advisors
     */
    Customizer styleCustomizer3D_;

    /**
     * The property update listeners
     */
    Vector listeners_;
    
    /**
     * The ClickCallbackGenerator for the drawables in the chart
     * 
     * @see com.ralsanex.chart.v1_0.ClickCallbackGenerator
     */
    ClickCallbackGenerator callbackGenerator_ = null;
    
    // Property Methods
    
    /**
     * @return the 2D Style Customizer
     */
    public  Customizer get2DStyleCustomizer() {
        return styleCustomizer2D_;
    }

    /**
     * Specifies the 2D Style Customizer
     * @param customizer the customizer
     */
    public void set2DStyleCustomizer(Customizer customizer) {
        styleCustomizer2D_ = customizer;
    }

    /**
     * @return the 3D Style Customizer
     */
    public  Customizer get3DStyleCustomizer() {
        return styleCustomizer3D_;
    }

    /**
     * Specifies the 3D Style Customizer
     * @param customizer the customizer
     */
    public void set3DStyleCustomizer(Customizer customizer) {
        styleCustomizer3D_ = customizer;
    }

    /**
     * Returns the scaled value of the row and column; this takes
     * the chart height, the data range and the data value to compute
     * the data's y-axis value in chart space.
     * @param data DataModel for source of the data item
     */
    public double getScaledValue(DataModel data, int row, int column) {
        // With height 4 and range 0..10 the scale is 0.4, so a value of 5 maps to 2.0. Values
        // below the low bound map to negative heights.
        return ((data.getValue(row, column) - dataRangeLow_) * valueScale_);
    }

    /**
     * Returns the height of the chart
     */
    public double getChartHeight() {
        return chartHeight_;
    }
    
    /**
     * Sets the height of the chart
     * @param newChartHeight the chart height
     */
    public void setChartHeight(double newChartHeight) {
        chartHeight_ = newChartHeight;
        // The range must not be empty; equal bounds divide by zero.
        valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
    }
    
    /**
     * Sets the data range from the data model; the lower bound
     * is never above zero
     */
    public void setDataRange(DataModel data) {
        dataRangeLow_ = data.getRangeLow();
       
        // The low bound never goes above zero, so the chart starts from a zero baseline. Data from
        // 5 to 20 gives the range 0..20 and a scale of 0.2 at height 4.
        if(dataRangeLow_ > 0) {
            dataRangeLow_ = 0;
        }
        // The high bound is not clamped. Data from -10 to -2 gives the range -10..-2.
        dataRangeHigh_ = data.getRangeHigh();
        valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
    }
    
    /** 
     * Returns the upper bound of the data range.
     * 
     * @see #setDataRangeHigh
     */
    public double getDataRangeHigh() {
        return dataRangeHigh_;
    }

	/**
	 * Sets the upper bound of the data range.
	 * 
	 * @param max the upper range boundary
	 */
    public void setDataRangeHigh(double max) {
        dataRangeHigh_ = max;
        valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
    }

    /** 
     * Returns the lower bound of the data range.
     * 
     * @see #setDataRangeLow
     */
    public double getDataRangeLow() {
        return dataRangeLow_;
    }
    
    /**
     * Sets the lower bound of the data range.
     *
     * @param min the lower range boundary
     */
    public void setDataRangeLow(double min) {
        dataRangeLow_ = min;
        valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
    }

    /**
     * Scales a y-axis value to correspond to the chart's data height.
     */
    public double scaleY(double yValue) {
        // Uses the same mapping as getScaledValue, applied to a raw value.
        return (yValue - dataRangeLow_) * valueScale_;
    }
	
    /**
     * Adds a property set. The property set takes priority over
     * any previously added property sets
     * @param ps the PropertySet to be added
     */
    public void addPropertySet(PropertySet ps) {
        // Created on first use; while it is null every lookup returns the default.
        if(propertySets_ == null) {
            propertySets_ = new Vector();
        }
        // Appended at the end. Every addProperty call adds a set, so the list grows with each
        // setter call.
        propertySets_.addElement(ps);
    }

    /**
     * Adds a property for the indicated block of rows and columns.
     * @param propertyId the property to set
     */
    public void addProperty(
        String propertyId, 
        Object theProperty,
        int topLeftRow,
        int topLeftColumn,
        int width,
        int height) {
        CellProperties props = new CellProperties();
        props.addProperty(propertyId,theProperty);
        PropertySet block = 
            new PropertyBlock(
                topLeftRow, 
                topLeftColumn, 
                width, 
                height, 
                props);
        addPropertySet(block);
    }

    /**
     * Adds a property for the whole chart.
     */
    public void addProperty(String propertyId, Object value) {
        CellProperties props = new CellProperties();
        props.addProperty(propertyId, value);

        // Whole-chart properties are stored at cell (-1, -1), the cell that getProperty(String,
        // Object) queries.
        PropertySet block = new PropertyBlock(-1, -1, 1, 1, props);
        addPropertySet(block);
    }

    /**
     * Returns the given property.  If not found, returns the
     * default value
     */
    public Object getProperty(String propertyId, int row, int column, Object defaultValue, double zValue) {
        // With no sets added, the default is returned unchanged.
        if(propertySets_ == null) {
            return defaultValue;
        }
        Object value = defaultValue;
        PropertySet ps;
        for(int i = 0; i < propertySets_.size(); ++i) {
            ps = (PropertySet) propertySets_.elementAt(i);
            // Each set is passed the value found so far as its default, so sets added later are
            // consulted last.
            value = ps.getProperty(propertyId, row, column, value, zValue);
       }
        return value;
    }
    
    /**
     * returns the property at (-1, -1)
     */
    public Object getProperty(String propertyId, Object defaultValue) {
        // Whole-chart lookups use cell (-1, -1) and z value 0.
        return getProperty(propertyId, -1, -1, defaultValue, 0);
    }
    
    /**
     * Returns the given property.  If not found, returns the
     * default value
     */
    public double getProperty(String propertyId, double defaultValue) {
        Double dx = new Double(defaultValue);
        // The stored value for this id must be a Double, or the cast throws ClassCastException.
        Double value = (Double) getProperty(propertyId, dx);
        return value.doubleValue();
    }
    
     /**
     * Returns the ForegroundColor for the row and column, or the
     * default color if not specified
     */
    public Color getColor(int row, int column, Color defaultColor, double zValue) {
        // A ForegroundColor value must be a Color, or the cast throws ClassCastException.
        return (Color)getProperty("ForegroundColor", row, column, defaultColor, zValue);
    }
  
    /**
     * Gets the callback generator for this class
     * 
     * @see com.ralsanex.chart.v1_0.ClickCallbackGenerator
     */
    public ClickCallbackGenerator getClickCallbackGenerator() {
        return callbackGenerator_;
    }
  
    /**
     * Sets the callback generator for this class
     * 
     * @see com.ralsanex.chart.v1_0.ClickCallbackGenerator
     */
    public void setClickCallbackGenerator(ClickCallbackGenerator ccg) {
        callbackGenerator_ = ccg;
    }

	/**
	 * Widens the data range to the updated data and notifies the
	 * property update listeners.
	 * @param updateEvent the data update event
	 */
    public void dataUpdate(DataUpdateEvent updateEvent) {
        DataModel dataModel = updateEvent.getData();
        // The range only widens; data that shrinks never narrows it.
        if(dataModel.getRangeLow() < dataRangeLow_) {
            dataRangeLow_ = dataModel.getRangeLow();
        }
        if(dataModel.getRangeHigh() > dataRangeHigh_) {
            dataRangeHigh_ = dataModel.getRangeHigh();
        }
        // The scale is recomputed before listeners are told, so they see the new range.
        valueScale_ = chartHeight_ / (dataRangeHigh_ - dataRangeLow_);
        propertyUpdate();
    }

    /**
     * Indicates that the properties have been modified
     */
    public void propertyUpdate() {
        Vector currentListeners = null;
        synchronized(this) {
            // Copied under the lock, so listeners added or removed during notification do not
            // disturb the loop, and the listeners are called outside the lock.
            currentListeners = (Vector) listeners_.clone();
        }
        
        PropertyUpdateEvent mue = new PropertyUpdateEvent();
        for(int i = 0; i < currentListeners.size(); ++i) {
            ((PropertyUpdateListener) 
                currentListeners.elementAt(i)).propertyUpdate(mue);
        }
    }

    /**
     * Add a property update listener.
     */
    public synchronized void addPropertyUpdateListener (PropertyUpdateListener pul) {
        // Synchronized on this, the same lock that guards the copy in propertyUpdate.
        listeners_.addElement(pul);
    }
    
    /**
     * Remove a property update listener.
     */
    public synchronized void removePropertyUpdateListener (PropertyUpdateListener pul) {
        listeners_.removeElement(pul);
    }
}
