package com.pelberel.nm.rasmon.slotprocessor;

import shiva.nm.clientstats.DSX1ConfigEntry;
import shiva.nm.clientstats.DSX1ConfigTable;
import shiva.nm.clientstats.SlotLineEntry;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.core.StatsList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSlotLineOperStates;
import shiva.nm.primitives.lras.LRASSlotLineTypes;

public class SlotProcessor implements SlotProcessorRes
{
	//private variables
	SNMPTable m_slotTable;
	SlotLineTable m_slotLineTable;
	DSX1ConfigTable m_ds1xConfigTable;
	 
	//constants for processing types
	private final static int SP_TIME_SLOTS	= 1;
	private final static int SP_HDLCS		= 2;
	private final static int SP_MODEMS		= 3;
	
	/**
	 * The tables are kept as given and read again on every count. Any of them may be null, and the
	 * counts then return 0 or skip the lookups that need that table.
	 */
	public SlotProcessor(SNMPTable	intenalSlotTable,
						 SlotLineTable slotLineTable,
						 DSX1ConfigTable dsx1ConfigTable )
	{
		m_slotTable = intenalSlotTable;
		m_slotLineTable = slotLineTable;
		m_ds1xConfigTable = dsx1ConfigTable;
	}
	
   /*
	* GetNumTimeSlotsOnAllSlots ()
	*
	* This function is used to find the number of time slots in use on
	* an entire device.  A count is done on a slot-by-slot basis.  Finally
	* a count is found for all slots.
	*/
	public int GetNumTimeSlotsOnAllSlots ()
	{
		return(ProcessSlotInfo(SP_TIME_SLOTS));
	}
	
   /*
	* GetNumHDLCsOnAllSlots ()
	*
	* This function is used to return the number of HDLCs in use on
	* an entire device.  A count is done on a slot-by-slot basis after
	* which the global count is returned to the user.
	*/
	public int GetNumHDLCsOnAllSlots ()
	{
		return(ProcessSlotInfo(SP_HDLCS));
	}
	
   /*
	* GetNumModemsOnAllSlots ()
	*
	* This function is used to return a count of all the modems that are
	* in use on an entire device.  A count is done on a slot-by-slot 
	* basis.
	*/
	public int GetNumModemsOnAllSlots ()
	{
		return(ProcessSlotInfo(SP_MODEMS));
	}
	
   /*
	* GetNumDigitalResourcesOnAllSlots ()
	*
	* This process is used to return the number of digital resources being
	* used on an entire device.  We prime the counter with the number of timeslots
	* per slot.  We then add that figure to the sleaze for shivaDualSlots and return
	* that figure to the caller.
	*/
	public int GetNumDigitalResourcesOnAllSlots ()
	{
		int nTotalDigitalResources = 0;
		int nDigitalTimeslots = 0;
		int nHDLCS = 0;
		int nHDLCsToBorrow = 0;
		int nExtraHDLCsToShare = 0;
		
		// With no slot table, every total is 0. Null entries in the table are skipped.
		if (m_slotTable == null)
			return nTotalDigitalResources;
		
		for (int i = 0; i < m_slotTable.size(); i++)
		{
			SNMPEntry slotEntry = (SNMPEntry)m_slotTable.elementAt(i);
			if (slotEntry != null)
			{
				nDigitalTimeslots =
					 GetNumTimeSlotsOnSlot(slotEntry, m_slotLineTable,
										   m_ds1xConfigTable, true);
				nHDLCS = GetNumHDLCsOnSlot(slotEntry);
				// A digital call needs both a timeslot and an HDLC, so each slot counts the
				// smaller of the two. Robbed-bit T1 lines count 0 here because bDigital is true.
				nTotalDigitalResources += Math.min(nDigitalTimeslots, nHDLCS);
				
				// Only dual cards pool what they have left over. For example, one shiva-pci48 slot
				// has 46 timeslots and 30 HDLCs, so it adds 30 and needs 16 more. A shiva-pci64
				// slot with its lines down has 0 timeslots and 30 HDLCs, so it has 30 spare. The
				// pool then adds min(30, 16) = 16, for a total of 46.
				if (ShivaDualSlot(slotEntry))
				{
					if (nHDLCS - nDigitalTimeslots > 0)
						nExtraHDLCsToShare += nHDLCS - nDigitalTimeslots;
					if (nDigitalTimeslots - nHDLCS > 0)
						nHDLCsToBorrow += nDigitalTimeslots - nHDLCS;
				}
			}
		}
		
		// Spare HDLCs on one dual slot cover timeslots lacking an HDLC on another, up to the
		// smaller of the two pools.
		nTotalDigitalResources += Math.min(nExtraHDLCsToShare, nHDLCsToBorrow);
		return nTotalDigitalResources;
	}
		
