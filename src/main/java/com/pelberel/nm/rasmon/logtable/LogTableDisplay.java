/*
 * Turns LogBufferTable entries into row strings separated by '^' and shows them in a sorted
 * multi-column list that allows multiple selection. update builds the rows with getLogList, and
 * updateDisplay replaces the list contents. It then reselects rows whose sequence ID was selected
 * before, so a refresh keeps the user's selection. getLogEntryElement and its wrappers pull one
 * field out of a row string by column number. The per-field getters fall back to the IDS_NA text
 * when an entry lacks priority, facility or time.
 */
package com.pelberel.nm.rasmon.logtable;

import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;

import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCMultiColumnWindow;

import shiva.nm.clientstats.LogBufferEntry;
import shiva.nm.clientstats.LogBufferTable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.LRASLogBufferFacilities;
import shiva.nm.primitives.lras.LRASLoggingPriorities;

public class LogTableDisplay extends SortedMultiColumnList {

	public LogTableDisplay(String[] headings) {
		((JCMultiColumnList)this).getList().setBackground(java.awt.Color.white);
		setColumnButtons(headings);	 // also sets size of columns.
		((JCMultiColumnList)this).getList().setHighlightThickness(0);
		setSelectedForeground(java.awt.Color.white);
		setSelectedBackground(java.awt.Color.blue);
		((JCMultiColumnWindow)this).getHeader().setPreferredSize(-999, 20);
		setAllowMultipleSelections(true);
	}

	// Some helper functions/wrappers for better access to the log table entries 
	public String getLogEntryElement(String logEntry, int columnNumber) {
		// Skips columnNumber-1 delimiters; for "7, High, X" and column 2 it returns "High". When a
		// delimiter is missing, indexOf gives -1, so start resets to 0 and the scan restarts from
		// the beginning.
		int start = 0;
		for (int i=0; i < columnNumber-1; i++) {
			start = logEntry.indexOf(LogTableDash.LOG_TABLE_DELIMETER, start) + 1;
		}
		int end = logEntry.indexOf(LogTableDash.LOG_TABLE_DELIMETER, start);
		// The last field runs to the end of the string.
		if (end == -1)
			end = logEntry.length();
		return logEntry.substring(start, end).trim();
	}

	public String getLogEntrySequence(String logEntry) {
		return getLogEntryElement(logEntry, LogTableDash.LOG_ID_COLUMN);
	}

	public String getLogEntryPriority(String logEntry) {
		return getLogEntryElement(logEntry, LogTableDash.LOG_PRIORITY_COLUMN);
	}

	public String getLogEntrySource(String logEntry) {
		return getLogEntryElement(logEntry, LogTableDash.LOG_SOURCE_COLUMN);
	}
	
	public String getLogEntryTime(String logEntry) {
		return getLogEntryElement(logEntry, LogTableDash.LOG_TIME_COLUMN);
	}

	public String getLogEntryText(String logEntry) {
		return getLogEntryElement(logEntry, LogTableDash.LOG_TEXT_COLUMN);
	}

	public synchronized void update(LogBufferTable logTable) {
		// Called with updated StatsList chuck O log entries!
		String newList[] = getLogList(logTable);	
		// getLogList never returns null, so an empty table still reaches updateDisplay as an empty
		// array.
		if (newList != null) {
			updateDisplay(newList);
		}
	}
	
	public synchronized void updateDisplay() {
		updateDisplay(null);
	}
	
