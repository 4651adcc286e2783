/*
 * Displays a DataModel's first column as a pie, with a title label under it. dataUpdate copies the
 * non-zero rows into a compacted ChartData and marks the dropped row indexes in ColorSkipScheme.
 * updateChart creates the Chart lazily on first use or after a view-mode change; otherwise it
 * swaps in a fresh builder and the new data. While inactive (after lostFocus), updates only
 * rebuild the model, and gotFocus draws it.
 */
package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.Chart;
import com.ralsanex.chart.v1_0.ChartBuilder;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.PieChart;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.RelativePlacement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.FocusPanel;

/*
 * Rows with a value of 0 are left out of the piechart; the colour
 * scheme skips their colours so the remaining slices keep theirs.
 * When no usable rows remain, a grey dummy set is shown instead.
 */

public class PieChartPanel
	extends Panel
	implements RelativePlacement, FocusPanel, DataUpdateListener
{
	/**
	 * When false, dataUpdate prepares chartDataModel without drawing, and gotFocus later draws it.
	 */
	boolean isActive = true;
    
	boolean view3D;
	/**
	 * Set by setDisplay so that the next updateChart discards the chart and builds one in the new
	 * view mode. It is cleared once the new chart exists.
	 */
	boolean view3DChanged           = false;
	/**
	 * True while the dummy set is shown; it selects the grey colours and hides labels.
	 */
	boolean usingEmptySet = true;
    
	ColorSkipScheme     colorScheme;
	GreyColorScheme greyColors = new GreyColorScheme();
	/**
	 * Replaced by createChartBuilder before any Chart is built from it.
	 */
	ChartBuilder    chartBuilder     = new PieChart(false, 0);
	ChartData       chartDataModel;
	ChartData emptyData;
    
	Panel chartPanel;
	Label     lTitle;
    
	Chart chart;

	public PieChartPanel(DataModel dataModel,
						 boolean draw3D,
						 ColorArray cScheme)
	{
		this.setLayout(new GridBagLayout());
		view3D = draw3D;
		colorScheme = new ColorSkipScheme(cScheme);

		// create an empty dummy set
		emptyData = new ChartData("No data", 1, 1);
        // One non-zero cell, so the dummy pie is a single full slice.
        emptyData.setValue(0, 0, 10.0);
		emptyData.setColumnLabel(0, "Column");
        emptyData.setRowLabel(0,    "Row");

		chartPanel = new Panel();
		chartPanel.setLayout(new BorderLayout());
		
		this.lTitle = new Label("No data");
        lTitle.setFont(new Font("Helvetica", 0, 12));        
        
        DialogUtil.constrain(this, chartPanel,
							 0,0,
							 1,1,
							 GridBagConstraints.BOTH, GridBagConstraints.CENTER,
							 1, 1,
							 0, 0,
							 0, 0);		
        
		DialogUtil.constrain(this, lTitle,
							 0,1,
							 1,1,
							 GridBagConstraints.NONE, GridBagConstraints.EAST,
							 0, 0,
							 0, 0,
							 0, 0);

		// A null model leaves the "No data" title and no chart until the first update.
		if (dataModel != null)
			onDataReady(dataModel);
	}    
    
	public void onDataReady(DataModel dm)
	{
		dataUpdate(new DataUpdateEvent(dm));
	}

	public void dataUpdate(DataUpdateEvent due)
	{
		// remove any empty rows
		DataModel dm = due.getData();
		int nRows = 0;

		usingEmptySet =
			( dm == null );

		if (!usingEmptySet)
		{
			// Skips are reset so indexes from an earlier update do not carry over.
			colorScheme.clearSkips();
			nRows = dm.getRowCount();
			for (int r = 0; r<dm.getRowCount(); r++)
			{
				// Only column 0 is tested, by exact equality. With values 5, 0 and 3, nRows ends
				// at 2, row 1 is skipped, and the new model holds 5 and 3 with the labels of rows
				// 0 and 2.
				if (dm.getValue(r,0) == 0.0)
				{
					nRows --;
					colorScheme.skipColor(r);
				}
			}

            if (nRows == 0)
				usingEmptySet = true;
		}
		else
			lTitle.setText("No usable data has come in yet");
		

		if (!usingEmptySet)
		{
			lTitle.setText(dm.getName());
            
			chartDataModel = new ChartData("Chart", nRows, 1);
			chartDataModel.setColumnLabel(0, "Column");	
            
			int r = 0;
			for (int i=0; i<dm.getRowCount(); i++)
			{
				double v = dm.getValue(i,0);
				if (v != 0.0)
				{
					chartDataModel.setValue(r, 0, v);
					chartDataModel.setRowLabel(r, dm.getRowLabel(i));
					r++;
				}
			}
		}
		else
		{
			// The all-zero message is set only for a real model; a null model already got its
			// message above.
			chartDataModel = emptyData;
			if (dm != null)
				lTitle.setText("The values polled were all zero (not applicable for a piechart)");
		}
		// The note is laid out again at the width of its new text.
		validate();
		
		if (isActive)
			updateChart();
	}

	public void updateChart()
	{
		// Nothing is drawn before the first dataUpdate.
		if (chartDataModel == null)
			return;

		if (view3DChanged && chart != null)
		{
			// The old chart is removed from the panel so that only the new chart is added in its
			// place.
			chartPanel.remove(chart);
			chart = null;
		}
       
		if (chart == null)
		{
			// Create a chart object in a given view mode
			createChartBuilder();
			chart = new Chart(chartBuilder, getViewMode(), chartDataModel);
                        
			// Set some chart properties
			chart.setAutoScaling(true);
			chart.setAspectPreservation(true);
            
			chart.setDrawAreaInsets(new Insets(5,5,5,5));
			chart.setLabelColor(Color.black);
			chart.setLegendShown(false);

			chart.setTitleShown(false);
			// The dummy set's labels are hidden.
			chart.setLabelsShown(!usingEmptySet);
			chartPanel.add("Center", chart);
			chartPanel.doLayout();
                        
			chart.set3DStyleCustomizer(new ShivaCustomizer());
			chart.set2DStyleCustomizer(new ShivaCustomizer());
			view3DChanged = false;
		}
		else
		{
            // For an existing chart, a new builder is made so its colour scheme follows
            // usingEmptySet; it is applied with the current view mode, and then the data is
            // replaced.
            chart.setLabelsShown(!usingEmptySet);
            
			createChartBuilder();
			setChartBuilder();
			chart.setData(chartDataModel);
			chart.dataUpdate(new DataUpdateEvent(chartDataModel));
		}
	}

	public void recreateChart()
	{
		// Clearing the reference forces updateChart down its creation branch.
		chart = null;
		updateChart();
	}    
    
	public void createChartBuilder()
	{
		chartBuilder = new PieChart(PieChart.COLUMN,  0);
        if (usingEmptySet)
            ((PieChart)chartBuilder).setColorScheme(greyColors);
        else
            ((PieChart)chartBuilder).setColorScheme(colorScheme);
	}

	public void setChartBuilder()
	{
		chart.setChartBuilder(chartBuilder, view3D ? Chart.VIEW3D : Chart.VIEW2D);
	}    
    
	public void setActive(boolean newActive)
	{
		this.isActive = newActive;
	}

	public void gotFocus()
	{
		isActive = true;
		updateChart();
	}

	public void lostFocus()
	{
		isActive = false;
	}    
    
	public int getViewMode()
	{
		return view3D ? Chart.VIEW3D : Chart.VIEW2D;
	}

	public void setDisplay(boolean newView3D, boolean redrawMe)
	{
		this.view3DChanged = true;
		this.view3D = newView3D;
		if (redrawMe)
		{
			// The redraw re-feeds the model currently shown. chart must already exist here, since
			// autoScale is called on it directly.
			onDataReady(chartDataModel);
			chart.autoScale();
		}
	}    

	/**
	 * The minimum and preferred sizes are both a fixed 150 by 150.
	 */
	public Dimension getMinimumSize()
	{
		return new Dimension(150, 150);
	}
    
	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}
}
