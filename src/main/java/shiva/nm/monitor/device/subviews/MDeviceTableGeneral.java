/*
 * Lists several devices in a seven-column table, one row per device, and later fills in each row's
 * memory columns. onDataReady replaces all rows with a vector of string arrays and selects the
 * first. setMemoryValues then writes the free SRAM, DRAM and flash strings into columns 4 to 6,
 * matching rows by position. Action listeners are passed straight through to the table.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.dialogs.utils.DialogUtil;

public class MDeviceTableGeneral extends Subview {
	  MultiColumnList table;
	  String[][] memValues;

	public MDeviceTableGeneral(int nDevices) {
		super(nDevices);
		}

	  public void createControls() {
	    Font f = new Font("Dialog", Font.PLAIN, 10);
		// Each device starts with three empty strings, one for each free-memory column.
		memValues = new String[nDevices][3];
		
		for (int i=0 ; i < nDevices ;i++)
			for (int j = 0; j < 3 ; j++)
				memValues[i][j] ="";

	    String[] listHeadings = {
	      "Name","IP Address", "IPX Node", "Image Version", "free SRAM",  "free DRAM", "free Flash"
	    };

	    table = new MultiColumnList(listHeadings);
		// The inner min is at most 3, so the outer max always gives 8 visible rows whatever the
		// device count.
		table.setMinVisibleRows(Math.max(Math.min(nDevices+1,3),8));

	    setLayout(new GridBagLayout());
		DialogUtil.constrain(this, table,
			0, 0, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.CENTER, 
			1.0, 1.0, 
			0, 0, 0, 0);
		
	} // end of createControls

	  /**
	   * The selected row's position matches the device's position in the vector last passed to
	   * onDataReady.
	   */
	  public int getDevice() {return table.getSelectedIndex();}

	  public void onDataReady(Vector vDevices) {
	    if (vDevices == null)
	      return;

	    String[] strRow = new String[4];
	    ListItem li=null;
	    table.clear();

	    for (Enumeration e = vDevices.elements(); e.hasMoreElements();) {
	      // Each element must be a String array; its entries fill the columns from the left.
	      strRow = (String []) e.nextElement();                                  
	      li = new ListItem(strRow, null,null);
	      table.addItem(li);
	    }
	    table.select(0);
	  } // end of onDataReady()

	  public void setMemoryValues(String[][] memValues) {
		  this.memValues = memValues;
		  ListItem l=null;
		  // Table row i takes array row i, so the array needs at least as many rows as the table
		  // has items, each with three entries, or an ArrayIndexOutOfBoundsException is thrown.
		  for (int i = 0; i < table.countItems();i++) {
			  l = table.getItem(i);
			  l.setCellValue(memValues[i][0],4);
			  l.setCellValue(memValues[i][1],5);
			  l.setCellValue(memValues[i][2],6); 
		  }
		  table.repaint();
	  }

	  public synchronized void addActionListener(ActionListener l)
	  {
	    table.addActionListener(l);
	  } 
	  public synchronized void removeActionListener(ActionListener l)
	  {
		table.removeActionListener(l);
	  } 
	}
