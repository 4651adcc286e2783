/*
 * Base class for chart axes. One class covers both orientations through _vertical: calculateScale
 * and draw dispatch to Y or X variants, which are empty here and the scaling methods return 0.
 * setGraphics must run before the label or preferred heights are read, because it measures the
 * axis font and, for a horizontal scale, sets _preferredHeight from it.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/***********************************************************************
 * Class: GenericScale
 * Description:
 *   Abstract class that serves as the basis for scales in a chart.
 ***********************************************************************/

public abstract class GenericScale implements Scale, ChartComponent, ChartShortcuts{
  protected boolean _vertical;
  /**
   * _preferredHeight is set only by setGraphics on a horizontal scale. _preferredWidth is never
   * assigned here, so it stays 0 unless changed elsewhere.
   */
  protected int _preferredWidth, _preferredHeight;

  protected int _width;
  protected int _height;
  protected int _labelWidth;
  protected int _labelHeight;
  protected int _bucketWidth;
  protected int _bucketHeight;
  protected int _origin;
  protected int _originOverlap;
  protected int _tickLength;
  protected int _tickGap;

  protected DataModel _data;
  XYChart _chart;
  FontMetrics _fm;
  Graphics _graphics;
  Font _font;
  protected Color _foreground;
  
  public GenericScale(boolean vertical, XYChart chart){
    _vertical = vertical;
    _chart = chart;
      // The data is taken from the chart at construction, and dataUpdate replaces it later.
      _data=_chart.getData();
    _tickLength = 5;
    // The gap between tick and label is 5 for vertical scales and -2 for horizontal ones. For
    // example, a 12 px font gives a horizontal preferred height of 12+5-2=15.
    _tickGap = _vertical ? 5 : -2;
    _font = new Font ("Helvetica", Font.PLAIN, 10);
    _foreground = Color.black;
  }

  public void dataUpdate(DataModel data){
      _data=data;
  }
  
  public void setGraphics(Graphics g){
    _graphics = g;

    Font f = g.getFont();
    if(_vertical){
      _font = (Font)_chart.get(YAXIS_FONT, _font);
    }else{
      _font = (Font)_chart.get(XAXIS_FONT, _font);
    }
    g.setFont(_font);
    _fm = g.getFontMetrics();
    _labelHeight = _fm.getHeight();
    if(!_vertical){
      // Only horizontal scales derive a preferred height here. A vertical scale's height comes
      // from setHeight.
      _preferredHeight = _labelHeight + _tickLength + _tickGap;
    }
    
    //reset the Graphics font.
    g.setFont(f);
  }

  public int getPreferredHeight(){return _preferredHeight;}
  public int getPreferredWidth(){return _preferredWidth;}
  public int getOrigin(){return _origin;}
  public int getLabelWidth(){return _labelWidth;}
  public int getLabelHeight(){return _labelHeight;}
  public int getWidth(){return _width;}
  public int getHeight(){return _height;}
  /**
   * For a vertical scale this is half a label's height, for example 6 for a 12 px font. For a
   * horizontal scale it is _originOverlap, which this class never sets.
   */
  public int getOriginOverlap(){return _vertical ? _labelHeight/2 : _originOverlap;}
  
  public void setOrigin(int origin){_origin = origin;}
  public void setHeight(int height){_height = height;}
  public void setWidth(int width){_width = width;}
  public void calculateScale(){
    if(_vertical) calculateYScale();
    else calculateXScale();
  }
  /**
   * These are empty by default, so calculateScale does nothing unless an orientation is
   * overridden.
   */
  public void calculateYScale(){};
  public void calculateXScale(){};
  /**
   * These return 0 by default, which places every point at the origin offset until overridden.
   */
  public int getScaledPoint(int row, int column){return 0;}
  public int getScaledValue(double value){return 0;}
  public void draw(int x, int y){
    if(_vertical) drawVertical(x, y);
    else drawHorizontal(x, y);
  }
  public void drawVertical(int x, int y){}
  public void drawHorizontal(int x, int y){}
}