    /*
	 * ProcessSlotInfo (nSelection)
	 *
	 * This code walks the snmp table information for all the slots in
	 * the device.  Depending on the selection, the number of time slots,
	 * HDLCs or modems for all slots will be returned from the function.
	 */
	public int ProcessSlotInfo (int nSelection)
	{
		int nNumOfThings = 0;

		if (m_slotTable == null)
			return nNumOfThings;
		
		for (int i = 0; i < m_slotTable.size(); i++)
		{
			SNMPEntry slotEntry = (SNMPEntry)m_slotTable.elementAt(i);
			if (slotEntry != null)
			{
				// A selection other than the three SP_ constants adds nothing, so the result is 0.
				switch (nSelection)
				{
					case SP_TIME_SLOTS:
						nNumOfThings +=
							GetNumTimeSlotsOnSlot(slotEntry, m_slotLineTable,
												  m_ds1xConfigTable, false);
						break;
					case SP_HDLCS:
						nNumOfThings += GetNumHDLCsOnSlot(slotEntry);
						break;
					case SP_MODEMS:
						nNumOfThings += GetNumModemsOnSlot(slotEntry,
														   m_slotLineTable);
						break;
					default:
						break;
				}
			}
		}
		return nNumOfThings;
	}
	
	 /*
	  * GetNumTimeSlotsOnSlot ()
	  *
	  * This function is used to get the number of time slots for a slot
	  * entry and returns it to the caller.
	  */
	 public int GetNumTimeSlotsOnSlot(SNMPEntry			slotEntry,
									  SlotLineTable		slotLineTable,
									  DSX1ConfigTable	dsx1ConfigTable,
									  boolean			bDigital )
	{
		int nMaxCalls = 0;
		int slotIndex = -1;

		ConStringTable slotType = null;
		ConStringTable slotStatus = null;

		if (slotEntry == null || slotLineTable == null)
			return nMaxCalls;

	    slotType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotType");
	    String strSlotType = slotType.lookup();
		
	    slotStatus = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotStatus");
	    String strSlotStatus = slotStatus.lookup();
		
	    slotIndex = (int) ((ConLong) ((ClientObject)slotEntry).get("internalSlotIndex")).getValue();
        int slotNumLines = (int) ((ConLong) ((ClientObject)slotEntry).get("internalSlotNumLines")). getValue ();


        // Only wan slots that are alive or adminbusy have timeslots. Any other slot type or status
        // returns 0.
        if (strSlotType.equals ("wan") && (strSlotStatus.equals ("alive") || strSlotStatus.equals("adminbusy")))
        {
            // Line indexes run from 1 to internalSlotNumLines and are looked up together with
            // internalSlotIndex. A line with no entry in slotLineTable is skipped.
            for (int lineIndex = 1; lineIndex <= slotNumLines; lineIndex++)
			{
                SlotLineEntry  slotLineEntry = slotLineTable.findEntry (slotIndex, lineIndex);
				if (slotLineEntry != null)
					nMaxCalls +=
						GetNumTimeSlotsOnLine(slotLineEntry, dsx1ConfigTable,
											  bDigital);
			}
			return nMaxCalls;
		}
		return nMaxCalls;
	}

