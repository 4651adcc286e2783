/*
 * Draws a time series from row 0 of a data model into an off-screen image, recolours the line
 * above each threshold, and paints that image. onDataReady stores the model, copies and sorts the
 * limits, then calls drawChart. setBounds redraws at the new size, and paint only copies the
 * cached image. drawChart sizes a number scale that covers both the data and the limits, and
 * builds a date scale from the first and last column labels. It then layers a base image and one
 * image per limit, and adds the labels, the axes and the limit lines.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.utilities.Trace;

public class LimitChartCanvas extends NumDateChartCanvas {

/**
 * Result of the last drawChart; null when there is nothing to show, and paint then draws nothing.
 */
Image chartImage;
Graphics chartG;
final int offsetX = 20;
final int offsetY = 8;
LimitDataEntry[] limits;
boolean fillMode=true;

Color normalColour;
Color chartColour = Color.lightGray;
Color bgColour = Color.lightGray;
Color textColour = Color.black;

/**
 * Column labels must parse with this long-date, medium-time format in the default locale, because
 * the date scale and drawBlocks both depend on it.
 */
DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM);

    public LimitChartCanvas(Color normalColour, Color bgColour, Color chartColour, Color textColour, boolean fillMode, boolean multiplying) {
	super(multiplying,null);
	this.fillMode = fillMode;
	this.normalColour = normalColour;
	this.bgColour = bgColour;
	this.chartColour = chartColour;
	this.textColour = textColour;
	Trace.warning(this, "Created limitChartCanvas");
    }
    
    public void drawChart() {
setBackground(bgColour);
setForeground(textColour);
	if (chartDataModel == null) {
	    Trace.warning("Empty data model, close here");
	    return;
	}

	int nCols = chartDataModel.getColumnCount();

Trace.warning("Columns = " + nCols);

	if (nCols < 1) {
    chartImage = null;
		return;
	}

	double ht = getSize().height;
	double wid = getSize().width;


	try {
	    chartImage = createImage((int)wid,(int)ht);
	} catch (Exception e) {
	    Trace.warning("Couldn't create the image - return null instead");
	    chartImage = null;
	    return;
	}

	if (chartImage == null) {
	    Trace.warning("Couldn't create the image - return null instead");
	    return;
	}
	if (chartG != null) chartG.dispose();
	chartG = chartImage.getGraphics();

	FontMetrics fm = chartG.getFontMetrics();



	StringTokenizer[] t;
	
	t = new StringTokenizer[limits.length];




	int l = 0;

		int labelLength=0;
		
		// measure the widest label line, then reset the tokenizers for drawing
		for (int l2=0; l2<limits.length; l2++) {
		t[l2] = new StringTokenizer(limits[l2].getLabel(),"\n");

		while (t[l2].hasMoreTokens()) {
		    labelLength = Math.max(labelLength, fm.stringWidth(t[l2].nextToken()));
		}
		labelLength = Math.max(labelLength, fm.stringWidth(limits[l2].getLimitLabel()));
		t[l2] = new StringTokenizer(limits[l2].getLabel(),"\n");
		}
		labelLength += 5;

	    double high, low;

	    // Widens the range to 5% above the highest limit and down to 90% of the lowest, so each
	    // limit line falls inside the plot; e.g. data 0..80 with limits 50 and 100 gives low 0,
	    // high 105.
	    high = Math.max(chartDataModel.getRangeHigh() ,limits[limits.length-1].getLimit()*1.05);
	    low  = Math.min(chartDataModel.getRangeLow(), limits[0].getLimit()*0.9);

	    // Keeps the range non-zero so the scale has a span to split into steps.
	    if (high==low) high += 5;

	    numberScale = new NumberScale(low,high);

	double yStart = numberScale.getBase();
			double yEnd = numberScale.getEnd();


			Date startDate=null;
			Date endDate=null;
			DateScale dateScale = null;
			try {
			    startDate = df.parse(chartDataModel.getColumnLabel(0));
			    endDate   = df.parse(chartDataModel.getColumnLabel(chartDataModel.getColumnCount()-1));
			    dateScale = new DateScale(startDate,endDate);
			} catch (ParseException e) {
			    Trace.warning("Couldn't parse the column dates (error " + e + ") - returning null instead");
			    chartImage = null;
			    return;
			}


	// Leaves one text line plus 10 pixels below the plot for the date axis; drawStartX leaves room
	// for the end value, the widest number label.
	int drawStartY = (int)(ht - (fm.getHeight() + 10));
	int drawStartX = fm.stringWidth(new Double(yEnd).toString()) + 10;
	
Trace.debug(this,"drawChart: drawStartX = " + drawStartX);

	// but we need some room on the right hand side of the data
	int chartWidth       = (int)(wid -drawStartX - Math.max(fm.stringWidth(":00"),labelLength));

Trace.debug(this,"drawChart: wid, labelLength = " + wid + ", " + labelLength);

Trace.debug(this,"drawChart: chartWidth = " + chartWidth);


	Trace.debug(this,"drawChart: dateScale duration = " + dateScale.getDuration());

			int chartHeight =  (drawStartY - fm.getHeight());

double drawScaleX = (double)(chartWidth) / dateScale.getDuration();

    Trace.debug(this,"drawChart: drawScaleX = " + drawScaleX);

// Pixels per value unit; a 150-pixel-high plot over 0..112.5 gives about 1.33.
double drawScaleY = (double)chartHeight / (yEnd-yStart);


int limitY[] = new int[limits.length];
for (int l3=0; l3<limits.length; l3++) {
// Screen row of each limit; with drawStartY 200, base 0 and 1.33 pixels per unit, a limit of 50
// lands at row 133.
limitY[l3] = (int)(drawStartY - (limits[l3].getLimit() - numberScale.getBase())*drawScaleY);
}

    Image[] images = new Image[limits.length];
Image bottomImage;

try {
 // each limit image is only as tall as the part of the chart above that limit
 for (int l3=0; l3<limits.length; l3++) {
  int h = chartHeight-(drawStartY-limitY[l3]);
 
  images[l3] = createImage(chartWidth,h);
 

  }
 

 bottomImage = createImage(chartWidth,chartHeight );
} catch (Exception e) {
    Trace.warning("Couldn't create temporary image (error " + e + ") - returning null instead");
    chartImage = null;
    return;
}

Graphics g = bottomImage.getGraphics();
g.setColor(chartColour);
g.fillRect(0,0,chartWidth,chartHeight);
// The origin (0, chartHeight) is the plot's bottom-left in the image's own coordinates.
drawBlocks(g, chartDataModel,normalColour,0,chartHeight, drawScaleX, drawScaleY, dateScale.getBase(), numberScale.getBase());
chartG.drawImage(bottomImage,drawStartX, drawStartY - chartHeight, this);
g.dispose();

 // Each limit image repeats the plot in the limit colour but is clipped to the area above its
 // limit; drawn in ascending order, a higher limit's colour overrides a lower one's where they
 // overlap.
 for (int l3=0; l3<limits.length; l3++) {
g = images[l3].getGraphics();
      g.setColor(chartColour);
 



g.fillRect(0,0,chartWidth,chartHeight);
drawBlocks(g, chartDataModel,limits[l3].getColor(),0,chartHeight, drawScaleX, drawScaleY, dateScale.getBase(), numberScale.getBase());



chartG.drawImage(images[l3],drawStartX, drawStartY - chartHeight, this);
g.dispose();
}

chartG.setColor(textColour);

int labelX = drawStartX + chartWidth +5;
	for (l=0; l<limits.length; l++) {

			// countTokens still sees every line because the tokenizers were recreated after
			// measuring; a non-empty limit label adds one more line.
			int nLines = t[l].countTokens();
			if ( !"".equals(limits[l].getLimitLabel())) {
			nLines++;
			}
			// Centres the label block on the limit line, then steps one line down because
			// drawString takes a baseline; e.g. three lines at 12 pixels start at limitY - 6.
			int labelY = limitY[l] - nLines * fm.getHeight() / 2;

			labelY += fm.getHeight();
			while(t[l].hasMoreTokens()) {
			    chartG.drawString( t[l].nextToken(), labelX, labelY );
			    labelY += fm.getHeight();
			
			}
			chartG.drawString(limits[l].getLimitLabel(), labelX, labelY);

			}

dateScale.draw(chartG, drawStartX,drawStartY, chartWidth, drawScaleX, textColour);
numberScale.draw(chartG, drawStartX,drawStartY, chartHeight, drawScaleY, textColour);



for (l=0; l<limits.length; l++) {

// Drawn last so the limit lines lie over the plot.
chartG.setColor(Color.blue);
chartG.drawLine(0, limitY[l], drawStartX+chartWidth+3, limitY[l]);

}

    }
    
    /**
     * Plots row 0 as a polyline: x is the column's time in milliseconds after dateBase times
     * drawScaleX, and y is the value above numberBase times drawScaleY, measured up from
     * drawStartY. A label that fails to parse reuses the previous column's offset, or zero for the
     * first column.
     */
    public void drawBlocks(Graphics g, DataModel dataModel, Color c, int drawStartX, int drawStartY, double drawScaleX, double drawScaleY, long dateBase, double numberBase) {
	int nCols = dataModel.getColumnCount();
	int[] x = new int[nCols],y = new int[nCols];
	Date d;
	long t=0;
	Trace.debug(this,"drawBlocks: dateBase = " + dateBase);
	for (int i=0; i<nCols; i++) {
	    try {
		d = df.parse(dataModel.getColumnLabel(i));
Trace.debug(this,"drawBlocks: time = " + d);
		t = d.getTime() - dateBase;
		} catch (ParseException e) {}
	    x[i]=(int)(drawStartX + t*drawScaleX);
	    y[i]=(int)(drawStartY - (dataModel.getValue(0,i)- numberBase)*drawScaleY);
	    }
	g.setColor(c);
	g.drawPolyline(x,y,x.length);

	}


