package com.pelberel.chart;

import java.awt.Graphics;
import java.awt.Rectangle;

/***********************************************************************
* Class: LimitChartCanvas
* Description:
* Special ChartCanvas to be used when using a LimitChartDrawer.
***********************************************************************/

public class LimitChartCanvas extends ChartCanvas{

  public LimitChartCanvas(XYChart chart){
	super(chart);
  }

  public void paint(Graphics g){
	Rectangle rChart = 
    new Rectangle(0, 0, getSize().width, getSize().height);
	// _drawer must be a LimitChartDrawer; any other drawer throws ClassCastException at this cast.
	LimitChartDrawer limitDrawer = (LimitChartDrawer)_drawer;
	_chart.buildData();
	drawTitle(_title, rChart, g);
	drawLegend(_legend, rChart, g);
	
	//Reserve room for the limit labels on the right and the key
	//at the bottom:
	limitDrawer.setGraphics(g);
	int labelWidth = limitDrawer.getLabelWidth();
	int keyHeight = limitDrawer.getKeyHeight();
	rChart.width -= labelWidth;
	rChart.height -= keyHeight;
	
	drawXTitle(_xTitle, rChart, g);
	drawYTitle(_yTitle, rChart, g);
	_xScale.setGraphics(g);
	_yScale.setGraphics(g);
	if(limitDrawer.getLimitCount() > 0){
		//raise the high value so that all limits are always displayed
		double dHigh = 1.1 * limitDrawer.getHighestLimit();
		double dLow = .9 * limitDrawer.getLowestLimit();
		// YAXIS_HIGH becomes the larger of 110% of the highest limit and the data's high, e.g.
		// limit 50 with data high 40 gives 55. It must be set before calculateScales reads it.
		_chart.set(YAXIS_HIGH, 
		Math.max(dHigh, _chart.getData().getRangeHigh()));
	}
	//calculateScales:
	calculateScales(rChart.getSize());
	int xHt = _xScale.getHeight();

	// Clip drawing to the chart area:
	g.setClip(rChart.x, rChart.y, rChart.width, rChart.height);
	
	// The baseline is the chart bottom minus the X scale height; both scales are drawn from it.
	int oY = rChart.height - xHt;
	int oX = _xScale.getOrigin() - _yScale.getWidth();
	_yScale.draw(rChart.x + oX, rChart.y + oY);
	_xScale.draw(rChart.x, rChart.y + oY);
	
	//Draw the chart:
	_drawer.draw(g);
	
	//Reset the graphics object to the right size...
	rChart.width += labelWidth;
	// The clip is widened to the whole canvas so the labels right of the chart and the key below
	// it can be drawn.
	g.setClip(0, 0, getSize().width, getSize().height);
	limitDrawer.drawLabels(g, rChart.x, getSize().height-keyHeight);
  }

}
