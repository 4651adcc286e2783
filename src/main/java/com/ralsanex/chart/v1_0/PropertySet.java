package com.ralsanex.chart.v1_0;

/**
 * PropertySet is a set of cells for which individual properties are defined.
 */
public interface PropertySet {
 /**
  * Tell whether property is defined
  * for current row and column.
  */
 public boolean isInSet(
  String name, int row, int col, Object value,
  double bandHint
 ); 


 /**
  * Get a cell property's value for the current data value.
  *  @param name name of the property.
  *  @param row row in the data table.
  *  @param column column in the data table.
  *  @param value the current value of the property.
  *  @param bandHint the data value.
  */
 public Object getProperty(
  String name, int row, int column, Object value,
  double bandHint
 );
}
