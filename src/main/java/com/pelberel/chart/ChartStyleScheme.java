/*
 * Keeps a per-row drawing style (color, line pattern and thickness) in a Hashtable keyed by the
 * Integer row number. Only rows touched by a setter get an entry. Each getter falls back to scheme
 * defaults for rows without an entry. A setter creates the entry on its first write and fills the
 * other attributes from the defaults.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.StandardColors;

import java.awt.Color;
import java.util.Hashtable;

/***********************************************************************
 * Class: ChartStyleScheme
 * Description:
 *   Implements a color, line style (solid, dotted, etc), and line
 *   thickness scheme for line and area chart drawers.
 ***********************************************************************/

public class ChartStyleScheme{

  /**
   * This is an inner class, so each instance belongs to an enclosing ChartStyleScheme. It is
   * returned by getRow and can be changed in place.
   */
  public class ChartRowStyle{
    Color _color;
    int _style;
    /**
     * This starts at 10 whichever constructor runs, which differs from defaultThickness (6). As a
     * result, setting only a row's color or style changes its reported thickness from 6 to 10.
     */
    int _thickness = 10;

    public ChartRowStyle(Color color){
      // Style 0 is NORMAL, meaning neither dotted nor dashed.
      this(color, 0);
    }
    
    public ChartRowStyle(Color color, int style){
      _color = color;
      _style = style;
    }

    public Color getColor(){
      return _color;
    }

    public int getStyle(){
      return _style;
    }

    public int getThickness(){
      return _thickness;
    }

    public void setColor(Color c){
      _color = c;
    }
      
    public void setStyle(int style){
      _style = style;
    }
      
    public void setThickness(int thickness){
      _thickness = thickness;
    }
  }
  
  /**
   * Maps Integer row numbers to ChartRowStyle objects. Rows that were never set have no entry.
   */
  Hashtable hRows;
  public ChartStyleScheme(){
    hRows = new Hashtable();
  }

  //Style constants:
  public static final int NORMAL  = 0;
  public static final int DOTTED  = 1;
  public static final int DASHED  = 2;
  
  //Defaults for rows without their own style:
  ColorArray colorScheme = new StandardColors();
  int defaultStyle = 0; //neither dotted or dashed.
  int defaultThickness = 6;
  
  //public accessor methods:
  public Color getRowColor(int rowNum){
    // Boxing the row number makes the lookup key equal by value to the Integer keys the setters
    // store.
    ChartRowStyle row = getRow(new Integer(rowNum));
    if (row==null){
      // A row without its own style gets its color from the StandardColors scheme by index.
      return colorScheme.color(rowNum);
    }else{
      return row.getColor();
    }
  }

  public int getRowStyle(int rowNum){
    ChartRowStyle row = getRow(new Integer(rowNum));
    if (row == null){
      return defaultStyle;
    }else{
      return row.getStyle();
    }
  }
  
  public int getRowThickness(int rowNum){
    ChartRowStyle row = getRow(new Integer(rowNum));
    if (row == null){
      return defaultThickness;
    }else{
      return row.getThickness();
    }
  }

  public ChartRowStyle getRow(Object key){
    return (ChartRowStyle)hRows.get(key);
  }

  //public setters:
  public void setChartRowColor(int rowNum, Color color){
    Integer iKey = new Integer(rowNum);
     
    ChartRowStyle row = getRow(iKey);
    if (row==null){
      // A new row is given defaultStyle. Its thickness comes from the field initializer.
      row = new ChartRowStyle(color, defaultStyle);
      hRows.put(iKey, row);
    }else{
      row.setColor(color);
    }

  }

  public void setChartRowStyle(int rowNum, int style){
    Integer iKey = new Integer(rowNum);
      
    ChartRowStyle row = getRow(iKey);
    if (row == null){
      // The scheme's color for this row is captured now and stored as the row's own color.
      row = new ChartRowStyle(colorScheme.color(rowNum), style);
      hRows.put(iKey, row);
    }else{
      row.setStyle(style);
    }
  }

  public void setChartRowThickness(int rowNum, int thickness){
    Integer iKey = new Integer(rowNum);
      
    ChartRowStyle row = getRow(iKey);
    if (row == null){
      row = new ChartRowStyle(colorScheme.color(rowNum), defaultStyle);
      // The thickness is set explicitly because the constructor leaves it at 10.
      row.setThickness(thickness);
      hRows.put(iKey, row);
    }else{
      row.setThickness(thickness);
    }
  }

}