/**
 * A null model is ignored; otherwise limitVector must hold only LimitDataEntry objects, and they
 * are sorted because drawChart reads the lowest and highest limits from the ends.
 */
public void onDataReady(DataModel dm, Vector limitVector) {
    if (dm == null) { return; }

chartDataModel = dm;

limits = new LimitDataEntry[limitVector.size()];
    for (int l=0; l<limitVector.size(); l++) {
	limits[l] = (LimitDataEntry) limitVector.elementAt(l);
	}


	    sortLimits();



	    drawChart();
    repaint();
	}

	 public void paint(Graphics g) {
	     if (chartImage != null)
		 g.drawImage( chartImage, 0, 0, this );
			    }

    public void setBounds(int x, int y, int width, int height) {
System.out.println("Canvas reshape");
	super.setBounds(x, y, width, height);
	drawChart();
    }

    // sorts the limits into ascending order of limit value
    public void sortLimits() {
    if (limits.length < 2) {
    	return;
    }

    // Bubble sort: each pass moves the largest remaining limit to the end, and equal values keep
    // their order.
    for (int l=0; l<limits.length; l++) {
        for (int l2=0 ; l2 < (limits.length-1-l); l2++) {
	    if (limits[l2].getLimit() > limits[l2+1].getLimit()) {
		LimitDataEntry lde = limits[l2];
		limits[l2] = limits[l2+1];
		limits[l2+1] = lde;
		}
	    }
	}
    }

}// LimitChartCanvas
