package com.ralsanex.chart.v1_0;

/**
 * Interface for all Chart Builders.
 */
public interface ChartBuilder {
    /**
     * @return the ChartGraphics for the chart
     * @param cp the chart properties for the new chart
     * @param data the model being displayed in the chart
     */
    public ChartGraphics build(ChartProperties cp, DataModel data);
    
    /**
     * Returns true if the specified view mode is supported by this
     * chart builder
     * 
     * @param viewMode a view mode constant from Chart
     * @see Chart#VIEW2D
     * @see Chart#VIEW2PT5D
     * @see Chart#VIEW3D
     */
    public boolean supports(int viewMode);

}
