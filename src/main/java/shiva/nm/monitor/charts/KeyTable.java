/*
 * Legend list showing each KeyEntry's name, its value and its share of the total in whole percent,
 * with its colour swatch. setRows makes two passes over the rows: the first sums the values, the
 * second rebuilds the list.
 */
package shiva.nm.monitor.charts;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

/*
 * keytable class
 * Store keyentry's in a MultiColumnList
 */

public class KeyTable
	extends Panel
{
    MultiColumnList table;
    Vector keyEntries;
    String variableName;
    boolean show3D;
    
    public KeyTable(String varName)
    {
		this(varName, true);
    }

    public KeyTable(String varName, boolean show3D)
    {
		this.show3D = show3D;
		variableName = varName;
		createControls();
    }

    public void createControls()
    {
        String[]  listHeadings = {"Name", "X", "(%)" };
		// The middle heading is replaced by the variable name given to the constructor.
		listHeadings[1] = variableName;
        table = new MultiColumnList(listHeadings, show3D);
        table.setFont(new Font("Dialog",0,10));
        
        setLayout(new BorderLayout());
        add("Center", table);
    }    

    public void setRows(Vector rows)
    {
        // calculate % for each entry
		  Enumeration e;
        // The caller's Vector itself is kept, not a copy.
        keyEntries = rows;
        KeyEntry k = null;
        long total = 0;
        
        e = rows.elements();
        while (e.hasMoreElements())
        {
			k = (KeyEntry)e.nextElement();
			total += k.getValue();
        }
        
        // add rows
        table.clear();
        ListItem liRow = null;
        
        e = rows.elements();
        while (e.hasMoreElements())
        {
			k = (KeyEntry)e.nextElement();
            
			String[] strRow = new String[3];
			strRow[0] = k.getName();
			strRow[1] = String.valueOf(k.getValue());
			// The percentage is truncated, not rounded. For values 30 and 15, the total is 45, so
			// 30/45*100 = 66.6 shows as 66 and 15 shows as 33. When every value is 0, 0.0/0 is NaN
			// and the int cast gives 0.
			strRow[2] = String.valueOf((int)((double)k.getValue()/total*100));
            
			// The swatch may be null if the list is not yet displayable.
			liRow = new ListItem(strRow, k.createKeyImage(table), null);
			table.addItem(liRow);
        }
    }    
}
