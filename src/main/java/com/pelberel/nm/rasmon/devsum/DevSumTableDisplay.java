/*
 * Builds the rows of a sortable multi-column device summary list, one comma-separated row per
 * device, from SNMP tables. update assembles a row through getList, and updateDisplay swaps it in
 * for any older row of the same device. getStatus must run before getLinesDown and getModemsDown,
 * because it fills the two static counters they read. getList keeps that order, and its row has
 * the name, address, lines down, modems down, call load, uptime, contact and location.
 */
package com.pelberel.nm.rasmon.devsum;

import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
import com.pelberel.nm.rasmon.slotprocessor.SlotProcessor;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;

import shiva.nm.clientstats.DSX1ConfigTable;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SlotLineEntry;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSlotLineOperStates;
import shiva.nm.primitives.lras.LRASSlotLineTypes;

public class DevSumTableDisplay
    extends SortedMultiColumnList
{
   
  final static boolean DEBUG = false;

  /**
   * Static, so every instance shares these counters. They hold whatever the last getStatus call
   * left.
   */
  static int linesDown = 0;
  static int modemsDown = 0;
  
  public DevSumTableDisplay(String[] colTitles)
  {
    getList().setBackground(Color.white);
    setColumnButtons(colTitles);
    getList().setHighlightThickness(0);
    setSelectedForeground(Color.white);
    setSelectedBackground(Color.blue);
    getHeader().setPreferredSize(-999,20);
    setAllowMultipleSelections(true);
    // Called last, once the headers exist, so the first sort applies to the configured columns.
    firstSort();
  }

  /**
  * Returns the trimmed, comma separated field number elemNo (1-based) of item.
  */
  public String getDeviceName(String item,int elemNo)
  {
    // j is the start of the wanted field. For "a, b ,c" and elemNo 2, j becomes 2 and k becomes 5,
    // so the substring " b " trims to "b".
    int i,j=0,k;

    for(i=0;i<elemNo-1;i++)
      j=item.indexOf(',',j)+1;

    k = item.indexOf(',',j);
    if(k==-1)
      k=item.length();
    
    return item.substring(j,k).trim();
  }

  public void update(String deviceName)
  {
    String str;
    
    // A placeholder row that carries only the name; every other cell is empty.
    str = deviceName + "," + "" + "," + "" + "," + "" + "," + ""
                     + "," + "" + "," + "" + ",";
    
    updateDisplay(str,deviceName);
  }
  

  
  public void update(Device dev, String deviceName, MIB2SystemEntry mib2SystemEntry, DSX1ConfigTable dsx1ConfigTable, SlotLineTable slotLineTable, SNMPTable slotTable, SessionLineTable sessionLineTable)
  {
    String str;
    
    // getList never returns null here, so a row is always passed on.
    str = getList(dev, mib2SystemEntry, dsx1ConfigTable, slotLineTable, slotTable, sessionLineTable);
    
    if(str!=null)
      updateDisplay(str, deviceName);
  }

  /**
  * Refreshes the display without adding or removing rows.
  */
  public void updateDisplay()
  {
    // A null name matches no row and a null row is not added, so nothing is deleted or added.
    updateDisplay(null, null);
  }

  public void updateDisplay(String str, String deviceName)
  {
    // Batched mode surrounds the delete and the add.
    setBatched(true);
    String selectedItems[] = getItemsStrings();
   
    //Code to check for a retrieval of the same device and deleting the obsolete one
    for (int i = 0; i < countItems(); i++)
      if (getDeviceName(selectedItems[i],1).equals(deviceName) || ("".equals(deviceName) && getDeviceName(selectedItems[i],1).equals(ResUtil.get("IDS_NoName"))))  
        deleteItem(i);
   
    if (str != null)
      addItem(str, ',');
    
    setBatched(false);
  }
    
  public String getList(Device dev, MIB2SystemEntry mib2SystemEntry, DSX1ConfigTable dsx1ConfigTable, SlotLineTable slotLineTable, SNMPTable slotTable, SessionLineTable sessionLineTable)
  {
    String returnList;
    // The returned status is not used here. The call is made only so that the static counters are
    // set before getLinesDown and getModemsDown read them.
    getStatus(slotTable, slotLineTable);
    returnList = getDevName(mib2SystemEntry) + "," + getIPAddress(dev) + "," + getLinesDown() + "," + getModemsDown() + "," + getCallLoad(dsx1ConfigTable, slotTable, slotLineTable, sessionLineTable) + "," + getUpTime(mib2SystemEntry) + "," + getContact(mib2SystemEntry) + "," + getLocation(mib2SystemEntry);
    
    return returnList;
  }

  public String getDevName(MIB2SystemEntry mib2SystemEntry)
  {
    // An empty sysName falls back to the same text as a missing one.
    String retDevName=ResUtil.get("IDS_NoName");
    String name;
  
    ConString devName=(ConString)mib2SystemEntry.get("sysName");
    if(devName!=null)
    {
      name=devName.toString();
      if(name.length()==0)
      {
        retDevName=ResUtil.get("IDS_NoName");
      }
      else
      {
        retDevName=name;
      }
    }
    return retDevName;
  }

  public String getIPAddress(Device dev)
  {
    AddressInfo addressInfo = new AddressInfo();
    addressInfo = (AddressInfo) dev.get("AddressInfo");
    
    // The host comes from the device's "AddressInfo" entry.
    return addressInfo.getHost();
  }

  public String getContact(MIB2SystemEntry mib2SystemEntry)
  {
    String retContact=ResUtil.get("IDS_NoContact");
    String name;
  
    ConString contact=(ConString)mib2SystemEntry.get("sysContact");
    if(contact!=null)
    {
      name=contact.toString();
      if(name.length()==0)
      {
        retContact=ResUtil.get("IDS_NoContact");
      }
      else
      {
        retContact=name;
      }
    }
    return retContact;
  }

  public String getLocation(MIB2SystemEntry mib2SystemEntry)
  {
    String retLocation=ResUtil.get("IDS_NoLocation");
    String name;
  
    ConString location=(ConString)mib2SystemEntry.get("sysLocation");
    if(location!=null)
    {
      name=location.toString();
      if(name.length()==0)
      {
        retLocation=ResUtil.get("IDS_NoLocation");
      }
      else
      {
        retLocation=name;
      }
    }
    return retLocation;
  }

  /**
  * Computes the device status and, as a side effect, the counts of lines and
  * modems that are down.
  */
  public String getStatus(SNMPTable slotTable, SlotLineTable slotLineTable)
  {
    String retStatus = ResUtil.get("IDS_NoStatus");
    // Reset first, so an early return reports zero lines and zero modems down.
    linesDown = 0;
    modemsDown  = 0;
    
    if(slotLineTable == null)
      return retStatus;
    else if (slotLineTable.size() < 1)
      return retStatus;
    else
    {
      // slotTable is dereferenced without a null check, so it must be non-null whenever
      // slotLineTable has entries.
      int slotTableSize = slotTable.size(), slotLineTableSize = slotLineTable.size(), temp = 0;
      
      for(int i = 0 ; i<slotTableSize; i++)
      {
        String slotStatus = null;
        SNMPEntry entry = (SNMPEntry) slotTable.elementAt(i);
        ConStringTable conTable = (ConStringTable) entry.get("internalSlotStatus");
        slotStatus = conTable.lookup();
        if(slotStatus.equals("dead"))
          temp++;
      }
      // If every slot is dead, the status is Dead; if only some are, it is NotOK. For example, 4
      // slots with 1 dead gives NotOK. Either way the method returns before the line loop, so both
      // counts stay 0.
      if(temp == slotTableSize)
      {
        retStatus = ResUtil.get("IDS_StatusDead");
        return retStatus;
      }
      else if(temp >= 1 )
      {
        retStatus = ResUtil.get("IDS_StatusNotOK");
        return retStatus;
      }
      else
        retStatus = ResUtil.get("IDS_StatusOK");
      
      temp = 0;
      for(int i = 0 ; i<slotLineTableSize; i++)
      {
        LRASSlotLineOperStates slOperStatus = null;
        SlotLineEntry lineEntry = (SlotLineEntry) slotLineTable.elementAt(i);
        slOperStatus = (LRASSlotLineOperStates)lineEntry.get("slOperStatus");
        if(Integer.parseInt(slOperStatus.getKey()) == LRASSlotLineOperStates.DOWN)
          temp++;
        
        LRASSlotLineTypes slType = null;
        slType = (LRASSlotLineTypes)lineEntry.get("slType");
        String typeKey = slType.getKey();
        // A down line is counted under linesDown or modemsDown according to which list of type
        // keys its slType matches. A down line with a key in neither list counts only toward temp.
        if(Integer.parseInt(slOperStatus.getKey()) == LRASSlotLineOperStates.DOWN && ("1".equals(typeKey)||"2".equals(typeKey)||"6".equals(typeKey)||"7".equals(typeKey)||"8".equals(typeKey)||"9".equals(typeKey)||"10".equals(typeKey)))
          linesDown++;
        
        if(Integer.parseInt(slOperStatus.getKey()) == LRASSlotLineOperStates.DOWN && ("3".equals(typeKey) || "4".equals(typeKey)||"5".equals(typeKey) ||"11".equals(typeKey)))
          modemsDown++;

      }
      // Every line down gives Dead, and at least one down gives NotOK. Otherwise the OK set after
      // the slot check is kept.
      if(temp == slotLineTableSize)
      {
        retStatus = ResUtil.get("IDS_StatusDead");
        return retStatus;
      }
      else if(temp >= 1 )
      {
        retStatus = ResUtil.get("IDS_StatusNotOK");
        return retStatus;
      }
    }   
    return retStatus;
  }
  
  public String getLinesDown()
  {
    ResUtil.get("IDS_NoStatus");
    return Integer.toString(linesDown);
  }
  
  public String getModemsDown()
  {
    ResUtil.get("IDS_NoStatus");
    return Integer.toString(modemsDown);
  }
  
  public String getCallLoad(DSX1ConfigTable dsx1ConfigTable, SNMPTable slotTable, SlotLineTable slotLineTable, SessionLineTable sessionLineTable)
  {
   
    String retCallLoad = ResUtil.get("IDS_NoCallLoadAvailable");
    int MaxCalls = 0;
    long lTotalCallsPercent = 0;

    if(sessionLineTable == null )
      return retCallLoad;
    else if(sessionLineTable.size() < 1)
      return retCallLoad;
    else
    {
      int sessLineTableSize = sessionLineTable.size();
      SlotProcessor sp = new SlotProcessor(slotTable, slotLineTable, dsx1ConfigTable);
      MaxCalls = sp.GetNumTimeSlotsOnAllSlots();
      
      // A zero MaxCalls would mean dividing by zero, so the no-call-load text is returned instead.
      if(( sessLineTableSize == 0) ||( MaxCalls == 0))   
        return retCallLoad;
      else
      {
        // Sessions as a share of all time slots, truncated by the long cast. For example, 10
        // sessions on 48 slots gives 20.83, shown as "20%".
        lTotalCallsPercent = (long)(( ( (double) sessLineTableSize ) / ((double) MaxCalls) ) * 100); 
        retCallLoad = Long.toString(lTotalCallsPercent) + "%"; 
        return retCallLoad;
      }
    }
  }
  
  public String getUpTime(MIB2SystemEntry mib2SystemEntry)
  {
    String retUpTime = ResUtil.get("IDS_NoUpTime");
    String time;
    int ret[] = null;
  
    ConString uptime = (ConString) mib2SystemEntry.get("sysUpTime");
    if(uptime!=null)
    {
      time = uptime.toString();
      if(time.length()==0)
        retUpTime = ResUtil.get("IDS_NoUptime");
      else
      {
        ret = MIB2SystemEntry.convertTimeToArray(time);
        // Per the labels, index 3 is days, index 2 is hours and index 1 is minutes. Seconds and
        // index 0 are not shown.
        retUpTime = Integer.toString(ret[3]) + " days  " + Integer.toString(ret[2]) + 
                    " hr  " + Integer.toString(ret[1]) + " min";
      }
    }
    return retUpTime;
  }

  
  

}
