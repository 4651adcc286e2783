package com.ralsanex.chart.v1_0;

import java.awt.Color;

/**
 * This class is an implementation of PropertySet that
 * can be used to create a fixed size 2D block of cells.
 * It contains a CellProperties and fixed size.
 */
public class PropertyBlock implements PropertySet{
 
 /**
  * The block covers rows row to row+height-1 and columns column to column+width-1. A width or
  * height <= 0 leaves it empty.
  */
 public PropertyBlock(
   int row, int column, int width, int height,
   CellProperties properties
 ) {

  row_ = row;
  column_ = column;
  width_ = width;
  height_ = height;
  properties_ = properties;
 }

 /**
  * Tell whether property is defined
  * for current row and column.
  */
 public boolean isInSet(
  String name, int row, int col, Object value,
  double bandHint
 ) {
  // Only the cell position counts; name, value and bandHint are ignored. With row 2 and height 3,
  // rows 2, 3 and 4 are inside.
  if (
   row < row_ || row >= row_+ height_ ||
   col < column_ || col >= column_ + width_
  ) {
   return false;
  }

  return true;
 }


 /**
  * Get a property's value for the current data value.
  *  @param name name of the property.
  *  @param row row in the data table.
  *  @param column column in the data table.
  *  @param value the current value, returned when the property is not set here.
  *  @param bandHint the data value.
  */
 public Object getProperty(
  String name, int row, int column, Object value,
  double bandHint
 ) {
  if (isInSet(name, row, column, value, bandHint)) {
   // A property that is not set here (null) falls back to value even inside the block.
   Object property = properties_.getProperty(name);
   if (property != null) {
    return property;
   }
  }
  return value;
 }




 /**
  * Get the color property, if defined.
  *  @param row row in the data table.
  *  @param column column in the data table.
  *  @param value the current color, returned outside the block.
  *  @param bandHint the data value.
  */
 public java.awt.Color getForegroundColor(
  int row, int column, Object value, double bandHint
 ) {
  if (
    (row < row_) || (row >= row_+ height_) ||
    (column < column_) || (column >= column_ + width_)
  ) {
   // Outside the block, value must be a Color or null.
   return (java.awt.Color)value;
  }
  return properties_.getForegroundColor();
 }

 /**
  * Get the font style to be applied to the current data value.
  *  @param row row in the data table.
  *  @param column column in the data table.
  *  @param value the current font style, returned outside the block.
  *  @param bandHint the data value.
  */
 public int getFontStyle(
  int row, int column, Object value, Object bandHint
 ) {
  if (
    (row < row_) || (row >= row_+ height_) ||
    (column < column_) || (column >= column_ + width_)
  ) {
   // Outside the block, value must be a non-null Integer.
   return ((Integer)value).intValue();
  }
  return properties_.getFontStyle();
 }

 int row_;
 int column_;
 int width_;
 int height_;

 CellProperties properties_;
};
