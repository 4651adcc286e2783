package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.events.DataUpdateEvent;
import com.ralsanex.chart.v1_0.events.DataUpdateListener;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.utilities.Analysis;
import shiva.nm.utilities.Trace;

/**
 * This class supports the DataModel interface and therefore can be
 * plotted by the Chart classes.
 * DataModel interface contains methods to return values, labels, and
 * point ranges, and to add listeners.
 */

public class ChartData implements DataModel {
    /**
     * Values are indexed [row][column]. _nRows and _nColumns are set together with the arrays, so
     * they always match the array sizes.
     */
    String[] _rowNames;
    String[] _colNames;
    double[][] _values;
    int _nRows;
    int _nColumns;

    String name;
    Vector listeners = new Vector();

    String rowName;
    String colName;

    /** Creates a ChartData with set number of rows and columns. */
    public ChartData(String n, int r, int c) {
	super();
	// Labels start null. Set every row label before calling findRow, and every label before trace
	// or getColumnLabels, since these call methods on them.
	_nRows = r;
	_nColumns = c;
	_rowNames = new String[_nRows];
	_colNames = new String[_nColumns];
	_values = new double[_nRows][_nColumns];
	// new String(n) throws on a null name, so pass "" for an unnamed model, as the two-argument
	// constructor does.
	name = new String(n);
	rowName = new String("row");
	colName = new String("column");
    }

    /** Creates a chart data container with set number of rows and columns. */
    public ChartData(int r, int c) {
	this("", r, c);
    }
    
    /** Resizes the container, optionally keeping the existing data. */
    public synchronized void resizeDataModel(int nRows, int nColumns, boolean keep) {
	double[][] values;
	String[] rowNames;
	String[] colNames;
	
	int r; int copyRows;
	int copyColumns;
	
	// New arrays are always built, so with keep false every value is 0 and every label is null.
	// Example: resizing 3x4 to 2x5 with keep retains rows 0-1 and columns 0-3 with their labels,
	// while column 4 is 0 with a null label.
	values = new double[nRows][nColumns];
	rowNames = new String[nRows];
	colNames = new String[nColumns];
	
	if (keep) {
	    copyRows = Math.min(_nRows, nRows);
	    copyColumns = Math.min(_nColumns, nColumns);
	    
	    for (r=0; r<copyRows; r++)
		System.arraycopy(_values[r], 0, values[r], 0, copyColumns);
	    
	    System.arraycopy(_rowNames, 0, rowNames, 0, copyRows);
	    System.arraycopy(_colNames, 0, colNames, 0, copyColumns);
	}
	
	// link them back
	_nRows = nRows;
	_nColumns = nColumns;
	_rowNames = rowNames;
	_colNames = colNames;
	_values = values;
    }

	// mostly used for debugging purposes
    public void trace() {
	String s;
	int r, c;
	
	Trace.warning("----------------------------------");
	
	Trace.warning(this, "dataModel ChartData trace");
	Trace.warning("Rows : "+_nRows+", Columns : "+_nColumns);
	
	s = new String("Column Labels: ");
	for (c=0; c<_nColumns; c++) {
	    s = s.concat(getColumnLabel(c));
	    if (c<_nColumns-1)
		s = s.concat(new String(", "));
	}
	Trace.warning(s);
	
	for (r=0; r<_nRows; r++) {
	    Trace.warning("Row "+r+": "+getRowLabel(r));
	    s = new String("");
	    for (c=0; c<_nColumns; c++) {
		s = s.concat((new Double(getValue(r,c))).toString());
		if (c<_nColumns-1)
		    s = s.concat(new String(", "));
	    }
	    Trace.warning(s);
	    }
	
	Trace.warning("----------------------------------");
    }

    public void setRowLabel(int r, String rName) {
	_rowNames[r] = new String(rName);
    }

    public void setColumnLabel(int c, String cName) {
	_colNames[c] = new String(cName);
    }

    /**
     * points must hold at least getRowCount() entries; any extra entries are ignored.
     */
    public void setColumn(int c, double[] points) {
	int i;
	for (i=0; i<_nRows; i++)
	    _values[i][c] = points[i];
    }
    
