/*
 * Shows memory details as a three-column Type, Name, Value table filled with fixed rows when the
 * controls are created. onDataReady only keeps the given entry in memEntry and leaves the table
 * unchanged.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.Font;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientstats.MemoryEntry;

public class MemoryDetailsSubview extends Subview {
	  MultiColumnList table;
	  MemoryEntry memEntry;

	  public void createControls() {
		String[] listHeadings = {"Type","Name", "Value"};

	    table = new MultiColumnList(listHeadings, false);
	 
	    Font f = new Font("Dialog", Font.PLAIN, 10);
	    table.setFont(f);
		   
                                                                                
	    // A row with an empty Type belongs to the nearest row above that names one, so SRAM, DRAM
	    // and Flash each head a group of rows.
	    String[][] s = { {"SRAM", "Total", "1324k" },
	    				{"", "Configur/tation", "100k (7%)" },
	    				{"", "Users", "4k (1%)" },
	    				{"", "Free", "1220k (92%)" },
	    				{"DRAM", "Total", "1324k" },
	    				{"", "System", "524k (40%)" },
	    				{"", "Free", "800k (60%)" },
						{"", "Allocations", "19234" },
	    				{"", "De-allocations", "5232" },	    			
						{"", "Alloc failures", "0" },
	    				{"Flash", "Total", "1432k" },
	    				{"", "Used", "832k (68%)" },
	    				{"", "Free", "584k (32%)" }};
	    
	    ListItem listItem = null;                                                   
	    // Each row array becomes one list item, added in order.
	    for (int i =0; i<s.length; i++) {                                           
	      listItem = new ListItem(s[i],null,null);                                  
	      table.addItem(listItem);                                                  
	    }                                                                           
                                                                               
	    setLayout(new BorderLayout());
		add("Center", table);
		
	}

	  public void onDataReady(MemoryEntry memEntry) {
		  
	    this.memEntry = memEntry;
	  }

	}