	/*
	 * GetNumTimeSlotsOnLine ()
	 *
	 * This function is used to get the number of time slots on a line entry
     * and returns it to the caller
	 */
	public int GetNumTimeSlotsOnLine(SlotLineEntry		slotLineEntry,
									 DSX1ConfigTable	dsx1ConfigTable,
									 boolean			bDigital)
	{
		int nMaxCalls = 0;
		int nMaxCalls2 = 0;
		boolean bRobbedBit = false;

		LRASSlotLineOperStates slotLineOperStatus = null;
		LRASSlotLineTypes slotLineType = null;


		if (slotLineEntry == null)
			return nMaxCalls;

        // Check to make sure this NT line will be used by users
        // else don't allow NT line counts to be in statistics table
        slotLineOperStatus = (LRASSlotLineOperStates) ((ClientObject)slotLineEntry).get("slOperStatus");
        String strSlotLineOperStatus = slotLineOperStatus.lookup();
        slotLineType = (LRASSlotLineTypes) ((ClientObject)slotLineEntry).get("slType");
        String strSlotLineType = slotLineType.lookup();
        // Lines that are neither Up nor Dormant add nothing.
        if (strSlotLineOperStatus.equals("Up") || strSlotLineOperStatus.equals("Dormant"))
        {
            bRobbedBit = IsSlotLineRobbedBit(slotLineEntry, dsx1ConfigTable);
            
            if (strSlotLineType.equals("T1"))
            {
                // A robbed-bit T1 adds 24 timeslots in the plain count and none in the digital
                // count. Any other T1 adds 23.
                if (bRobbedBit)
                    if (!bDigital)
                        nMaxCalls += 24;
                    else nMaxCalls += 0;
                else
                    nMaxCalls += 23;
            }
            else if (strSlotLineType.equals("E1"))
                nMaxCalls += SP_SC_PRI32_TIMESLOTS;
		}
		return nMaxCalls;
    }


	 /*
	  * GetNumHDLCsOnSlot ()
	  *
	  * This function is used to determine the number of HDLCs on a 
	  * slot by slot basis.  The return value is sent back to the caller
	  */
	 public int GetNumHDLCsOnSlot(SNMPEntry slotEntry)
	 {
		int nHDLCControllers = 0;

		ConStringTable slotType = null;
		ConStringTable slotStatus = null;
		ConStringTable slotCardType = null;
    
		if (slotEntry != null)
        {
            slotType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotType");
            String strSlotType = slotType.lookup();
			
            slotStatus = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotStatus");
            String strSlotStatus = slotStatus.lookup();

            slotCardType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotCardType");
            String strSlotCardType = slotCardType.lookup();

			// Counts come from the card type, not the lines, so an alive wan slot counts all of
			// its HDLCs whatever state its lines are in. Card types not listed add nothing.
			if (strSlotType.equals ("wan") && (strSlotStatus.equals("alive") || strSlotStatus.equals("adminbusy")))
			{
				if (strSlotCardType.equals ("pri-isa24"))
					nHDLCControllers += SP_SC_PRI24_HDLCS;
				else if (strSlotCardType.equals ("pri-isa32"))
					nHDLCControllers += SP_SC_PRI32_HDLCS;
				else if (strSlotCardType.equals ("pri-isa48"))
					nHDLCControllers += SP_SC_PRI48_HDLCS;
				else if (strSlotCardType.equals ("pri-isa64"))
					nHDLCControllers += SP_SC_PRI64_HDLCS;
				else if (strSlotCardType.equals ("shiva-pci48"))
					nHDLCControllers += SP_SC_SHV48_HDLCS;
				else if (strSlotCardType.equals ("shiva-pci64"))
					nHDLCControllers += SP_SC_SHV64_HDLCS;
				// The pci96 card is no dual card: it has an HDLC for each of its timeslots.
				else if (strSlotCardType.equals ("shiva-pci96"))
					nHDLCControllers += SP_SC_SHV96_TIMESLOTS;
			}
        }
		return nHDLCControllers;
    }

	 /*
	  * GetNumModemsOnSlot ()
	  *
	  * This function is used to determine the number of modems on
	  * a slot.  The count is then returned to the caller.
	  */
	 public int GetNumModemsOnSlot (SNMPEntry slotEntry,
									SlotLineTable slotLineTable)
	 {
	 	int nModems = 0;
		int slotIndex = -1;

		ConStringTable slotType = null;
		ConStringTable slotStatus = null;

		if (slotEntry == null || slotLineTable == null)
			return nModems;

	    slotType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotType");
	    String strSlotType = slotType.lookup();
		
	    slotStatus = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotStatus");
	    String strSlotStatus = slotStatus.lookup();
		
	    slotIndex = (int) ((ConLong) ((ClientObject)slotEntry).get("internalSlotIndex")).getValue();
        int slotNumLines = (int) ((ConLong) ((ClientObject)slotEntry).get("internalSlotNumLines")). getValue ();

        // Only dmc slots that are alive or adminbusy count modems. Each line that is Up or Dormant
        // counts as one modem.
        if (strSlotType.equals ("dmc") && (strSlotStatus.equals ("alive") || strSlotStatus.equals("adminbusy")))
        {
            for (int lineIndex = 1; lineIndex <= slotNumLines; lineIndex++)
            {
                SlotLineEntry slotLineEntry = slotLineTable.findEntry (slotIndex, lineIndex);
				// A line with no entry gives null here, and GetNumModemsOnLine counts a null as 0.
				nModems += GetNumModemsOnLine(slotLineEntry);
            }
			return nModems;
		}
		return nModems;
	 }
	 
