/*
 * Draws a stacked area chart against time into an off-screen image, which paint then copies.
 * drawChart sizes a number scale from the tallest stacked column. It builds a DateScale from the
 * first and last column labels parsed as dates, draws both axes and optional 3D shadows, and hands
 * the scale bases to drawBlocks. drawBlocks stacks one polygon per row between each pair of
 * neighbouring columns. Drawing runs on data update events, on setBounds and on setDisplay when
 * asked. If the image cannot be made or an end label does not parse, the image is cleared and
 * paint draws nothing.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateStackedAreaCanvas extends NumDateChartCanvas
{
  /**
   * Off-screen image rebuilt by every drawChart; null makes paint draw nothing.
   */
  Image     chartImage;
  /**
   * Graphics of the current image, disposed before each new image takes its place.
   */
  Graphics  chartG; 
  StandardColors colorScheme = new StandardColors();
  /**
   * Model kept from the last update event so setBounds and setDisplay can redraw it.
   */
  DataModel chartDataModel;
  /**
   * Depth of each 3D shadow: 20 px to the right and 8 px up.
   */
  final int offsetX = 20;
  final int offsetY = 8;
  boolean view3D;
  /**
   * Column labels must parse with this long date, medium time format.
   */
  DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
  
  public DateStackedAreaCanvas(DataModel dataModel, boolean newView3D)
  { this(dataModel, newView3D, false);
  }

  public DateStackedAreaCanvas(DataModel dataModel, boolean newView3D, boolean multiplying)
  { super(multiplying, dataModel);
    view3D = newView3D;
  }
 
  /**
   * Does nothing for a null model and clears the image when there are no columns.
   */
  public void drawChart(DataModel dataModel)
  { if (dataModel == null) return;
    if (dataModel.getColumnCount() < 1)
    { chartImage = null;
      return;
    }
    double ht = getSize().height;
    double wid = getSize().width;

    // createImage can fail or return null while the canvas is not displayable, and either case
    // leaves no image.
    try
    { chartImage = createImage((int)wid, (int)ht);
    }
    catch(Exception e)
    { chartImage = null;
      return;
    }
     
    if (chartImage == null) return; // not displayable
    if (chartG != null) chartG.dispose();
    chartG = chartImage.getGraphics();
        
    double yStart; // where to start yAxis scale
    double yEnd;   
    int drawStartY;
    int drawStartX;
    double drawScaleY;
    double drawScaleX;
    FontMetrics fm = chartG.getFontMetrics();

    double high = getStackedRangeHigh(dataModel);
    // The stack rises from 0, so the top of each column is the sum of its rows.
    double low = Math.min(0, dataModel.getRangeLow());
    double range = high - low;

    // Flat data gets a five-unit range so the pixel scale below does not divide by zero; e.g. all
    // zeros give 0 to 5.
    if (range == 0) 
        high = low + 5;

    numberScale = new NumberScale(low, high, minJumps, maxJumps);
    numberScale.setMultiplying(multiplying);
    yStart = numberScale.getBase();
    yEnd = numberScale.getEnd(); 

    // Leaves room at the bottom for the date labels: one font height plus 10 px.
    drawStartY = (int)(ht - (fm.getHeight() + 10));
    // The x origin sits after the width of the top scale value as text, plus 10 px.
    drawStartX = fm.stringWidth(new Double(yEnd).toString())+10; //where to start drawing x axis

    int chartHeight = drawStartY - fm.getHeight();
    // Pixels per value unit; the top margin is one font height.
    drawScaleY =  (double)(chartHeight) / (yEnd - yStart); //convert chart range to pixels

    Date startDate = null;
    Date endDate = null;
    DateScale dateScale = null;
    try
    {
     // Only the first and last labels set the time span; the columns are taken to be in time
     // order.
     startDate = df.parse(dataModel.getColumnLabel(0));
     endDate = df.parse(dataModel.getColumnLabel(dataModel.getColumnCount()-1));
     dateScale = new DateScale(startDate, endDate);
    }
    catch (ParseException e)
    { chartImage = null;
      return;
    }
    // Leaves room on the right for half of a time label.
    int chartWidth = (int)(wid - drawStartX - fm.stringWidth("00:00:00"));
    // Pixels per millisecond, so a time t lands at drawStartX + (t - dateBase) * drawScaleX.
    drawScaleX =  (double)(chartWidth) / (double)(dateScale.getDuration()); //convert chart range to pixels
    dateScale.draw(chartG, drawStartX, drawStartY, chartWidth, drawScaleX);
    
    if (view3D)
    {  
      // All five points lie on the x axis, so only the first face in draw3DShadow has area: a
      // floor strip along the axis, shifted 20 px right and 8 px up.
      int[] x = new int[5];
      int[] y = new int[5];

      x[0] = drawStartX;
      x[1] = x[0];
      x[2] = x[3] = chartWidth+x[0];
      x[4] = x[0];

      y[0] = drawStartY;
      y[1] = y[0];
      y[2] = y[0];
      y[3] = y[0];
      y[4] = y[0];

      draw3DShadow(chartG, new Polygon(x, y, x.length), Color.lightGray, offsetX, offsetY, true); // shadow along the x axis

      // All points share drawStartX and run from the axis foot up to y = 7, so only the second
      // face in draw3DShadow has area: a wall strip up the y axis.
      x[4] = drawStartX;
      x[3] = drawStartX;
      x[2] = drawStartX;
      x[1] = drawStartX;
      x[0] = drawStartX;

      y[0] = drawStartY;
      y[1] = 7;
      y[2] = y[1];
      y[3] = y[4] = y[0];

      draw3DShadow(chartG, new Polygon(x, y, x.length), Color.lightGray, offsetX, offsetY, true); // shadow along the y axis
   }

    // The number scale is drawn after the shadows so its labels sit on top of them.
    numberScale.draw(chartG, drawStartX, drawStartY, chartHeight, drawScaleY);

    drawBlocks(chartG, dataModel, drawStartX, drawStartY, drawScaleX, drawScaleY, dateScale.getBase(), numberScale.getBase());
  }
  
  /**
   * Each pair of neighbouring columns forms a band between their label times. In each band every
   * row becomes a four-sided polygon whose bottom edge is the previous row's top edge, so the rows
   * stack.
   */
  public void drawBlocks(Graphics g, DataModel dataModel, 
                         int drawStartX, int drawStartY, 
                         double drawScaleX, double drawScaleY,
                         long dateBase, //these are for the scales, use to normalise the x axis
                         double numberBase)
  { 
    int nCols = dataModel.getColumnCount();
    int nRows = dataModel.getRowCount();
    int nextX;
    int[] x = new int[5];
    int[] y = new int[5];
    int ypos;
    long t;
    int oldy0, oldy3;
    Polygon blocks[][] = new Polygon[nRows][nCols];
    Date dummy;


    // An unparsable first label puts the first column at the date base.
    try
    { dummy = df.parse(dataModel.getColumnLabel(0));
      t = dummy.getTime();
      t -= dateBase;
    }
    catch (ParseException e)
    { t = 0; }
    nextX = (int)(drawStartX + t * drawScaleX);

    // each row's block in a column is stacked on top of the previous row's block
    for(int c = 0; c < nCols-1; ++c)
    {
      // set x array values for all graphs in this column
        x[0] = nextX;
        x[1] = x[0];
        x[4] = x[0];

        // If this label does not parse, t keeps the previous column's time and the band has zero
        // width.
        try
        { t = df.parse(dataModel.getColumnLabel(c+1)).getTime() - dateBase;
        }
        catch (ParseException e)
        { }

        x[2] = (int)(drawStartX + t * drawScaleX);
        x[3] = x[2];
        nextX = x[2];
        oldy3 = drawStartY;
        oldy0 = drawStartY;

        for(int r = 0; r < nRows; ++r)
        {
          y[0] = oldy0;//previous end Y
          // Lifts this row by the height already stacked; e.g. base 0, scale 2, axis at 200: row 0
          // value 10 gives 180, then row 1 value 5 gives 190 - (200 - 180) = 170.
          ypos = (int)(drawStartY - (dataModel.getValue(r, c)-numberBase)*drawScaleY);
          y[1] = ypos - (drawStartY - oldy0);
          ypos = (int)(drawStartY - (dataModel.getValue(r, c+1)-numberBase)*drawScaleY);
          y[2] = ypos - (drawStartY - oldy3);
          y[3] = oldy3;
          y[4] = y[0];

          blocks[r][c] = new Polygon(x, y, x.length);
          oldy0 = y[1];
          oldy3 = y[2];
        }
    }
    // Shadows are drawn before any fill so the blocks cover them; a row that is zero at both ends
    // has no height and gets no shadow.
    if (view3D)
      for(int r = 0; r < nRows; ++r)
        for(int c = 0; c < nCols-1; ++c)
        {
          double y1 = dataModel.getValue(r, c);
          double y2 = dataModel.getValue(r, c+1);
          if (y1 == 0 && y2 == 0) continue;
          draw3DShadow(g, blocks[r][c], colorScheme.color(r), offsetX, offsetY, true); 
        }
    for(int r = 0; r < nRows; ++r)
       for(int c = 0; c < nCols-1; ++c)
          drawBlock(g, blocks[r][c].xpoints, blocks[r][c].ypoints, 
                       colorScheme.color(r));
  } //drawBlocks()
  
  public void drawBlock(Graphics g, int[] x, int[] y, Color c)
  { g.setColor(c);
    g.fillPolygon(x, y, x.length);
  } //drawBlock()

  /**
   * Expects points in the order bottom-left, top-left, top-right, bottom-right. It draws a top
   * face along the edge from point 1 to point 2, and a right face on the edge from point 3 up to
   * point 2, both pushed by the offsets. With fill set, each face is filled in a darker colour and
   * outlined in gray; without it, only outlines are drawn, in the current colour.
   */
  public void draw3DShadow(Graphics g, Polygon p, 
                           Color c, int xOffset, int yOffset, 
                           boolean fill)
  {
    int[] x2 = new int[5];
    int[] y2 = new int[5];
    
    x2[0] = p.xpoints[0];
    x2[1] = p.xpoints[0]+xOffset;
    x2[2] = p.xpoints[2]+xOffset;
    x2[3] = p.xpoints[3];
    x2[4] = x2[0];

    y2[0] = p.ypoints[1];
    y2[1] = p.ypoints[1]-yOffset;
    y2[2] = p.ypoints[2]-yOffset;
    y2[3] = p.ypoints[2];
    y2[4] = y2[0];

    if (fill)
    { g.setColor(c.darker());
      g.fillPolygon(x2, y2, x2.length);
      g.setColor(Color.gray);
    }
    g.drawPolygon(x2, y2, x2.length);

    x2[0] = p.xpoints[3];
    x2[1] = x2[0];
    x2[2] = x2[0]+xOffset;
    x2[3] = x2[2];
    x2[4] = x2[0];

    y2[0] = p.ypoints[3];
    y2[1] = p.ypoints[2];
    y2[2] = y2[1]-yOffset;
    y2[3] = y2[0]-yOffset;
    y2[4] = y2[0];

    if (fill)
    { g.setColor(c.darker());
      g.fillPolygon(x2, y2, x2.length);
      g.setColor(Color.gray);
    }
    g.drawPolygon(x2, y2, x2.length);
  } //draw3DShadow()

  /**
   * A redraw here rebuilds the image but does not call repaint.
   */
  public void setDisplay(boolean newView3D, boolean redrawMe)
  { view3D = newView3D;
    if (redrawMe) drawChart(chartDataModel);
  }
  
  public void dataUpdate() { drawChart(chartDataModel); repaint(); }

  /**
   * Stores the event's model so later resizes and display changes redraw the same data.
   */
  public void dataUpdate(DataUpdateEvent due)
  { chartDataModel = due.getData();
    drawChart(due.getData());
    repaint();
  }
  
  public void paint(Graphics g)
  { 
    if (chartImage != null)
    {
      g.drawImage(chartImage, 0, 0, this);
    }
  }

  /**
   * A new size needs a new image, so the chart is drawn again, without a repaint.
   */
  public void setBounds(int x, int y, int width, int height)
  { 
    System.out.println("Canvas reshape");
    super.setBounds(x, y, width, height);
    drawChart(chartDataModel);
  } //setBounds()
}
