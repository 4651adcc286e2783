/*
 * Holds the English strings and image paths for the T1/E1 monitor as key-value pairs. It names one
 * included bundle, RASMonResources, which getIncludes returns to ListBundleWithInclude. T1E1MDP
 * and T1E1Plugin read IDS_T1E1IconLabel and IDS_T1E1Title from here. T1E1MDP also passes the
 * IDR_T1E1Icon key name to DialogUtil.getImage. Entries such as IDS_Utilization and IDS_LineNumber
 * are patterns in java.text.MessageFormat syntax, where {0} and {1, number} are filled by the
 * caller.
 */
package com.pelberel.nm.rasmon.t1e1;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class T1E1ResourceBundle extends ListBundleWithInclude 
{
  //-------------------------------------------------------------------------
  public Object[][] getContents() 
  //-------------------------------------------------------------------------
  {
    // Hands out the shared static array itself, not a copy, so a caller that changes an element
    // changes it for every user of this class.
    return contents;
  }

  //-------------------------------------------------------------------------
  static final String[] includes = 
  {
    "com.pelberel.nm.rasmon.RASMonResources",
  };

  //-------------------------------------------------------------------------
  public final String[] getIncludes() { return includes; }
  //-------------------------------------------------------------------------

  //-------------------------------------------------------------------------
  static final Object[][] contents = 
  //-------------------------------------------------------------------------
  {
    {"IDS_T1E1Title",                    "T1/E1 Interface"},
    {"IDS_T1E1IconLabel",                "T1/E1 Card"},
    {"IDS_Timeslot",                     "Timeslot"},
    {"IDS_Status",                       "Status"},
    {"IDS_InOctets",                     "In Octets"},
    {"IDS_OutOctets",                    "Out Octets"},
    {"IDS_InErrors",                     "Input Errors"},
    {"IDS_OutErrors",                    "Output Errors"},
    {"IDS_Waiting...",                   "Waiting..."},
    {"IDS_WaitingForUpdate...",          "Waiting for Update...| | | | | "},
    {"IDS_CardLines",                    "Card/Lines"},
    {"IDS_Utilization",                  "Current timeslot utilization for {0} is {1, number}%"},
    {"IDS_Idle",                         "Idle"},
    {"IDS_LineNumber",                   "Line {0, number}"},
    {"IDS_thisline",                     "this line"},
    {"IDS_timeslotWait",                 "Waiting for timeslot information..."},
    {"IDS_cardWait",                     "Waiting for card information..."},
    {"IDS_cardNameTemplate",             "{0} - (Slot {1})"},
    {"IDS_NoLinesAvailable",             "No Lines Available"},
    {"IDR_T1E1Icon",                     "rasmon/t1e1/biglines.gif"},
    {"IDR_T1E1line",                     "rasmon/t1e1/line.gif"},
    {"IDR_T1E1lines",                    "rasmon/t1e1/lines.gif"},
  };
}
