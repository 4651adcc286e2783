package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.events.DataUpdateListener;

/** This is the main interface for a data model.  A DataModel must
    implement all of these methods and provide the indicated degree of
    self consistency (such as row label count matching row size).
  
    Notice that each item includes both a row and a column index.
*/
public interface DataModel {

    /** Return the value of the data item at (row, col).
     */
    public double getValue(int row, int col);

    /** What is the name of this data set?
     */
    public String getName();

    /** What is the name of the row axis?  ("Year", e.g.)
     */
    public String getRowVariableName();

    /** What is the name of the column axis?  ("Product", e.g.)
     */
    public String getColumnVariableName();

    /** What is the label of a particular row?  ("1992", e.g.)
     */
    public String getRowLabel(int row);

    /** For a given column, get its label.  ("Trumpet", e.g.)
     */
    public String getColumnLabel(int col);

    /** How many columns are there?
     */
    public int getColumnCount();

    /** How many rows are there?
     */
    public int getRowCount();

    /** What is the lowest possible data value?
     */
    public double getRangeLow();

    /** What is the highest possible data value?
     */
    public double getRangeHigh();

    /** Inform this data model that a value has been modified.  No
	particular cell is mentioned.
    */
    public void dataUpdate();
    
    /** The listener wants to know whenever the models data changes. */
    public void addDataUpdateListener(DataUpdateListener listener);

    /** The listener no longer wants to know whenever the models data changes. */
    public void removeDataUpdateListener(DataUpdateListener listener);
    
}
