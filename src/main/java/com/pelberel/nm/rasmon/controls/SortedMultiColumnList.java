package com.pelberel.nm.rasmon.controls;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;
import jclass.bwt.JCContainer;
import jclass.bwt.JCMultiColumnList;

/**
 * SortedMultiColumnList
 *
 * Adds sorted ability to MultiColumn lists.
 */

public class SortedMultiColumnList extends JCMultiColumnList implements JCActionListener {
    int sortedColumn = -1;
    int[] direction;

    /**
     * Column number used to match rows across sorts; setSelectionColumn() sets it.
     */
    int selectionColumn = -1; // -1 means no selection column has been set.


    public void setColumnLabels(String[] labels)
    {
	super.setColumnLabels(labels);
	commonSet(labels);
    }
    
    public void setColumnButtons (String[] labels)
    {
	super.setColumnButtons(labels);
	commonSet(labels);
    } 

    /**
     * Every column starts with direction 1, and the header is told to report its button presses to
     * this list.
     */
    protected void commonSet (String[] labels)
    {
	direction = new int[labels.length]; 
	for(int i=0; i < labels.length;i++ ) 
	    direction[i]=1; // default is disc

	if (header != null)
	    header.addActionListener(this);
    }


    /**
     * ActionPerformed method.
     * Once a button on the column header is pressed, sort the
     * the MultiColumnList.
     * 
     */    
    public void actionPerformed(JCActionEvent e)
    {
        Vector selectedRows = null;

	// Only presses on header components are acted on; a source the header does not hold gives a
	// negative index and is ignored.
	Component btn = (Component)e.getSource();

	int col=((JCContainer)this.header).getComponent(btn);
	if( col < 0) return;
	
	sortedColumn = col;

	if(selectionColumn > -1) {
	    // Row indexes change when the rows are reordered, so the selection is recorded by the text
	    // of the selection column and matched again afterwards.
	    selectedRows = getSelectedRows();
	}

	// Toggle the ascending/descending.
	direction[col]=(direction[col] == 0)? 1:0;

	// The direction is flipped before the superclass handles the press, so each press on the same
	// column reverses the order.
	super.actionPerformed(e);

        if(selectedRows != null) {
            deSelectAll();
            reSelectRows(selectedRows);

	}
    }
    
    
    public void resort()
    {
	if(sortedColumn >= 0) {
	    // Repeats the last header sort in its stored direction without flipping it; nothing
	    // happens until a header has been pressed.
	    this.sortByColumn(sortedColumn,this.getColumnLabelSortMethod(),
			      direction[sortedColumn]);
	}
    }

    public void firstSort()
    {
	 // Acts as a press on the first header button, so direction[0] goes from 1 to 0. The header
	 // must hold at least one component.
	 Component[] c =((Container)header).getComponents();
        
         if(c[0] instanceof JCButton) {
	     JCButton b = (JCButton)c[0];
	     
	     
	     JCActionEvent ev = new JCActionEvent(b, 0, b.getActionCommand());
	     this.actionPerformed(ev);
	 }
    }

    // catch and redo sort
    public void setBatched(boolean v) {
	// The last sort is reapplied before batching is ended.
	if (!v)
	    resort();

	super.setBatched(v);
    }

    public void ensureSelectionVisible() {
	int selectedRow;

	if (allowsMultipleSelections()) {
	    int sels[] = getSelectedIndexes();
	    if (sels != null && sels.length > 0)
		selectedRow = sels[0];
	    else selectedRow =-999;
	} else {
	    selectedRow = getSelectedIndex();
	}

 	// -999 marks a multiple-selection list with nothing selected.
 	if (selectedRow!=-999) {
 	    makeVisible(selectedRow);
 	}
     }


     /**
      * setSelectionColumn
      *
      *  Sets the desired column in the table to act as "selection column".
      *  this column is used for multiple selection over column sorts. If
      *  multiple selection is not desired, don't invoke this method.
      */
     public void setSelectionColumn(int i)
     {
	 // make sure i corresponds to column no.
	 if(i <= this.getNumColumns())
	     selectionColumn = i;
     }

     public String getSelectionColumnElement(String row)
     {
	 int start = 0;

	 // Skips selectionColumn - 1 commas. For example, selection column 3 in "a, b, c, d" starts
	 // after the second comma and yields "c".
	 for(int i = 0; i < this.selectionColumn-1; i++) {
	     start = row.indexOf(',',start) + 1;
	 }
	 
	 int end = row.indexOf(',', start);
	 
	 if (end == -1) end = row.length();
	 
	 return row.substring(start,end).trim();
     }


     public Vector getSelectedRows()
     {
	 Object selectedRows[] = getSelectedObjects();
	 
	 Vector IDs = new Vector();

	 // null, not an empty Vector, when no selection column is set or nothing is selected;
	 // actionPerformed then leaves the selection alone.
	 if(selectedRows != null && selectionColumn > -1) {

	     for(int i =0; i < selectedRows.length; i++) {
		 String s = selectedRows[i].toString();

		 IDs.addElement(getSelectionColumnElement(s));
	     }
	     
	 } else return null;

	 return IDs;
     }

     public void deSelectAll() {

	 for(int i = 0; i < countItems(); i++)
	     deselect(i);

     }

     public void reSelectRows(Vector v)
     {

	 if (v != null) { 
	     for (int i = 0; i < countItems(); i++) {
		 String s = getItem(i).toString();
		 
		 // Rows are selected again by selection-column text, so every row that shares that text is
		 // selected.
		 if (v.contains(getSelectionColumnElement(s)))
		     select(i);
	     }
	 } else return;
	 

     }
}
