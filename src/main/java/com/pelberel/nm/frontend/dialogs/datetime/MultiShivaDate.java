/*
 * Gathers several dates into one editable date. The first date combined is copied in, later ones
 * go through the parent's combine, and every date is kept in the order given. synchronize writes
 * each field that is not tristate back into every kept date and records which dates changed.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import java.util.Vector;

import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;

public class MultiShivaDate extends ShivaDate{
	Vector dates=new Vector();
	boolean[] isChanged;
	
	public MultiShivaDate(){
		super();		
	}
	

	public void combine(ShivaDate date){
		
		// An unassigned day means no date has been taken in yet, so this one is copied whole. If
		// copying throws, the date is still kept in the list.
		if(!((Primitive) day).isAssigned()){
				try{
					super.copy(date);					
				}
				catch(Exception e){
				}
		}
		else{		
			super.combine(date);
		}
		
		dates.addElement(date);		
		
	}
	
	public synchronized int getGMTTimeInSecs(int idx) {
	    // Returns -1 for an index past the end; the index must not be negative.
	    if(idx>=dates.size())return -1;
		return ((ShivaDate)dates.elementAt(idx)).getGMTTimeInSecs().getValue();
	}
	
	public synchronized int getGMTOffsetInSecs(int idx) {
		if(idx>=dates.size())return -1;
		return ((ShivaDate)dates.elementAt(idx)).getGMTOffsetInSecs().getValue();
	}
	
	public synchronized void synchronize(){
		// Rebuilt on each call, with one entry per kept date, all starting false.
		isChanged=new boolean[dates.size()];
		for(int i=0;i<dates.size();i++){
			isChanged[i]=false;
			// A tristate field keeps each date's own value. A set field is copied only where it
			// differs, and that copy is what marks the date changed. Example: with month set to 3
			// and a date at 5, that date's month becomes 3 and its flag is true.
			if(!((Primitive) year).isTristate() && ((ShivaDate)dates.elementAt(i)).year.getValue()!=year.getValue()){
				((ShivaDate)dates.elementAt(i)).getYear().setValue(year.getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) month).isTristate() && ((ShivaDate)dates.elementAt(i)).month.getValue()!=month.getValue()){
				((ShivaDate)dates.elementAt(i)).getMonth().setValue(month.getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) day).isTristate() && ((ShivaDate)dates.elementAt(i)).day.getValue()!=day.getValue()){
				((ShivaDate)dates.elementAt(i)).getDay().setValue(day.getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) timezoneHour).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).timezoneHour).getValue()!=((ConInt)timezoneHour).getValue()){
				((ConInt)((ShivaDate)dates.elementAt(i)).getTimezoneHour()).setValue(((ConInt)timezoneHour).getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) timezoneMinute).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).timezoneMinute).getValue()!=((ConInt)timezoneMinute).getValue()){
				((ConInt)((ShivaDate)dates.elementAt(i)).getTimezoneMinute()).setValue(((ConInt)timezoneMinute).getValue());
				isChanged[i]=true;
			}
			// The sign is compared by its int value but copied as a boolean through isTrue.
			if(!((Primitive) timezoneSign).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).timezoneSign).getValue()!=((ConInt)timezoneSign).getValue()){
				((ShivaDate)dates.elementAt(i)).getTimezoneSign().setValue(timezoneSign.isTrue());
				isChanged[i]=true;
			}
			if(!((Primitive) hour).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).hour).getValue()!=((ConInt)hour).getValue()){
				((ConInt)((ShivaDate)dates.elementAt(i)).getHour()).setValue(((ConInt)hour).getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) minute).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).minute).getValue()!=((ConInt)minute).getValue()){
				((ConInt)((ShivaDate)dates.elementAt(i)).getMinute()).setValue(((ConInt)minute).getValue());
				isChanged[i]=true;
			}
			if(!((Primitive) second).isTristate() && ((ConInt)((ShivaDate)dates.elementAt(i)).second).getValue()!=((ConInt)second).getValue()){
				((ConInt)((ShivaDate)dates.elementAt(i)).getSecond()).setValue(((ConInt)second).getValue());
				isChanged[i]=true;
			}
		}
			
		
	}
	
}