	public synchronized void updateDisplay(String[] newLogEntries) {
		// Update the list appropriately										
		int i;

		java.util.Vector selectedEntries = getVectorOfSelectedEntries();

		// Rebuilds when there are new rows or a selection vector exists; with an empty array and
		// no selection vector, the list is left as it was.
		if ((newLogEntries != null && newLogEntries.length > 0) || selectedEntries != null) {
			setBatched(true);
			// A null argument rebuilds from the rows already shown, as after a column-width
			// change.
			if (newLogEntries == null)
				newLogEntries = ((JCMultiColumnList)this).getItemsStrings();
			((JCMultiColumnList)this).clear();
				
			if (newLogEntries != null)
				for (i = 0; i < newLogEntries.length; i++) {
					((JCMultiColumnList)this).addItem(newLogEntries[i], '^');
				}
			if (selectedEntries != null) {
				for (i=0; i < ((JCMultiColumnList)this).countItems(); i++) {
					String s = ((JCMultiColumnList)this).getItem(i).toString();
					// Reselects by sequence ID rather than by index, since rows can move between
					// refreshes.
					if (selectedEntries.contains(getLogEntrySequence(s))) {
						((JCMultiColumnList)this).select(i);
					}
				}
			}

			setBatched(false);
		}
	}

	public java.util.Vector getVectorOfSelectedEntries() {
		String s;
		String ID;
		java.util.Vector IDs = new java.util.Vector();
		// Collect the sequence IDs of the selected entries
		Object[] selectedEntries = ((JCMultiColumnList)this).getSelectedObjects();
		// Returns null only when the list reports no selection array; otherwise it returns one ID
		// string per selected row.
		if (selectedEntries != null) {
			for (int i=0; i < selectedEntries.length; i++) {
	      s = selectedEntries[i].toString();
        ID = getLogEntrySequence(s);
				IDs.addElement(ID);
      }
			return IDs;
		} else {
			return null;
		}
	}

	/**
	 * Builds one row per entry in table order as sequence^priority^facility^time^text. Every entry
	 * must carry logBufferSequence, because that field has no null fallback.
	 */
	public String[] getLogList(LogBufferTable logTable) {
		String returnList[] = new String[logTable.size()];
		for (int i = 0; i < logTable.size(); i++) {
			LogBufferEntry entry = (LogBufferEntry)logTable.elementAt(i);
			ConInt logID = (ConInt)entry.get("logBufferSequence");
			returnList[i] = new 
											StringBuffer(String.valueOf(getSequence(entry).getValue())).append("^")
											.append(getPriority(entry)).append("^")
											.append(getFacility(entry)).append("^")
											.append(getTime(entry)).append("^")
											.append(getText(entry)).toString();
		}
		return returnList;
	}

	public ConInt getSequence(LogBufferEntry entry) {
		return (ConInt)entry.get("logBufferSequence");
	}

	public String getPriority(LogBufferEntry entry) { 
		LRASLoggingPriorities priority = 
										(LRASLoggingPriorities)entry.get("logBufferPriority");
		if (priority != null) {
			return priority.lookup();
		} else {
			return com.pelberel.resources.manager.ResUtil.get("IDS_NA");
		}
	}

	public String getFacility(LogBufferEntry entry) {
		LRASLogBufferFacilities facility = 
												(LRASLogBufferFacilities)entry.get("logBufferFacility");
		if (facility != null) {
			return facility.lookup();
		} else {
			return com.pelberel.resources.manager.ResUtil.get("IDS_NA");
		}
	}

	public String getTime(LogBufferEntry entry) {	
		ConInt time = (ConInt)entry.get("logBufferTimeOfDay");
		if (time != null) {
			// Seconds are widened to long before multiplying, so large values do not overflow int;
			// a value of 60 gives one minute past midnight, 1 January 1970, GMT.
			java.util.Date d = new java.util.Date((long)time.getValue() * (long)1000);
			String dateString;
			java.text.DateFormat myDF;
			if (d != null) {
				myDF = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM);
				myDF.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
				dateString = myDF.format(d);
			} else {
				dateString = "?";
			}
			return dateString;
		} else {
			return com.pelberel.resources.manager.ResUtil.get("IDS_NA");
		}
	}

	public String getText(LogBufferEntry entry) {
		ConString text = (ConString)entry.get("logBufferText");
		// A missing text gives an empty string rather than IDS_NA.
		if (text != null) {
			return text.getValue();
		} else {
			return "";
		}
	}
}