	 public int GetNumModemsOnLine (SlotLineEntry	slotLineEntry)
	 {
	 	int nModems = 0;

		LRASSlotLineOperStates slotLineOperStatus = null;

		if (slotLineEntry != null)
		{
            // Check to make sure this NT line will be used by users
            // else don't allow NT line counts to be in statistics table
            slotLineOperStatus = (LRASSlotLineOperStates) ((ClientObject)slotLineEntry).get("slOperStatus");
            String strSlotLineOperStatus = slotLineOperStatus.lookup();
            if (strSlotLineOperStatus.equals("Up") || strSlotLineOperStatus.equals("Dormant"))
				nModems++;
		}
		return nModems;
	}

	 /*
	  * IsSlotLineRobbedBit ()
	  *
	  * This function is used to determine if a particular slot line is a
	  * robbed bit T1 line or not.  The signal mode table is examined in the
	  * process and a determination is made based on the signal mode bits.
	  */
	 public boolean IsSlotLineRobbedBit (SlotLineEntry	slotLineEntry,
		 								 DSX1ConfigTable dsx1ConfigTable)
	 {
	 	boolean bRobbedBit = false;
		boolean bLineMatched = false;

		int nSignalMode = 0;

		if (slotLineEntry != null && dsx1ConfigTable != null)
		{
			int slotIfIndex = ((ConInt)((ClientObject)slotLineEntry).get ("slIfIndex")).getValue();

            // The first DSX1 entry whose dsx1IfIndex matches slIfIndex decides the result. With no
            // match or no table, the line is not robbed bit.
            for (int j = 0; j < dsx1ConfigTable.size() && !bLineMatched; j++)
			{
	            DSX1ConfigEntry dsx1ConfigEntry = (DSX1ConfigEntry)dsx1ConfigTable.elementAt(j);
                int dsx1ConfigEntryIfIndex = ((ConInt)((ClientObject)dsx1ConfigEntry).get("dsx1IfIndex")).getValue();
                int slotLineEntryIfIndex = ((ConInt)((ClientObject)slotLineEntry).get("slIfIndex")).getValue();
				if (dsx1ConfigEntryIfIndex == slotLineEntryIfIndex)
				{
					bLineMatched = true;
					nSignalMode = ((ConInt)((ClientObject)dsx1ConfigEntry).get("dsx1SignalMode")).getValue();
					// signal mode 2 is robbed bit signalling
					if (nSignalMode == 2)
						bRobbedBit = true;
				}
			}
		}
		return bRobbedBit;
	 }
	
     /*
	  * ShivaDualSlot ()
	  *
	  * This function is used to check if the caller is passing in a 
	  * shivaDUAL 48/64 slot type.
	  */
	 public boolean ShivaDualSlot(SNMPEntry slotEntry)
     {
	 	boolean bShivaDualLine = false;

		ConStringTable slotType = null;
		ConStringTable slotCardType = null;

		if (slotEntry != null)
        {
            slotType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotType");
            String strSlotType = slotType.lookup();

            slotCardType = (ConStringTable) ((ClientObject)slotEntry).get("internalSlotCardType");
            String strSlotCardType = slotCardType.lookup();

			// This check ignores the slot status. A dual slot that is not alive still has 0
			// timeslots and 0 HDLCs, so it adds nothing to either pool.
			if (strSlotType.equals ("wan") && (strSlotCardType.equals ("shiva-pci48") || strSlotCardType.equals ("shiva-pci64")))
		        bShivaDualLine = true;
        }
		return bShivaDualLine;
     }
}
