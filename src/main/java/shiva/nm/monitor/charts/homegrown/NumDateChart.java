/*
 * Panel that frames a chart canvas with a title and axis labels and keeps them in step with a data
 * model. Updates arrive through dataUpdate, either directly or through the onDataReady and focus
 * methods. The model is always stored, but the canvas is redrawn and the titles refreshed only
 * while the panel is active. Losing focus makes the panel inactive, and gaining focus reactivates
 * it and replays the last stored model. cChart must be assigned before layoutChart or any active
 * update.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.FocusPanel;

public abstract class NumDateChart extends Panel implements FocusPanel,DataUpdateListener {

    Label lTitle, lXAxis, lYAxis;
    public NumDateChartCanvas cChart;
    Graphics chartG;
    /**
     * While false, updates only record the model; gotFocus sets it back to true and redraws.
     */
    boolean isActive = true;
    DataModel chartDataModel;
    int minHeight = 150;
    int minWidth  = 150;
    
    public NumDateChart(DataModel dataModel, boolean multiplying) {
	this(dataModel, multiplying,"Chart", Color.black, Color.lightGray);
    }
    
    /**
     * The labels are created and styled here, and layoutChart gives them their grid places.
     */
    public NumDateChart(DataModel dataModel, boolean multiplying,
			String title, Color textColour, Color background) {
	chartDataModel = dataModel;
        setLayout(new GridBagLayout());
	
	setBackground(background);
	
	// Set up and style labels
	lTitle = new Label(title);
	lXAxis = new Label("time");
	lYAxis = new Label("value", Label.LEFT);
	lTitle.setForeground(textColour);
	lXAxis.setForeground(textColour);
	lYAxis.setForeground(textColour);
	lTitle.setBackground(background);
	lXAxis.setBackground(background);
	lYAxis.setBackground(background);
	lTitle.setFont(new Font("Dialog",Font.PLAIN,12));
	lXAxis.setFont(new Font("Dialog",Font.PLAIN,10));
	lYAxis.setFont(new Font("Dialog",Font.PLAIN,10));
    }

    /**
     * The y-axis label gets the canvas multiplier appended when it is above 1, e.g. a multiplier
     * of 1000 turns "load" into "load ( x1000)"; validating again lets the layout fit the new
     * text.
     */
    public void drawTitles(DataModel dm) {
	if (dm==null) {return;}
	lTitle.setText(dm.getName());

	lXAxis.setText(dm.getColumnVariableName());

	String s = dm.getRowVariableName();
	if ( cChart == null ) {
	    System.out.println("cChart is NULL in drawTitles!");
	    return;
	    }
	int m = cChart.getMultiplier();

	if (m>1) s += " ( x" + m + ")";

	lYAxis.setText(s);
        lYAxis.invalidate();
	validate();
    }


    /**
     * Grid rows from the top: the y-axis label, the canvas spanning two columns and taking all
     * extra space, the x-axis label, then the title at the bottom right.
     */
    public void layoutChart() {
	DialogUtil.constrain(this, lYAxis, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,1.0,0,0,5,0,5);
	DialogUtil.constrain(this, cChart,      0,1,2,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,0,5,0,5);
	DialogUtil.constrain(this, lXAxis, 0,2,2,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,1.0,0,0,5,0,5);
	DialogUtil.constrain(this, lTitle, 0,3,2,1,GridBagConstraints.NONE,GridBagConstraints.SOUTHEAST,1.0,0,5,5,5,5);
    }
    

    public void setActive(boolean newActive) {
	isActive = newActive;
    }

    public Dimension getMinimumSize() {
	return new Dimension(minWidth,minHeight);
    }

    /**
     * Preferred and minimum size are the same, so setPreferredSize changes both; -1 keeps the
     * current value, e.g. (-1, 200) on a new panel gives 150 by 200.
     */
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public void setPreferredSize(int width, int height) {
	Dimension size = getPreferredSize();
	minWidth = (width == -1) ? size.width  : width;
	minHeight= (height== -1) ? size.height : height;
    }

    /**
     * The titles are redrawn after each resize so the y-axis label shows the current multiplier.
     */
    public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x,y,width,height);
System.out.println("setBounds calling drawTitles");
	drawTitles(chartDataModel);
System.out.println("setBounds called drawTitles");
    }

    public void setJumps(int minJumps, int maxJumps) {
	cChart.setJumps(minJumps,maxJumps);
    }

    public void dataUpdate() {
	dataUpdate( new DataUpdateEvent(chartDataModel) );
    }

    public void onDataReady(DataModel dataModel) {
	dataUpdate( new DataUpdateEvent(dataModel) );
    }

    public void onDataReady(DataUpdateEvent due) {
	dataUpdate(due);
    }

    public void dataUpdate(DataUpdateEvent due) {
	chartDataModel = due.getData();
	if (isActive) {
	    cChart.dataUpdate(due);
	    drawTitles(chartDataModel);
	}
    }

    public void gotFocus() {
	setActive(true);
	dataUpdate(new DataUpdateEvent(chartDataModel));
    }

    public void lostFocus() {
	setActive(false);
    }

} // class NumDateChart