    /**
     * Returns a copy, so changing it does not change the model.
     */
    public double[] getColumn(int c) {
	int i;
	double[] d;
	d = new double[_nRows];
	for (i=0; i<_nRows; i++)
	    d[i] = _values[i][c];
	return d;
    }

    public int findRow(String rName) {
	int r;
	// Returns the first matching row. An unknown label is logged and gives 0, so a result of 0
	// does not prove the label exists.
	for (r=0; r<_nRows; r++)
	    if (getRowLabel(r).equals(rName))
		return r;
	Trace.error(this, "Row '"+rName+"' does not exist in this dataModel!");
	return 0;
    }
	/** Returns an array of all column labels */
    public String[] getColumnLabels() {
	int c;
	String[] s;
	
	s = new String[_nColumns];
	for (c=0; c<_nColumns; c++)
	    s[c] = new String(getColumnLabel(c));
	return s;
    }
    
    /** Returns an array of all points in a row */
    public double[] getRowSet(int r) {
	// this is no error safe, but it speeds up processing
	return _values[r];
    }
    
    // DataModel Interface functions
    //
    // - getColumnLabel(int col)
    //   Return the label for a given column.
    //
    // - getRowLabel(int row)
    //   Return the label for a given row.
    //
    // - getValue(int row, int col) 
    //   Return the value at a given row/column.
    //
    // - getColumnCount()
    //   Return the number of columns in the dataset.
    //
    // - getRowCount()
    //   Return the number of rows in the dataset.
    //
    // - getColumnVariableName()
    //   Return the name of the column variable.
    //
    // - getRowVariableName()
    //   Return the name of the row variable.
    
    public String getName() { return name; }
    public String getRowVariableName() { return rowName; }
    public String getColumnVariableName() { return colName; }
    
    public void setName(String s) { name = new String(s); }
    public void setRowVariableName(String s) { rowName = new String(s); }
    public void setColumnVariableName(String s) { colName = new String(s); }
    
    public String getRowLabel(int r) {
	return _rowNames[r];
    }

    public String getColumnLabel(int c) {
	return _colNames[c];
    }

    public int getColumnCount() {	return _nColumns; }
    public int getRowCount() {		return _nRows; }

    public double getValue(int r, int c) {
	return _values[r][c];
    }
    
    public void setValue(int r, int c, double d) {
	    _values[r][c] = d;
    }

    /**
     * The result of Analysis.min is used as a column index into each row, and the smallest of
     * those picked values is returned. Row 0 seeds the result, so at least one row is required.
     */
    public double getRangeLow() {
	double smallest;
	int i;
		
	smallest = getValue(0, Analysis.min(_values[0]));
	for (i=1; i<_nRows; i++)
	    smallest = Math.min(getValue(i, Analysis.min(_values[i])), smallest);
	
	return smallest;
    }

    /**
     * Same as getRangeLow, using Analysis.max and the largest value.
     */
    public double getRangeHigh() {
	double biggest;
	int i;
	
	biggest = getValue(0, Analysis.max(_values[0]));
	for (i=1; i<_nRows; i++)
	    biggest = Math.max(getValue(i, Analysis.max(_values[i])), biggest);
	
	return biggest;
    }
    
    // ------------------------------------------------
    // Event handling methods

    /** Callback for "notification of change". */
    public void dataUpdate() {
	// One event object is shared by all listeners, which are notified in the order they were
	// added. No method of this class calls this, so call it after changing values or size so
	// charts redraw.
	DataUpdateEvent due = new DataUpdateEvent(this);
	Enumeration e = listeners.elements();
	while (e.hasMoreElements())
	    ((DataUpdateListener)e.nextElement()).dataUpdate(due);
    }
    
    /** Adds a listener to this dataModel. */
    public void addDataUpdateListener(DataUpdateListener dul) {
	// Adding the same listener twice notifies it twice; removeDataUpdateListener drops one
	// occurrence.
	listeners.addElement(dul);
    }
    
    /** Removes the listener from this dataModel. */
    public void removeDataUpdateListener(DataUpdateListener dul) {
	listeners.removeElement(dul);
    }
}
