/*
 * Shows a three-column Type, Total, Free memory summary table holding fixed values for SRAM, DRAM
 * and flash, built once in createControls and placed to fill the subview.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.Font;

import joltz.ListItem;
import joltz.MultiColumnList;

public class MemorySummarySubview extends Subview {
	  MultiColumnList table;

	  public void createControls() {
		  
		  	String[] listHeadings = {"Type","Total", "Free"};
	                                                                                
			table = new MultiColumnList(listHeadings, false);                         
			table.setFont(new Font("Dialog", Font.PLAIN, 10));
		   
                                                                                
			// Each inner array is one row, and its three strings match the three headings in
			// order.
			String[][] s = { {"SRAM", "4382k", "1324k" },
							{"DRAM", "8532k", "5232k" }, 
							{"Flash", "5832k", "1432k" } };
			
			ListItem listItem = null;                                                   
			for (int i =0; i<s.length; i++) {                                           
			  listItem = new ListItem(s[i],null,null);                                  
			  table.addItem(listItem);                                                  
			}                                                                           
                                                                                
			setLayout(new BorderLayout());
			add("Center", table);
		  
	  }
}
