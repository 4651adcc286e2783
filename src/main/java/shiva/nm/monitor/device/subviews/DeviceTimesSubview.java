/*
 * Shows a device's clock information in a five-row, two-column white grid, with labels on the left
 * and value cells on the right, each value cell registered under a key such as "Date" or
 * "Restart". createControls must run first, since it builds the grid that drawDetails writes into.
 * onDataReady simply forwards to drawDetails. Each argument updates only its own cell, so a null
 * argument or a failed times entry leaves that cell with its earlier text, which starts as the
 * waiting message or an empty string.
 */
package shiva.nm.monitor.device.subviews;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.TimesEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConTime;

public class DeviceTimesSubview extends Subview {
  GridPanel gridPanel;

  public void createControls() {
    setLayout(new BorderLayout());
    Font f = new Font("Dialog", Font.PLAIN, 10);
    
    gridPanel= new GridPanel(5, 2);

    gridPanel.setFont(f);
    gridPanel.setBackground(Color.white);

    gridPanel.setCell(0,0," Time since restart");                                                                        
    // The right-hand cells are written later by key through setCellText, so these keys must match
    // the ones used in drawDetails exactly.
    gridPanel.setCell(1,0,"(waiting for device response)", "Restart");                                                   
                                                                                                                         
    gridPanel.setCell(0,1," Date and Time");                                                                             
    gridPanel.setCell(1,1,"", "Date");                                                                                   
                                                                                                                         
    gridPanel.setCell(0,2," GMT Offset");                                                                                
    gridPanel.setCell(1,2,"", "Offset");                                                                                 
                                                                                                                         
    gridPanel.setCell(0,3," Last Config change at ");                                                                    
    gridPanel.setCell(1,3,"", "Config");                                                                                 
                                                                                                                         
    gridPanel.setCell(0,4," Last Userlist change at ");                                                                  
    gridPanel.setCell(1,4,"", "Userlist");                                                                               
  
    add("Center", gridPanel);
  } // end of createControls                                                                                              
     
  public void onDataReady(TimesEntry timesEntry, 
		  				  Date configDate,
		  				  String upTime,
		  				  Date userListConfDate) {
	drawDetails(	timesEntry, configDate, upTime, userListConfDate );
    } // end of onDataReady

   public void drawDetails(		TimesEntry timesEntry, 
		  				  	Date configDate,
		  				  	String upTime,
		  				  	Date userListConfDate ) {
     
     // The times entry is used only when its status flag reports a successful poll; otherwise the
     // date and offset cells keep their old text.
     if (timesEntry!=null && ((StatsObject) timesEntry).getStatus() ) {
         /* fill in the time, offset */

         long dateLong = new Long(((ConTime) ((ClientObject) timesEntry).get("timeOfDay")).toString()).longValue();
         gridPanel.setCellText("Date", new Date(dateLong*1000).toString());
         String strOffset= (((ConInt) ((ClientObject) timesEntry).get("timeZone")).getValue()/60000) + " hours";
         gridPanel.setCellText("Offset", strOffset);
     }                                                         

     if (configDate != null)	
    	gridPanel.setCellText("Config", configDate.toString());
     
     if (upTime != null)
    	{
    	 // Index 3 of the returned array is shown as days, 2 as hours and 1 as minutes, and index
    	 // 0 is not shown.
    	 int values[] = MIB2SystemEntry.convertTimeToArray(upTime);
    	 String strRestart = values[3] + " days, " +values[2]+" hours, " 
     				+values[1]+ " minutes.";
	gridPanel.setCellText("Restart", strRestart);
    	}
     
     
     if (userListConfDate != null)
    	 gridPanel.setCellText("Userlist", userListConfDate.toString());
     
  // Invalidating the grid and then validating the parent lets the grid lay out again for the new
  // text lengths before it repaints. The subview must already sit in a container, or getParent
  // returns null.
  invalidate();
  getParent().validate();
  gridPanel.repaint();

} // end of method drawDetails()                                                                                     

  }
