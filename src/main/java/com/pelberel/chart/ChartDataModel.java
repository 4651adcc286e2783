/*
 * Holds a table of double values as named rows of growable arrays plus a list of column labels,
 * behind the chart library's DataModel interface. Rows are added by label through addRow, which
 * pads each new row with zeros for the columns already present. The appendDataColumn overloads
 * push one value into each row and then bump nColumns. Each RowData keeps its own min/max range
 * and total; the model-level range queries combine these row by row, and the stacked queries sum
 * down columns. In incremental mode rows store differences from a running total instead of raw
 * values.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;

import java.util.Hashtable;
import java.util.Vector;

public class ChartDataModel implements DataModel {

	/////////////////
	//    TYPES    //
	/////////////////

	class RowData {
		
		/**
		 * Backing store; only the first nEntries slots are live, and addElement grows it so a free
		 * slot always follows the last entry.
		 */
		double[] data;
		/**
		 * total is the sum of stored entries, or in incremental mode the latest cumulative value
		 * passed to addElement.
		 */
		double rangeLow, rangeHigh, total;
		/**
		 * In incremental mode, while this is true the next value becomes the baseline total
		 * instead of being stored.
		 */
		boolean _firstEntry;
		boolean _incremental;
		String rowName;		
		/**
		 * When the array fills, capacity grows by jumpsize and jumpsize then doubles, so a fresh
		 * row goes 10, 20, 40, 80 slots.
		 */
		int nEntries, jumpsize, capacity;

		public RowData(String rowName) {
			this(rowName, false);
		}

		public RowData(String rowName, boolean incremental) {
			_firstEntry = true;
			_incremental = incremental;
			total = 0;
			nEntries = 0;
			jumpsize = 10;
			capacity = jumpsize;
			data = new double[capacity];
			this.rowName = rowName;
			calculateRanges();
		}

		public RowData(double[] data, String rowName) {
			this(data, rowName, false);
		}

		public RowData(double[] data, String rowName, boolean incremental) {
			_firstEntry = true;
			_incremental = incremental;
			total = 0;
			// A non-empty array's values are copied in and count as entries, and the incremental
			// baseline counts as already set.
			if (data.length > 0) {
				_firstEntry = false;
				nEntries = data.length;
				// Capacity is twice the copied length, e.g. 3 values give 6 slots, and the first
				// growth raises it to 12.
				jumpsize = nEntries * 2;
				capacity = jumpsize;
				this.data = new double[capacity];
				System.arraycopy(data, 0, this.data, 0, nEntries);
			}
			else {
				capacity = 10;
				jumpsize = 10;
				nEntries = 0;
				this.data = new double[capacity];
			}
			this.rowName = rowName;
			calculateRanges();
		}

		/////////////////
		// RANGE STUFF //
		/////////////////

		public void calculateRanges() {
			// With no entries the range comes from data[0], which is 0 in a fresh array, so an
			// empty row reports 0 to 0.
			rangeLow = data[0];
			rangeHigh = data[0];
			for (int i = 1; i < nEntries; i++)
				adjustRanges(data[i]);
		}

		public void adjustRanges(double value) {
			rangeLow = Math.min(rangeLow, value);
			rangeHigh = Math.max(rangeHigh, value);
		}

		public double getRangeLow() {
			return rangeLow;
		}

		public double getRangeHigh() {
			return rangeHigh;
		}

		////////////////////
		// DATA MANAGMENT //
		////////////////////

		public void addEmptyElement() {
			// In incremental mode passing total makes the stored difference 0, matching the
			// plain-mode filler of 0.
			if (_incremental)
				addElement(total);
			else 
				addElement(0);
		}
		
		/**
		 * In incremental mode the first call only records d as the baseline; each later call
		 * stores the difference from the previous value and moves total to d. Example: 100, 130,
		 * 125 store 30 and -5, leaving total 125.
		 */
		public void addElement(double d) {
			if (_incremental) {
				if (_firstEntry) {
					total = d;
					_firstEntry = false;
					return;
				}
				d -= total;
			}
			data[nEntries] = d;
			total += d;
			nEntries++;
			// The range is rescanned over all entries after every add.
			calculateRanges();
			// Growing as soon as the array is full keeps data[nEntries] in bounds for the next
			// call.
			if (nEntries == capacity) {
				capacity += jumpsize;
				jumpsize *= 2;
				double[] newData = new double[capacity];
				System.arraycopy(data, 0, newData, 0, nEntries);
				data = newData;
			}
		}

		/**
		 * Writes in place without changing total or the range.
		 */
		public void setElement(int entry, double value) {
			data[entry] = value;
		}

		public double[] getData() {
			// Returns a trimmed copy of the live entries, so edits to it don't reach the row.
			double[] d = new double[nEntries];
			System.arraycopy(data, 0, d, 0, nEntries);
			return d;
		}

		public double getTotal() {
			return total;
		}

		//////////////
		// ACESSORS //
		//////////////
		
		public String getName() {
			return rowName;
		}

		public void setName(String newName) {
			rowName = newName;
		}

		public double elementAt(int i) {
			return data[i];
		}

		public int getLength() {
			return nEntries;
		}
	}

	////////////////
	//   FIELDS   //
	////////////////

	private final boolean DEBUG = false;
	boolean _incremental;
	/**
	 * nRows tracks the size of rows; nColumns counts appended columns and is the length new rows
	 * are padded to.
	 */
	int nRows, nColumns;
	/**
	 * Maps each label given to addRow to its RowData, to reject duplicate labels and to find rows
	 * by label when appending.
	 */
	Hashtable hRowLabels;
	/**
	 * rows holds RowData in insertion order, so a row number is its index; vColLabels holds one
	 * label object per appended column.
	 */
	Vector vColLabels, rows;
	String name, rowName, colName;

	///////////////
	//   MAIN    //
	///////////////

	public ChartDataModel() {
		this(false);
	}
	
	public ChartDataModel(boolean incremental) {
		_incremental = incremental;
		hRowLabels = new Hashtable();
		vColLabels = new Vector();
		rowName = "Rows";
		colName = "Columns";
		name = "Chart";
		rows = new Vector();
	}

	//////////////
	// ACESSORS //
	//////////////

	public double[] getRowData(int row) {
		return (getRow(row)).getData();
	}

	public double[] getColumn(int column) {
		double[] d = new double[getRowCount()];
		for (int i = 0; i < getRowCount(); i++)
			d[i] = getValue(i, column);
		return d;
	}

	public double getRowTotal(int row) {
		return (getRow(row)).getTotal();
	}

	public double getValue(int row, int column) {
		return (getRow(row)).elementAt(column);
	}

	public String getName() {
		return name;
	}

	public void setRowVariableName(String newName) {
		rowName = newName;
	}

	public String getRowVariableName() {
		return rowName;
	}
	
	public void setColumnVariableName(String newName) {
		colName = newName;
	}

	public String getColumnVariableName() {
		return colName;
	}

	public String getRowLabel(int row) {
		return (getRow(row)).getName();
	}

	public void setRowLabel(int row, String label) {
		(getRow(row)).setName(label);
	}


	public String getColumnLabel(int column) {
		return (vColLabels.elementAt(column)).toString();
	}

	public int getColumnCount() {
		return nColumns;	
	}

	public int getRowCount() {
		return nRows;	
	}

	/**
	 * Minimum over each row's own range; 0 when there are no rows.
	 */
	public double getRangeLow() {
		if (nRows == 0) return 0;
		double low = getRow(0).getRangeLow();
		for (int i = 1; i < nRows; i++) {
			low = Math.min(low, getRow(i).getRangeLow());
		}
		return low;	
	}

	public double getRangeHigh() {
		if (nRows == 0) return 0;
		double high = getRow(0).getRangeHigh();
		for (int i = 1; i < nRows; i++) {
			high = Math.max(high, getRow(i).getRangeHigh());
		}
		return high;
	}

	/**
	 * Largest column sum, e.g. columns summing to 5, -2 and 9 give 9; 0 when there are no columns.
	 */
	public double getStackedRangeHigh() {
		if (nColumns == 0) return 0;
		double highest = getStackedValue(0);
		for (int c = 1; c < nColumns; c++) {
			highest = Math.max(highest, getStackedValue(c));
		}
		return highest;
	}

	public double getStackedRangeLow() {
		if (nColumns == 0) return 0;
		double lowest = getStackedValue(0);
		for (int c = 1; c < nColumns; c++) {
			lowest = Math.min(lowest, getStackedValue(c));
		}
		return lowest;
	}

	public double getStackedValue(int column) {
		double sum = 0.0;
		double[] d = getDataColumn(column);
		for (int i = 0; i < d.length; i++) {
			sum += d[i];
		}
		return sum;
	}

	////////////////
	//  LISTENERS //
	////////////////

	public void dataUpdate() {
	
	}

	public void addDataUpdateListener(DataUpdateListener listener) {
	
	}

	public void removeDataUpdateListener(DataUpdateListener listener) {
	
	}

	////////////
	// UTILS  //
	////////////

	public void printRow(int rowNum) {
		RowData r = getRow(rowNum);
		String s = "";
		for (int i = 0; i < getColumnCount(); i++)
			s += "[" + i + ":" + r.elementAt(i) + "] "; 
	}

	public RowData getRow(int rowNumber) {
		return (RowData)rows.elementAt(rowNumber);
	}

	///////////////
	//  MUTATORS //
	///////////////

	public void setName(String newName) {
		name = newName;	
	}

	public void setDataRows(String[] rowNames) {
		
		for (int i = 0; i < rowNames.length; i++) {
			addRow(rowNames[i]);
		}
	}

	public String[] getDataRows() {
		String[] rowNames = new String[nRows];
		for (int r = 0; r < nRows; r++) {
			rowNames[r] = getRowLabel(r);
		}
		return rowNames;
	}

	public double[] getDataColumn(int column) {
		double[] d = new double[nRows];
		for (int i = 0; i < nRows; i++)
			d[i] = getValue(i, column);
		return d;
	}

	/**
	 * Overwrites one existing column; an array whose length differs from nRows is ignored without
	 * notice.
	 */
	public void setDataColumn(int column, double[] data) {
		if (data.length != nRows) {
			return;
		}
		for (int i = 0; i < nRows; i++)
			(getRow(i)).setElement(column, data[i]);
	}

	/**
	 * A label already in hRowLabels returns null and adds nothing. The new row starts with
	 * nColumns zeros to line up with earlier columns, and when nColumns > 0 an incremental row
	 * skips the baseline step, storing its first value as a difference from 0.
	 */
	public RowData addRow(String rowLabel) {
		if (hRowLabels.get(rowLabel) != null) {
			return null;
		}
		double[] newRow = new double[nColumns];
		RowData dv = new RowData(newRow, rowLabel, _incremental);
		rows.addElement(dv);
		hRowLabels.put(rowLabel, dv);
		nRows++;
		return dv;
	}

	public void appendDataColumn(Object[][] column, Object x) {
		this.appendDataColumn(column, x, false);
	}

	/**
	 * Each entry is a {String label, Double value} pair; an unknown label first creates a row
	 * padded to the current column count. Once nColumns is bumped, each row still shorter than
	 * nColumns gets a filler, e.g. rows A and B at 2 columns with {{"A", 5.0}} give A the 5 and B
	 * a filler, leaving both at 3.
	 */
	public void appendDataColumn(Object[][] column, Object x, boolean incremental) {

		RowData row = null;
		for (int i = 0; i < column.length; i++) {
			String s = (String) column[i][0];
			double d = ((Double)column[i][1]).doubleValue();
			row = (RowData) hRowLabels.get(s);
			if (row == null) {
				row = this.addRow(s);
			}
			row.addElement(d);
		}
		vColLabels.addElement(x);
		nColumns++;
		
		for (int i = 0; i < nRows; i++) {
			row = (RowData) rows.elementAt(i);
			if (row.getLength() < nColumns) {
				row.addEmptyElement();
			}
		}
	}

	/**
	 * Adds one value per row in row order; a length other than nRows is ignored, and neither the
	 * label nor nColumns changes.
	 */
	public void appendDataColumn(double[] column, Object x) {
		if (column.length != nRows) {
			return;
		}
		RowData row = null;
		for (int i = 0; i < nRows; i++) {
			(getRow(i)).addElement(column[i]);
		}
		vColLabels.addElement(x);
		nColumns++;
	}
}
